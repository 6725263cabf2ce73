package com.tallatix.android.model.json;

/**
 * A task done: its reward and the new balance.
 */
public class TaskGet {

    private String taskId;
    private int reward;
    private int tadou;

    public String getTaskId() {
        return taskId;
    }

    public int getReward() {
        return reward;
    }

    public int getTadou() {
        return tadou;
    }
}
