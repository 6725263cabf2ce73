/*
 * Lists the user's own comments in a plain ListView over a CommentAdapter. Page 1 is requested
 * from MyCommentApi, and MyCommentCallback handles the result.
 */
package com.tallatix.android.view.listPage;

import android.os.Bundle;
import android.widget.ListView;

import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.network.api.MyCommentApi;
import com.tallatix.android.view.BaseActivity;

/**
 * The user's own comments.
 */
public class BookMyCommentActivity extends BaseActivity {

    final CommentAdapter adapter = new CommentAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code, so this screen uses no layout resource.
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
        // Only page 1 is ever requested; this screen has no load-more.
        ApiManager.enqueue(ApiManager.create(MyCommentApi.class).getMyComments(1), new MyCommentCallback(this));
    }
}
