/*
 * Serializable data holder for one comment: eight String fields, each with a getter and setter
 * that store and return the value unchanged, with no validation or derived values. AllContentsBean
 * holds an instance in its comment field, so changing this class also changes what that bean
 * serializes.
 */
package com.talratec.Bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from this class's structure; any field
 * change also breaks deserialization of previously serialized AllContentsBean instances that held
 * a comment.
 */
public class CommentBean implements Serializable {
    private String c_comment;
    private String c_comment_id;
    private String c_comment_creator_id;
    private String c_comment_creator_name;
    private String c_comment_creator_type;
    private String c_comment_creator_sm_thumb_uri;
    private String c_comment_creator_sm_thumb_hi_uri;
    /**
     * Held as ready text rather than a timestamp, so nothing here can recompute or compare ages.
     */
    private String c_comment_time_since_post;

    public CommentBean() {
    }

    /**
     * Sets only c_comment_id; the other seven fields stay null until their setters run.
     */
    public CommentBean(String c_comment_id) {

        this.c_comment_id = c_comment_id;
    }

    public String getC_comment_id() {
        return c_comment_id;
    }

    public void setC_comment_id(String c_comment_id) {
        this.c_comment_id = c_comment_id;
    }

    public String getC_comment() {
        return c_comment;
    }

    public void setC_comment(String c_comment) {
        this.c_comment = c_comment;
    }

    public String getC_comment_creator_id() {
        return c_comment_creator_id;
    }

    public void setC_comment_creator_id(String c_comment_creator_id) {
        this.c_comment_creator_id = c_comment_creator_id;
    }

    public String getC_comment_creator_name() {
        return c_comment_creator_name;
    }

    public void setC_comment_creator_name(String c_comment_creator_name) {
        this.c_comment_creator_name = c_comment_creator_name;
    }

    public String getC_comment_creator_type() {
        return c_comment_creator_type;
    }

    public void setC_comment_creator_type(String c_comment_creator_type) {
        this.c_comment_creator_type = c_comment_creator_type;
    }

    public String getC_comment_creator_sm_thumb_uri() {
        return c_comment_creator_sm_thumb_uri;
    }

    public void setC_comment_creator_sm_thumb_uri(String c_comment_creator_sm_thumb_uri) {
        this.c_comment_creator_sm_thumb_uri = c_comment_creator_sm_thumb_uri;
    }

    public String getC_comment_creator_sm_thumb_hi_uri() {
        return c_comment_creator_sm_thumb_hi_uri;
    }

    public void setC_comment_creator_sm_thumb_hi_uri(String c_comment_creator_sm_thumb_hi_uri) {
        this.c_comment_creator_sm_thumb_hi_uri = c_comment_creator_sm_thumb_hi_uri;
    }

    public String getC_comment_time_since_post() {
        return c_comment_time_since_post;
    }

    public void setC_comment_time_since_post(String c_comment_time_since_post) {
        this.c_comment_time_since_post = c_comment_time_since_post;
    }
}
