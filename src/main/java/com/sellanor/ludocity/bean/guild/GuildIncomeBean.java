/*
 * Groups income figures for a guild: one GuildIncome total, a list of per-member GuildIncomeMember
 * rows and a has_more flag. All three types are plain holders whose accessors keep the underscore
 * field names. Long fields read 0 and object fields read null until they are set.
 */
package com.sellanor.ludocity.bean.guild;

import java.util.ArrayList;

public class GuildIncomeBean {
    private GuildIncome guild;
    /**
     * A primitive, so it reads false rather than null when it was never set; it is exposed through
     * isHas_more.
     */
    private boolean has_more;
    /**
     * Null until setMembers runs; the getter returns this list itself, not a copy.
     */
    private ArrayList<GuildIncomeMember> members;

    public GuildIncome getGuild() {
        return guild;
    }

    public void setGuild(GuildIncome guild) {
        this.guild = guild;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public ArrayList<GuildIncomeMember> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<GuildIncomeMember> members) {
        this.members = members;
    }

    /**
     * Non-static inner class, like GuildIncomeMember: creating one directly needs an enclosing
     * GuildIncomeBean instance, and each object holds a reference to it.
     */
    public class GuildIncome {
        private long diamonds_income;

        public long getDiamonds_income() {
            return diamonds_income;
        }

        public void setDiamonds_income(long diamonds_income) {
            this.diamonds_income = diamonds_income;
        }
    }

    public class GuildIncomeMember {
        private String avatar;
        /**
         * Two separate diamond amounts are kept, current_diamonds and diamonds_income; nothing
         * here relates or sums them, so each must be filled on its own.
         */
        private long current_diamonds;
        private long diamonds_income;
        /**
         * start_ts and end_ts are raw longs with no unit or ordering enforced here, so a caller
         * showing a span must not assume end_ts is at least start_ts.
         */
        private long end_ts;
        private long micro_duration;
        private long micro_effect;
        private String nickname;
        private long start_ts;
        private String uid;
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public long getCurrent_diamonds() {
            return current_diamonds;
        }

        public void setCurrent_diamonds(long current_diamonds) {
            this.current_diamonds = current_diamonds;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getDiamonds_income() {
            return diamonds_income;
        }

        public void setDiamonds_income(long diamonds_income) {
            this.diamonds_income = diamonds_income;
        }

        public long getEnd_ts() {
            return end_ts;
        }

        public void setEnd_ts(long end_ts) {
            this.end_ts = end_ts;
        }

        public long getMicro_duration() {
            return micro_duration;
        }

        public void setMicro_duration(long micro_duration) {
            this.micro_duration = micro_duration;
        }

        public long getMicro_effect() {
            return micro_effect;
        }

        public void setMicro_effect(long micro_effect) {
            this.micro_effect = micro_effect;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getStart_ts() {
            return start_ts;
        }

        public void setStart_ts(long start_ts) {
            this.start_ts = start_ts;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
