/*
 * Plain serializable data holder: a flat set of String fields, one nested CommentBean and a
 * Boolean purchase flag, each reached through a getter and setter that store and return the value
 * unchanged. No method validates, parses or derives anything, so every format rule for these
 * values (counts, URIs, ids) is left to the code that fills and reads the bean. An instance is
 * built either empty or with only c_id set, then filled through setters, and nothing enforces
 * which fields must be set before use. Because CommentBean is Serializable too, a whole instance,
 * comment included, can pass through Java serialization.
 */
package com.talratec.Bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or renaming a field changes it, and instances serialized before the change will no longer
 * deserialize into the new class.
 */
public class AllContentsBean implements Serializable {
    private String c_id;
    private String c_name;
    private String c_desc;
    private String c_type_id;
    private String c_type_name;
    private String e_id;
    private String c_mov_uri;
    private String c_mp4_uri;


    private String c_uri;
    private String c_hi_uri;
    private String c_thumb_uri;
    private String c_thumb_hi_uri;
    private String c_short_uri;
    private String c_linkout_uri;
    private String c_creator_id;
    private String c_creator_type;
    private String c_creator_name;
    private String c_creator_sm_thumb_uri;
    private String c_creator_sm_thumb_hi_uri;
    private String c_time_since_post;
    /**
     * Counts such as this one and c_num_comments are held as text, so readers must parse them and
     * cope with null or non-numeric values themselves; the setters never check them.
     */
    private String c_num_likes;
    private String c_u_r_likes;
    private String c_num_comments;
    private String m_apple_product_id;
    private String m_android_product_id;
    private String c_android_linkout_uri;

    public String getC_android_linkout_uri() {
        return c_android_linkout_uri;
    }

    public void setC_android_linkout_uri(String c_android_linkout_uri) {
        this.c_android_linkout_uri = c_android_linkout_uri;
    }

    /**
     * "comment": {
     "c_comment_id": "...",
     "c_comment": "...",
     "c_comment_creator_id": "...",
     "c_comment_creator_name": "...",
     "c_comment_creator_type": "...",
     "c_comment_creator_sm_thumb_uri": "...",
     "c_comment_creator_sm_thumb_hi_uri": "...",
     "c_comment_time_since_post": "..."
     },
     */
    private CommentBean comment;

    /**
     * Boxed flag initialised to false, so both constructors yield false rather than null;
     * setIsPurchased(null) still stores null, and unboxing that result in a condition would throw
     * a NullPointerException.
     */
    private Boolean IsPurchased = false;

    /**
     * Sets only c_id; every other String field and the comment stay null, and IsPurchased stays
     * false.
     */
    public AllContentsBean(String c_id) {

        this.c_id = c_id;
    }

    /**
     * Leaves every field null except IsPurchased, which starts as false.
     */
    public AllContentsBean() {
    }

