/*
 * Closes the new-user informal dialog and opens the login screen from its login button.
 */
package com.tallatix.android.common.dialog;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.view.account.LoginActivity;

@NBSInstrumented
class LoginButtonClickListener implements android.view.View.OnClickListener {

    final NewUserInformalDialog owner;

    LoginButtonClickListener(NewUserInformalDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Dismissing here also fires the dismiss listener that NewUserInformalDialog.show
        // registered, before the login screen is started.
        owner.dialog.dismiss();
        owner.context.startActivity(new Intent(owner.context, LoginActivity.class));
        NBSEventTraceEngine.onClickEventExit();
    }
}
