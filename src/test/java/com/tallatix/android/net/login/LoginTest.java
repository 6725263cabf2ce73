/*
 * Drives login through LoginActivity, through the LoginManager path that a lost session starts,
 * and through UserInfoRequest bean requests, all against the stub server. setUp resets the state
 * the tests share: it cancels any login in progress and sets the shelf's current user before
 * building the login screen. Each step that talks to the server is followed by Server.settle, so
 * replies and the dialogs or toasts they cause exist before the assertions.
 */
package com.tallatix.android.net.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tallatix.android.Server;
import com.tallatix.android.common.api.UserInfoRequest;
import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.network.api.NewUserApi;
import com.tallatix.android.model.BookInfo;
import com.tallatix.android.model.CallBackInterface;
import com.tallatix.android.model.UserInfo;
import com.tallatix.android.model.json.UserInfoBean;
import com.tallatix.android.net.Request;
import com.tallatix.android.net.callback.RequestCallback;
import com.tallatix.android.view.account.LoginActivity;
import com.tallatix.android.view.dialog.PromptDialog;
import com.tallatix.android.view.bookshelf.manager.BookshelfManager;
import com.tallatix.mengdu.R;
import com.tallatix.stub.server.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Login from the login screen, the login that a lost session runs, and bean requests.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BookServer server;
    private ActivityController<LoginActivity> controller;

    /**
     * Counts callBack calls and keeps the last value; onSuccess routes the string reply through
     * callBack, so a test reads bean requests and string requests the same way.
     */
    static class Capture extends RequestCallback<String> implements CallBackInterface {
        int calls;
        Object last;

        @Override
        public Object callBack(Object data) {
            calls++;
            last = data;
            return null;
        }

        @Override
        public void onSuccess(String reply) {
            callBack(reply);
        }
    }

    @Before
    public void setUp() throws IOException {
        server = Server.start();
        // LoginManager is a singleton, so a login or held request left by an earlier test must not
        // carry over.
        LoginManager.getInstance().cancelLogin();
        BookshelfManager.getInstance().setCurrentUser("");
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    private void typeAndLogin(String username, String password) {
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.login_username)).setText(username);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        // Settles after the click so the login's reply and its prompt or finish have happened.
        Server.settle();
    }

    private static PromptDialog latestPrompt() {
        // Casts the latest dialog; the tests call this only after a prompt should be showing.
        return (PromptDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void loginFromTheLoginScreen() throws IOException {
        // A book put on the shelf before login; the last block of this test expects it gone after
        // a successful login.
        BookshelfManager.getInstance().addBook(new BookInfo("10002", "山河小记", null, "散文", 0), new Capture());

        typeAndLogin("reader", "");
        // An empty password is caught on the screen: a toast shows and no dialog opens.
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        typeAndLogin("reader", "wrong");
        // A wrong password comes back as a PromptDialog carrying the server's message.
        assertEquals("用户名或密码错误", ((TextView) latestPrompt().findViewById(R.id.prompt_message)).getText().toString());
        latestPrompt().findViewById(R.id.prompt_cancel).performClick();
        assertFalse(latestPrompt().isShowing());
        // Cancel closes the prompt and leaves the login screen open for another try.
        assertFalse(controller.get().isFinishing());

        typeAndLogin("reader", "read123");
        UserInfo user = ApplicationData.instance.getUserManager().getUserInfo();
        assertEquals("reader", user.getUsername());
        assertFalse(user.getSessionId().isEmpty());
        // The session id is also stored as a cookie for the server's URL.
        assertTrue(CookieManager.getInstance().getCookie(server.getUrl()).contains(user.getSessionId()));
        assertFalse(BookshelfManager.getInstance().containsBook("10002"));
        // A successful login finishes the login screen.
        assertTrue(controller.get().isFinishing());
        // The new-user call, sent with the new session, reports status 1.
        assertEquals(1, ApiManager.create(NewUserApi.class).getNewUserInfo().execute().body().getData().getStatus());
    }

    @Test
    public void aLostSessionIsHeldWhileAGuestLoginRunsThenSentOnce() throws IOException {
        // Stores reader with the session id "lost"; the test expects the request below to wait
        // while a guest login runs.
        ApplicationData.instance.getUserManager().setUserInfo(new UserInfo("reader", "lost"));
        Capture reply = new Capture();
        new UserInfoRequest().sendRequest(reply, new UserInfoBean(), null, null, false, false, false, true, true);
        Server.settle();

        // The held request was sent once after the guest login and called back once with its bean,
        // code 100.
        assertEquals(1, reply.calls);
        UserInfoBean bean = (UserInfoBean) reply.last;
        assertEquals(100, bean.getCode());
        assertTrue(bean.getData().userMap.nickName.startsWith("游客"));
        // A guest user has replaced reader, and the new-user call reports status 0 for it.
        assertTrue(ApplicationData.instance.getUserManager().getUserInfo().getUsername().startsWith("guest"));
        assertEquals(0, ApiManager.create(NewUserApi.class).getNewUserInfo().execute().body().getData().getStatus());
        LoginManager.getInstance().login(null, "reader", "read123");
        Server.settle();
        // A later login does not send the held request again, so calls is still 1.
        assertEquals(1, reply.calls);
    }

    @Test
    public void aFailedLoginOffersRetryAndCancel() throws IOException {
        // With the server stopped, the login started for the invalid session fails and a prompt
        // offers 重试.
        server.stop();
        Capture held = new Capture();
        LoginManager manager = LoginManager.getInstance();
        // The ping request is handed to the manager as the one to send after a login.
        manager.onSessionInvalid(new PlainRequest(manager, Request.GET, "/ci/ping", held), controller.get(), true);
        Server.settle();
        Button retry = (Button) latestPrompt().findViewById(R.id.prompt_confirm);
        assertEquals("重试", retry.getText().toString());

        server = Server.start();
        // Retry after the restart logs in and then sends the held ping, whose reply is pong.
        retry.performClick();
        Server.settle();
        assertEquals("pong", held.last);
        manager.login(null, "reader", "read123");
        Server.settle();
        // The next login does not send the ping a second time.
        assertEquals(1, held.calls);
        manager.showRetryPrompt(new PlainRequest(manager, Request.GET, "/ci/ping", held), controller.get(), "网络异常", false);
        latestPrompt().findViewById(R.id.prompt_cancel).performClick();
        // Cancel on the prompt clears the pending request.
        assertNull(manager.pendingRequest);

        server.stop();
        // Same failure again; this time cancel also clears the pending request and finishes the
        // activity.
        manager.onSessionInvalid(new PlainRequest(manager, Request.GET, "/ci/ping", held), controller.get(), true);
        Server.settle();
        latestPrompt().findViewById(R.id.prompt_cancel).performClick();
        assertNull(manager.pendingRequest);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void beanRequestsCallBackWithTheBeanOrNullAndCanBeCancelled() {
        Capture reply = new Capture();
        new UserInfoRequest().sendRequest(reply, new UserInfoBean(), null, null, false, false, false, true, true);
        Server.settle();
        // Without a login the bean says the user is not logged in.
        assertFalse(((UserInfoBean) reply.last).getData().isLogin());

        Capture dropped = new Capture();
        UserInfoRequest request = new UserInfoRequest();
        request.sendRequest(dropped, new UserInfoBean(), null, null, false, false, false, true, true);
        // Cancelled before settle runs, so the callback is never called.
        request.cancel();
        Server.settle();
        assertEquals(0, dropped.calls);

        server.stop();
        new UserInfoRequest().sendRequest(reply, new UserInfoBean(), null, null, false, false, false, true, true);
        Server.settle();
        // With the server down the request still calls back once, with null instead of a bean.
        assertEquals(2, reply.calls);
        assertNull(reply.last);
    }
}
