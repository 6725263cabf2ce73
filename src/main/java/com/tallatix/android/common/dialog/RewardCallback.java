/*
 * Handles the reply to the level reward claim sent by LevelUpRewardClickListener, changing that
 * listener's views and the owning LevelUpDialog. A RankGrowthTake with code 100 and data shows the
 * reward, closes the dialog and writes the new level into the cached user info. Any other
 * RankGrowthTake swaps the reward button for a notice. Any other reply counts as a network error
 * and restores the button so it can be tapped again.
 */
package com.tallatix.android.common.dialog;

import android.app.Activity;
import android.view.View;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.common.util.CacheConfig;
import com.tallatix.android.common.util.ObjectCache;
import com.tallatix.android.common.util.RewardUtils;
import com.tallatix.android.model.BookInfo;
import com.tallatix.android.model.CallBackInterface;
import com.tallatix.android.model.json.RankGrowthTake;
import com.tallatix.android.model.json.result.UserInfoResult;

import java.util.List;

class RewardCallback implements CallBackInterface {

    final LevelUpRewardClickListener listener;

    RewardCallback(LevelUpRewardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object callBack(Object t) {
        // A null reply, or a reply of any other type, goes to the network-error branch at the end.
        if (t != null && t instanceof RankGrowthTake) {
            RankGrowthTake rankGrowthTake = (RankGrowthTake) t;
            switch (rankGrowthTake.getCode()) {
                case 100:
                    if (rankGrowthTake.getData() != null) {
                        List<BookInfo> books = rankGrowthTake.getData().getBooks();
                        String name = rankGrowthTake.getData().getName();

                        RewardUtils.showLevelReward((Activity) listener.owner.context, books, name,
                                rankGrowthTake.getData().getTadou(), rankGrowthTake.getData().getScore(), listener.level);
                        listener.owner.dialog.dismiss();
                        // Clearing the field makes later LevelUpDialog.dismiss calls and cancel
                        // taps skip the dialog that is already closed.
                        listener.owner.dialog = null;
                        UserInfoResult cacheUserInfoResult = (UserInfoResult) ObjectCache.get(CacheConfig.USER_INFO_CACHE, UserInfoResult.USER_INFO, UserInfoResult.class);
                        if (cacheUserInfoResult != null) {
                            // The level comes from the dialog's data string, the same value shown
                            // after Lv.; data "5" stores 5 in the cached user info.
                            cacheUserInfoResult.userMap.growUpLev = Integer.valueOf(listener.owner.data);
                            ObjectCache.put(cacheUserInfoResult, CacheConfig.USER_INFO_CACHE, UserInfoResult.USER_INFO);
                        }
                    } else {
                        // loading stays true here, and the reward button area is hidden instead of
                        // being restored.
                        listener.rewardButtonArea.setVisibility(View.GONE);
                        listener.failView.setVisibility(View.VISIBLE);
                        listener.contentText.setText("别着急，奖励可在“个人中心-我的等级”页面中领取哦！");
                    }
                    break;
                default:
                    listener.rewardButtonArea.setVisibility(View.GONE);
                    listener.failView.setVisibility(View.VISIBLE);
                    listener.contentText.setText("别着急，奖励可在“个人中心-我的等级”页面中领取哦！");
                    break;
            }
        } else {
            listener.progressView.setVisibility(View.GONE);
            listener.statusText.setText("领取等级奖励");
            AppUtils.showToast("网络异常，请连接网络后重试", false);
            // This is the only branch that unlocks the button for another claim.
            listener.loading = false;
        }
        return null;
    }
}
