/*
 * Renders the "mine" tab: avatar, name, level, balance text and a list of entry items, each of
 * which opens a screen or a web page when clicked. User data is first loaded from the object cache
 * into userInfo and painted at once, then a server request is sent whose result arrives in
 * callBack, which repaints the views and writes the cache back. That load-then-request pair runs
 * on init, on show, on refresh and on the "event_tab_my_refresh" string event. The task, message
 * and setting dots are driven by values kept in PrefUtils, which this class both reads and updates
 * when the matching item is clicked.
 */
package com.tallatix.android.view.homepage.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.dialog.LevelUpDialog;
import com.tallatix.android.common.dialog.TabMyGuideDialog;
import com.tallatix.android.common.log.Logger;
import com.tallatix.android.common.api.UserInfoRequest;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.common.util.CacheConfig;
import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.common.util.ObjectCache;
import com.tallatix.android.common.util.PrefUtils;
import com.tallatix.android.model.CallBackInterface;
import com.tallatix.android.model.json.EventMessage;
import com.tallatix.android.model.json.UserInfoBean;
import com.tallatix.android.model.json.result.UserInfoResult;
import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.account.CheckInActivity;
import com.tallatix.android.view.account.LoginActivity;
import com.tallatix.android.view.account.RankActivity;
import com.tallatix.android.view.account.TaskActivity;
import com.tallatix.android.view.account.UserSpaceActivity;
import com.tallatix.android.view.customControls.CircleImageView;
import com.tallatix.android.common.dialog.DialogHost;
import com.tallatix.android.view.listPage.BookMyCommentActivity;
import com.tallatix.android.view.setting.TaduSettingActivity;
import com.tallatix.mengdu.R;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MineTabFragment extends BaseTabFragment implements View.OnClickListener, CallBackInterface {
    /**
     * Used as the tag when string events are logged through AppUtils.logEvent.
     */
    private static final String TAG = "reader:FragmentTabMy";
    private ImageView ivCheckIn;
    private CircleImageView ciIcon;
    private Button btnLevel, btnLogin;
    private TextView tvName, tvSubTitle, tvRecharge;
    private View vSpace;
    private View loginDivider;
    /**
     * Unit suffixes appended after the two balance numbers in the account subtitle, e.g. 5 and 2
     * give "5" + TADOU_UNIT + "+2" + TAQUAN_UNIT.
     */
    private static final String TADOU_UNIT = "塔豆";
    private static final String TAQUAN_UNIT = "塔券";

    /**
     * Holds the user data last shown; after loadUserInfoCache it is never null, because a cache
     * miss falls back to an empty UserInfoResult.
     */
    private UserInfoResult userInfo = null;
    /**
     * Set when a request is sent and reset to null as soon as callBack runs.
     */
    private UserInfoRequest userInfoRequest = null;

    private View itemAct, itemTask, itemBaoyue, itemComment, itemMessage, itemSetting;
    private TextView tvBaoyueStatus, tvBaoyueDueTime;
    private ImageView vDotMessage, vDotSetting;

    public static Fragment newInstance() {
        return new MineTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_my, container, false);
    }

    /**
     * Fills one shared item layout; each of the three int flags hides its view when it is -1 and
     * shows it for any other value. A shown subtitle starts as zero of both units until real data
     * arrives.
     */
    private void setupItem(View itemView, int iconResId, String title, int isSubTit, int isRecharge, int isMessage) {
        ImageView ivIcon = (ImageView) itemView.findViewById(R.id.imageViewIcon);
        TextView textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
        TextView textViewSubTitle = (TextView) itemView.findViewById(R.id.textViewSubTitle);
        TextView textViewRecharge = (TextView) itemView.findViewById(R.id.textViewRecharge);
        ImageView viewDot = (ImageView) itemView.findViewById(R.id.viewDot);
        ivIcon.setImageResource(iconResId);
        textViewTitle.setText(title);
        if (-1 == isSubTit) {
            textViewSubTitle.setVisibility(View.GONE);
        } else {
            textViewSubTitle.setVisibility(View.VISIBLE);
            textViewSubTitle.setText("0" + TADOU_UNIT + "+" + "0" + TAQUAN_UNIT);
        }
        if (-1 == isRecharge) {
            textViewRecharge.setVisibility(View.GONE);
        } else {
            textViewRecharge.setVisibility(View.VISIBLE);
        }
        if (-1 == isMessage) {
            viewDot.setVisibility(View.GONE);
        } else {
            viewDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each time the tab is shown, the cached data is painted first and then refreshed from the
     * server.
     */
    @Override
    public void onShow() {
        loadUserInfoCache();
        requestUserInfo(true);
    }

    @Override
    public void onHide() {
    }

    /**
     * Badge on the daily task item, set through setTaskBadge.
     */
    private ImageView taskBadge;

    /**
     * Binds the header views and the six entry items, then shows the guide once, checks the task
     * dot and starts the first data load.
     */
    @Override
    public void initViews() {
        ivCheckIn = (ImageView) rootView.findViewById(R.id.mine_checkin);
        ciIcon = (CircleImageView) rootView.findViewById(R.id.mine_iconset_iv);
        btnLevel = (Button) rootView.findViewById(R.id.mine_level_btn);//等级
        tvName = (TextView) rootView.findViewById(R.id.mine_user_name);
        btnLogin = (Button) rootView.findViewById(R.id.mine_login);//未登录状态下显示
        itemAct = rootView.findViewById(R.id.mine_account);//我的账户
        // The account item (0, 0, -1) shows a subtitle and a recharge link but no dot; the message
        // and setting items pass 0 as the last flag, so their dot views start visible until
        // updateUserInfoView and refreshSettingDot set them.
        setupItem(itemAct, R.drawable.mine_account, "我的账户", 0, 0, -1);
        itemTask = rootView.findViewById(R.id.mine_task);//每日任务
        setupItem(itemTask, R.drawable.mine_task, "每日任务", -1, -1, -1);
        itemBaoyue = rootView.findViewById(R.id.mine_baoyue);//包月特权
        setupItem(itemBaoyue, R.drawable.mine_baoyue, "包月特权", -1, -1, -1);
        tvBaoyueStatus = (TextView) itemBaoyue.findViewById(R.id.tvMonthPriStatus);
        tvBaoyueDueTime = (TextView) itemBaoyue.findViewById(R.id.tvMonthPriDueTime);
        itemComment = rootView.findViewById(R.id.mine_comment);//我的书评
        setupItem(itemComment, R.drawable.mine_comment, "我的书评", -1, -1, -1);
        itemMessage = rootView.findViewById(R.id.mine_message);//我的消息
        setupItem(itemMessage, R.drawable.mine_message, "我的消息", -1, -1, 0);
        itemSetting = rootView.findViewById(R.id.mine_setting);//设置
        setupItem(itemSetting, R.drawable.mine_setting, "设置", -1, -1, 0);
        // These inner views come from the shared item layout, so they are looked up inside their
        // own item rather than in rootView.
        tvSubTitle = (TextView) itemAct.findViewById(R.id.textViewSubTitle);//子标题
        tvRecharge = (TextView) itemAct.findViewById(R.id.textViewRecharge);//充值塔豆塔卷
        vDotMessage = (ImageView) itemMessage.findViewById(R.id.viewDot);//消息红点
        vDotSetting = (ImageView) itemSetting.findViewById(R.id.viewDot);//设置红点
        taskBadge = (ImageView) itemTask.findViewById(R.id.taskBadge);//任务红点
        vSpace = rootView.findViewById(R.id.mine_space);
        loginDivider = rootView.findViewById(R.id.mine_username_login_divider);
        //读取弹出遮罩记录
        if (!PrefUtils.getBoolean("isShowTabMyGuideKey", false)) {
            ((DialogHost) activity).showDialog(new TabMyGuideDialog(activity));
            // Writing the flag right after showing the guide means the dialog appears only on the
            // first init of this tab.
            PrefUtils.putBoolean("isShowTabMyGuideKey", true);
        }
        // Runs before any data load, so the task dot depends only on the stored date and not on
        // user data.
        refreshTaskDot();
        loadUserInfoCache();
        requestUserInfo(true);
    }

    /**
     * 重新加载用户信息
     */
    @Override
    public void onRefresh() {
        loadUserInfoCache();
        requestUserInfo(true);
    }

    @Override
    public void onTabDoubleClick() {

    }

    /**
     * The resource is set even when hiding, so a later show reuses whatever drawable was passed
     * last.
     */
    public void setTaskBadge(boolean onOff, int badgeResId) {
        taskBadge.setImageResource(badgeResId);
        taskBadge.setVisibility(onOff ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the task dot at most once per calendar day. The stored time defaults to -1, which
     * falls in an earlier day than now, so a fresh install shows the dot; once shown, the current
     * time is stored and the same day is not new again until the date changes.
     */
    public void refreshTaskDot() {
        long dotTime = PrefUtils.getLong("user_info_task_dot_badge", -1L);
        long nowTime = System.currentTimeMillis();
        Calendar dotTimeCal = Calendar.getInstance();
        dotTimeCal.setTimeInMillis(dotTime);
        int dotYear = dotTimeCal.get(Calendar.YEAR);
        int dotDayOfYear = dotTimeCal.get(Calendar.DAY_OF_YEAR);
        Calendar nowTimeCal = Calendar.getInstance();
        nowTimeCal.setTimeInMillis(nowTime);
        int nowYear = nowTimeCal.get(Calendar.YEAR);
        int nowDayOfYear = nowTimeCal.get(Calendar.DAY_OF_YEAR);
        // 按日期判断是否已是新的一天
        boolean isNewDay = nowYear > dotYear || (nowYear == dotYear && nowDayOfYear > dotDayOfYear);
        // The badge must also be hidden; if it is already visible, nothing is stored, so the
        // stored day moves only when the dot is actually turned on.
        if (nowTime > dotTime && isNewDay && taskBadge.getVisibility() == View.GONE) {
            setTaskBadge(true, R.drawable.red_dot);
            PrefUtils.putLong("user_info_task_dot_badge", nowTime);
        }
    }

    /**
     * 加载用户信息缓存
     */
    public void loadUserInfoCache() {
        // Reads the last saved server result; the same cache slot is written by callBack and
        // cleared by clearUserCache.
        userInfo = (UserInfoResult) ObjectCache.get(CacheConfig.USER_INFO_CACHE, UserInfoResult.USER_INFO,
                UserInfoResult.class);

        if (userInfo == null) {
            userInfo = new UserInfoResult();
        }
    }

    /**
     * 可以被外部主动调用请求，刷新等级显示
     */
    public void requestUserInfo(boolean request) {
        //将缓存信息显示到页面
        updateUserInfoView(userInfo);
        // The response is delivered to callBack on this fragment; the request parameter of this
        // method is not read.
        userInfoRequest = new UserInfoRequest();
        final UserInfoBean userInfoBean = new UserInfoBean();
        userInfoRequest.sendRequest(this, userInfoBean, null, null, false, false, false, true, true);
    }

    /**
     * Handles the user info response: on data, it may show a level-up dialog, updates the monthly
     * privilege texts, repaints and saves the cache; on a missing data field it only logs the code
     * and message and keeps the old view.
     */
    @Override
    public Object callBack(Object returnObj) {
        userInfoRequest = null;

        if (returnObj instanceof UserInfoBean) {
            UserInfoBean userInfoBean = (UserInfoBean) returnObj;
            if (userInfoBean.getData() == null) {
                Logger.log("UserInfoLayout_callBack_175:\t" + userInfoBean.getCode() + userInfoBean.getMessage());
            } else {
                // The old userInfo is still in place here, so it can be compared with the new
                // result before being replaced.
                UserInfoResult compareRes = userInfoBean.getData();

                // The level-up dialog needs both old and new data logged in for the same userId, a
                // higher level and showGrowDialog equal to 1; e.g. cached level 3 and new level 4
                // with the flag set shows the dialog with "4".
                if (userInfo.isLogin() && compareRes.isLogin() && userInfo.userMap.userId == compareRes.userMap.userId) {
                    if (userInfo.userMap.growUpLev < compareRes.userMap.growUpLev) {
                        if (compareRes.userMap.showGrowDialog == 1) {
                            ((DialogHost) activity).showDialog(new LevelUpDialog(activity, "" + compareRes.userMap.growUpLev));
                        }
                    }
                }
                userInfo = userInfoBean.getData();
                // Both texts are hidden first so that with no privilege map neither is shown.
                tvBaoyueDueTime.setVisibility(View.GONE);
                tvBaoyueStatus.setVisibility(View.GONE);
                if (userInfo.getBaoYueMap() != null) {
                    // Status 0 shows only the status text; any other status shows the due time
                    // followed by "到期".
                    if (userInfo.getBaoYueMap().getMonthPriStatus() == 0) {
                        tvBaoyueStatus.setVisibility(View.VISIBLE);
                    } else {
                        tvBaoyueDueTime.setVisibility(View.VISIBLE);
                        tvBaoyueDueTime.setText(userInfo.getBaoYueMap().getMonthPriDueTime()
                                + "到期");
                    }
                }
                // Repaints with the new data; the cache is written after, and only on this branch,
                // so a failed response leaves the cached copy as it was.
                updateUserInfoView(userInfo);
                // 有数据才更新缓存
                ObjectCache.put(userInfo, CacheConfig.USER_INFO_CACHE, UserInfoResult.USER_INFO);
            }
        }
        return null;
    }

    /**
     * 根据更新的数据，修改显示。
     */
    private void updateUserInfoView(UserInfoResult userInfo) {
        // With null, the view falls back to the logged-out look with zero balance; callers in this
        // class pass the field, which loadUserInfoCache keeps non-null.
        if (userInfo == null) {
            btnLogin.setVisibility(View.VISIBLE);
            btnLevel.setVisibility(View.GONE);
            tvSubTitle.setText("0" + TADOU_UNIT + "+" + "0" + TAQUAN_UNIT);
            vDotMessage.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            loginDivider.setVisibility(View.VISIBLE);
            ciIcon.setImageResource(R.drawable.mine_unlogin_icon);
        } else {
            // Not logged in still shows a name when the data has a non-empty nickName, prefixed
            // with "游客：", and hides the divider that is otherwise shown in its place.
            if (!userInfo.isLogin()) {
                btnLevel.setVisibility(View.GONE);
                btnLogin.setVisibility(View.VISIBLE);
                ciIcon.setImageResource(R.drawable.mine_unlogin_icon);
                if (userInfo.userMap.nickName != null && userInfo.userMap.nickName.length() > 0) {
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText("游客：" + userInfo.userMap.nickName);
                    loginDivider.setVisibility(View.GONE);
                } else {
                    loginDivider.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);
                }
            } else {
                loginDivider.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                btnLevel.setVisibility(View.VISIBLE);
                btnLogin.setVisibility(View.GONE);

                // A logged-in user gets the remote image, with the login icon as placeholder while
                // it loads.
                Glide.with(this).load(userInfo.userMap.userImage)
                        .placeholder(R.drawable.mine_login_icon).dontAnimate()
                        .into(ciIcon);
                tvName.setText(userInfo.userMap.nickName);
            }
            // Balance and level text are set for both logged-in and logged-out data, since both
            // branches read the same userMap.
            tvSubTitle.setText(userInfo.userMap.tadou + TADOU_UNIT + "+" + userInfo.userMap.taquan + TAQUAN_UNIT);
            btnLevel.setText("Lv." + userInfo.userMap.growUpLev);
            // The message dot shows when the server's last unread time sorts after the time saved
            // on the last message click; this is a string comparison, so both values must share
            // one sortable format.
            String lastUnreadMessageTime = PrefUtils.getString("lastUnreadMessageTime", "");
            if (this.userInfo.getLastUnreadMessageTime().compareTo(lastUnreadMessageTime) > 0) {
                vDotMessage.setVisibility(View.VISIBLE);
            } else {
                vDotMessage.setVisibility(View.GONE);
            }
        }
        // Listeners are attached here rather than in initViews; since initViews triggers this
        // method, every item is clickable after the first paint.
        addLinstener();
        refreshSettingDot();
    }

    /**
     * Unlike other dots, the setting dot turns INVISIBLE rather than GONE, so it keeps its layout
     * space.
     */
    private void refreshSettingDot() {
        if (PrefUtils.getBoolean("ifShowSettingDot", false)) {
            vDotSetting.setVisibility(View.VISIBLE);
        } else {
            vDotSetting.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 添加监听事件
     */
    private void addLinstener() {
        btnLevel.setOnClickListener(this);
        ivCheckIn.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        vSpace.setOnClickListener(this);
        itemAct.setOnClickListener(this);
        itemTask.setOnClickListener(this);
        itemBaoyue.setOnClickListener(this);
        itemComment.setOnClickListener(this);
        itemMessage.setOnClickListener(this);
        itemSetting.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
    }

    /**
     * 清除已缓存的用户数据
     */
    public static void clearUserCache(Context context) {
        // Resets the cached user data and the stored message, version and dot flags, so the next
        // load starts as for a fresh user.
        ObjectCache.put(null, CacheConfig.USER_INFO_CACHE, UserInfoResult.USER_INFO);
        PrefUtils.putString("lastUnreadMessageTime", "");
        PrefUtils.putString("lastMineUpdateVersion", "");

        PrefUtils.putBoolean("ifShowSettingDot", false);
        PrefUtils.putBoolean("ifShowUpdateDot", false);
    }

    @Override
    public void onClick(View v) {
        // Every click is bracketed by the tracing engine's enter and exit calls around the switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.mine_space:
                //我的空间
                ClickStatistics.trackClick("My_myspace");
                activity.startActivity(new Intent(activity, UserSpaceActivity.class));
                break;
            case R.id.mine_checkin:
                //签到
                ClickStatistics.trackClick("My_signin");
                Intent intentAct = new Intent(activity, CheckInActivity.class);
                activity.startActivity(intentAct);
                // The custom enter animation must be set right after startActivity to apply to
                // that transition.
                activity.overridePendingTransition(R.anim.anim_checkin_activity_show, 0);
                break;
            case R.id.mine_level_btn:
                // 等级
                Intent intentLevel = new Intent(activity, RankActivity.class);
                activity.startActivity(intentLevel);
                break;
            case R.id.mine_login:
                //登录
                ClickStatistics.trackClick("My_login");
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.mine_account:
                //我的账户
                ClickStatistics.trackClick("My-account");
                // Account, messages, privilege and recharge open web pages whose URLs come from
                // the current userInfo.
                openUrl(userInfo.getAccountUrl());
                break;
            case R.id.mine_task:
                //每日任务
                ClickStatistics.trackClick("My-task");
                activity.startActivity(new Intent(activity, TaskActivity.class));
                break;
            case R.id.mine_baoyue:
                //包月特权
                ClickStatistics.trackClick("My_baoyue");
                // With no privilege map in the data, the click is tracked but nothing opens.
                if (userInfo.getBaoYueMap() != null) {
                    openUrl(userInfo.getBaoYueMap().getMonthPrivilegeUrl());
                }
                break;
            case R.id.mine_comment:
                //我的书评
                ClickStatistics.trackClick("My-bookreview");
                activity.startActivity(new Intent(activity, BookMyCommentActivity.class));
                break;
            case R.id.mine_message:
                //我的消息
                ClickStatistics.trackClick("My-message");
                openUrl(userInfo.getMessageUrl());
                // Saving the current unread time makes the comparison in updateUserInfoView false
                // until the server reports a later time.
                vDotMessage.setVisibility(View.INVISIBLE);
                PrefUtils.putString("lastUnreadMessageTime", userInfo.getLastUnreadMessageTime());
                break;
            case R.id.mine_setting:
                //设置
                ClickStatistics.trackClick("My_setting");
                // The setting dot flag is handed over to ifShowUpdateDot: the update flag is set
                // while the setting flag is still true, then the setting flag is cleared.
                vDotSetting.setVisibility(View.GONE);
                if (PrefUtils.getBoolean("ifShowSettingDot", false)) {
                    PrefUtils.putBoolean("ifShowUpdateDot", true);
                }
                if (PrefUtils.getBoolean("ifShowSettingDot", false)) {
                    PrefUtils.putBoolean("ifShowSettingDot", false);
                }
                activity.startActivity(new Intent(activity, TaduSettingActivity.class));
                break;
            case R.id.textViewRecharge:
                //充值
                ClickStatistics.trackClick("My-recharge");
                openUrl(userInfo.getRechargeUrl());
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Relies on the host activity being a BaseActivity; the URL is passed on as is.
     */
    private void openUrl(String url) {
        ((BaseActivity) activity).openWebUrl(url);
    }

    /**
     * As a sticky subscriber it also gets the last EventMessage posted before it subscribed; only
     * id 12289 is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage event) {
        switch (event.getId()) {
            // The sticky event is removed after the dot is refreshed, so it is not redelivered to
            // later subscribers.
            case 12289:
                // 刷新设置红点并移除粘性事件
                EventMessage stickEvent = EventBus.getDefault().getStickyEvent(EventMessage.class);
                refreshSettingDot();
                if (stickEvent != null) {
                    EventBus.getDefault().removeStickyEvent(stickEvent);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // A refresh event reloads cache and server data; the hide event turns the task badge off
        // without touching the stored day.
        if (TextUtils.equals("event_tab_my_refresh", event)) {
            onRefresh();
            AppUtils.logEvent(TAG, event);
        } else if (TextUtils.equals("event_hide_task_new_icon", event)) {
            setTaskBadge(false, R.drawable.red_dot);
        }
    }
}
