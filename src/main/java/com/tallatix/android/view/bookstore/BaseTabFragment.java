/*
 * Abstract base for tab fragments that hooks the NBS instrumentation into the fragment lifecycle
 * and declares the view and data hooks that each tab must supply.
 */
package com.tallatix.android.view.bookstore;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
abstract public class BaseTabFragment extends Fragment {

    /**
     * Argument keys for subclasses and their callers; nothing in this class reads them.
     */
    final static String KEY_TAB_NAME = "tabname";
    final static String KEY_URL = "url";

    /**
     * The five abstract hooks are not called here, so each subclass decides when to call them.
     */
    abstract public void bindListeners();

    abstract public void initViews();

    abstract public void releaseResources();

    abstract public void loadData();

    abstract public void refreshContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts only after super.onCreate, under the concrete subclass's class name.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPause() {
        // The stop is reported before super.onPause, while isVisible() still reflects the state
        // before pausing.
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();

    }

}
