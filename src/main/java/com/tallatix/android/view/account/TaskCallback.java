/*
 * Shared callback for both task calls, telling them apart by the runtime type of the reply data
 * rather than by T.
 */
package com.tallatix.android.view.account;

import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.TaskGet;
import com.tallatix.android.model.json.result.TaskData;

import retrofit2.Response;

/**
 * The task list is shown; a task done is told with its reward, and the list loads again.
 */
class TaskCallback<T> extends ApiCallback<T> {

    final TaskActivity activity;

    TaskCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RetrofitResult<T> result) {
        if (result.getData() instanceof TaskData) {
            activity.showTasks((TaskData) result.getData());
        } else {
            // Any data that isn't TaskData is taken as a completed task's TaskGet.
            TaskGet done = (TaskGet) result.getData();
            AppUtils.showToast("任务完成，获得" + done.getReward() + "塔豆", false);
            activity.loadTasks();
        }
    }

    @Override
    public void onError(Throwable error, Response<RetrofitResult<T>> response) {
        // Errors from either call go to the base class's showError with the response.
        showError(response);
    }
}
