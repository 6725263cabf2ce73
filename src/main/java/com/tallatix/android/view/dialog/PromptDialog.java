/*
 * Sets the prompt layout and message in the constructor; each button setter fills in one button's
 * text and listener and makes that button visible.
 */
package com.tallatix.android.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tallatix.mengdu.R;

/**
 * A message with a confirm and a cancel button; a button shows once it is set.
 */
public class PromptDialog extends CustomDialog {

    public PromptDialog(Context context, String message) {
        super(context);
        // The content must be set before findViewById, since the message view comes from this
        // layout.
        setContentView(R.layout.dialog_prompt);
        ((TextView) findViewById(R.id.prompt_message)).setText(message);
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        setButton(R.id.prompt_confirm, text, listener);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        setButton(R.id.prompt_cancel, text, listener);
    }

    private void setButton(int id, String text, View.OnClickListener listener) {
        Button button = (Button) findViewById(id);
        button.setText(text);
        // The listener replaces the button's click handling; nothing here dismisses the dialog, so
        // a listener that should close it must do so itself.
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
