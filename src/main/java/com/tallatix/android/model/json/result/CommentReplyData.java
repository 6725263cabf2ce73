/*
 * Reply data of a comment or reply post, holding whatever discordContent text the reply carried,
 * read-only.
 */
package com.tallatix.android.model.json.result;

/**
 * Reply to adding a comment or a reply: a rejected text comes back in discordContent.
 */
public class CommentReplyData {

    private String discordContent;

    public String getDiscordContent() {
        return discordContent;
    }
}
