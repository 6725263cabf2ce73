/*
 * Plain holder for a book's detail fields, with one getter and setter each and no conversion in
 * any accessor. Every value except the serial flag is kept as a String, including counts and the
 * update date, so callers parse them themselves.
 */
package com.tallatix.android.model.json.result;

public class BookInfoForDetail {
    private String bookId;
    private String title;
    private String authors;
    private String categoryName;
    /**
     * Unlike the URL getters in the other model classes, getCoverImage returns this path as
     * stored, without passing it through AppUtils.
     */
    private String coverImage;
    /**
     * Counts such as characters, views, comments and parts are text; a caller that needs numbers
     * must parse them and handle null or non-numeric values.
     */
    private String numOfChars;
    private String intro;
    private String totalView;
    private String commentCount;
    private String bookPartsCount;
    /**
     * The date is kept exactly as received; no format is enforced here.
     */
    private String newPartUpdateDate;
    /**
     * Defaults to false when never set; its accessors are isSerial and setSerial.
     */
    private boolean isSerial;
    private String copyrightOwner;
    /**
     * Both URL fields are returned raw by their getters, in whatever form the setter received.
     */
    private String hbookDetailUrl;
    private String categoryUrl;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getNumOfChars() {
        return numOfChars;
    }

    public void setNumOfChars(String numOfChars) {
        this.numOfChars = numOfChars;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTotalView() {
        return totalView;
    }

    public void setTotalView(String totalView) {
        this.totalView = totalView;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getBookPartsCount() {
        return bookPartsCount;
    }

    public void setBookPartsCount(String bookPartsCount) {
        this.bookPartsCount = bookPartsCount;
    }

    public String getNewPartUpdateDate() {
        return newPartUpdateDate;
    }

    public void setNewPartUpdateDate(String newPartUpdateDate) {
        this.newPartUpdateDate = newPartUpdateDate;
    }

    public boolean isSerial() {
        return isSerial;
    }

    public void setSerial(boolean isSerial) {
        this.isSerial = isSerial;
    }

    public String getCopyrightOwner() {
        return copyrightOwner;
    }

    public void setCopyrightOwner(String copyrightOwner) {
        this.copyrightOwner = copyrightOwner;
    }

    public String getHbookDetailUrl() {
        return hbookDetailUrl;
    }

    public void setHbookDetailUrl(String hbookDetailUrl) {
        this.hbookDetailUrl = hbookDetailUrl;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    
}
