/*
 * Follow tab of the home page, paging between two views: the bookshelf page at index 0 and a web
 * favorites page at index 1. pageList holds them in the same order as the pager's views. A page
 * switch is settled in onPageScrollStateChanged once scrolling goes idle. That step updates
 * currentPage, tells the hosting activity, and shows the new page while hiding the old one. Edit
 * mode hides the tab strip, shows the edit bar, and passes the flag to the pager root and the
 * bookshelf page. Select-all clicks go to the bookshelf page; done clicks go to the activity.
 */
package com.tallatix.android.view.homepage.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.view.bookstore.PageType;
import com.tallatix.android.view.bookstore.adapter.ViewPagerAdapter;
import com.tallatix.android.view.browser.ScrollableListener;
import com.tallatix.android.view.customControls.TaduTabStrip;
import com.tallatix.android.view.homepage.presenter.HomepagePresenter;
import com.tallatix.android.view.homepage.page.BookshelfPage;
import com.tallatix.android.view.homepage.page.TabPage;
import com.tallatix.android.view.homepage.page.WebTabView;
import com.tallatix.android.view.homepage.widget.TDFollowRootView;
import com.tallatix.mengdu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 关注 - 容纳书架和收藏两个tab.
 * 
 */
@NBSInstrumented
public class FollowFragment extends BaseTabFragment implements 
		ViewPager.OnPageChangeListener, View.OnClickListener, ScrollableListener {

	private static final String TAG = "tadu:FragmentTabFollow";

	private TDFollowRootView pager;  //分别是书架和收藏的根容器View
	private TaduTabStrip tabStrip;

	private WebTabView favoritesPage;
	private BookshelfPage followPage;

	private RelativeLayout editBar;  //编辑bar
	private TextView doneButton;
	private TextView selectAllButton;
	/**
	 * This list is in the same order as the pager's views, so currentPage can index it directly.
	 */
	private List<TabPage> pageList;

	private int currentPage;  //当前页序号：第几个tab=0与1
	private int previousPage;


	/**
	 * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
	 */
	private long refreshInterval = 1000 * 60 * 60;
	/**
	 * The last state the pager reported; it starts as idle.
	 */
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;

	public static Fragment newInstance() {
		return new FollowFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tab_follow, container, false);
	}

	@Override
	public void initViews() {
		tabStrip = (TaduTabStrip) rootView.findViewById(R.id.tabstrip);
		editBar = (RelativeLayout) rootView.findViewById(R.id.rl_homepage_titlebar_bookshelf_edit);
		pager = (TDFollowRootView) rootView.findViewById(R.id.viewpager);
		doneButton = (TextView) rootView.findViewById(R.id.homepage_titlebar_done_tv);
		selectAllButton = (TextView) rootView.findViewById(R.id.homepage_titlebar_select_tv);
		
		// The page views are added in the same order as pageList, bookshelf first, so a pager
		// index and a list index refer to the same page.
		followPage = new BookshelfPage(activity, this);
		favoritesPage = new WebTabView(activity, PageType.收藏);

		ViewPagerAdapter tabAdapter = new ViewPagerAdapter();
		List<View> tabViews = new ArrayList<View>();
		pageList = new ArrayList<TabPage>();

		tabViews.add(followPage.getView());
		tabViews.add(favoritesPage.getView());
		pageList.add(followPage);
		pageList.add(favoritesPage);

		pager.setAdapter(tabAdapter);
		tabStrip.setViewPager(pager, 1);
		tabAdapter.setViews(tabViews);

		// Page-change callbacks come through the tab strip, not straight from the pager.
		tabStrip.setOnPageChangeListener(this);
		doneButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		// The favorites page gets this fragment as its ScrollableListener, so its setScrollable
		// calls reach the pager.
		this.favoritesPage.setScrollableListener(this);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * currentPage is not changed here; it is updated in onPageScrollStateChanged.
	 */
	public void setCurrentPage(int page) {
		pager.setCurrentItem(page);
	}

	public boolean canSelectAll() {
		return followPage.canSelectAll();
	}

	public void setSelectAllText(boolean selectAll) {
		// Passing true sets "全选"; passing false sets "取消全选".
		String text = selectAll ? "全选" : "取消全选";
		selectAllButton.setText(text);
	}

	public void setEditMode(boolean editable) {
		//顶部tab栏
		tabStrip.setVisibility(editable ? View.GONE : View.VISIBLE);
		//编辑bar
		editBar.setVisibility(editable ? View.VISIBLE : View.GONE);
		//root中设定编辑状态
		pager.setEditing(editable);
		//follow-page中处理编辑模式
		followPage.setEditMode(editable);
	}

	/**
	 * This only refreshes the bookshelf page; the visibility changes are made in setEditMode.
	 */
	public void enterEditMode() {
		followPage.refresh();
	}

	public boolean hasSelectableItems() {
		return this.followPage.hasSelectableItems();
	}

	@Override
	public void onRefresh() {
		// Refreshes both pages, not just the one that is visible.
		for (TabPage page : pageList) {
			page.refresh();
		}
	}

	@Override
	public void onViewResume() {
	}

	@Override
	public void onShow() {
		// pageList is null until initViews runs, so show and hide do nothing before that.
		if (pageList != null && !pageList.isEmpty()) {
			pageList.get(currentPage).onShow();
		}
		AppUtils.log(TAG, "viewShow FragmentTabFollow");
	}

	@Override
	public void onHide() {
		if (pageList != null && !pageList.isEmpty()) {
			pageList.get(currentPage).onHide();
		}
		AppUtils.log(TAG, "viewHide FragmentTabFollow");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both pages are destroyed after the base class; they exist only after initViews has run.
		followPage.destroy();
		favoritesPage.destroy();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		NBSEventTraceEngine.onPageSelectedEnter(position, this);
		NBSEventTraceEngine.onPageSelectedExit();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		this.scrollState = state;
		// Only the idle state settles a switch; the other states are just recorded.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			final int position = pager.getCurrentItem();
			pager.selectTab(position);
			// The hosting activity is cast to HomepagePresenter, so it must implement that type.
			if(activity!=null){
				((HomepagePresenter) activity).onTabChanged(pager.getCurrentItem());
			}
			pager.onScrollIdle();
			// Example: swiping from the shelf to favorites gives previousPage 0 and currentPage 1,
			// so page 1 is shown and page 0 hidden. Going idle on the same page does neither.
			previousPage = currentPage;
			currentPage = pager.getCurrentItem();
			if (previousPage != currentPage) {
				pageList.get(currentPage).onShow();
				pageList.get(previousPage).onHide();
			}
		}
	}

	@Subscribe
	public void onEventMainThread(String event) {
		if (TextUtils.equals("event_tab_follow_refresh", event)) {
			onRefresh();
			AppUtils.log(TAG, event);
		} else if(TextUtils.equals("event_switch_bookshelf",event)){
			if (pager != null) {
				pager.setCurrentItem(0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.homepage_titlebar_done_tv:
			ClickStatistics.onEvent("bookshelf_suspend_edit_done");
			((HomepagePresenter) activity).setEditFinished(true);
			break;
		case R.id.homepage_titlebar_select_tv:
			// Toggles the selection: if every book is selected it clears them all, otherwise it
			// selects all.
			if (this.followPage.isAllSelected()) {
				this.followPage.deselectAll();
			} else {
				this.followPage.selectAll();
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void setScrollable(boolean scrollable) {
		pager.setScrollable(scrollable);
	}

}
