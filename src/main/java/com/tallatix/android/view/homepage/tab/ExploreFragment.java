/*
 * Category tab of the home page. Its content is a single web panel for the category page, plus a
 * title bar that opens book search. initViews builds the panel and adds it to the layout. After
 * that, show, hide, refresh, resume and destroy are passed on to the panel. A string event sent on
 * the event bus for this tab starts a refresh.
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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.view.bookstore.PageType;
import com.tallatix.android.view.browser.SearchBookActiviy;
import com.tallatix.android.view.homepage.page.WebTabView;
import com.tallatix.mengdu.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * 分类Fragment
 * 
 */
@NBSInstrumented
public class ExploreFragment extends BaseTabFragment implements View.OnClickListener {

	private static final String TAG = "tadu:FragmentTabExplore";
	private WebTabView webPanel;

	public static Fragment newInstance() {
		return new ExploreFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tab_explore, container, false);
	}

	@Override
	public void onShow() {
		// The panel is null until initViews runs, so showing or hiding earlier does nothing.
		if (webPanel != null) {
			webPanel.onShow();
		}
	}

	@Override
	public void onHide() {
		if (webPanel != null) {
			webPanel.onHide();
		}
	}

	@Override
	public void initViews() {
		this.findView(R.id.discover_title).setOnClickListener(this);

		ViewGroup containerView = (ViewGroup) this.findView(R.id.discover_web_root);
		// webPanel exists only after initViews. onDestroy calls destroy on it without a null check,
		// so it relies on initViews having run.
		webPanel = new WebTabView(getActivity(), PageType.分类);
		containerView.addView(webPanel.getView());
		// The panel is put into its shown state as soon as it is attached.
		webPanel.onShow();
	}

	@Override
	public void onRefresh() {
		// Refresh and resume reach the panel only when isInitialized returns true.
		if (isInitialized()) {
			webPanel.refresh();
		}
	}

	@Override
	public void onViewResume() {
		if (isInitialized()) {
			webPanel.resume();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webPanel.destroy();
	}

	/**
	 * Every String posted on the bus reaches this method; only the explore-refresh event is acted
	 * on.
	 */
	@Subscribe
	public void onEventMainThread(String event) {
		if (TextUtils.equals("event_tab_explore_refresh", event)) {
			onRefresh();
			AppUtils.log(TAG, event);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.discover_title:
				ClickStatistics.onEvent("Focus_Search_Click");
				Intent intent = new Intent(getActivity(), SearchBookActiviy.class);
				startActivity(intent);
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
