/*
 * Carries one search result describing a followee: identity, thumbnail URIs, type, a following
 * indicator, and activity counts. Each getter returns its field as stored and each setter
 * overwrites it without checks, so null is accepted and kept.
 */
package com.talratec.Bean;

import java.io.Serializable;

public class CrowdSearchBean implements Serializable {

	private String f_followee_id;
	private String f_followee_name;
	private String f_followee_thumb_uri;
	private String f_followee_thumb_hi_uri;
	/**
	 * This is the only numeric field. An unset instance reports 0 here, which a caller cannot tell
	 * apart from an explicit 0. CrowdUserBean keeps a field of the same name as a String.
	 */
	private int f_is_following;
	private String f_followee_type;
	/**
	 * Counts are text, so a value like "1,200" or an empty string passes through unchecked and
	 * only fails when a caller tries to parse it as a number.
	 */
	private String f_num_followers;
	private String f_num_followees;
	private String e_num_events;
	private String c_num_photos;
	private String c_num_videos;
		
	public String getF_followee_id() {
		return f_followee_id;
	}
	public void setF_followee_id(String f_followee_id) {
		this.f_followee_id = f_followee_id;
	}
	public String getF_followee_name() {
		return f_followee_name;
	}
	public void setF_followee_name(String f_followee_name) {
		this.f_followee_name = f_followee_name;
	}
	public String getF_followee_thumb_uri() {
		return f_followee_thumb_uri;
	}
	public void setF_followee_thumb_uri(String f_followee_thumb_uri) {
		this.f_followee_thumb_uri = f_followee_thumb_uri;
	}
	public String getF_followee_thumb_hi_uri() {
		return f_followee_thumb_hi_uri;
	}
	public void setF_followee_thumb_hi_uri(String f_followee_thumb_hi_uri) {
		this.f_followee_thumb_hi_uri = f_followee_thumb_hi_uri;
	}
	public int getF_is_following() {
		return f_is_following;
	}
	public void setF_is_following(int f_is_following) {
		this.f_is_following = f_is_following;
	}
	public String getF_followee_type() {
		return f_followee_type;
	}
	public void setF_followee_type(String f_followee_type) {
		this.f_followee_type = f_followee_type;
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
