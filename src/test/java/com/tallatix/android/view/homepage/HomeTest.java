/*
 * Launches HomePageActivity under Robolectric against the BookServer from Server.start() and
 * checks its tabs, dialog queue, first-run guides and the mine and follow tabs through clicks,
 * EventBus posts and Robolectric shadows. start() fills controller and home, and every action
 * helper then calls Server.settle() so that replies and queued UI work land before the next
 * assertion reads a view. setUp starts the server and logs out, so each test begins logged out
 * unless it logs in itself. tearDown destroys whichever activity start() built last, which is why
 * every test calls start() at least once. Tests that relaunch destroy the old controller before
 * start() reassigns both fields.
 */
package com.tallatix.android.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tallatix.android.Server;
import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.dialog.LevelUpDialog;
import com.tallatix.android.common.dialog.NewUserFormalDialog;
import com.tallatix.android.common.dialog.RecommendGuideDialog;
import com.tallatix.android.common.dialog.TabMyGuideDialog;
import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.network.api.TaskApi;
import com.tallatix.android.common.util.CacheConfig;
import com.tallatix.android.common.util.ObjectCache;
import com.tallatix.android.common.util.PrefUtils;
import com.tallatix.android.model.BookInfo;
import com.tallatix.android.model.json.result.UserInfoResult;
import com.tallatix.android.net.login.LoginManager;
import com.tallatix.android.view.bookshelf.manager.BookshelfManager;
import com.tallatix.android.view.browser.WebJsInterface;
import com.tallatix.android.view.homepage.tab.FollowFragment;
import com.tallatix.mengdu.R;
import com.tallatix.stub.server.BookServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * The home screen from the app's start: tabs, the dialog queue, first-run guides, the new-user
 * offer, and the mine and follow tabs, tried as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Started in setUp and stopped in tearDown; the mine-tab test also stops it part way through
     * so that a later reward claim cannot reach it.
     */
    private BookServer server;
    private ActivityController<HomePageActivity> controller;
    private HomePageActivity home;

    @Before
    public void setUp() throws IOException {
        server = Server.start();
        // Logging out first makes the logged-out paths the default, such as the informal new-user
        // offer and the login entry on the mine tab; tests that need a user log in before start().
        LoginManager.getInstance().cancelLogin();
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    private void start() {
        // setup() runs create, start, postCreate and resume and makes the activity visible, so the
        // launch-time dialogs are already queued when it returns.
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        home = controller.get();
        Server.settle();
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
        Server.settle();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Both home web roots hold their WebView as their first child, and the cast depends on that
     * layout.
     */
    private static WebView web(View root) {
        return (WebView) ((ViewGroup) root).getChildAt(0);
    }

    /**
     * Acts on whichever dialog Robolectric saw shown last, so the id must belong to the dialog the
     * queue has on top at that moment.
     */
    private static void tapLatestDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Server.settle();
    }

    private static String latestText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls read launches in
     * order. The result is the short class name, a space and the url extra, which reads null when
     * no url was passed, as in "CheckInActivity null".
     */
    private String nextActivity() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void tabsPagesAndEvents() {
        // With both keys set before launch, one dialog is still shown at launch, and it is
        // dismissed next.
        PrefUtils.putBoolean("isShowRecommendGuideKey", true);
        PrefUtils.putBoolean("isShowTabMyGuideKey", true);
        start();
        ShadowDialog.getLatestDialog().dismiss();
        WebView recommend = web(home.findViewById(R.id.recommend_web_root));
        // The recommend tab loads the home page and gives its scripts a WebJsInterface under the
        // name tadu.
        assertTrue(shadowOf(recommend).getLastLoadedUrl().endsWith("/android/page/home"));
        assertTrue(shadowOf(recommend).getJavascriptInterface("tadu") instanceof WebJsInterface);
        // The page is scrolled to 500 first so that the two toolbar taps are seen to bring scrollY
        // back to 0.
        recommend.scrollTo(0, 500);
        tap(R.id.toolbar);
        tap(R.id.toolbar);
        assertEquals(0, recommend.getScrollY());
        // The check-in entry starts CheckInActivity without a url extra.
        tap(R.id.sign_in);
        assertTrue(nextActivity().endsWith("CheckInActivity null"));

        // Switching to explore hides the recommend fragment in tabs[0]. A second tap on the
        // already selected explore tab reloads its WebView exactly once.
        tap(R.id.home_tab_explore);
        assertTrue(home.tabs[0].isHidden());
        WebView explore = web(home.findViewById(R.id.discover_web_root));
        assertTrue(shadowOf(explore).getLastLoadedUrl().endsWith("/android/page/category"));
        tap(R.id.home_tab_explore);
        assertEquals(1, shadowOf(explore).getReloadInvocations());
        tap(R.id.discover_title);
        assertTrue(nextActivity().endsWith("SearchBookActiviy null"));
        // Returning to recommend calls onResume on its WebView.
        tap(R.id.home_tab_recommend);
        assertTrue(shadowOf(recommend).wasOnResumeCalled());

        tap(R.id.home_tab_mine);
        View badge = home.findViewById(R.id.mine_task).findViewById(R.id.taskBadge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge is checked right after post, so the home screen's subscriber has to run inside
        // post on this thread.
        EventBus.getDefault().post("event_hide_task_new_icon");
        assertEquals(View.GONE, badge.getVisibility());
        // A plain string event switches to index 1, which is the follow tab (see the
        // FollowFragment cast in the follow-tab test), and leaves tabs[3] not visible.
        EventBus.getDefault().post("event_switch_bookshelf");
        assertEquals(1, home.currentTab);
        assertFalse(home.tabs[3].isTabVisible());
    }

    @Test
    public void dialogQueueShowsOneAtATimeByPriority() {
        PrefUtils.putBoolean("isShowTabMyGuideKey", true);
        start();
        // isShowing is given a fresh instance and still answers true, so the manager matches
        // dialogs by something other than object identity. At launch only the recommend guide is
        // up.
        assertTrue(home.dialogManager.isShowing(new RecommendGuideDialog(home)));
        assertFalse(home.dialogManager.isShowing(new TabMyGuideDialog(home)));
        // Three dialogs are queued in this order while the recommend guide stays on screen:
        // level-up, then mine-tab guide, then formal offer.
        LevelUpDialog levelUp = new LevelUpDialog(home, "3");
        home.showDialog(levelUp);
        home.showDialog(new TabMyGuideDialog(home));
        NewUserFormalDialog formal = new NewUserFormalDialog(home, 5);
        home.showDialog(formal);
        // The queued mine-tab guide already counts as showing, although the recommend guide is
        // still the dialog tapped next.
        assertTrue(home.dialogManager.isShowing(new TabMyGuideDialog(home)));

        // Closing the recommend guide brings up the formal offer built with 5, which was queued
        // last, ahead of the level-up and the guide; the order follows priority, not arrival.
        tapLatestDialog(R.id.guide_recommend_all);
        assertEquals("5天免费中哦", latestText(R.id.tv_content));
        formal.dismiss();
        Server.settle();
        // After the formal offer closes, a dialog with the seven-day text follows even though this
        // test never queued it. Closing that dialog lets the level-up show "Lv.3", taken from the
        // "3" it was built with.
        assertTrue(latestText(R.id.tv_content).contains("7天免费"));
        tapLatestDialog(R.id.bt_close);
        assertEquals("Lv.3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_levelup_mylevel)).getText().toString());
        // Cancel closes the level-up, and the mine-tab guide comes last. Once the guide is closed,
        // the level-up is no longer reported as showing.
        tapLatestDialog(R.id.cancel);
        tapLatestDialog(R.id.tabmy_guide_all);
        assertFalse(home.dialogManager.isShowing(levelUp));
    }

    @Test
    public void firstRunGuidesAndTheNewUserOffer() {
        // No guide keys are set, so the recommend guide opens first, and with nobody logged in the
        // informal new-user offer follows it.
        start();
        tapLatestDialog(R.id.guide_recommend_all);
        assertTrue(home.dialogManager.isShowing(new com.tallatix.android.common.dialog.NewUserInformalDialog(home, null)));
        // The offer's login button starts LoginActivity. The mine and follow tabs then each show
        // their own guide, and once the bookshelf guide is closed no dialog remains.
        tapLatestDialog(R.id.bt_gotologin);
        assertTrue(nextActivity().endsWith("LoginActivity null"));
        tap(R.id.home_tab_mine);
        tapLatestDialog(R.id.tabmy_guide_all);
        tap(R.id.home_tab_follow);
        tapLatestDialog(R.id.bookshelf_guide_all);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.destroy();

        // Relaunches reuse the preferences left by earlier launches: a dialog is up at start on
        // launches 2 and 3 but not on launch 4, since the check is shown <= 3.
        for (int shown = 2; shown <= 4; shown++) {
            start();
            assertEquals(shown <= 3, ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            tap(R.id.home_tab_mine);
            tap(R.id.home_tab_follow);
            controller.destroy();
        }
        // After logging in as reader, the launch dialog is the formal offer with its five-day
        // text.
        LoginManager.getInstance().login(null, "reader", "read123");
        Server.settle();
        start();
        assertEquals("5天免费中哦", latestText(R.id.tv_content));
    }

    @Test
    public void mineTabProfileLevelRewardAndEntries() throws IOException {
        // Unlike the first-run test, the mine and follow guides are marked in preferences before
        // launch.
        PrefUtils.putBoolean("isShowTabMyGuideKey", true);
        PrefUtils.putBoolean("isShowBookshelfGuideKey", true);
        start();
        ShadowDialog.getLatestDialog().dismiss();
        tap(R.id.home_tab_mine);
        // While logged out, the mine tab offers login and hides the level button.
        assertEquals(View.VISIBLE, home.findViewById(R.id.mine_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mine_level_btn).getVisibility());
        controller.destroy();

        LoginManager.getInstance().login(null, "reader", "read123");
        Server.settle();
        // Records a sign task for the logged-in user straight through the API; execute() runs the
        // call synchronously.
        ApiManager.create(TaskApi.class).addTask("sign", "json").execute();
        String cached = "{\"userMap\":{\"userId\":1001,\"userStatus\":1,\"growUpLev\":2,\"nickName\":\"旧名\"}}";
        // A cached profile with level 2 and an old name is stored under the key the mine tab
        // reads, so the tab can show cached data first.
        ObjectCache.put(new Gson().fromJson(cached, UserInfoResult.class), CacheConfig.USER_INFO_CACHE, "UserInfoLayout_USER_INFO");
        start();
        ShadowDialog.getLatestDialog().dismiss();
        // Clicked without settling, so the name read next comes from the cache; only after
        // Server.settle() does the server profile replace it.
        home.findViewById(R.id.home_tab_mine).performClick();
        assertEquals("旧名", text(R.id.mine_user_name));
        Server.settle();
        assertEquals("书虫小明", text(R.id.mine_user_name));
        // The account subtitle, the level "Lv.3" and the message dot all come from the server
        // reply.
        assertEquals("310塔豆+20塔券", ((TextView) home.findViewById(R.id.mine_account).findViewById(R.id.textViewSubTitle)).getText().toString());
        assertEquals("Lv.3", text(R.id.mine_level_btn));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mine_message).findViewById(R.id.viewDot).getVisibility());

        // The level-2 profile is cached again before the claim, so the saved level read afterwards
        // proves the claim rewrote it: 2 before, 3 after.
        ObjectCache.put(new Gson().fromJson(cached, UserInfoResult.class), CacheConfig.USER_INFO_CACHE, "UserInfoLayout_USER_INFO");
        // bt_get belongs to the level-up dialog already on screen. The reward dialog that follows
        // has a single TextView as its content view.
        tapLatestDialog(R.id.bt_get);
        View reward = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) reward).getText().toString().startsWith("恭喜获得 Lv.3"));
        UserInfoResult saved = (UserInfoResult) ObjectCache.get(CacheConfig.USER_INFO_CACHE, "UserInfoLayout_USER_INFO", UserInfoResult.class);
        assertEquals(3, saved.userMap.growUpLev);
        // The claim also puts book 10002 on the bookshelf.
        assertTrue(BookshelfManager.getInstance().containsBook("10002"));
        // A second claim for level 3 shows a message instead of a reward.
        home.showDialog(new LevelUpDialog(home, "3"));
        tapLatestDialog(R.id.bt_get);
        assertEquals("别着急，奖励可在“个人中心-我的等级”页面中领取哦！", latestText(R.id.level_msg));
        ShadowDialog.getLatestDialog().dismiss();
        // With the server stopped the claim cannot reach it, and a different dialog with its own
        // content text comes up.
        server.stop();
        home.showDialog(new LevelUpDialog(home, "3"));
        tapLatestDialog(R.id.bt_get);
        assertEquals("领取等级奖励", latestText(R.id.tv_content));

        // entries and opened are parallel arrays: the i-th tap must start an activity whose name
        // contains the i-th string. BrowserActivity appears twice, once for account and once for
        // message.
        int[] entries = {R.id.mine_account, R.id.mine_message, R.id.mine_task, R.id.mine_comment, R.id.mine_setting, R.id.mine_level_btn, R.id.mine_space};
        String[] opened = {"BrowserActivity", "BrowserActivity", "TaskActivity", "BookMyCommentActivity", "TaduSettingActivity", "RankActivity", "UserSpaceActivity"};
        for (int i = 0; i < entries.length; i++) {
            tap(entries[i]);
            assertTrue(nextActivity().contains(opened[i]));
        }
        // After the entries have been opened, the message dot is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.mine_message).findViewById(R.id.viewDot).getVisibility());
    }

    @Test
    public void followTabBookshelfEditAndFavorites() {
        PrefUtils.putBoolean("isShowBookshelfGuideKey", true);
        BookshelfManager.getInstance().setCurrentUser("");
        // Books are added before launch, with 10002 first. Row 0 showing 10001's category and its
        // comment count of 3 means the newest book is listed first.
        BookshelfManager.getInstance().addBook(new BookInfo("10002", "山河小记", null, "散文", 0), null);
        BookshelfManager.getInstance().addBook(new BookInfo("10001", "星河旅人", null, "科幻", 3), null);
        // Marks 10001 as updated, which makes the update mark show on its cover.
        ApplicationData.instance.isUpdateList.put("10001", true);
        start();
        ShadowDialog.getLatestDialog().dismiss();
        tap(R.id.home_tab_follow);
        FollowFragment follow = (FollowFragment) home.tabs[1];
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // The pager's first child is the bookshelf ListView; the row is built straight from its
        // adapter.
        ListView shelf = (ListView) pager.getChildAt(0);
        View row = shelf.getAdapter().getView(0, null, shelf);
        assertEquals("已读：版权信息 科幻 最新评论3条", ((TextView) row.findViewById(R.id.bookshelf_item_read_tv)).getText() + " "
                + ((TextView) row.findViewById(R.id.bookshelf_item_classify_btn)).getText() + " " + ((TextView) row.findViewById(R.id.bookshelf_item_comment_btn)).getText());
        assertEquals(View.VISIBLE, row.findViewById(R.id.bookshelf_item_bookcover_updata).getVisibility());
        // The comment button starts a screen with bookId 10001 and entry 1.
        row.findViewById(R.id.bookshelf_item_comment_btn).performClick();
        Intent comments = shadowOf(home).getNextStartedActivity();
        assertEquals("10001 1", comments.getStringExtra("bookId") + " " + comments.getIntExtra("entry", 0));

        // A long click enters edit mode: the bottom bar goes, the edit title bar shows, and the
        // pager refuses a touch down (action 0 is ACTION_DOWN).
        shelf.getOnItemLongClickListener().onItemLongClick(shelf, row, 0, 0);
        assertEquals(View.GONE, home.findViewById(R.id.home_bottom_bar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_homepage_titlebar_bookshelf_edit).getVisibility());
        assertFalse(pager.onTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 10, 10, 0)));
        // The select button toggles its text between select all and cancel all. The done button
        // leaves edit mode and brings the bottom bar back.
        tap(R.id.homepage_titlebar_select_tv);
        assertEquals("取消全选", text(R.id.homepage_titlebar_select_tv));
        tap(R.id.homepage_titlebar_select_tv);
        assertEquals("全选", text(R.id.homepage_titlebar_select_tv));
        tap(R.id.homepage_titlebar_done_tv);
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_bottom_bar).getVisibility());

        // After the jump to page 1 the test reports the IDLE scroll state itself; only then is the
        // favorites WebView checked for its loaded page.
        pager.setCurrentItem(1, false);
        follow.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertTrue(shadowOf((WebView) pager.getChildAt(1)).getLastLoadedUrl().endsWith("/android/page/favorites"));
    }
}
