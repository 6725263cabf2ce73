/*
 * Reply data of a completed task; TaskCallback reads the reward for its toast.
 */
package com.tallatix.android.model.json;

/**
 * A task done: its reward.
 */
public class TaskGet {

    private int reward;

    public int getReward() {
        return reward;
    }
}
