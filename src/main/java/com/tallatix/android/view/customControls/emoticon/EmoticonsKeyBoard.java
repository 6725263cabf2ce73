/*
 * Builds a comment input from a layout: an edit field, a toggle that shows or hides the emoticon
 * panel, and a send button whose listener the owner supplies. Each panel item inserts its emoticon
 * at the cursor through its own EmoticonInsertListener. The owner reads the text through
 * getEditText and calls onSendSuccess after a send, which empties the field and hides the panel
 * and soft keyboard.
 */
package com.tallatix.android.view.customControls.emoticon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.mengdu.R;

/**
 * A comment input: the text, a toggle for the emoticon panel, and a send button.
 */
@NBSInstrumented
public class EmoticonsKeyBoard extends LinearLayout implements View.OnClickListener {

    /**
     * Each entry becomes one panel item, in this order.
     */
    private static final String[] EMOTICONS = {"😀", "😂", "😍", "😭", "😡", "👍", "🌹", "🎉"};

    public interface OnEmoticonClickListener {
        /**
         * The emoticon toggle was tapped; visible says whether the panel now shows.
         */
        void onEmoticonClick(boolean visible);
    }

    private final EditText editText;
    private final LinearLayout panel;
    private OnEmoticonClickListener listener;

    public EmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this layout, so the ids below are found among its own children.
        inflate(context, R.layout.layout_emoticons_keyboard, this);
        editText = (EditText) findViewById(R.id.emoticon_edit);
        panel = (LinearLayout) findViewById(R.id.emoticon_panel);
        findViewById(R.id.emoticon_toggle).setOnClickListener(this);
        for (String emoticon : EMOTICONS) {
            TextView item = new TextView(context);
            item.setText(emoticon);
            item.setTextSize(24);
            item.setOnClickListener(new EmoticonInsertListener(editText, emoticon));
            // Width 0 with weight 1 splits the panel width evenly; with eight items, each takes
            // one eighth.
            panel.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnEmoticonClickListener(OnEmoticonClickListener listener) {
        this.listener = listener;
    }

    public void setOnSendClickListener(View.OnClickListener sendListener) {
        // The send button gets the caller's listener directly; this view does not read the text
        // itself.
        findViewById(R.id.emoticon_send).setOnClickListener(sendListener);
    }

    /**
     * Hides the panel and the soft keyboard.
     */
    public void reset() {
        panel.setVisibility(GONE);
        // Focus is cleared before the soft keyboard is hidden for the field's window.
        editText.clearFocus();
        InputMethodManager input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The text was sent: the input is emptied.
     */
    public void onSendSuccess() {
        editText.setText("");
        reset();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Toggles between visible and gone, then tells the listener the new state.
        panel.setVisibility(panel.getVisibility() == VISIBLE ? GONE : VISIBLE);
        if (listener != null) {
            listener.onEmoticonClick(panel.getVisibility() == VISIBLE);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
