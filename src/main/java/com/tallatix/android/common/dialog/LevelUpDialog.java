/*
 * Shows the level-up dialog for the level held in data as a decimal string and lets the user claim
 * that level's reward. show creates a fresh UserInfoRequest and builds the layout. It hands the
 * reward button the views it needs for progress, success and failure states.
 * LevelUpRewardClickListener sends the claim through task, and RewardCallback then updates those
 * views or closes the dialog. dismiss cancels the request held in task before closing the dialog.
 */
package com.tallatix.android.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tallatix.android.common.api.UserInfoRequest;
import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.view.dialog.CustomDialog;
import com.tallatix.mengdu.R;

public class LevelUpDialog extends DialogHost.BaseDialog<String> {

    CustomDialog dialog;

    /**
     * Created in show and used by the reward listener to send the claim; dismiss cancels it.
     */
    UserInfoRequest task;

    public LevelUpDialog(Context context, String data) {
        super(context, data, DialogPriority.PRIORITY_4);
    }

    @Override
    public void show() {
        // Parsed first, so a non-numeric data string throws NumberFormatException before any view
        // is built. For example, "5" gives level 5 and the label Lv.5.
        final int level = Integer.valueOf(data);
        //创建任务
        task = new UserInfoRequest();
        ClickStatistics.onEvent("Levelup_Dialog");
        View mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_levelup, null);
        dialog = new CustomDialog(context);
        dialog.setCustomView(mLayout);
        ((TextView) mLayout.findViewById(R.id.tv_dialog_levelup_mylevel)).setText("Lv." + data);
        final View failView = mLayout.findViewById(R.id.tv_getfaile);
        final View rewardButtonArea = mLayout.findViewById(R.id.rl_get);
        final View progressView = mLayout.findViewById(R.id.progress);
        final TextView statusText = (TextView) mLayout.findViewById(R.id.tv_content);
        final TextView contentText = (TextView) mLayout.findViewById(R.id.level_msg);

        mLayout.findViewById(R.id.cancel).setOnClickListener(new LevelUpCancelClickListener(this));
        mLayout.findViewById(R.id.bt_get).setOnClickListener(new LevelUpRewardClickListener(this, progressView, statusText, level, rewardButtonArea, failView, contentText));
        dialog.setOnDismissListener(new LevelUpDismissListener(this));

        // The animation is set only when the dialog has a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (task != null) {
            task.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
