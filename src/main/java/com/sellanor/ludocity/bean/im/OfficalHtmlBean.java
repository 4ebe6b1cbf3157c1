/*
 * Stores an HTML card message as two strings plus a ButtonClick that maps each of three buttons
 * (accept, reject and user) to its own Jump. The bean only stores these values; acting on a Jump
 * is left to whatever code reads jump_type and jump_url. A button whose Jump is null has no action
 * stored.
 */
package com.sellanor.ludocity.bean.im;

/**
 * An HTML card message and what its three buttons do.
 */
public class OfficalHtmlBean {
    private String content;
    /**
     * script is kept as its own string, apart from content, and nothing here runs or checks it.
     */
    private String script;
    private ButtonClick button_click;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public ButtonClick getButton_click() {
        return button_click;
    }

    public void setButton_click(ButtonClick button_click) {
        this.button_click = button_click;
    }

    /**
     * Each button holds its own Jump, so accept and reject can use different jump types.
     */
    public static class ButtonClick {
        private Jump accept;
        private Jump reject;
        private Jump user;

        public Jump getAccept() {
            return accept;
        }

        public void setAccept(Jump accept) {
            this.accept = accept;
        }

        public Jump getReject() {
            return reject;
        }

        public void setReject(Jump reject) {
            this.reject = reject;
        }

        public Jump getUser() {
            return user;
        }

        public void setUser(Jump user) {
            this.user = user;
        }
    }

    /**
     * jump_type is "postback" (call jump_url) or "deeplink" (open a screen).
     */
    public static class Jump {
        private String jump_type;
        private String jump_url;

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
