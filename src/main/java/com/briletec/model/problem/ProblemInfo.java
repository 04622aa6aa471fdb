/*
 * Question or feedback entry with the reply author's details and counters; the attached user comes
 * as a nested UserInfo. Only lookNumber, likeNumber and isLike have setters, so only these can
 * change on a loaded instance.
 */
package com.briletec.model.problem;

import com.briletec.model.UserInfo;

import java.io.Serializable;

/**
 * A question, its reply and how often it was read and liked; also used for feedback and its reply.
 */
public class ProblemInfo implements Serializable {
    private String id;
    private String content;
    private long createAt;
    private String reply;
    private String replyName;
    private String replyAvatarUrl;
    private String replyDesignation;
    private int lookNumber;
    private int likeNumber;
    /**
     * isLike is an int rather than a boolean; its values are not fixed here.
     */
    private int isLike;
    /**
     * userDTO is serialized along with this record, including that user's own nested objects.
     */
    private UserInfo userDTO;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getReplyAvatarUrl() {
        return replyAvatarUrl;
    }

    public String getReplyDesignation() {
        return replyDesignation;
    }

    public int getLookNumber() {
        return lookNumber;
    }

    public void setLookNumber(int lookNumber) {
        this.lookNumber = lookNumber;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public UserInfo getUserDTO() {
        return userDTO;
    }
}
