/*
 * Base for the home-screen tab fragments. It ties EventBus registration to the fragment's lifetime
 * and calls the subclass's initViews once the view exists. By the time initViews runs, rootView
 * and activity are already set. The home screen calls onShow, onHide, onRefresh and the optional
 * hooks to tell the tab what happened to it.
 */
package com.tallatix.android.view.homepage.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * A tab of the home screen. Its views are set up once the view exists; it hears EventBus events
 * while created.
 */
public abstract class BaseTabFragment extends Fragment {

    protected View rootView;
    protected FragmentActivity activity;
    private boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscription lasts the
        // whole fragment life, across view re-creation. EventBus throws if a subclass has no
        // @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView and activity are set before initViews, so findView and the activity field
        // already work inside it.
        rootView = view;
        activity = getActivity();
        initViews();
        // Set only after initViews returns, so isInitialized stays false while views are still
        // being set up.
        initialized = true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected View findView(int id) {
        // Before onViewCreated, rootView is null and this throws NullPointerException.
        return rootView.findViewById(id);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isTabVisible() {
        // Fragment.isVisible is true only while the fragment is added, not hidden, and its view is
        // attached and shown.
        return isVisible();
    }

    public abstract void initViews();

    /**
     * The tab was selected.
     */
    public abstract void onShow();

    /**
     * Another tab was selected.
     */
    public abstract void onHide();

    public abstract void onRefresh();

    /**
     * The selected tab's toolbar was tapped twice.
     */
    public void onTabDoubleClick() {
    }

    /**
     * The home screen came back while this tab shows.
     */
    public void onViewResume() {
    }
}
