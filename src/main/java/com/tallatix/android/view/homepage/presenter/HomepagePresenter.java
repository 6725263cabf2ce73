package com.tallatix.android.view.homepage.presenter;

/**
 * What the home screen does for its tabs.
 */
public interface HomepagePresenter {

    /**
     * The follow tab settled on its page (0 bookshelf, 1 favorites).
     */
    void onTabChanged(int page);

    /**
     * False enters the bookshelf's edit mode, true ends it.
     */
    void setEditFinished(boolean finished);
}
