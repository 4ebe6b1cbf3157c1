/*
 * Gathers a family page into one object: FamilyInfo for identity and display, FamilyLevel for
 * level steps, UserInfo for the founder and members, and FamilyStar entries. The nested FamilyInfo
 * and FamilyLevel implement java.io.Serializable and can be passed on alone, while the outer bean
 * and FamilyStar do not, so Java serialization of the page has to take those parts out first.
 * Getters return the stored reference itself.
 */
package com.sellanor.ludocity.bean.family;

import com.sellanor.ludocity.bean.user.UserInfo;

import java.util.ArrayList;

/**
 * A family's page: the family, its level, founder, members and stars.
 */
public class FamilyInfoBean {
    private FamilyInfo family;
    private FamilyLevel lev_info;
    private UserInfo founder;
    private ArrayList<UserInfo> members;
    /**
     * Stored as its own long, not derived from members; nothing keeps it equal to members.size(),
     * so use it for the total and iterate members for rows.
     */
    private long members_count;
    private ArrayList<FamilyStar> family_star;

    public FamilyInfo getFamily() {
        return family;
    }

    public void setFamily(FamilyInfo family) {
        this.family = family;
    }

    public FamilyLevel getLev_info() {
        return lev_info;
    }

    public void setLev_info(FamilyLevel lev_info) {
        this.lev_info = lev_info;
    }

    public UserInfo getFounder() {
        return founder;
    }

    public void setFounder(UserInfo founder) {
        this.founder = founder;
    }

    public ArrayList<UserInfo> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<UserInfo> members) {
        this.members = members;
    }

    public long getMembers_count() {
        return members_count;
    }

    public void setMembers_count(long members_count) {
        this.members_count = members_count;
    }

    public ArrayList<FamilyStar> getFamily_star() {
        return family_star;
    }

    public void setFamily_star(ArrayList<FamilyStar> family_star) {
        this.family_star = family_star;
    }

    public static class FamilyInfo implements java.io.Serializable {
        private String id;
        private String name;
        private String avatar;
        private String avatar_frame;
        private String introduction;
        /**
         * lev is an int while lev_value is a String; they are set separately and nothing here
         * keeps them in step.
         */
        private int lev;
        private String lev_value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(String avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getLev() {
            return lev;
        }

        public void setLev(int lev) {
            this.lev = lev;
        }

        public String getLev_value() {
            return lev_value;
        }

        public void setLev_value(String lev_value) {
            this.lev_value = lev_value;
        }
    }

    /**
     * A level step; next_lev is the following step (null at the top).
     */
    public static class FamilyLevel implements java.io.Serializable {
        /**
         * lev with the growth, min_value and max_value longs describes one step; each reads 0 when
         * unset.
         */
        private int lev;
        private long growth;
        private long min_value;
        private long max_value;
        /**
         * Set separately from next_lev, so check both before walking up: a top step may carry
         * is_max_level true with next_lev null.
         */
        private boolean is_max_level;
        /**
         * Holds a whole FamilyLevel, so the steps form a chain; serializing one step also
         * serializes every step after it through this field.
         */
        private FamilyLevel next_lev;

        public int getLev() {
            return lev;
        }

        public void setLev(int lev) {
            this.lev = lev;
        }

        public long getGrowth() {
            return growth;
        }

        public void setGrowth(long growth) {
            this.growth = growth;
        }

        public long getMin_value() {
            return min_value;
        }

        public void setMin_value(long min_value) {
            this.min_value = min_value;
        }

        public long getMax_value() {
            return max_value;
        }

        public void setMax_value(long max_value) {
            this.max_value = max_value;
        }

        public boolean isIs_max_level() {
            return is_max_level;
        }

        public void setIs_max_level(boolean is_max_level) {
            this.is_max_level = is_max_level;
        }

        public FamilyLevel getNext_lev() {
            return next_lev;
        }

        public void setNext_lev(FamilyLevel next_lev) {
            this.next_lev = next_lev;
        }
    }

    /**
     * Carries only a nickname and avatar, with no id, and is not Serializable.
     */
    public static class FamilyStar {
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
