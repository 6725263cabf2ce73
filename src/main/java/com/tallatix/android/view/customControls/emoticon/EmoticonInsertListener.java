/*
 * Inserts a fixed emoticon string into an EditText when its view is tapped.
 */
package com.tallatix.android.view.customControls.emoticon;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Puts an emoticon into the text at the cursor.
 */
@NBSInstrumented
class EmoticonInsertListener implements View.OnClickListener {

    final EditText editText;
    final String emoticon;

    EmoticonInsertListener(EditText editText, String emoticon) {
        this.editText = editText;
        this.emoticon = emoticon;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getSelectionStart is -1 when the text has no selection, so the emoticon then goes to the
        // start; otherwise it goes in at the cursor, and any selected text stays in place.
        editText.getText().insert(Math.max(0, editText.getSelectionStart()), emoticon);
        NBSEventTraceEngine.onClickEventExit();
    }
}
