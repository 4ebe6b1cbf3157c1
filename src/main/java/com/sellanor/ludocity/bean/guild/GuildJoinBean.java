/*
 * Bundles a guild, a user and an apply flag, all set together by the constructor and changeable
 * later through setters. A nested FamilyApplyBean carries separate string ids and an applicant
 * name.
 */
package com.sellanor.ludocity.bean.guild;

import com.sellanor.ludocity.bean.user.UserInfo;

public class GuildJoinBean {
    private UserInfo userinfo;
    private GuildInfo guild_info;
    private boolean apply;

    /**
     * No no-arg constructor exists, so code must supply all three values; bApply is stored as the
     * apply field that isApply reads.
     */
    public GuildJoinBean(GuildInfo guild_info, UserInfo userinfo, boolean bApply) {
        this.guild_info = guild_info;
        this.userinfo = userinfo;
        this.apply = bApply;
    }

    public GuildInfo getGuild_info() {
        return guild_info;
    }

    public void setGuild_info(GuildInfo guild_info) {
        this.guild_info = guild_info;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    /**
     * Non-static inner class: an instance needs an enclosing GuildJoinBean, yet none of its fields
     * read the outer bean. Its guild_id is also kept apart from the id in guild_info.
     */
    public class FamilyApplyBean {
        private String apply_uid;
        private String invite_uid;
        private String applicant_name;
        private String guild_id;

        public String getApplicant_name() {
            return applicant_name;
        }

        public void setApplicant_name(String applicant_name) {
            this.applicant_name = applicant_name;
        }

        public String getInvite_uid() {
            return invite_uid;
        }

        public void setInvite_uid(String invite_uid) {
            this.invite_uid = invite_uid;
        }

        public String getApply_uid() {
            return apply_uid;
        }

        public void setApply_uid(String apply_uid) {
            this.apply_uid = apply_uid;
        }

        public String getGuild_id() {
            return guild_id;
        }

        public void setGuild_id(String guild_id) {
            this.guild_id = guild_id;
        }
    }
}
