/*
 * Describes one guild with an id, title, avatar, owning UserInfo, member count, role string and
 * two numeric status values, all exposed through plain accessors.
 */
package com.sellanor.ludocity.bean.guild;

import com.sellanor.ludocity.bean.user.UserInfo;

/**
 * Java serialization of a GuildInfo also writes its owner, so it succeeds only if that UserInfo is
 * serializable as well.
 */
public class GuildInfo implements java.io.Serializable {
    private String avatar;
    private UserInfo owner;
    private String guild_id;
    private String role;
    /**
     * Held as a double and read as 0.0 when unset; this class gives its values no meaning.
     */
    private double allow_apply;
    private long members;
    private String title;
    private int is_verifying;

    /**
     * The only constructor, so every instance starts with a guild id; all other fields stay null
     * or zero until their setters run.
     */
    public GuildInfo(String guild_id) {
        this.guild_id = guild_id;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public double getAllow_apply() {
        return allow_apply;
    }

    public void setAllow_apply(double allow_apply) {
        this.allow_apply = allow_apply;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGuild_id() {
        return guild_id;
    }

    public void setGuild_id(String guild_id) {
        this.guild_id = guild_id;
    }

    public long getMembers() {
        return members;
    }

    public void setMembers(long members) {
        this.members = members;
    }

    public UserInfo getOwner() {
        return owner;
    }

    public void setOwner(UserInfo owner) {
        this.owner = owner;
    }

    public int getIs_verifying() {
        return is_verifying;
    }

    public void setIs_verifying(int is_verifying) {
        this.is_verifying = is_verifying;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
