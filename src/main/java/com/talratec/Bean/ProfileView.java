/*
 * Holds a profile view's h_ fields, follow-state fields and content counts as Strings, each with a
 * getter and setter and no other behaviour. Unlike the Serializable beans in this package, it
 * implements no interface, so passing an instance to Java object serialization throws
 * NotSerializableException.
 */
package com.talratec.Bean;

/**
 * Only the implicit no-argument constructor exists, so every field is null until its setter is
 * called.
 */
public class ProfileView {
	private String h_id;
	
	private String h_name;
	
	/**
	 * The account type id and name are stored independently; setting one neither looks up nor
	 * changes the other.
	 */
	private String h_account_type_id;
	
	private String h_account_type_name;
	
	private String h_desc;
	
	private String h_thumb_uri;
	
	private String h_thumb_hi_uri;
	
	private String h_tags;
	
	private String h_more_info_url;
	
	private String h_facebook_handle;
	
	private String h_twitter_handle;
	
	/**
	 * Follow state is kept as Strings. Code that reads it must compare or parse the text, because
	 * the class itself never interprets these values.
	 */
	private String f_is_following;
	
	private String f_push_notify_flag;
	/**
	 * Follower and followee counts are Strings, so a value such as "7" needs Integer.parseInt
	 * before arithmetic, and that call throws NumberFormatException on null.
	 */
	private String f_num_followers;
	private String f_num_followees;
	private String e_num_events;
	
	private String c_num_photos;
	
	private String c_num_videos;
	
	/**
	 * Declared beside its accessors rather than with the other fields; its position has no effect
	 * on behaviour.
	 */
	private String m_num_merch;
	public String getM_num_merch() {
		return m_num_merch;
	}
	public void setM_num_merch(String m_num_merch) {
		this.m_num_merch = m_num_merch;
	}
	
	/**
	 * Follows the same pattern as m_num_merch: a String count that is stored and returned
	 * unchanged.
	 */
	private String a_num_songs;
	public String getA_num_songs() {
		return a_num_songs;
	}
	public void setA_num_songs(String a_num_songs) {
		this.a_num_songs = a_num_songs;
	}
	public String getH_id() {
		return h_id;
	}
	public void setH_id(String h_id) {
		this.h_id = h_id;
	}
	public String getH_name() {
		return h_name;
	}
	public void setH_name(String h_name) {
		this.h_name = h_name;
	}
	public String getH_account_type_id() {
		return h_account_type_id;
	}
	public void setH_account_type_id(String h_account_type_id) {
		this.h_account_type_id = h_account_type_id;
	}
	public String getH_account_type_name() {
		return h_account_type_name;
	}
	public void setH_account_type_name(String h_account_type_name) {
		this.h_account_type_name = h_account_type_name;
	}
	public String getH_desc() {
		return h_desc;
	}
	public void setH_desc(String h_desc) {
		this.h_desc = h_desc;
	}
	public String getH_thumb_uri() {
		return h_thumb_uri;
	}
	public void setH_thumb_uri(String h_thumb_uri) {
		this.h_thumb_uri = h_thumb_uri;
	}
	public String getH_thumb_hi_uri() {
		return h_thumb_hi_uri;
	}
	public void setH_thumb_hi_uri(String h_thumb_hi_uri) {
		this.h_thumb_hi_uri = h_thumb_hi_uri;
	}
	public String getH_tags() {
		return h_tags;
	}
	public void setH_tags(String h_tags) {
		this.h_tags = h_tags;
	}
	public String getH_more_info_url() {
		return h_more_info_url;
	}
	public void setH_more_info_url(String h_more_info_url) {
		this.h_more_info_url = h_more_info_url;
	}
	public String getH_facebook_handle() {
		return h_facebook_handle;
	}
	public void setH_facebook_handle(String h_facebook_handle) {
		this.h_facebook_handle = h_facebook_handle;
	}
	public String getH_twitter_handle() {
		return h_twitter_handle;
	}
	public void setH_twitter_handle(String h_twitter_handle) {
		this.h_twitter_handle = h_twitter_handle;
	}
	public String getF_is_following() {
		return f_is_following;
	}
	public void setF_is_following(String f_is_following) {
		this.f_is_following = f_is_following;
	}
	public String getF_push_notify_flag() {
		return f_push_notify_flag;
	}
	public void setF_push_notify_flag(String f_push_notify_flag) {
		this.f_push_notify_flag = f_push_notify_flag;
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

	
	
	
	
	
}
