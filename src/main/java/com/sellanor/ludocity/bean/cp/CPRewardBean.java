/*
 * Nests reward data two levels deep: the bean lists RankReward tiers, and each tier lists the
 * CPRankRewardItem entries for it. Each list stays null until set.
 */
package com.sellanor.ludocity.bean.cp;

import java.util.ArrayList;

/**
 * CP rank rewards: one RankReward per rank tier, each with its reward items.
 */
public class CPRewardBean {
    /**
     * No rank number is stored on a tier, so the list order is all that ties a tier to its place.
     */
    private ArrayList<RankReward> rank_reward;

    public ArrayList<RankReward> getRank_reward() {
        return rank_reward;
    }

    public void setRank_reward(ArrayList<RankReward> rank_reward) {
        this.rank_reward = rank_reward;
    }

    public static class RankReward {
        private ArrayList<CPRankRewardItem> reward_items;

        public ArrayList<CPRankRewardItem> getReward_items() {
            return reward_items;
        }

        public void setReward_items(ArrayList<CPRankRewardItem> reward_items) {
            this.reward_items = reward_items;
        }
    }

    public static class CPRankRewardItem {
        private String img;
        private String title;
        /**
         * day is an int that reads 0 when it was never set.
         */
        private int day;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }
}
