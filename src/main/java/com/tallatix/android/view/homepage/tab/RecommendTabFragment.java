/*
 * Hosts the home recommend page, a WebTabView built in initViews and placed into the layout, plus
 * a check-in button and a toolbar. Tab lifecycle calls are passed on to that view: show loads,
 * hide pauses, destroy destroys. Refresh and double tap act only while the tab is visible, and a
 * double tap is detected from two toolbar clicks less than 300 ms apart. A guide dialog is shown
 * on the first init only, tracked by a PrefUtils flag.
 */
package com.tallatix.android.view.homepage.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.dialog.RecommendGuideDialog;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.common.util.PrefUtils;
import com.tallatix.android.view.account.CheckInActivity;
import com.tallatix.android.view.bookstore.PageType;
import com.tallatix.android.common.dialog.DialogHost;
import com.tallatix.android.view.homepage.page.WebTabView;
import com.tallatix.mengdu.R;

import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class RecommendTabFragment extends BaseTabFragment implements View.OnClickListener {
    private static final String TAG = "reader:FragmentTabRecommend";
    /**
     * Starts at 0, so the first toolbar click always has a large interval and never counts as a
     * double tap.
     */
    private long lastClickTime;//上一次点击时间
    private WebTabView webTab;

    public static Fragment newInstance() {
        return new RecommendTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_recommend, container, false);
    }

    @Override
    public void onShow() {
        // webTab is created in initViews, so a show before that is ignored.
        if (this.webTab != null) {
            this.webTab.load();
        }
    }

    @Override
    public void onHide() {
        if (this.webTab != null) {
            this.webTab.pause();
        }
    }

    @Override
    public void initViews() {
        ViewGroup webRoot = (ViewGroup) findView(R.id.recommend_web_root);
        ImageView ivSign = (ImageView) findView(R.id.sign_in);
        View toolbar = findView(R.id.toolbar);
        //创建自定义webView
        webTab = new WebTabView(getActivity(), PageType.首页);
        // The web view is added to the layout before loading, so the first load renders into a
        // view that is on screen.
        webRoot.addView(webTab.getView());
        ivSign.setOnClickListener(this);
        toolbar.setOnClickListener(this);
        webTab.load();
        if (!PrefUtils.getBoolean("isShowRecommendGuideKey", false)) {
            ((DialogHost) activity).showDialog(new RecommendGuideDialog(activity));
            PrefUtils.putBoolean("isShowRecommendGuideKey", true);
        }
    }

    @Override
    public void onRefresh() {
        if (isTabVisible()) {
            webTab.refresh();
        }
    }

    @Override
    public void onTabDoubleClick() {
        if (isTabVisible()) {
            webTab.scrollToTop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes initViews ran, since webTab is only created there.
        webTab.destroy();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.sign_in:
                //签到
                ClickStatistics.trackClick("Bookstore_signin");
                Intent intentAct = new Intent(activity, CheckInActivity.class);
                activity.startActivity(intentAct);
                activity.overridePendingTransition(R.anim.anim_checkin_activity_show, 0);
                break;
            case R.id.toolbar:
                // 两次点击间隔小于300毫秒视为双击
                long currentClickTime = System.currentTimeMillis();
                // E.g. clicks at 1000 ms and 1200 ms give 200 < 300 and scroll to top; the time is
                // stored either way, so a third quick click counts again.
                long intervals = currentClickTime - lastClickTime;
                if (intervals < 300L) {
                    onTabDoubleClick();
                }
                lastClickTime = currentClickTime;
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Only this exact string refreshes the page and is logged; other strings are ignored.
        if (TextUtils.equals("event_tab_recommend_refresh", event)) {
            onRefresh();
            AppUtils.logEvent(TAG, event);
        }
    }
}
