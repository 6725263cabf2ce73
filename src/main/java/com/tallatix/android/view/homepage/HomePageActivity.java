/*
 * Runs the home screen's tab switching: TAB_IDS, REFRESH_EVENTS and the tabs array share one
 * index, 0 to 3. selectTab creates a tab fragment on its first visit, hides the previous one,
 * commits at once, and then calls onHide on the old tab and onShow on the new one. The activity is
 * registered on the default EventBus from onCreate to onDestroy to receive string events, and it
 * forwards onResume to the current tab. It also serves as DialogHost and HomepagePresenter for its
 * tabs, passing dialogs to one DialogManager and toggling the bookshelf edit mode.
 */
package com.tallatix.android.view.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.dialog.DialogHost;
import com.tallatix.android.common.dialog.DialogManager;
import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.network.api.NewUserApi;
import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.common.util.PrefUtils;
import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.homepage.presenter.HomepagePresenter;
import com.tallatix.android.view.homepage.tab.BaseTabFragment;
import com.tallatix.android.view.homepage.tab.ExploreFragment;
import com.tallatix.android.view.homepage.tab.FollowFragment;
import com.tallatix.android.view.homepage.tab.MineTabFragment;
import com.tallatix.android.view.homepage.tab.RecommendTabFragment;
import com.tallatix.mengdu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The home screen: four tabs (recommend, follow, explore, mine) over a bottom bar. A tab is made
 * on its first visit; tapping the current tab again refreshes it.
 */
@NBSInstrumented
public class HomePageActivity extends BaseActivity implements DialogHost, HomepagePresenter, View.OnClickListener {

    /**
     * The index order must match the fragment order in selectTab and in REFRESH_EVENTS.
     */
    private static final int[] TAB_IDS = {R.id.home_tab_recommend, R.id.home_tab_follow, R.id.home_tab_explore, R.id.home_tab_mine};
    /**
     * Posted on the default EventBus when the tab that is already current is tapped again.
     */
    private static final String[] REFRESH_EVENTS = {"event_tab_recommend_refresh", "event_tab_follow_refresh",
            "event_tab_explore_refresh", "event_tab_my_refresh"};

    final DialogManager dialogManager = new DialogManager();
    final BaseTabFragment[] tabs = new BaseTabFragment[4];
    /**
     * Stays -1 until the first selectTab, so onResume and selectTab skip the previous tab until
     * then.
     */
    int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        EventBus.getDefault().register(this);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // The first tab is created before the optional new-user request.
        selectTab(0);
        // The new-user info is requested at start only when this preference is true; otherwise it
        // waits for the event_new_user event.
        if (PrefUtils.getBoolean("isShowRecommendGuideKey", false)) {
            requestNewUser();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentTab >= 0) {
            tabs[currentTab].onViewResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the superclass teardown, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first visit adds the new fragment to home_content; later visits show the kept one,
        // so each tab is created once.
        if (tabs[index] == null) {
            tabs[index] = (BaseTabFragment) (index == 0 ? RecommendTabFragment.newInstance() : index == 1 ? FollowFragment.newInstance()
                    : index == 2 ? ExploreFragment.newInstance() : MineTabFragment.newInstance());
            transaction.add(R.id.home_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        int previous = currentTab;
        // Reselecting the current tab hides nothing; the tab is shown again and still gets onShow.
        if (previous >= 0 && previous != index) {
            transaction.hide(tabs[previous]);
        }
        transaction.commit();
        // Runs the commit now, so the fragments are added or shown before onHide and onShow are
        // called.
        getSupportFragmentManager().executePendingTransactions();
        currentTab = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        // Example: going from tab 2 to tab 1, tab 2 gets onHide, then tab 1 gets onShow.
        if (previous >= 0 && previous != index) {
            tabs[previous].onHide();
        }
        tabs[index].onShow();
    }

    private void requestNewUser() {
        ApiManager.enqueue(ApiManager.create(NewUserApi.class).getNewUserInfo(), new NewUserHandler(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                // Tapping the current tab posts its refresh event instead of switching. Example:
                // tapping follow while on follow posts event_tab_follow_refresh.
                if (i == currentTab) {
                    EventBus.getDefault().post(REFRESH_EVENTS[i]);
                } else {
                    selectTab(i);
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * "event_new_user" (the recommend guide closed) asks for the new-user offer; a switch to the
     * bookshelf shows the follow tab.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if (TextUtils.equals("event_new_user", event)) {
            requestNewUser();
        } else if (TextUtils.equals("event_switch_bookshelf", event)) {
            // Selects tab 1 even when it is already current, which calls onShow again.
            selectTab(1);
        }
    }

    @Override
    public void showDialog(BaseDialog dialog) {
        dialogManager.showDialog(dialog);
    }

    @Override
    public void onTabChanged(int page) {
        // Page 0 counts as Follow_bookshelf, and any other page as Follow_favorites.
        ClickStatistics.onEvent(page == 0 ? "Follow_bookshelf" : "Follow_favorites");
    }

    /**
     * The bottom bar hides while the bookshelf is edited; an empty shelf has no edit mode.
     */
    @Override
    public void setEditFinished(boolean finished) {
        // Reads the follow tab from tabs[1], so that tab must have been created through selectTab
        // first.
        FollowFragment follow = (FollowFragment) tabs[1];
        // Entering edit mode is refused when the shelf has nothing to select; leaving it is always
        // allowed.
        if (!finished && !follow.hasSelectableItems()) {
            return;
        }
        follow.setEditMode(!finished);
        // The bottom bar is gone during editing and comes back when editing ends.
        findViewById(R.id.home_bottom_bar).setVisibility(finished ? View.VISIBLE : View.GONE);
    }
}
