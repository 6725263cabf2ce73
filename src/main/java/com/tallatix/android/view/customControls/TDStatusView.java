/*
 * Shows a full-screen message over a page: setState picks the text and makes the view visible,
 * onLoadSuccess hides it, and any tap is reported to the listener with the current state. Every
 * instance starts in the loading state.
 */
package com.tallatix.android.view.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.mengdu.R;

/**
 * Covers a screen while its content loads or failed to load. A tap on the network error state
 * (32) asks the listener to retry.
 */
@NBSInstrumented
public class TDStatusView extends TextView implements View.OnClickListener {

    public static final int STATE_LOADING = 16;
    public static final int STATE_NETWORK_ERROR = 32;
    public static final int STATE_BOOK_OFF_SHELF = 64;
    public static final int STATE_BOOK_NOT_FOUND = 80;

    public interface OnStatusActionListener {
        void onStatusAction(int action, boolean enable);
    }

    private int state;
    private OnStatusActionListener listener;

    public TDStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.comm_white);
        setOnClickListener(this);
        // Every new instance begins visible, showing the loading text.
        setState(STATE_LOADING);
    }

    public void setOnStatusActionListener(OnStatusActionListener listener) {
        this.listener = listener;
    }

    public void setState(int state) {
        this.state = state;
        // Each setState shows the view again, even after onLoadSuccess has hidden it.
        setVisibility(View.VISIBLE);
        switch (state) {
            case STATE_NETWORK_ERROR:
                setText("网络异常，点击重试");
                break;
            case STATE_BOOK_OFF_SHELF:
                setText("该书已下架");
                break;
            case STATE_BOOK_NOT_FOUND:
                setText("该书不存在");
                break;
            // STATE_LOADING and any unlisted value show the loading text.
            default:
                setText("加载中…");
                break;
        }
    }

    public void onLoadSuccess() {
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (listener != null) {
            // Taps in every state reach the listener; the second argument is true only for the
            // network error state, so a listener can retry just then.
            listener.onStatusAction(state, state == STATE_NETWORK_ERROR);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
