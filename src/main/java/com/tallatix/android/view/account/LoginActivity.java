/*
 * Login screen: a tap checks the two fields and hands them to LoginManager.login, and the screen
 * finishes when the bus carries the refresh event posted once a login is stored.
 */
package com.tallatix.android.view.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.net.login.LoginManager;
import com.tallatix.android.view.BaseActivity;
import com.tallatix.mengdu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Login with user name and password; the screen closes once the login is stored.
 */
@NBSInstrumented
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText usernameEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameEdit = (EditText) findViewById(R.id.login_username);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so the bus never delivers to a destroyed
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Click tracing enter and exit calls bracket the handler's body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The name is trimmed but the password is not, so a name of only spaces counts as empty,
        // while spaces in a password are kept.
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            AppUtils.showToast("请输入用户名和密码", false);
        } else {
            LoginManager.getInstance().login(this, username, password);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The login is stored (UserInfoRequest.saveLoginInfo).
     */
    @Subscribe
    public void onEventMainThread(String event) {
        // Every String posted on the bus arrives here; only the refresh event closes the screen,
        // and other strings are ignored.
        if (TextUtils.equals("event_tab_my_refresh", event)) {
            finish();
        }
    }
}
