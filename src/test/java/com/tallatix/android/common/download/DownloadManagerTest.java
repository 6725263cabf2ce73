/*
 * Runs DownloadManager against the stub server with the service bound through Host. setUp starts
 * the server before the service, and tearDown destroys the service before stopping the server. The
 * single test takes one manager through a pair of requests for the same URL, a checksum failure,
 * an unbind, and a fresh bind for a later download.
 */
package com.tallatix.android.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallatix.android.Host;
import com.tallatix.android.Server;
import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.network.http.DownloadRequest;
import com.tallatix.android.service.DownloadFileServer;
import com.tallatix.stub.server.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The download service through DownloadManager.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private static final String FREE_PACK = "/download/pack?book_id=10001&chapterIds=c1,c2";

    private BookServer server;
    private ServiceController<DownloadFileServer> service;

    /**
     * Records the last progress, the file and the failure message; await watches file and failure
     * to tell when a download ended.
     */
    public static class Capture implements DownloadCallback {
        int progress;
        public File file;
        public String failure;

        @Override
        public void onProgress(int percent) {
            progress = percent;
        }

        @Override
        public void onSuccess(File file) {
            this.file = file;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }
    }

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

    /**
     * Runs the main looper until the callback heard the end of its download.
     */
    public static void await(Capture capture) throws InterruptedException {
        // Stops at the first file, the first failure or after 1000 rounds of about 10 ms, so a
        // download gets roughly ten seconds; on time-out it returns quietly and the next assertion
        // fails.
        for (int i = 0; i < 1000 && capture.file == null && capture.failure == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void managerQueuesBindsDownloadsChecksAndUnbinds() throws Exception {
        File dir = ApplicationData.instance.getFilesDir();
        DownloadManager manager = DownloadManager.getInstance();
        Capture first = new Capture();
        Capture dropped = new Capture();
        manager.download(new DownloadRequest(DownloadRequest.TYPE_CHAPTERS, FREE_PACK, dir + "/a.txt", null, "书", true), first);
        // Same URL while the first request is still pending: the test expects it to be dropped, so
        // taskQueue holds one task and b.txt is never written.
        manager.download(new DownloadRequest(DownloadRequest.TYPE_CHAPTERS, FREE_PACK, dir + "/b.txt", null, "书", true), dropped);
        assertEquals(1, manager.taskQueue.size());
        await(first);
        // The last progress report is 100 by the time the file has arrived.
        assertEquals(100, first.progress);
        assertTrue(new String(Files.readAllBytes(first.file.toPath()), StandardCharsets.UTF_8).startsWith("第一章 醒来"));
        assertFalse(new File(dir, "b.txt").exists());

        Capture wrongMd5 = new Capture();
        // The md5 given here cannot match the downloaded text, so the check after the download
        // fails.
        manager.download(new DownloadRequest(DownloadRequest.TYPE_CHAPTERS, FREE_PACK, dir + "/c.txt", "0123", "书", false), wrongMd5);
        await(wrongMd5);
        assertEquals("文件校验失败", wrongMd5.failure);
        // The failed check ends with the message 文件校验失败, and no file is left at the target path.
        assertFalse(new File(dir, "c.txt").exists());

        // Unregistering the last callback unbinds the service: the manager drops its service
        // reference and the shadow records one unbound connection.
        manager.unregisterCallback(wrongMd5);
        assertNull(manager.service);
        assertEquals(1, shadowOf(ApplicationData.instance).getUnboundServiceConnections().size());
        Capture again = new Capture();
        // A download after the unbind has to bind again, and it still completes.
        manager.download(new DownloadRequest(DownloadRequest.TYPE_CHAPTERS, FREE_PACK, dir + "/d.txt", null, "书", false), again);
        await(again);
        assertTrue(again.file.exists());
        manager.unregisterCallback(again);
    }

}
