/*
 * Request bean for claiming a level's reward: level is the one parameter, and the parsed reply
 * fills data with the reward's books, name and amounts.
 */
package com.tallatix.android.model.json;

import com.tallatix.android.model.BookInfo;

import java.util.List;

/**
 * Claims the reward of a level; the reply holds the reward.
 */
public class RankGrowthTake extends BaseBeen {

    /**
     * Stays 0 unless setLevel is called before the bean is posted.
     */
    private int level;
    private Reward data;

    public void setLevel(int level) {
        this.level = level;
    }

    public Reward getData() {
        return data;
    }

    @Override
    public String getPath() {
        return "/ci/user/level/reward";
    }

    /**
     * Reply part only: it has no setters, so its fields come solely from parsing.
     */
    public static class Reward {
        private List<BookInfo> books;
        private String name;
        private int tadou;
        private int score;

        public List<BookInfo> getBooks() {
            return books;
        }

        public String getName() {
            return name;
        }

        public int getTadou() {
            return tadou;
        }

        public int getScore() {
            return score;
        }
    }
}
