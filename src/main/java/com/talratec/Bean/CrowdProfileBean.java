/*
 * Holds one follow relationship as plain string properties, with separate slots for the follower
 * side and the followee side, plus counts, a timestamp and a date, and flags. A caller fills it
 * through the setters and reads it back through the getters, and no method touches more than its
 * own field. Every count, flag and time is kept as text, so any arithmetic or comparison needs
 * parsing by the caller, and fields never set stay null. Being Serializable, an instance can be
 * written out and restored with its field values.
 */
package com.talratec.Bean;

import java.io.Serializable;

public class CrowdProfileBean implements Serializable {
	
	/**
	 * This is the only int field in the class, so it reads 0 rather than null when never set, and
	 * getAnim returns whatever setAnim last stored.
	 */
	private int anim;
	 
	/**
	 * These are the follower-side identity fields; the followee-side ones are declared further
	 * down. Both sets can be filled on one instance, since no setter clears the other side.
	 */
	private String f_follower_id;
	private String f_follower_name;
	private String f_follower_thumb_uri;
	private String f_follower_thumb_hi_uri;
	private String f_follower_type;
	/**
	 * Counts are stored as strings such as "12". Comparing "9" and "12" as text puts "12" first,
	 * so parse them before sorting or adding.
	 */
	private String f_num_followers;
	private String f_num_followees;
	private String e_num_events;
	private String c_num_photos;
	private String c_num_videos;
	/**
	 * Both a timestamp and a date string are kept. Nothing here derives one from the other, so
	 * setting one leaves the other unchanged.
	 */
	private String f_timestamp;
	private String f_date;
	/**
	 * This flag is held as text, while CrowdSearchBean declares f_is_following as an int, so
	 * moving a value between the two beans needs a conversion.
	 */
	private String u_r_f_is_following;
	private String f_push_notify_flag;

	public int getAnim() {
		return anim;
	}
	public void setAnim(int anim) {
		this.anim = anim;
	}
	public String getF_follower_id() {
		return f_follower_id;
	}
	public void setF_follower_id(String f_follower_id) {
		this.f_follower_id = f_follower_id;
	}
	public String getF_follower_name() {
		return f_follower_name;
	}
	public void setF_follower_name(String f_follower_name) {
		this.f_follower_name = f_follower_name;
	}
	public String getF_follower_thumb_uri() {
		return f_follower_thumb_uri;
	}
	public void setF_follower_thumb_uri(String f_follower_thumb_uri) {
		this.f_follower_thumb_uri = f_follower_thumb_uri;
	}
	public String getF_follower_thumb_hi_uri() {
		return f_follower_thumb_hi_uri;
	}
	public void setF_follower_thumb_hi_uri(String f_follower_thumb_hi_uri) {
		this.f_follower_thumb_hi_uri = f_follower_thumb_hi_uri;
	}
	public String getF_follower_type() {
		return f_follower_type;
	}
	public void setF_follower_type(String f_follower_type) {
		this.f_follower_type = f_follower_type;
	}
	public String getF_timestamp() {
		return f_timestamp;
	}
	public void setF_timestamp(String f_timestamp) {
		this.f_timestamp = f_timestamp;
	}
	public String getF_date() {
		return f_date;
	}
	public void setF_date(String f_date) {
		this.f_date = f_date;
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
	
	public String getU_r_f_is_following() {
		return u_r_f_is_following;
	}
	public void setU_r_f_is_following(String u_r_f_is_following) {
		this.u_r_f_is_following = u_r_f_is_following;
	}
	public String getF_push_notify_flag() {
		return f_push_notify_flag;
	}
	public void setF_push_notify_flag(String f_push_notify_flag) {
		this.f_push_notify_flag = f_push_notify_flag;
	}
	/**
	 * These followee fields sit after the accessors but are ordinary instance fields. None has an
	 * initializer, so their position has no effect on what an instance starts with.
	 */
	private String f_followee_id;
	private String f_followee_name;
	private String f_followee_thumb_uri;
	private String f_followee_thumb_hi_uri;
	private String f_followee_type;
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
	public String getF_followee_type() {
		return f_followee_type;
	}
	public void setF_followee_type(String f_followee_type) {
		this.f_followee_type = f_followee_type;
	}
}
