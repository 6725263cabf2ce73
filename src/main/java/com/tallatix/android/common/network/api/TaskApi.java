/*
 * Retrofit interface for task endpoints; both calls are GET requests that send the task id as the
 * "taskid" query parameter.
 */
package com.tallatix.android.common.network.api;

import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.TaskGet;
import com.tallatix.android.model.json.result.TaskData;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * 描述：任务相关API接口
 */
@SuppressWarnings("unused")
public interface TaskApi {


    @GET("/ci/user/task/getTaskList")
    Call<RetrofitResult<TaskData>> getTaskList(@Query("taskid") String taskId, @Query("tasktype") int taskType);

    /**
     * responseDataType is passed through as a string query value and is not interpreted on the
     * client side.
     */
    @GET("/ci/user/task/add")
    Call<RetrofitResult<TaskGet>> addTask(@Query("taskid") String taskId, @Query("responseDataType") String responseDataType);
}
