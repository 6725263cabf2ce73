/*
 * Builds a reward message and puts each reward book on the bookshelf along the way. It then tells
 * subscribers to switch to the bookshelf and shows the text in a CustomDialog that closes on an
 * outside touch.
 */
package com.tallatix.android.common.util;

import android.app.Activity;
import android.widget.TextView;

import com.tallatix.android.model.BookInfo;
import com.tallatix.android.view.bookshelf.manager.BookshelfManager;
import com.tallatix.android.view.dialog.CustomDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RewardUtils {

    /**
     * Shows a level's reward; its books go on the bookshelf, which the follow tab then shows.
     */
    public static void showLevelReward(Activity activity, List<BookInfo> books, String name, int tadou, int score, int level) {
        StringBuilder text = new StringBuilder("恭喜获得 Lv." + level + " 奖励：" + name + "\n塔豆 +" + tadou + "，积分 +" + score);
        for (BookInfo book : books) {
            text.append("\n赠书《").append(book.getBookName()).append("》已放入书架");
            // Books are added before the dialog shows, so they are on the shelf even if the user
            // never reads the dialog.
            BookshelfManager.getInstance().addBook(book, null);
        }
        EventBus.getDefault().post("event_switch_bookshelf");
        TextView view = new TextView(activity);
        // The padding is in raw pixels, not dp.
        view.setPadding(48, 48, 48, 48);
        view.setText(text);
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setCustomView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
