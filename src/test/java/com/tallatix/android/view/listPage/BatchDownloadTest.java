/*
 * Opens BatchDownloadActivity for book 10001 against the BookServer from Server.start(), with the
 * download service started for each test. It walks through chapter selection, the balance prompt,
 * a finished download and a stopped download. Selected rows stay on the activity, so later presses
 * of the download button reuse them. The server can hold the next pack request, which lets a test
 * catch the activity mid-download before releasing it. Polling loops of up to 500 steps of 10 ms
 * wait for work done off the main thread.
 */
package com.tallatix.android.view.listPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tallatix.android.Host;
import com.tallatix.android.Server;
import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.download.DownloadManagerTest;
import com.tallatix.android.common.download.DownloadManager;
import com.tallatix.android.common.network.http.DownloadRequest;
import com.tallatix.android.net.login.LoginManager;
import com.tallatix.android.service.DownloadFileServer;
import com.tallatix.android.view.dialog.CustomDialog;
import com.tallatix.mengdu.R;
import com.tallatix.stub.server.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * The batch download screen, tried as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchDownloadTest {

    private BookServer server;
    /**
     * Made by Host.startDownloadService in setUp and destroyed before the server stops.
     */
    private ServiceController<DownloadFileServer> service;

    @Before
    public void setUp() throws IOException {
        server = Server.start();
        service = Host.startDownloadService();
    }

    @After
    public void tearDown() {
        service.destroy();
        server.stop();
    }

    private static BatchDownloadActivity open() {
        BatchDownloadActivity activity = Robolectric.buildActivity(BatchDownloadActivity.class, new Intent().putExtra("bookId", "10001")).setup().get();
        Server.settle();
        return activity;
    }

    /**
     * Each position is clicked once, and then the download button is pressed.
     */
    private static void select(BatchDownloadActivity activity, int... positions) {
        ListView list = (ListView) activity.findViewById(R.id.batch_chapter_list);
        for (int position : positions) {
            list.performItemClick(null, position, position);
        }
        download(activity);
    }

    private static void download(BatchDownloadActivity activity) {
        activity.findViewById(R.id.batch_download).performClick();
        Server.settle();
    }

    private static CustomDialog latestDialog() {
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(int id) {
        latestDialog().findViewById(id).performClick();
        Server.settle();
    }

    @Test
    public void selectCheckConfirmDownloadAndStop() throws Exception {
        LoginManager.getInstance().login(null, "reader", "read123");
        Server.settle();
        BatchDownloadActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.batch_chapter_list);
        // Rows are display strings that include the price; row 2 costs 30.
        assertEquals("第三章 星图    30塔豆", list.getAdapter().getItem(2));
        download(activity);
        assertEquals("请先选择要下载的章节", ShadowToast.getTextOfLatestToast());

        // Rows 2 and 3 together cost 70, so row 3 costs 40; the prompt also shows the balance of
        // 300.
        select(activity, 2, 3);
        assertEquals("下载所选章节需要70塔豆（余额300塔豆）", ((TextView) latestDialog().findViewById(R.id.prompt_message)).getText().toString());
        // Cancel closes the prompt but keeps the selection, which the held downloads below reuse.
        click(R.id.prompt_cancel);
        assertFalse(latestDialog().isShowing());

        confirmHeldDownload(activity);
        // While the pack is held, the activity reports downloading and shows its progress dialog.
        assertTrue(activity.isDownloading);
        assertTrue(activity.downloadDialog.isShowing());
        server.releasePack();
        // Sleeping gives the download thread time to finish, and settling then runs the
        // main-thread callbacks that clear isDownloading; the wait is bounded at about 5 s.
        for (int i = 0; i < 500 && activity.isDownloading; i++) {
            Thread.sleep(10);
            Server.settle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载完成"));
        assertFalse(activity.downloadDialog.isShowing());

        confirmHeldDownload(activity);
        // Pressed without settling, the cancel on the latest dialog ends the download at once,
        // while the pack is still held.
        latestDialog().findViewById(R.id.prompt_cancel).performClick();
        assertFalse(activity.isDownloading);
        assertFalse(activity.downloadDialog.isShowing());
        // Toasts are counted before the held pack is released, to show that the stopped download
        // adds none.
        int toasts = ShadowToast.shownToastCount();
        server.releasePack();
        // The service downloads one file after the other: once a later download is done, the
        // stopped one has told what it had to tell.
        DownloadManagerTest.Capture later = new DownloadManagerTest.Capture();
        // Fetches the same pack URL into a separate file in the app's files directory.
        DownloadManager.getInstance().download(new DownloadRequest(0, "/download/pack?book_id=10001&chapterIds=c1",
                ApplicationData.instance.getFilesDir() + "/later.txt", null, "书", false), later);
        DownloadManagerTest.await(later);
        DownloadManager.getInstance().unregisterCallback(later);
        assertTrue(later.file != null);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /**
     * Confirms a download whose pack the server holds, and waits until its request came.
     */
    private void confirmHeldDownload(BatchDownloadActivity activity) throws InterruptedException {
        // The hold is set before the press so that the pack request blocks at the server. The loop
        // idles only the main looper until the server reports that it holds the request, for up to
        // about 5 s.
        server.holdNextPack();
        download(activity);
        latestDialog().findViewById(R.id.prompt_confirm).performClick();
        for (int i = 0; i < 500 && !server.isPackHeld(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(server.isPackHeld());
    }

    @Test
    public void tooSmallABalanceIsSaidAndNothingDownloads() {
        // newbie has a balance of 10, below row 2's cost of 30, so only a toast appears and no
        // dialog is shown at all.
        LoginManager.getInstance().login(null, "newbie", "new456");
        Server.settle();
        BatchDownloadActivity activity = open();
        select(activity, 2);
        assertEquals("塔豆余额不足：需要30塔豆，余额10塔豆", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
