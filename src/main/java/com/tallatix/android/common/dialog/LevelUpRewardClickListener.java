/*
 * Starts the level reward claim when the reward button is tapped. It keeps the level and the views
 * captured in LevelUpDialog.show and switches them to a progress state. It then sends a
 * RankGrowthTake for that level through the owner's task, with a RewardCallback that reads these
 * fields back.
 */
package com.tallatix.android.common.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.model.json.RankGrowthTake;

@NBSInstrumented
class LevelUpRewardClickListener implements View.OnClickListener {

    final LevelUpDialog owner;

    final View progressView;
    final TextView statusText;
    final int level;
    final View rewardButtonArea;
    final View failView;
    final TextView contentText;

    /**
     * Blocks repeat taps while a claim is in flight. Only RewardCallback clears it, and only when
     * the reply is null or not a RankGrowthTake.
     */
    boolean loading;

    LevelUpRewardClickListener(LevelUpDialog owner, View progressView, TextView statusText, int level, View rewardButtonArea, View failView, TextView contentText) {
        this.owner = owner;
        this.progressView = progressView;
        this.statusText = statusText;
        this.level = level;
        this.rewardButtonArea = rewardButtonArea;
        this.failView = failView;
        this.contentText = contentText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (!loading) {
            ClickStatistics.onEvent("Levelup_GetRewards");
            loading = true;
            progressView.setVisibility(View.VISIBLE);
            statusText.setText("领取中...");
            RankGrowthTake takeBean = new RankGrowthTake();
            takeBean.setLevel(level);
            // owner.context is cast to Activity, so the level-up dialog must be built with an
            // Activity context.
            owner.task.sendRequest(new RewardCallback(this), takeBean,
                    (Activity)owner.context, null,  false, false,
                    false, true, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
