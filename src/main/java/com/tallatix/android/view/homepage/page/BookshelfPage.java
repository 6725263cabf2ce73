/*
 * Bookshelf page of the follow tab, built on a ListView over BookshelfAdapter. The adapter's
 * check-hidden flag is the only record of the mode: in normal mode a tap opens the book, while in
 * edit mode a tap toggles its check. The adapter posts selection counts to a BookshelfHandler,
 * which updates the fragment's select-all button. The host activity drives edit mode through
 * setEditMode, and a long press asks that activity, as HomepagePresenter, to start edit mode.
 */
package com.tallatix.android.view.homepage.page;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.dialog.BookshelfGuideDialog;
import com.tallatix.android.common.dialog.DialogHost;
import com.tallatix.android.common.util.PrefUtils;
import com.tallatix.android.view.bookshelf.manager.BookshelfManager;
import com.tallatix.android.view.bookstore.BookInfoActivity;
import com.tallatix.android.view.homepage.adapter.BookshelfAdapter;
import com.tallatix.android.view.homepage.presenter.HomepagePresenter;
import com.tallatix.android.view.homepage.tab.FollowFragment;

/**
 * The bookshelf of the follow tab: a tap opens a book, a long press starts the edit mode, in which
 * taps select books.
 */
@NBSInstrumented
public class BookshelfPage implements TabPage, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    final FragmentActivity activity;
    final FollowFragment fragment;
    /**
     * Package-visible so BookshelfHandler can read its count when a selection message arrives.
     */
    final BookshelfAdapter adapter;
    private final BookshelfHandler handler;
    private final ListView listView;

    public BookshelfPage(FragmentActivity activity, FollowFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // Created before the adapter, because the adapter is handed this handler to post its
        // selection changes.
        handler = new BookshelfHandler(this);
        adapter = new BookshelfAdapter(BookshelfManager.getInstance().getBooks(), handler);
        listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public View getView() {
        return listView;
    }

    /**
     * Shows the shelf; the first time, the bookshelf guide too.
     */
    @Override
    public void onShow() {
        // Reloads the list from BookshelfManager on every show, so books added or removed
        // elsewhere appear.
        refresh();
        // The flag is written only after the guide dialog is shown, so the guide appears once per
        // install. The activity must implement DialogHost, or the cast throws ClassCastException.
        if (!PrefUtils.getBoolean("isShowBookshelfGuideKey", false)) {
            ((DialogHost) activity).showDialog(new BookshelfGuideDialog(activity));
            PrefUtils.putBoolean("isShowBookshelfGuideKey", true);
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void refresh() {
        adapter.setBooks(BookshelfManager.getInstance().getBooks());
    }

    @Override
    public void destroy() {
        // A null token removes every pending message, so no selection update reaches the fragment
        // after the page is torn down.
        handler.removeCallbacksAndMessages(null);
    }

    public void setEditMode(boolean editable) {
        // Edit mode means the check boxes are shown. notifyDataSetChanged redraws the rows so they
        // show the new state.
        adapter.setCheckHidden(!editable);
        adapter.notifyDataSetChanged();
    }

    public boolean canSelectAll() {
        // Select-all is offered only in edit mode and only when at least one book is on the shelf.
        return !adapter.isCheckHidden() && adapter.getCount() > 0;
    }

    public boolean hasSelectableItems() {
        return adapter.getCount() > 0;
    }

    public boolean isAllSelected() {
        return adapter.isAllSelected();
    }

    public void selectAll() {
        adapter.selectAll();
    }

    public void deselectAll() {
        adapter.deselectAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A hidden check means normal mode, so the tap opens the book. Otherwise the tap only
        // toggles that row's check, and the adapter reports the new count through the handler.
        if (adapter.isCheckHidden()) {
            String bookId = adapter.getBook(position).getBookId();
            // Takes the book's id out of the application's isUpdateList before its info screen
            // opens.
            ApplicationData.getApplicationData().isUpdateList.remove(bookId);
            activity.startActivity(new Intent(activity, BookInfoActivity.class).putExtra("bookId", bookId));
        } else {
            adapter.toggleCheck(position);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a long press in normal mode asks the activity to enter edit mode. The activity must
        // implement HomepagePresenter.
        if (adapter.isCheckHidden()) {
            ((HomepagePresenter) activity).setEditFinished(false);
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
