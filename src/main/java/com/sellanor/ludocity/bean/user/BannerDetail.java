package com.sellanor.ludocity.bean.user;

/**
 * A banner or splash: its image, where it shows (place), and where a tap goes (jump_info).
 */
public class BannerDetail {
    private String title;
    private String img;
    private String place;
    private long stay_ts;
    private JumpInfo jump_info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public long getStay_ts() {
        return stay_ts;
    }

    public void setStay_ts(long stay_ts) {
        this.stay_ts = stay_ts;
    }

    public JumpInfo getJump_info() {
        return jump_info;
    }

    public void setJump_info(JumpInfo jump_info) {
        this.jump_info = jump_info;
    }

    /**
     * type is page, room, user or webview; link is the target (screen, id or URL).
     */
    public static class JumpInfo {
        private String type;
        private String link;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
