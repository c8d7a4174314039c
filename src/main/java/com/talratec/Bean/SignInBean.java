/*
 * Serializable holder for a signed-in user record: u_ identity and profile fields, follower and
 * content counts, and a set of u_sync_ and contact-use settings, all kept as Strings. Each field
 * has a plain getter and setter, and none validates, converts or derives a value. No field is
 * updated when another changes. Because no field is transient, serializing an instance writes
 * every value, u_password included.
 */
package com.talratec.Bean;

import java.io.Serializable;

public class SignInBean   implements Serializable{
	/**
	 * u_id and the separate id field near the end of the class are independent; setting either one
	 * leaves the other unchanged.
	 */
	private String u_id;
	
	private String u_name;
	
	/**
	 * getU_password returns this exactly as the setter received it; the class applies no
	 * transformation.
	 */
	private String u_password;
	
	private String u_email;
	
	private String u_zip;
	
	/**
	 * The type id and name are stored separately, so keeping them in agreement is up to whoever
	 * calls the setters.
	 */
	private String u_account_type_id;
	
	private String u_account_type_name;
	
	private String u_assoc_host_id;
	
	private String u_first_name;
	
	private String u_last_name;
	
	private String u_thumb_uri;
	
	private String u_thumb_hi_uri;
	
	private String u_sm_thumb_uri;
	
	private String u_sm_thumb_hi_uri;
	
	private String u_fb_id;
	
	private String u_twitter_handle;
	
	/**
	 * The counts are Strings and must be parsed with Integer.parseInt before arithmetic. That call
	 * throws NumberFormatException if the value is null or not a whole number.
	 */
	private String f_num_followers;
	
	private String f_num_followees;
	
	private String e_num_events;
	
	private String c_num_photos;
	
	private String c_num_videos;
	
	
	/**
	 * Each sync and contact setting is a String, and this class does not check which values it
	 * accepts, so readers must compare the text themselves.
	 */
	private String u_sync_itunes;
	
	private String u_sync_contacts;
	
	private String u_sync_fb_artists;
	
	private String u_sync_fb_users;
	
	private String u_sync_tw_artists;
	
	
	private String u_sync_tw_users;
	
	private String u_use_phone_contacts;
	
	/**
	 * Its accessors sit at the end of the class, with setId before getId, and they simply store or
	 * return the reference.
	 */
	private String id;

	public String getU_id() {
		return u_id;
	}

	public void setU_id(String u_id) {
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

	public String getU_account_type_id() {
		return u_account_type_id;
	}

	public void setU_account_type_id(String u_account_type_id) {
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

	public String getU_fb_id() {
		return u_fb_id;
	}

	public void setU_fb_id(String u_fb_id) {
		this.u_fb_id = u_fb_id;
	}

	public String getU_twitter_handle() {
		return u_twitter_handle;
	}

	public void setU_twitter_handle(String u_twitter_handle) {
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

	public String getU_sync_itunes() {
		return u_sync_itunes;
	}

	public void setU_sync_itunes(String u_sync_itunes) {
		this.u_sync_itunes = u_sync_itunes;
	}

	public String getU_sync_contacts() {
		return u_sync_contacts;
	}

	public void setU_sync_contacts(String u_sync_contacts) {
		this.u_sync_contacts = u_sync_contacts;
	}

	public String getU_sync_fb_artists() {
		return u_sync_fb_artists;
	}

	public void setU_sync_fb_artists(String u_sync_fb_artists) {
		this.u_sync_fb_artists = u_sync_fb_artists;
	}

	public String getU_sync_fb_users() {
		return u_sync_fb_users;
	}

	public void setU_sync_fb_users(String u_sync_fb_users) {
		this.u_sync_fb_users = u_sync_fb_users;
	}

	public String getU_sync_tw_artists() {
		return u_sync_tw_artists;
	}

	public void setU_sync_tw_artists(String u_sync_tw_artists) {
		this.u_sync_tw_artists = u_sync_tw_artists;
	}

	public String getU_sync_tw_users() {
		return u_sync_tw_users;
	}

	public void setU_sync_tw_users(String u_sync_tw_users) {
		this.u_sync_tw_users = u_sync_tw_users;
	}

	public String getU_use_phone_contacts() {
		return u_use_phone_contacts;
	}

	public void setU_use_phone_contacts(String u_use_phone_contacts) {
		this.u_use_phone_contacts = u_use_phone_contacts;
	}

	/**
	 * Accepts null, which clears id; u_id is unaffected.
	 */
	public void setId(String id){
		this.id=id;
	}
	
	public String getId(){
		return id;
	}

}
