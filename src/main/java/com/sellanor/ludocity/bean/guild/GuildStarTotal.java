/*
 * Pairs two GuildStarBean values, one under last_week and one under now_week; each stays null
 * until its setter runs.
 */
package com.sellanor.ludocity.bean.guild;

public class GuildStarTotal {
    private GuildStarBean last_week;
    private GuildStarBean now_week;

    public GuildStarBean getLast_week() {
        return last_week;
    }

    public void setLast_week(GuildStarBean last_week) {
        this.last_week = last_week;
    }

    public GuildStarBean getNow_week() {
        return now_week;
    }

    public void setNow_week(GuildStarBean now_week) {
        this.now_week = now_week;
    }
}
