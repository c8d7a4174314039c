/*
 * Holds one content item's display data as Strings: ids, name and type, media and thumbnail URIs,
 * a link-out URI, creator details, post age and a product id. Each accessor pair passes the value
 * through unchanged, without validation. Its fields are a subset of StreamBean's, lacking
 * description, video, short URI, like and comment data. Neither class extends the other, so
 * converting between them means copying field by field. It is Serializable without a declared
 * serialVersionUID, so its stream identity shifts when fields change.
 */
package com.talratec.Bean;

import java.io.Serializable;

public class StoreBean implements Serializable {

	/**
	 * Every field, including ids and type ids, is a String, so a missing value is null, not 0, and
	 * comparisons need equals rather than ==.
	 */
	private String					c_id;
    private String					c_name;
    private String					c_type_id;
    private String					c_type_name;
    private String					e_id;
    
    private String					c_uri;
    private String					c_hi_uri;
	private String					c_thumb_uri;
	private String					c_thumb_hi_uri;
	
	private String					c_linkout_uri;
	
	private String					c_creator_id;
	private String					c_creator_type;
	private String					c_creator_name;
	
	private String					c_creator_sm_thumb_uri;
	private String					c_creator_sm_thumb_hi_uri;
	
	/**
	 * Held as preformatted text. Nothing here computes or refreshes it, so it reflects whatever
	 * the caller set when the bean was filled.
	 */
	private String					c_time_since_post;
	
	private String					m_apple_product_id;
	
	/**
	 * empty constructor
	 */
	public StoreBean() {
	}
	
	/**
	 * constructor
	 * @param id
	 */
	public StoreBean(String id) {
		// Only c_id is set. Every other field stays null until its setter runs, so callers that
		// read a name or URI must handle null.
		this.c_id = id;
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
	public String getM_apple_product_id() {
		return m_apple_product_id;
	}
	public void setM_apple_product_id(String m_apple_product_id) {
		this.m_apple_product_id = m_apple_product_id;
	}
	public String getC_time_since_post() {
		return c_time_since_post;
	}
	public void setC_time_since_post(String c_time_since_post) {
		this.c_time_since_post = c_time_since_post;
	}
}
