/*
 * Opens the comment screen for one bookshelf book when its comment button is tapped. It records a
 * click statistic, then starts BookCommentActivity from the list's context, passing the book id
 * and an entry value of 1. The trace engine's enter and exit calls wrap the whole handler.
 */
package com.tallatix.android.view.homepage.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.util.ClickStatistics;
import com.tallatix.android.model.BookInfo;
import com.tallatix.android.view.listPage.BookCommentActivity;

@NBSInstrumented
class CommentClickListener implements View.OnClickListener {

		final BookshelfAdapter adapter;
		/**
		 * This list's ViewGroup supplies the Context used to start the activity.
		 */
		final ViewGroup group;
		final BookInfo info;

		CommentClickListener(BookshelfAdapter adapter,ViewGroup group,BookInfo info) {
			this.adapter = adapter;
			this.group = group;
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			ClickStatistics.onEvent("bookshelf_bookreview");
			Intent intent = new Intent(group.getContext(), BookCommentActivity.class);
			intent.putExtra("bookId", info.getBookId());
			intent.putExtra("entry", 1);
			group.getContext().startActivity(intent);
			NBSEventTraceEngine.onClickEventExit();
		}
	}
