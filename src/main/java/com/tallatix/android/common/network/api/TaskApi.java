package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.TaskGet;
import com.tallatix.android.model.json.result.TaskData;

import g.b.f_2;
import g.b.t;
import g.b_2;

/**
 * 描述：任务相关API接口
 */
@SuppressWarnings("unused")
public interface TaskApi {


    /**
     * Fetches the task list; taskId and taskType go out as query parameters taskid and tasktype.
     */
    @f_2(a = "/ci/user/task/getTaskList")
    b_2<RetrofitResult<TaskData>> getTaskList(@t(a = "taskid") String taskId, @t(a = "tasktype") int taskType);

    /**
     * Adds a task; the result is parsed as a TaskGet.
     */
    @f_2(a = "/ci/user/task/add")
    b_2<RetrofitResult<TaskGet>> addTask(@t(a = "taskid") String taskId, @t(a = "responseDataType") String responseDataType);
}
