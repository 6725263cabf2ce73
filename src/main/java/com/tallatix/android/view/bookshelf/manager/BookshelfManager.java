/*
 * Keeps the current user's shelf in memory and in ObjectCache under that user's name, reloading it
 * when the user changes and posting a follow-tab refresh after every change.
 */
package com.tallatix.android.view.bookshelf.manager;

import android.text.TextUtils;

import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.common.util.ObjectCache;
import com.tallatix.android.model.BookInfo;
import com.tallatix.android.model.CallBackInterface;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The books on the current user's bookshelf, kept per user.
 */
public class BookshelfManager {

    private static final String CACHE = "bookshelf";
    /**
     * Created lazily by getInstance, which then loads the shelf of the user that the user manager
     * reports.
     */
    private static BookshelfManager instance;

    private String currentUser;
    private List<BookInfo> books;

    public static BookshelfManager getInstance() {
        if (instance == null) {
            instance = new BookshelfManager();
            instance.setCurrentUser(ApplicationData.instance.getUserManager().getUserInfo().getUsername());
        }
        return instance;
    }

    /**
     * Switches to the bookshelf of that user (the guest's for an empty name); the follow tab is told
     * to refresh.
     */
    public void setCurrentUser(String username) {
        // A null or empty name maps to the key guest, so all guests share one shelf.
        currentUser = TextUtils.isEmpty(username) ? "guest" : username;
        BookInfo[] saved = (BookInfo[]) ObjectCache.get(CACHE, currentUser, BookInfo[].class);
        // Copied into an ArrayList because Arrays.asList is fixed-size and addBook inserts at the
        // front; when nothing is cached the shelf starts empty.
        books = saved == null ? new ArrayList<BookInfo>() : new ArrayList<>(Arrays.asList(saved));
        EventBus.getDefault().post("event_tab_follow_refresh");
    }

    public List<BookInfo> getBooks() {
        // This is the live list itself: changes made through it reach the cache only when the next
        // addBook saves the whole list.
        return books;
    }

    public boolean containsBook(String bookId) {
        for (BookInfo book : books) {
            if (book.getBookId().equals(bookId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the book first on the shelf, unless it is there; callback, if any, is told of the book
     * added, and the follow tab is told to refresh.
     */
    public void addBook(BookInfo book, CallBackInterface callback) {
        // A duplicate, matched by book id, is neither moved nor saved again, but the callback and
        // the refresh still run.
        if (!containsBook(book.getBookId())) {
            books.add(0, book);
            // The whole shelf is written again as an array under the current user.
            ObjectCache.put(books.toArray(new BookInfo[0]), CACHE, currentUser);
        }
        if (callback != null) {
            callback.callBack(book);
        }
        EventBus.getDefault().post("event_tab_follow_refresh");
    }
}
