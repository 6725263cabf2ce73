/*
 * Shows one book's detail page and handles its actions. onCreate wires the views and click
 * targets, then loadBookInfo covers the page with the loading state and enqueues the book-info
 * request with a BookInfoCallback that holds this activity. showExtraViewsAfterBookInfoGetted
 * reads the book facts from the bookInfo field and the comments from its argument, so bookInfo
 * must be set before it runs. Scrolling, clicks and delayed work are handed to small helper
 * objects that each keep a reference to this activity, and onBookInfoChanged re-reads the shelf
 * state and can be called again at any time.
 */
package com.tallatix.android.view.bookstore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.network.api.BookCommentApi;
import com.tallatix.android.common.network.api.BookInfoApi;
import com.tallatix.android.common.network.api.BookShareApi;
import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.model.BookInfo;
import com.tallatix.android.model.json.result.BookInfoComment;
import com.tallatix.android.model.json.result.BookInfoForDetail;
import com.tallatix.android.model.json.result.BookInfoResult;
import com.tallatix.android.view.BaseActivity;
import com.tallatix.android.view.bookshelf.manager.BookshelfManager;
import com.tallatix.android.view.customControls.TDScrollView;
import com.tallatix.android.view.customControls.TDStatusView;
import com.tallatix.android.view.customControls.emoticon.EmoticonsKeyBoard;
import com.tallatix.android.view.listPage.BatchDownloadActivity;
import com.tallatix.android.view.listPage.CommentAdapter;
import com.tallatix.mengdu.R;

/**
 * A book (intent extra bookId): cover, facts, intro and first comments, with the shelf, download,
 * share and comment actions.
 */
@NBSInstrumented
public class BookInfoActivity extends BaseActivity implements View.OnClickListener, TDScrollView.OnScrollListener {

