/*
 * Holds one posted content item for a stream: ids, name, description and type, several media URIs,
 * a short and link-out URI, creator details, post age, like and comment counts, one embedded
 * CommentBean and a product id. All scalar values are Strings passed through the accessors
 * unchanged. Because the class is Serializable, writing an instance also writes its comment
 * object, which must itself be Serializable when non-null. With no declared serialVersionUID, the
 * stream identity changes when fields change.
 */
package com.talratec.Bean;

import java.io.Serializable;

public class StreamBean implements Serializable {

	private String					c_id;
    private String					c_name;
    private String					c_desc;
    private String					c_type_id;
    private String					c_type_name;
    private String					e_id;
    
    /**
     * Several media URIs sit side by side and nothing here picks between them, so a caller
     * choosing a format must check each for null itself.
     */
    private String					c_mov_uri;
    private String					c_mp4_uri;
    private String					c_uri;
    private String					c_hi_uri;
	private String					c_thumb_uri;
	private String					c_thumb_hi_uri;
	private String					c_short_uri;
	
	private String					c_linkout_uri;
	
	private String					c_creator_id;
	private String					c_creator_type;
	private String					c_creator_name;
	
	private String					c_creator_sm_thumb_uri;
	private String					c_creator_sm_thumb_hi_uri;
	
	private String					c_time_since_post;
	
	/**
	 * Likes are stored as text. c_u_r_likes is a separate String with no link to the count, so
	 * updating one leaves the other as it was.
	 */
	private String					c_num_likes;
	private String					c_u_r_likes;
	
	/**
	 * c_num_comments is not derived from comment: the bean holds at most one CommentBean, so a
	 * count of, say, "5" can sit beside a single stored comment.
	 */
	private String					c_num_comments;
	private CommentBean				comment;
	
	private String					m_apple_product_id;
	
	/**
	 * Constructor 
	 * @param streamC_id
	 */
	public StreamBean(String streamC_id) {
		// Only c_id is filled in; every other field, including comment, stays null until set.
		this.c_id = streamC_id;
	}

	/**
	 * Empty constructor
	 */
	public StreamBean() {
		
	}

	/**
	 * Returns the stored reference itself, so changes made through it show up in this bean; it is
	 * null when no comment was set.
	 */
	public CommentBean getComment() {
		return comment;
	}

	/**
	 * Stores the given reference as is, without copying; passing null removes the comment.
	 */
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

	/**
	 * By JavaBeans naming this pair maps to a property named c_u_r_likes, because the character
	 * after the leading C is not a capital, so the Introspector lowercases it.
	 */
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
}
