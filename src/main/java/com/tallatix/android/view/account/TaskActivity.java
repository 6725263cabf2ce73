/*
 * Shows the daily tasks in a plain ListView: onCreate clears the task badge and loads the list,
 * TaskCallback feeds the reply into showTasks, and tapping an unfinished row completes that task,
 * after which TaskCallback reloads the list.
 */
package com.tallatix.android.view.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.network.api.TaskApi;
import com.tallatix.android.model.json.result.TaskData;
import com.tallatix.android.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily tasks; a tap on one not done does it. Opening the screen clears the mine tab's task
 * badge.
 */
@NBSInstrumented
public class TaskActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    /**
     * Replaced by each showTasks before the adapter is set, so row positions always index this
     * list.
     */
    List<TaskData.Task> tasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        // The badge event goes out before loading, so it is sent even if the list fails to load.
        EventBus.getDefault().post("event_hide_task_new_icon");
        loadTasks();
    }

    void loadTasks() {
        ApiManager.enqueue(ApiManager.create(TaskApi.class).getTaskList("", 0), new TaskCallback<TaskData>(this));
    }

    void showTasks(TaskData data) {
        tasks = data.getTaskList();
        List<String> rows = new ArrayList<>();
        for (TaskData.Task task : tasks) {
            // Each row joins the name, the plus-sign reward with its unit, and a done or to-do
            // label; a task with reward 10 shows +10.
            rows.add(task.name + "    +" + task.reward + "塔豆    " + (task.done ? "已完成" : "去完成"));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        TaskData.Task task = tasks.get(position);
        // Taps on finished tasks do nothing; an unfinished task is sent by taskId, and the reply
        // triggers a reload.
        if (!task.done) {
            ApiManager.enqueue(ApiManager.create(TaskApi.class).addTask(task.taskId, "json"), new TaskCallback<>(this));
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