    /**
     * Returns the stored CommentBean itself, so changes made through it alter this bean's comment;
     * it stays null until setComment is called, as neither constructor creates one.
     */
    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }


    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_desc() {
        return c_desc;
    }

    public void setC_desc(String c_desc) {
        this.c_desc = c_desc;
    }

    public String getC_type_id() {
        return c_type_id;
    }

    public void setC_type_id(String c_type_id) {
        this.c_type_id = c_type_id;
    }

    public String getC_type_name() {
        return c_type_name;
    }

    public void setC_type_name(String c_type_name) {
        this.c_type_name = c_type_name;
    }

    public String getE_id() {
        return e_id;
    }

    public void setE_id(String e_id) {
        this.e_id = e_id;
    }

    public String getC_mov_uri() {
        return c_mov_uri;
    }

    public void setC_mov_uri(String c_mov_uri) {
        this.c_mov_uri = c_mov_uri;
    }

    public String getC_mp4_uri() {
        return c_mp4_uri;
    }

    public void setC_mp4_uri(String c_mp4_uri) {
        this.c_mp4_uri = c_mp4_uri;
    }

    public String getC_uri() {
        return c_uri;
    }

    public void setC_uri(String c_uri) {
        this.c_uri = c_uri;
    }

    public String getC_hi_uri() {
        return c_hi_uri;
    }

    public void setC_hi_uri(String c_hi_uri) {
        this.c_hi_uri = c_hi_uri;
    }

    public String getC_thumb_uri() {
        return c_thumb_uri;
    }

    public void setC_thumb_uri(String c_thumb_uri) {
        this.c_thumb_uri = c_thumb_uri;
    }

    public String getC_thumb_hi_uri() {
        return c_thumb_hi_uri;
    }

    public void setC_thumb_hi_uri(String c_thumb_hi_uri) {
        this.c_thumb_hi_uri = c_thumb_hi_uri;
    }

    public String getC_short_uri() {
        return c_short_uri;
    }

    public void setC_short_uri(String c_short_uri) {
        this.c_short_uri = c_short_uri;
    }

    public String getC_linkout_uri() {
        return c_linkout_uri;
    }

    public void setC_linkout_uri(String c_linkout_uri) {
        this.c_linkout_uri = c_linkout_uri;
    }

    public String getC_creator_id() {
        return c_creator_id;
    }

    public void setC_creator_id(String c_creator_id) {
        this.c_creator_id = c_creator_id;
    }

    public String getC_creator_type() {
        return c_creator_type;
    }

    public void setC_creator_type(String c_creator_type) {
        this.c_creator_type = c_creator_type;
    }

    public String getC_creator_name() {
        return c_creator_name;
    }

    public void setC_creator_name(String c_creator_name) {
        this.c_creator_name = c_creator_name;
    }

    public String getC_creator_sm_thumb_uri() {
        return c_creator_sm_thumb_uri;
    }

    public void setC_creator_sm_thumb_uri(String c_creator_sm_thumb_uri) {
        this.c_creator_sm_thumb_uri = c_creator_sm_thumb_uri;
    }

    public String getC_creator_sm_thumb_hi_uri() {
        return c_creator_sm_thumb_hi_uri;
    }

    public void setC_creator_sm_thumb_hi_uri(String c_creator_sm_thumb_hi_uri) {
        this.c_creator_sm_thumb_hi_uri = c_creator_sm_thumb_hi_uri;
    }

    public String getC_time_since_post() {
        return c_time_since_post;
    }

    public void setC_time_since_post(String c_time_since_post) {
        this.c_time_since_post = c_time_since_post;
    }

    public String getC_num_likes() {
        return c_num_likes;
    }

    public void setC_num_likes(String c_num_likes) {
        this.c_num_likes = c_num_likes;
    }

    public String getC_u_r_likes() {
        return c_u_r_likes;
    }

    public void setC_u_r_likes(String c_u_r_likes) {
        this.c_u_r_likes = c_u_r_likes;
    }

    public String getC_num_comments() {
        return c_num_comments;
    }

    public void setC_num_comments(String c_num_comments) {
        this.c_num_comments = c_num_comments;
    }

    public String getM_apple_product_id() {
        return m_apple_product_id;
    }

    public void setM_apple_product_id(String m_apple_product_id) {
        this.m_apple_product_id = m_apple_product_id;
    }


    /**
     * The field name starts with a capital letter, but JavaBeans introspection derives the
     * property name isPurchased from these two accessors, not from the field, so renaming the
     * field alone leaves that property name unchanged.
     */
    public void setIsPurchased(Boolean isPurchased) {
        IsPurchased = isPurchased;
    }

    public Boolean getIsPurchased() {
        return IsPurchased;
    }

    public String getM_android_product_id() {
        return m_android_product_id;
    }

    public void setM_android_product_id(String m_android_product_id) {
        this.m_android_product_id = m_android_product_id;
    }
}
