/*
 * Shows the new-user offer with the free-day count from data highlighted, plus login, cancel and
 * close buttons. Each call to show increments a per-user display counter stored in preferences.
 * All three button listeners dismiss the shared dialog field. The dismiss listener set after
 * showing forwards to the base dialog's dismiss callback.
 */
package com.tallatix.android.common.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.common.util.PrefUtils;
import com.tallatix.android.model.json.result.NewUserResult;
import com.tallatix.android.view.dialog.CustomDialog;
import com.tallatix.mengdu.R;

public class NewUserInformalDialog extends DialogHost.BaseDialog<NewUserResult> {

    CustomDialog dialog;

    public NewUserInformalDialog(Context context, NewUserResult data) {
        super(context, data, DialogPriority.PRIORITY_6);
    }

    @Override
    public void show() {
        dialog = new CustomDialog(context, R.style.TANUNCStyle);
        dialog.setCancelable(false);
        // The counter key is the fixed prefix joined with the current username, so each account
        // keeps its own count. A missing key reads as 0, so the first show stores 1.
        int show_times = PrefUtils.getInt("new.user.show.time" + ApplicationData.instance.getUserManager().getUserInfo().getUsername(), 0);
        show_times++;
        PrefUtils.putInt("new.user.show.time" + ApplicationData.instance.getUserManager().getUserInfo().getUsername(), show_times);
        View layout = View.inflate(context, R.layout.dialog_newuser_informal, null);

        TextView content = (TextView) layout.findViewById(R.id.tv_content);
        TextPaint tp = content.getPaint();
        tp.setFakeBoldText(true);
        String tips = getData().getNum() + "天免费";
        String sources = "可享受全网" + tips + "阅读特权\n快去登录呀咩！";
        SpannableStringBuilder style = new SpannableStringBuilder(sources);
        // tips sits right after a five-character prefix, so startIndex is 5. For num 7, tips is
        // four characters long and both spans cover indices 5 to 9, exactly the count and its
        // suffix.
        int startIndex = sources.indexOf(tips);
        style.setSpan(new ForegroundColorSpan(0xFFFFDE00), startIndex, startIndex + tips.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Covers the same range as the colour span; the 18 dp size is converted to pixels for the
        // current screen.
        style.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(18f)), startIndex, startIndex + tips.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        content.setText(style);

        layout.findViewById(R.id.bt_gotologin).setOnClickListener(new LoginButtonClickListener(this));
        layout.findViewById(R.id.bt_cancle).setOnClickListener(new CancelButtonClickListener(this));
        layout.findViewById(R.id.bt_close).setOnClickListener(new CloseButtonClickListener(this));

        dialog.setCustomView(layout);
        dialog.show();
        dialog.setOnDismissListener(new NewUserInformalDismissListener(this));
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            notifyDismiss();
        }
    }
}
