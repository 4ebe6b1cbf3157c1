/*
 * Serializable snapshot of a two-sided PK between group 1 and group 2. Each side carries its own
 * score, ranked user list and top-sender list, alongside a duration, a timeout timestamp, a winner
 * string and an identifier. Fields are set independently. Nothing here derives the winner from the
 * scores or checks that the lists agree with each other, so callers must keep them consistent.
 */
package com.sellanor.ludocity.bean.room.pk;

import com.sellanor.ludocity.bean.user.UserInfo;

import java.util.ArrayList;

public class RoomPKBean implements java.io.Serializable {

    private long pk_duration;
    private long timeout_ts;
    /**
     * Lists are held by reference. The setter stores the caller's list and the getter hands back
     * that same object, so editing a returned list changes this bean.
     */
    private ArrayList<UserInfo> group1_rank;
    private ArrayList<UserInfo> group2_rank;
    /**
     * Plain string that is not computed from group1_score and group2_score; it stays null until
     * the setter runs.
     */
    private String winner;
    private long group1_score;
    private ArrayList<UserInfo> group1_top_sender;
    private long group2_score;
    private ArrayList<UserInfo> group2_top_sender;
    private String pk_id;

    public long getPk_duration() {
        return pk_duration;
    }

    public void setPk_duration(long pk_duration) {
        this.pk_duration = pk_duration;
    }

    public long getTimeout_ts() {
        return timeout_ts;
    }

    public void setTimeout_ts(long timeout_ts) {
        this.timeout_ts = timeout_ts;
    }

    public ArrayList<UserInfo> getGroup1_rank() {
        return group1_rank;
    }

    public void setGroup1_rank(ArrayList<UserInfo> group1_rank) {
        this.group1_rank = group1_rank;
    }

    public ArrayList<UserInfo> getGroup2_rank() {
        return group2_rank;
    }

    public void setGroup2_rank(ArrayList<UserInfo> group2_rank) {
        this.group2_rank = group2_rank;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public long getGroup1_score() {
        return group1_score;
    }

    public void setGroup1_score(long group1_score) {
        this.group1_score = group1_score;
    }

    public ArrayList<UserInfo> getGroup1_top_sender() {
        return group1_top_sender;
    }

    public void setGroup1_top_sender(ArrayList<UserInfo> group1_top_sender) {
        this.group1_top_sender = group1_top_sender;
    }

    public long getGroup2_score() {
        return group2_score;
    }

    public void setGroup2_score(long group2_score) {
        this.group2_score = group2_score;
    }

    public ArrayList<UserInfo> getGroup2_top_sender() {
        return group2_top_sender;
    }

    public void setGroup2_top_sender(ArrayList<UserInfo> group2_top_sender) {
        this.group2_top_sender = group2_top_sender;
    }



    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }
}
