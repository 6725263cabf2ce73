/*
 * Holds one comment plus its display flags and counters; the head image getter rewrites its value
 * through AppUtils.toHeadImageUrl, while every other accessor stores and returns its field
 * unchanged.
 */
package com.tallatix.android.model.json.result;

import com.tallatix.android.common.util.AppUtils;

public class CommentInfo {
	private String commentId;
	private String nickname;
	private boolean isAuthor;
	private String comment;
	private String userHeadImage;
	/**
	 * 是否是最顶端的一条评论
	 */
	private boolean isTop;
	/**是否拥有加亮显示*/
	private boolean isTip;
	/**
	 * 是否已经被高亮显示
	 */
	private boolean isHighLight;
	
	/**
	 * Kept separate from isTip; neither setter changes the other.
	 */
	private int tipTadou;
	
	private String submitDate;
	
	/**
	 * The like count and the current user's like flag are independent fields; setting one does not
	 * update the other, so a toggled like needs both setters.
	 */
	private int zanCount;

	private boolean zanStatus;
	
	/**
	 * This count is not tied to any reply list; nothing here keeps it in step with the replies
	 * actually loaded.
	 */
	private int replyCount;
	
	
	
	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public boolean isAuthor() {
		return isAuthor;
	}
    public void setAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }
    public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getUserHeadImage() {
	    // Goes through a different AppUtils helper than the toFullUrl getters elsewhere; the field
	    // keeps the raw value.
	    return AppUtils.toHeadImageUrl(userHeadImage);
	}
	public void setUserHeadImage(String userHeadImage) {
		this.userHeadImage = userHeadImage;
	}
	public boolean isTop() {
		return isTop;
	}
	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}
	public boolean isTip() {
		return isTip;
	}
	public void setTip(boolean isTip) {
		this.isTip = isTip;
	}
	public boolean isHighLight() {
		return isHighLight;
	}
	public void setHighLight(boolean isHighLight) {
		this.isHighLight = isHighLight;
	}
	public int getTipTadou() {
		return tipTadou;
	}
	public void setTipTadou(int tipTadou) {
		this.tipTadou = tipTadou;
	}
	public String getSubmitDate() {
		return submitDate;
	}
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}
	public int getZanCount() {
		return zanCount;
	}
	public void setZanCount(int zanCount) {
		this.zanCount = zanCount;
	}
	public boolean isZanStatus() {
		return zanStatus;
	}
	public void setZanStatus(boolean zanStatus) {
		this.zanStatus = zanStatus;
	}
	public int getReplyCount() {
		return replyCount;
	}
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
	
	
}
