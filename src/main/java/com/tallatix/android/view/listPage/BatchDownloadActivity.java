/*
 * Activity that batch-downloads a book's chapters. The chapter list is fetched when the activity
 * is created. The button joins the checked chapters' ids and asks for a price check; after
 * confirmation, the same ids are sent again as a paying request. Once paid, the file is downloaded
 * through DownloadManager under a modal progress dialog. Callbacks in this package feed each step
 * back through the package-visible methods, so the order is: showChapters, onPriceChecked,
 * onDialogConfirm, onPaid, then progress and finish.
 */
package com.tallatix.android.view.listPage;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.download.DownloadManager;
import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.network.api.BatchDownloadApi;
import com.tallatix.android.common.network.http.DownloadRequest;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.common.util.CacheConfig;
import com.tallatix.android.model.ChapterInfo;
import com.tallatix.android.model.json.result.BatchDownloadListResult;
import com.tallatix.android.model.json.result.CheckPayResult;
import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.dialog.PromptDialog;
import com.tallatix.mengdu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch download of a book's chapters (intent extra bookId): select chapters, check the price,
 * confirm, and download them as one pack.
 */
@NBSInstrumented
public class BatchDownloadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the intent. Every request and the download file name use it.
     */
    String bookId;
    private TextView titleText;
    private ListView chapterList;
    /**
     * Starts empty, so a tap before the list arrives checks nothing and shows the "choose
     * chapters" toast.
     */
    private List<ChapterInfo> chapters = new ArrayList<>();
    /**
     * Kept from the price check until confirmation, so the paying request covers the same chapters
     * that were priced even if the checks change meanwhile.
     */
    private String selectedIds;
    private TextView progressText;
    /**
     * One instance for the activity's life, so unregisterCallback removes exactly the callback
     * given to download.
     */
    private final BatchDownloadCallback downloadCallback = new BatchDownloadCallback(this);
    boolean isDownloading;
    PromptDialog downloadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_download);
        bookId = getIntent().getStringExtra("bookId");
        titleText = (TextView) findViewById(R.id.batch_title);
        chapterList = (ListView) findViewById(R.id.batch_chapter_list);
        findViewById(R.id.batch_download).setOnClickListener(this);
        ApiManager.enqueue(ApiManager.create(BatchDownloadApi.class).getBatchDownloadList(bookId), new BatchListCallback(this));
    }

    void showChapters(BatchDownloadListResult result) {
        titleText.setText(result.getBookName());
        // Row i of the adapter is chapters[i]. onClick relies on this to map checked positions
        // back to chapter ids.
        chapters = result.getChapterList();
        List<String> rows = new ArrayList<>();
        for (ChapterInfo chapter : chapters) {
            // A chapter priced 0 shows the free label. Any other price shows the number followed
            // by the unit, e.g. price 5 shows "5塔豆".
            rows.add(chapter.getChapterName() + "    " + (chapter.getPrice() == 0 ? "免费" : chapter.getPrice() + "塔豆"));
        }
        chapterList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        StringBuilder ids = new StringBuilder();
        // Null when the list has no choice mode. It is then treated as nothing checked.
        SparseBooleanArray checked = chapterList.getCheckedItemPositions();
        for (int i = 0; i < chapters.size(); i++) {
            if (checked != null && checked.get(i)) {
                // Ids are joined with commas, without one in front of the first. Chapters at
                // positions 0 and 2 with ids 11 and 13 give "11,13".
                ids.append(ids.length() == 0 ? "" : ",").append(chapters.get(i).getChapterId());
            }
        }
        if (ids.length() == 0) {
            AppUtils.showToast("请先选择要下载的章节", false);
        } else {
            selectedIds = ids.toString();
            // The third argument is 0 here and 1 in onDialogConfirm. Apart from the callback flag,
            // that is the only difference between the price check and the paying request.
            ApiManager.enqueue(ApiManager.create(BatchDownloadApi.class).checkBatchPay(bookId, selectedIds, 0), new PayCheckCallback(this, false));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The price of the selection is known: with too small a balance it is said, otherwise the
     * user is asked to confirm.
     */
    void onPriceChecked(CheckPayResult result) {
        // Only a total strictly above the balance stops here. Balance 30 against total 50 shows
        // the toast; equal amounts go on to the dialog.
        if (result.getBalance() < result.getTotalPrice()) {
            AppUtils.showToast("塔豆余额不足：需要" + result.getTotalPrice() + "塔豆，余额" + result.getBalance() + "塔豆", true);
            return;
        }
        PromptDialog dialog = new PromptDialog(this, "下载所选章节需要" + result.getTotalPrice()
                + "塔豆（余额" + result.getBalance() + "塔豆）");
        dialog.setConfirmButton("下载", new DialogCancelClickListener(this, dialog));
        dialog.setCancelButton("取消", new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Confirmed: the chapters are paid, then downloaded.
     */
    void onDialogConfirm() {
        // Reuses the stored selectedIds and does not re-read the list's checks.
        ApiManager.enqueue(ApiManager.create(BatchDownloadApi.class).checkBatchPay(bookId, selectedIds, 1), new PayCheckCallback(this, true));
    }

    void onPaid(CheckPayResult result) {
        showDownloading(true);
        // Names the file bookId, underscore, current milliseconds. Book 42 at 1000 ms gives
        // .../download/42_1000.txt, so each download writes a new file.
        String path = AppUtils.getStorageRoot() + CacheConfig.ROOT_DIR_NAME + "/download/" + bookId + "_" + System.currentTimeMillis() + ".txt";
        // Carries the server's file URL and MD5, and the title shown in titleText, and reports
        // through the shared downloadCallback.
        DownloadManager.getInstance().download(new DownloadRequest(DownloadRequest.TYPE_CHAPTERS, result.getFileUrl(), path,
                result.getFileMd5(), titleText.getText().toString(), true), downloadCallback);
    }

    /**
     * Shows the download dialog with its stop button; false stops hearing of the download.
     */
    void showDownloading(boolean downloading) {
        isDownloading = downloading;
        if (downloading) {
            downloadDialog = new PromptDialog(this, "正在下载…");
            // Taken from the dialog just created, so progress text always goes to the current
            // dialog.
            progressText = (TextView) downloadDialog.findViewById(R.id.prompt_message);
            downloadDialog.setCancelButton("停止", new BatchDownloadStopClickListener(this));
            // Not cancelable, so back and outside taps cannot close it; only the stop button can.
            downloadDialog.setCancelable(false);
            downloadDialog.show();
        } else {
            // False only stops the callbacks. Dismissing the dialog is left to the caller, as
            // onDownloadFinished does right after.
            DownloadManager.getInstance().unregisterCallback(downloadCallback);
        }
    }

    void onDownloadProgress(int percent) {
        // 40 shows "正在下载 40%". progressText is set only once showDownloading(true) has run.
        progressText.setText("正在下载 " + percent + "%");
    }

    void onDownloadFinished(String message) {
        // Unregisters first, so no late progress reaches the dialog being dismissed.
        showDownloading(false);
        downloadDialog.dismiss();
        AppUtils.showToast(message, false);
    }
}
