package com.tallatix.android.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.tallatix.android.Server;
import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.network.api.BatchDownloadApi;
import com.tallatix.android.common.network.api.BookCommentApi;
import com.tallatix.android.common.network.api.BookDetailCommentApi;
import com.tallatix.android.common.network.api.BookInfoApi;
import com.tallatix.android.common.network.api.BookShareApi;
import com.tallatix.android.common.network.api.DanmuApi;
import com.tallatix.android.common.network.api.DirectoryApi;
import com.tallatix.android.common.network.api.DnsLookupApi;
import com.tallatix.android.common.network.api.HttpDnsApi;
import com.tallatix.android.common.network.api.MyCommentApi;
import com.tallatix.android.common.network.api.NewUserApi;
import com.tallatix.android.common.network.api.PingApi;
import com.tallatix.android.common.network.api.TaskApi;
import com.tallatix.android.common.network.api.TucaoApi;
import com.tallatix.android.common.network.callback.ApiCallback;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.UserInfo;
import com.tallatix.android.model.json.result.BookCommData;
import com.tallatix.android.model.json.result.BookDetailCommentData;
import com.tallatix.android.model.json.result.CheckPayResult;
import com.tallatix.android.model.json.result.CommentInfo;
import com.tallatix.android.model.json.result.CommentReplyData;
import com.tallatix.android.model.json.result.TaskData;
import com.tallatix.stub.server.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Each API interface, as the app's client creates it, against the stub book server.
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

    private static <T> RetrofitResult<T> call(Call<RetrofitResult<T>> call) {
        Reply<T> reply = new Reply<>();
        ApiManager.enqueue(call, reply);
        Server.settle();
        return reply.body;
    }

    private void login(String username, String password) throws IOException {
        Request request = new Request.Builder().url(server.getUrl() + "/ci/user/login")
                .post(new FormBody.Builder().add("username", username).add("password", password).build()).build();
        JsonObject reply = new Gson().fromJson(ApiManager.getClient().newCall(request).execute().body().string(), JsonObject.class);
        ApplicationData.instance.getUserManager().setUserInfo(new UserInfo(username, reply.getAsJsonObject("userInfo").get("sessionId").getAsString()));
    }

    private static String ids(Iterable<CommentInfo> comments) {
        StringBuilder ids = new StringBuilder();
        for (CommentInfo comment : comments) {
            ids.append(comment.getCommentId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void bookInfoKnownUnknownAndOffShelf() {
        BookInfoApi api = ApiManager.create(BookInfoApi.class);
        RetrofitResult<com.tallatix.android.model.json.result.BookInfoResult> book = call(api.getBookInfo("10001"));
        assertEquals(100, book.getCode());
        assertEquals("星河旅人", book.getData().getBookInfo().getTitle());
        assertEquals("5", book.getData().getBookInfo().getBookPartsCount());
        assertEquals(3, book.getData().getCommentsObject().getCommentCount());
        assertEquals(178, call(api.getBookInfo("99999")).getCode());
        assertEquals(177, call(api.getBookInfo("10003")).getCode());
    }

    @Test
    public void commentListsByTypeAndPage() {
        BookCommentApi api = ApiManager.create(BookCommentApi.class);
        assertEquals("m3 m2 m1", ids(call(api.getFriendComments("10001", 0, 1)).getData().getCommentList()));
        RetrofitResult<BookCommData> hot = call(api.getFriendComments("10001", 1, 1));
        assertEquals("m3 m1 m2", ids(hot.getData().getCommentList()));
        assertEquals("星河旅人", hot.getData().getBookInfo().getTitle());
        assertTrue(call(api.getFriendComments("10001", 0, 2)).getData().getCommentList().isEmpty());
    }

    @Test
    public void addCommentReplyRejectedAndEmpty() {
        BookCommentApi api = ApiManager.create(BookCommentApi.class);
        assertEquals(100, call(api.addOrReplyComment("10001", "好看", 0, null)).getCode());
        CommentInfo newest = call(api.getFriendComments("10001", 0, 1)).getData().getCommentList().get(0);
        assertEquals("好看", newest.getComment());
        assertEquals(100, call(api.addOrReplyComment("10001", "同意", 1, "m2")).getCode());
        assertEquals(1, call(api.getFriendComments("10001", 0, 1)).getData().getCommentList().get(2).getReplyCount());

        RetrofitResult<CommentReplyData> rejected = call(api.addOrReplyComment("10001", "加微信聊", 0, null));
        assertEquals(142, rejected.getCode());
        assertEquals("***聊", rejected.getData().getDiscordContent());
        RetrofitResult<?> empty = call(api.addOrReplyComment("10001", " ", 0, null));
        assertEquals(101, empty.getCode());
        assertEquals("评论内容不能为空", empty.getMessage());
    }

    @Test
    public void likeAndUnlikeMoveTheCount() {
        BookCommentApi api = ApiManager.create(BookCommentApi.class);
        BookDetailCommentApi detail = ApiManager.create(BookDetailCommentApi.class);
        call(api.likeComment("m2", 0, 1));
        CommentInfo liked = call(detail.getCommentDetail("10001", "m2", 1)).getData().getCommentInfo();
        assertEquals(1, liked.getZanCount());
        assertTrue(liked.isZanStatus());
        call(api.likeComment("m2", 0, 0));
        assertEquals(0, call(detail.getCommentDetail("10001", "m2", 1)).getData().getCommentInfo().getZanCount());
    }

    @Test
    public void commentDetailPagesReplies() {
        BookCommentApi api = ApiManager.create(BookCommentApi.class);
        for (int i = 0; i < 9; i++) {
            call(api.addOrReplyComment("10001", "回复" + i, 1, "m1"));
        }
        BookDetailCommentApi detail = ApiManager.create(BookDetailCommentApi.class);
        BookDetailCommentData first = call(detail.getCommentDetail("10001", "m1", 1)).getData();
        assertEquals(10, first.getReplyList().size());
        assertFalse(first.isEnd());
        BookDetailCommentData second = call(detail.getCommentDetail("10001", "m1", 2)).getData();
        assertEquals("回复8", second.getReplyList().get(0).getContent());
        assertTrue(second.isEnd());
    }

    @Test
    public void shareDirectoryAndDanmu() throws IOException {
        Map<?, ?> share = (Map<?, ?>) call(ApiManager.create(BookShareApi.class).getBookShareInfo("10002")).getData();
        assertEquals("山河小记", share.get("title"));
        assertEquals("/book/10002", share.get("shareUrl"));

        DirectoryApi directory = ApiManager.create(DirectoryApi.class);
        assertEquals("第一章 醒来", call(directory.getDirectory("10001", "asc")).getData().getChapterList().get(0).getChapterName());
        assertEquals(5, call(directory.getDirectory("10001", "desc")).getData().getChapterList().get(0).getChapterNum());

        call(ApiManager.create(TucaoApi.class).postTucao("10001", "c1", 2, "妙啊"));
        assertEquals("[\"好安静的开头\",\"妙啊\"]",
                call(ApiManager.create(DanmuApi.class).getDanmu("10001", "c1")).getData().get("danmuList").toString());
    }

    @Test
    public void dnsLookupsResolveForReal() throws IOException {
        DnsLookupApi dns = ApiManager.create(DnsLookupApi.class);
        assertTrue(dns.resolveDomain("localhost").execute().body().contains("127.0.0.1"));
        assertTrue(dns.resolveDomainWithTtl("localhost", "1", 600).execute().body().endsWith(",600"));
        assertEquals("", dns.resolveDomain("no-such-host.invalid").execute().body());
        java.util.List<String> ips = ApiManager.create(HttpDnsApi.class).resolveHttpDnsWithIp("localhost", "10.1.2.3").execute().body().getIps();
        assertTrue(ips.contains("127.0.0.1") && ips.contains("10.1.2.3"));
        assertEquals("pong", ApiManager.create(PingApi.class).ping().execute().body());
    }

    @Test
    public void userApisFollowTheSession() throws IOException {
        assertEquals(111, call(ApiManager.create(MyCommentApi.class).getMyComments(1)).getCode());
        assertEquals(0, call(ApiManager.create(NewUserApi.class).getNewUserInfo()).getData().getStatus());
        login("reader", "read123");
        assertEquals("m3 m1", ids(call(ApiManager.create(MyCommentApi.class).getMyComments(1)).getData().getCommentList()));
        assertEquals(5, call(ApiManager.create(NewUserApi.class).getNewUserInfo()).getData().getNum());
        ApplicationData.instance.getUserManager().setUserInfo(new UserInfo("reader", "lost"));
        assertEquals(110, call(ApiManager.create(NewUserApi.class).getNewUserInfo()).getCode());
    }

    @Test
    public void tasksAreDoneOnce() throws IOException {
        TaskApi api = ApiManager.create(TaskApi.class);
        assertEquals(2, call(api.getTaskList("", 0)).getData().getTaskList().size());
        login("reader", "read123");
        assertEquals(310, call(api.addTask("sign", "json")).getData().getTadou());
        assertEquals(101, call(api.addTask("sign", "json")).getCode());
        TaskData.Task sign = call(api.getTaskList("sign", 0)).getData().getTaskList().get(0);
        assertTrue(sign.done);
    }

    @Test
    public void tucaoPostListAndLike() {
        TucaoApi api = ApiManager.create(TucaoApi.class);
        int id = call(api.postTucao("10001", "c2", 1, "哈哈")).getData().getTucaoId();
        assertEquals("哈哈", call(api.getTucaos("10001", "c2", 1, 1)).getData().getTucaoList().get(0).content);
        assertEquals(100, call(api.likeTucao("10001", "c2", 1, id)).getCode());
        assertEquals(101, call(api.likeTucao("10001", "c2", 1, id)).getCode());
        assertEquals(1, call(api.getTucaos("10001", "c2", 1, 1)).getData().getTucaoList().get(0).zanCount);
        assertEquals(101, call(api.postTucao("10001", "c2", 1, "")).getCode());
    }

    @Test
    public void batchListPayCheckAndAccount() throws IOException {
        BatchDownloadApi api = ApiManager.create(BatchDownloadApi.class);
        assertEquals(30, call(api.getBatchDownloadList("10001")).getData().getChapterList().get(2).getPrice());
        login("reader", "read123");
        CheckPayResult priced = call(api.checkBatchPay("10001", "c3,c4,c5", 0)).getData();
        assertEquals(120, priced.getTotalPrice());
        assertFalse(priced.isPaid());
        CheckPayResult paid = call(api.checkBatchPay("10001", "c3,c4,c5", 1)).getData();
        assertEquals(180, paid.getBalance());
        assertTrue(paid.getFileUrl().startsWith("/download/pack"));
        assertEquals(180, call(api.getUserAccount()).getData().getTadou());
        assertEquals(0, call(api.getBatchDownloadList("10001")).getData().getChapterList().get(2).getPrice());

        login("newbie", "new456");
        RetrofitResult<CheckPayResult> poor = call(api.checkBatchPay("10001", "c3", 1));
        assertEquals(101, poor.getCode());
        assertEquals("塔豆余额不足", poor.getMessage());
    }
}