    String bookId;
    /**
     * Null until the book info has loaded; onScroll checks it, while the shelf and intro clicks
     * use it without a check.
     */
    BookInfoForDetail bookInfo;
    TDStatusView statusView;
    View titleBarLayout;
    TextView titleText;
    View titleRightView;
    TDScrollView scrollView;
    View scrollTargetView;
    View coverBackgroundView;
    TextView introTextView;
    /**
     * Shortened intro for the collapsed state; while it is null, collapsing shows the full intro
     * limited to two lines.
     */
    String truncatedIntro;
    View introLayout;
    TextView expandArrow;
    EmoticonsKeyBoard emoticonsKeyBoard;
    private final BookInfoHandler handler = new BookInfoHandler(this);
    /**
     * Which side of the cover threshold was last reported, so onScroll sends messages only when
     * that side changes.
     */
    private boolean titleShown;
    /**
     * False means the intro is collapsed; each tap on the intro layout flips it.
     */
    private boolean introExpanded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_info);
        bookId = getIntent().getStringExtra("bookId");
        statusView = (TDStatusView) findViewById(R.id.book_status);
        statusView.setOnStatusActionListener(new StatusRetryListener(this));
        titleBarLayout = findViewById(R.id.book_title_bar);
        titleText = (TextView) findViewById(R.id.book_title);
        titleRightView = findViewById(R.id.book_share);
        scrollView = (TDScrollView) findViewById(R.id.book_scroll);
        scrollView.setOnScrollListener(this);
        scrollTargetView = findViewById(R.id.book_comment_list);
        coverBackgroundView = findViewById(R.id.book_cover_bg);
        introTextView = (TextView) findViewById(R.id.book_intro);
        introLayout = findViewById(R.id.book_intro_layout);
        expandArrow = (TextView) findViewById(R.id.book_expand_arrow);
        emoticonsKeyBoard = (EmoticonsKeyBoard) findViewById(R.id.book_keyboard);
        emoticonsKeyBoard.setOnEmoticonClickListener(new EmoticonToggleListener(this));
        emoticonsKeyBoard.setOnSendClickListener(this);
        // These five views share onClick; the keyboard's send button is also routed to onClick and
        // lands in its default branch.
        for (int id : new int[]{R.id.book_share, R.id.book_add_shelf, R.id.book_download, R.id.book_intro_layout, R.id.book_comment_title}) {
            findViewById(id).setOnClickListener(this);
        }
        loadBookInfo();
    }

    void loadBookInfo() {
        statusView.setState(TDStatusView.STATE_LOADING);
        ApiManager.enqueue(ApiManager.create(BookInfoApi.class).getBookInfo(bookId), new BookInfoCallback(this));
    }

    /**
     * Expects bookInfo to be set already; result supplies only the comments and is handed to the
     * comment click listener.
     */
    void showExtraViewsAfterBookInfoGetted(BookInfoResult result) {
        titleRightView.setVisibility(View.VISIBLE);
        titleText.setText("");
        titleBarLayout.setBackgroundResource(R.color.comm_transparent);
        ((TextView) findViewById(R.id.book_name)).setText(bookInfo.getTitle());
        ((TextView) findViewById(R.id.book_author)).setText(bookInfo.getAuthors() + " · " + bookInfo.getCategoryName());
        ((TextView) findViewById(R.id.book_counts)).setText(bookInfo.getNumOfChars() + "字 · " + bookInfo.getTotalView()
                + "人读过 · 共" + bookInfo.getBookPartsCount() + "章");
        // Resets to collapsed and shows the full intro with no line limit, so the posted
        // IntroTruncateRunnable runs after this method with the whole text in place.
        introExpanded = false;
        introTextView.setText(bookInfo.getIntro());
        introTextView.setMaxLines(Integer.MAX_VALUE);
        introTextView.post(new IntroTruncateRunnable(this));
        // The same full URL is loaded twice: into the cover image with a default placeholder, and
        // into CoverImageTarget.
        String cover = AppUtils.toFullUrl(bookInfo.getCoverImage());
        Glide.with(this).load(cover).placeholder(R.drawable.default_book_cover).into((ImageView) findViewById(R.id.book_cover));
        Glide.with(this).load(cover).into(new CoverImageTarget(this));
        BookInfoComment comments = result.getCommentsObject();
        ((TextView) findViewById(R.id.book_comment_title)).setText("书评（" + comments.getCommentCount() + "）");
        ListView list = (ListView) scrollTargetView;
        CommentAdapter adapter = new CommentAdapter();
        adapter.setData(comments.getCommentList());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new CommentItemClickListener(this, result));
        // The list sits inside the scroll view, so its height is set to the sum of all rows: each
        // row is measured at no more than the screen width with free height, plus one divider.
        // Example: three rows of 120 px and a 2 px divider give 3 × 122 = 366 px.
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            row.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight() + list.getDividerHeight();
        }
        list.getLayoutParams().height = height;
        list.requestLayout();
        onBookInfoChanged();
    }

    /**
     * The shelf button says whether the book is on the shelf.
     */
    void onBookInfoChanged() {
        // A book already on the shelf gets a disabled button, so it cannot be added twice from
        // here.
        boolean onShelf = BookshelfManager.getInstance().containsBook(bookId);
        Button shelf = (Button) findViewById(R.id.book_add_shelf);
        shelf.setText(onShelf ? "已在书架" : "加入书架");
        shelf.setEnabled(!onShelf);
    }

    /**
     * Past the cover the title bar takes colour and the title; back above it, both clear.
     */
    @Override
    public void onScroll(int y) {
        // Example: a 600 px cover and a 120 px title bar make the threshold 480, so past is true
        // from y = 481.
        boolean past = y > coverBackgroundView.getHeight() - titleBarLayout.getHeight();
        // Acts only when the side changes, and only once the book has loaded.
        if (past != titleShown && bookInfo != null) {
            titleShown = past;
            // Two messages go to the handler, each picked by the direction of the crossing; only
            // BookInfoHandler reads their values.
            handler.sendEmptyMessage(past ? 1 : 2);
            handler.sendEmptyMessage(past ? 3 : 4);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.book_share:
                ApiManager.enqueue(ApiManager.create(BookShareApi.class).getBookShareInfo(bookId), new ShareCallback(this));
                break;
            case R.id.book_add_shelf:
                // Builds the shelf entry from the loaded bookInfo, parsing its comment count from
                // a string with Integer.parseInt.
                BookshelfManager.getInstance().addBook(new BookInfo(bookId, bookInfo.getTitle(), bookInfo.getCoverImage(),
                        bookInfo.getCategoryName(), Integer.parseInt(bookInfo.getCommentCount())), new BookInfoUpdateCallback(this));
                break;
            case R.id.book_download:
                startActivity(new Intent(this, BatchDownloadActivity.class).putExtra("bookId", bookId));
                break;
            case R.id.book_intro_layout:
                introExpanded = !introExpanded;
                // When expanded, or collapsed with no truncated text yet, the full intro shows;
                // otherwise the collapsed view shows truncatedIntro with a two-line limit.
                introTextView.setText(introExpanded || truncatedIntro == null ? bookInfo.getIntro() : truncatedIntro);
                introTextView.setMaxLines(introExpanded ? Integer.MAX_VALUE : 2);
                expandArrow.setText(introExpanded ? "收起" : "展开");
                break;
            case R.id.book_comment_title:
                // Posted, so the scroll runs from the scroll view's queue rather than inside this
                // click.
                scrollView.post(new ScrollToBottomRunnable(this));
                break;
            // Any other view that reaches here is the keyboard's send button: the trimmed text is
            // sent as a comment, and blank input sends nothing.
            default:
                String content = emoticonsKeyBoard.getEditText().getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    ApiManager.enqueue(ApiManager.create(BookCommentApi.class).addOrReplyComment(bookId, content, 0, null),
                            new CommentReplyCallback(this));
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
