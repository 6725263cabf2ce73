/*
 * Handles the reply to a new-user request and picks which new-user dialog the home page shows.
 * Status 0 gives the informal dialog, limited by a per-user count kept in preferences. Status 1
 * gives the formal dialog, built with the number from the result. Any other status, and any error,
 * shows nothing.
 */
package com.tallatix.android.view.homepage;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.common.dialog.NewUserFormalDialog;
import com.tallatix.android.common.dialog.NewUserInformalDialog;
import com.tallatix.android.common.util.PrefUtils;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.NewUserResult;

import retrofit2.Response;

/**
 * 新用户弹框 弹框策略控制
 * 
 */

class NewUserHandler extends ApiCallback<NewUserResult> {

	final HomePageActivity activity;

	NewUserHandler(HomePageActivity context) {
		this.activity = context;
	}

	@Override
	public void onSuccess(RetrofitResult<NewUserResult> result) {
		NewUserResult newUserResult = result.getData();
		switch (newUserResult.getStatus()) {
		case 0:
			NewUserInformalDialog informalDialog = new NewUserInformalDialog(activity,newUserResult);
			// The key joins a fixed prefix with the current username, so each account keeps its
			// own count.
			String key = "new.user.show.time" + ApplicationData.instance.getUserManager().getUserInfo().getUsername();
			int times = PrefUtils.getInt(key, 0);
			// The informal dialog shows only while fewer than 3 showings are stored: a stored 2
			// still shows it, a stored 3 does not. The showing check stops a second copy from
			// opening.
			if (times < 3 && !activity.dialogManager.isShowing(informalDialog)) {
				activity.showDialog(informalDialog);
			}
			break;
		case 1:
			NewUserFormalDialog formalDialog = new NewUserFormalDialog(activity, newUserResult.getNum());
			if (!activity.dialogManager.isShowing(formalDialog)) {
				activity.showDialog(formalDialog);
			}
			break;
		default:break;
		}
	}

	@Override
	public void onError(Throwable e,Response<RetrofitResult<NewUserResult>> response) {
	}
}
