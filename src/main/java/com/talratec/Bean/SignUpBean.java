/*
 * Carries one user's account data as a plain mutable holder. Each private field has a getter and
 * setter that store or return the value unchanged, with no validation, trimming or copying. An
 * error string sits beside the user fields, but nothing here links the two, so callers decide when
 * it is set. Implementing Serializable lets instances be written to object streams or sessions. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or retyping a field changes it.
 */
package com.talratec.Bean;

import java.io.Serializable;

public class SignUpBean implements Serializable {
	
	/**
	 * Null until set. A reused instance keeps the last message until setError is called again, for
	 * example with null.
	 */
	private String error;

	/**
	 * Primitive int, so an instance whose id was never set reads 0, which cannot be told apart
	 * from an explicit id of 0.
	 */
	private int u_id;
	private String u_name;
	private String u_password;
	private String u_email;
	private String u_zip;
	/**
	 * Also a primitive int defaulting to 0. The matching name string is a separate field, and
	 * setting one does not update the other.
	 */
	private int u_account_type_id;
	private String u_account_type_name;
	private String u_assoc_host_id;
	
	private String	u_first_name;
	private String	u_last_name;
	
	private String	u_thumb_uri;
	private String	u_thumb_hi_uri;
	
	private String	u_sm_thumb_uri;
	private String	u_sm_thumb_hi_uri;
	
	/**
	 * These two are booleans read through isU_fb_id and isU_twitter_handle, the JavaBeans form for
	 * boolean properties; both default to false.
	 */
	private boolean	u_fb_id;
	private boolean	u_twitter_handle;
	
	/**
	 * Counts are kept as text, so no parsing or range check happens here and an unset count is
	 * null rather than 0. Callers must convert, e.g. Integer.parseInt("12") gives 12.
	 */
	private String f_num_followers;
	private String f_num_followees;
	
	private String e_num_events;
	private String c_num_photos;
	private String c_num_videos;
	
	private String u_use_phone_contacts;
	
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	/**
	 * Under JavaBeans naming this pair forms a property called u_id: the Introspector drops "get"
	 * and lowercases the leading U because the next character is not a capital.
	 */
	public int getU_id() {
		return u_id;
	}
	public void setU_id(int u_id) {
		this.u_id = u_id;
	}
	public String getU_name() {
		return u_name;
	}
	public void setU_name(String u_name) {
		this.u_name = u_name;
	}
	public String getU_password() {
		return u_password;
	}
	public void setU_password(String u_password) {
		this.u_password = u_password;
	}
	public String getU_email() {
		return u_email;
	}
	public void setU_email(String u_email) {
		this.u_email = u_email;
	}
	public String getU_zip() {
		return u_zip;
	}
	public void setU_zip(String u_zip) {
		this.u_zip = u_zip;
	}
	public int getU_account_type_id() {
		return u_account_type_id;
	}
	public void setU_account_type_id(int u_account_type_id) {
		this.u_account_type_id = u_account_type_id;
	}
	public String getU_account_type_name() {
		return u_account_type_name;
	}
	public void setU_account_type_name(String u_account_type_name) {
		this.u_account_type_name = u_account_type_name;
	}
	public String getU_assoc_host_id() {
		return u_assoc_host_id;
	}
	public void setU_assoc_host_id(String u_assoc_host_id) {
		this.u_assoc_host_id = u_assoc_host_id;
	}
	public String getU_first_name() {
		return u_first_name;
	}
	public void setU_first_name(String u_first_name) {
		this.u_first_name = u_first_name;
	}
	public String getU_last_name() {
		return u_last_name;
	}
	public void setU_last_name(String u_last_name) {
		this.u_last_name = u_last_name;
	}
	public String getU_thumb_uri() {
		return u_thumb_uri;
	}
	public void setU_thumb_uri(String u_thumb_uri) {
		this.u_thumb_uri = u_thumb_uri;
	}
	public String getU_thumb_hi_uri() {
		return u_thumb_hi_uri;
	}
	public void setU_thumb_hi_uri(String u_thumb_hi_uri) {
		this.u_thumb_hi_uri = u_thumb_hi_uri;
	}
	public String getU_sm_thumb_uri() {
		return u_sm_thumb_uri;
	}
	public void setU_sm_thumb_uri(String u_sm_thumb_uri) {
		this.u_sm_thumb_uri = u_sm_thumb_uri;
	}
	public String getU_sm_thumb_hi_uri() {
		return u_sm_thumb_hi_uri;
	}
	public void setU_sm_thumb_hi_uri(String u_sm_thumb_hi_uri) {
		this.u_sm_thumb_hi_uri = u_sm_thumb_hi_uri;
	}
	public boolean isU_fb_id() {
		return u_fb_id;
	}
	public void setU_fb_id(boolean u_fb_id) {
		this.u_fb_id = u_fb_id;
	}
	public boolean isU_twitter_handle() {
		return u_twitter_handle;
	}
	public void setU_twitter_handle(boolean u_twitter_handle) {
		this.u_twitter_handle = u_twitter_handle;
	}
	public String getF_num_followers() {
		return f_num_followers;
	}
	public void setF_num_followers(String f_num_followers) {
		this.f_num_followers = f_num_followers;
	}
	public String getF_num_followees() {
		return f_num_followees;
	}
	public void setF_num_followees(String f_num_followees) {
		this.f_num_followees = f_num_followees;
	}
	public String getE_num_events() {
		return e_num_events;
	}
	public void setE_num_events(String e_num_events) {
		this.e_num_events = e_num_events;
	}
	public String getC_num_photos() {
		return c_num_photos;
	}
	public void setC_num_photos(String c_num_photos) {
		this.c_num_photos = c_num_photos;
	}
	public String getC_num_videos() {
		return c_num_videos;
	}
	public void setC_num_videos(String c_num_videos) {
		this.c_num_videos = c_num_videos;
	}
	public String getU_use_phone_contacts() {
		return u_use_phone_contacts;
	}
	public void setU_use_phone_contacts(String u_use_phone_contacts) {
		this.u_use_phone_contacts = u_use_phone_contacts;
	}
}
