/*
 * Serializable profile of one user that bundles identity strings, balances and counters, social
 * flags, decoration, level, VIP, guild, family and CP records, and room references into one
 * mutable object. Nothing is computed here: each field has its own getter and setter, and the two
 * nested classes hold the follow counts and the charm and wealth levels. Three constructors cover
 * an empty object, a uid-nickname-avatar triple, and that triple plus a username. Every other
 * field starts at null, zero or false until a setter runs.
 */
package com.sellanor.ludocity.bean.user;

import com.sellanor.ludocity.bean.BaseListBean;
import com.sellanor.ludocity.bean.decorate.MyDressBean;
import com.sellanor.ludocity.bean.family.FamilyInfoBean;
import com.sellanor.ludocity.bean.guild.GuildInfo;
import com.sellanor.ludocity.bean.room.RoomInfo;
import com.sellanor.ludocity.bean.vip.UserInfoVIP;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfo implements Serializable {

    private String uid;
    private String nickname;
    private String avatar;

    /**
     * Holds a UserLevelBean, which is an inner class of UserInfo, so a level object built in code
     * needs an existing UserInfo as its enclosing instance.
     */
    private UserLevelBean level;

    private String role;
    /**
     * active_room and room are separate RoomInfo fields with separate accessors; setting one never
     * updates the other.
     */
    private RoomInfo active_room;
    private String bio;
    private String username;
    private GuildInfo guild_info;
    private BaseListBean<PhotosBean.UserPhotoItem> photos;
    private FollowUserBean follow_info;
    /**
     * is_follow and is_friend are independent flags, and neither is derived from the follow_info
     * counts.
     */
    private boolean is_follow;
    private MyDressBean dress;
    private long birthday;
    private String phone;//绑定的手机号
    private long gold;
    private long score;
    private String invite_code;
    private long invite_gold; //奖励价格
    private String cou; //国家
    private String head_frame_icon;
    private RoomInfo room;
    private UserInfoVIP vip_info;
    private boolean is_friend;//是不是朋友关系
    private String status;
    private FamilyInfoBean.FamilyInfo family_info; //个人家族信息
    private long contribution_value;//贡献值
    private ArrayList<BadgeBean> badge_list;
    private String gender;
    private boolean has_pwd;
    /**
     * An int flag rather than a boolean. No value range is enforced, so any int is stored.
     */
    private int is_pretty;
    private boolean has_payment_pwd ;//是否设置过支付密码
    private String payment_pwd ; //新设置的支付密码
    private CPInfo cp ;//自己的CP信息

    private int is_recharged ; //1:有储值记录（是）,0：没有储值记录（否）


    /**
     * Leaves every field at its default (null references, 0 for numbers, false for flags), so
     * callers must check for null before dereferencing nested beans such as level or dress.
     */
    public UserInfo() {
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CPInfo getCp() {
        return cp;
    }

    public void setCp(CPInfo cp) {
        this.cp = cp;
    }

    public boolean isIs_friend() {
        return is_friend;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public RoomInfo getActive_room() {
        return active_room;
    }

    public void setActive_room(RoomInfo active_room) {
        this.active_room = active_room;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    /**
     * isHas_pwd and getHas_pwd both read the same has_pwd field, so either accessor naming style
     * sees one value; setHas_pwd is the only writer.
     */
    public boolean isHas_pwd() {
        return has_pwd;
    }

    public boolean getHas_pwd() {
        return has_pwd;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public long getInvite_gold() {
        return invite_gold;
    }

    public void setInvite_gold(long invite_gold) {
        this.invite_gold = invite_gold;
    }

    public RoomInfo getRoom() {
        return room;
    }

    public void setRoom(RoomInfo room) {
        this.room = room;
    }

    public long getContribution_value() {
        return contribution_value;
    }

    public void setContribution_value(long contribution_value) {
        this.contribution_value = contribution_value;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public FamilyInfoBean.FamilyInfo getFamily_info() {
        return family_info;
    }

    public void setFamily_info(FamilyInfoBean.FamilyInfo family_info) {
        this.family_info = family_info;
    }

    public int getIs_pretty() {
        return is_pretty;
    }

    public void setIs_pretty(int is_pretty) {
        this.is_pretty = is_pretty;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public BaseListBean<PhotosBean.UserPhotoItem> getPhotos() {
        return photos;
    }

    public void setPhotos(BaseListBean<PhotosBean.UserPhotoItem> photos) {
        this.photos = photos;
    }

    public FollowUserBean getFollow_info() {
        return follow_info;
    }

    public void setFollow_info(FollowUserBean follow_info) {
        this.follow_info = follow_info;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public UserInfoVIP getVip_info() {
        return vip_info;
    }

    public void setVip_info(UserInfoVIP vip_info) {
        this.vip_info = vip_info;
    }

    /**
     * Returned as stored. The 1 and 0 meanings in the field comment are not checked, so other ints
     * pass through unchanged.
     */
    public int getIs_recharged() {
        return is_recharged;
    }

    public void setIs_recharged(int is_recharged) {
        this.is_recharged = is_recharged;
    }

    public String getCou() {
        return cou;
    }

    public void setCou(String cou) {
        this.cou = cou;
    }

    public String getPayment_pwd() {
        return payment_pwd;
    }

    public void setPayment_pwd(String payment_pwd) {
        this.payment_pwd = payment_pwd;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Same double-accessor pattern as has_pwd: isHas_payment_pwd and getHas_payment_pwd return the
     * same field, which is independent of whether payment_pwd holds a string.
     */
    public boolean isHas_payment_pwd() {
        return has_payment_pwd;
    }

    public boolean getHas_payment_pwd() {
        return has_payment_pwd;
    }

    public void setHas_payment_pwd(boolean has_payment_pwd) {
        this.has_payment_pwd = has_payment_pwd;
    }

    /**
     * Gender is a String here, while MicMemberInfo keeps gender as an int, so copying between them
     * needs an explicit conversion.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null when no list was set; changes
     * to the list are seen by this object.
     */
    public ArrayList<BadgeBean> getBadge_list() {
        return badge_list;
    }

    public void setBadge_list(ArrayList<BadgeBean> badge_list) {
        this.badge_list = badge_list;
    }

    public UserLevelBean getLevel() {
        return level;
    }

    public void setLevel(UserLevelBean level) {
        this.level = level;
    }

    public MyDressBean getDress() {
        return dress;
    }

    public void setDress(MyDressBean dress) {
        this.dress = dress;
    }

    public String getHead_frame_icon() {
        return head_frame_icon;
    }

    public void setHead_frame_icon(String head_frame_icon) {
        this.head_frame_icon = head_frame_icon;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public GuildInfo getGuild_info() {
        return guild_info;
    }

    public void setGuild_info(GuildInfo guild_info) {
        this.guild_info = guild_info;
    }

    /**
     * uid is a String here but a long in MicMemberInfo, so passing an id between them needs
     * parsing or formatting.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public UserInfo(String uid, String nickname, String avatar) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    /**
     * Same as the three-argument constructor, but it also fills username from userName; all other
     * fields keep their defaults.
     */
    public UserInfo(String uid, String nickname, String avatar, String userName) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.username = userName;
    }


    /**
     * Non-static inner class, so each instance carries a hidden reference to an enclosing
     * UserInfo. Because both are Serializable, serializing a FollowUserBean also serializes that
     * UserInfo.
     */
    public class FollowUserBean implements Serializable {

        /**
         * follow, follower and friends are separate counters with no check tying them together;
         * they start at 0.
         */
        private long follow;
        private long follower;
        private long friends;

        public long getFollow() {
            return follow;
        }

        public void setFollow(long follow) {
            this.follow = follow;
        }

        public long getFollower() {
            return follower;
        }

        public void setFollower(long follower) {
            this.follower = follower;
        }

        public long getFriends() {
            return friends;
        }

        public void setFriends(long friends) {
            this.friends = friends;
        }
    }

    /**
     * Also a non-static inner class, so the same enclosing-instance rule applies. Charm and wealth
     * are two independent UserLevel values that stay null until set.
     */
    public class UserLevelBean implements Serializable {

        private UserLevel charm;
        private UserLevel wealth;

        public UserLevel getCharm() {
            return charm;
        }

        public void setCharm(UserLevel charm) {
            this.charm = charm;
        }

        public UserLevel getWealth() {
            return wealth;
        }

        public void setWealth(UserLevel wealth) {
            this.wealth = wealth;
        }
    }

}
