/*
 * Daily task list reply; each Task has public mutable fields, which TaskActivity reads to build
 * its rows and to complete a task by taskId.
 */
package com.tallatix.android.model.json.result;

import java.util.List;

/**
 * The daily tasks.
 */
public class TaskData {

    private List<Task> taskList;

    public List<Task> getTaskList() {
        return taskList;
    }

    public static class Task {
        public String taskId;
        public String name;
        public int reward;
        public boolean done;
    }

}
