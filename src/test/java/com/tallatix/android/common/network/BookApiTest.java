/*
 * Calls API interfaces built by ApiManager against the stub server and checks the parsed replies.
 * Asynchronous calls go through the call helper, which enqueues with a Reply and waits with
 * Server.settle. dnsAndPing uses execute instead, which blocks on the test thread. The expected
 * values are the data the stub server sends.
 */
package com.tallatix.android.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tallatix.android.Server;
import com.tallatix.android.common.network.api.DanmuApi;
import com.tallatix.android.common.network.api.DirectoryApi;
import com.tallatix.android.common.network.api.DnsLookupApi;
import com.tallatix.android.common.network.api.HttpDnsApi;
import com.tallatix.android.common.network.api.MyCommentApi;
import com.tallatix.android.common.network.api.PingApi;
import com.tallatix.android.common.network.api.TucaoApi;
import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.net.login.LoginManager;
import com.tallatix.stub.server.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The API interfaces that no screen test reaches, as the app's client creates them, against the
 * stub book server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookApiTest {

    private BookServer server;

    @Before
    public void setUp() throws IOException {
        server = Server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Keeps the last body either way: onError stores the error response's body, or null when there
     * was no response, so a test can still read a code the server sent with an error.
     */
    static class Reply<T> extends ApiCallback<T> {
        RetrofitResult<T> body;

        @Override
        public void onSuccess(RetrofitResult<T> result) {
            body = result;
        }

        @Override
        public void onError(Throwable error, Response<RetrofitResult<T>> response) {
            body = response == null ? null : response.body();
        }
    }

    /**
     * Returns the body once settle has run the call and its callback on the main looper; it is
     * null if the call failed without a response.
     */
    private static <T> RetrofitResult<T> call(Call<RetrofitResult<T>> call) {
        Reply<T> reply = new Reply<>();
        ApiManager.enqueue(call, reply);
        Server.settle();
        return reply.body;
    }

    @Test
    public void directoryTucaoDanmuAndMyComments() {
        assertEquals("第一章 醒来", call(ApiManager.create(DirectoryApi.class).getDirectory("10001", "asc")).getData().getChapterList().get(0).getChapterName());
        TucaoApi tucao = ApiManager.create(TucaoApi.class);
        // The id the server gives the new tucao is what the like on the next line uses.
        int id = call(tucao.postTucao("10001", "c1", 2, "妙啊")).getData().getTucaoId();
        assertEquals(100, call(tucao.likeTucao("10001", "c1", 2, id)).getCode());
        // After that one like, the first tucao in the list has a zanCount of 1.
        assertEquals(1, call(tucao.getTucaos("10001", "c1", 2, 1)).getData().getTucaoList().get(0).zanCount);
        // The danmu list is compared as its JSON text, and the expected list ends with the text
        // posted as a tucao above.
        assertEquals("[\"好安静的开头\",\"妙啊\"]",
                call(ApiManager.create(DanmuApi.class).getDanmu("10001", "c1")).getData().get("danmuList").toString());
        // Logs in as reader and settles, so the login's calls have finished before getMyComments
        // is sent.
        LoginManager.getInstance().login(null, "reader", "read123");
        Server.settle();
        assertEquals("m3", call(ApiManager.create(MyCommentApi.class).getMyComments(1)).getData().getCommentList().get(0).getCommentId());
    }

    @Test
    public void dnsAndPing() throws IOException {
        // These calls use execute, so they run on the test thread and need no settle.
        assertTrue(ApiManager.create(DnsLookupApi.class).resolveDomain("localhost").execute().body().contains("127.0.0.1"));
        assertTrue(ApiManager.create(HttpDnsApi.class).resolveHttpDnsWithIp("localhost", "10.1.2.3").execute().body().getIps().contains("10.1.2.3"));
        assertEquals("pong", ApiManager.create(PingApi.class).ping().execute().body());
    }
}
