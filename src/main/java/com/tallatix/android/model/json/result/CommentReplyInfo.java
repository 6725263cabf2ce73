/*
 * Holds one reply to a comment, a smaller form of CommentInfo without top, tip or reply-count
 * data; only the head image getter transforms its field, via AppUtils.toHeadImageUrl.
 */
package com.tallatix.android.model.json.result;

import com.tallatix.android.common.util.AppUtils;

public class CommentReplyInfo {
	private String id;
	private String nickname;
	private boolean isAuthor;
	private String content;
	private String userHeadImage;
	private String submitDate;
	/**
	 * As in CommentInfo, the count and the like flag are separate fields that no setter keeps in
	 * sync.
	 */
	private int zanCount;
	private boolean zanStatus;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserHeadImage() {
		// Converts on each call; the setter keeps the raw path.
		return AppUtils.toHeadImageUrl(userHeadImage);
	}

	public void setUserHeadImage(String userHeadImage) {
		this.userHeadImage = userHeadImage;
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
	
	

}
