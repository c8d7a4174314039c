/*
 * Serializable holder for an event-style record: e_ fields, l_ location fields, count fields and
 * one nested HostBean reference. Values pass in and out unchanged through setters and getters, and
 * none is checked, parsed or derived from another. Related pairs such as e_start_timestamp and
 * e_start_datetime therefore agree only if the caller sets both. Serializing an instance also
 * writes the object held in host, which Java allows only when host is null or its class is itself
 * Serializable.
 */
package com.talratec.Bean;

import java.io.Serializable;

public class ProfileUserItemBean implements Serializable{
	private String e_id;
	
	/**
	 * This is the only field that refers to another bean. It holds whatever instance was passed to
	 * setHost, and that instance is shared with the caller rather than owned by this object.
	 */
	private HostBean host;
	
	private String e_name;
	
	/**
	 * Kept as a String, like the datetime and _lit fields below. No conversion happens here, and
	 * setting one of these never updates another.
	 */
	private String e_start_timestamp;
	
	private String e_end_timestamp;
	
	private String e_start_datetime;
	
	private String e_end_datetime;
	
	private String e_start_datetime_lit;
	
	private String e_end_datetime_lit;
	
	private String e_desc;
	
	private String e_thumb_uri;
	
	private String e_thumb_hi_uri;
	
	private String e_sm_thumb_uri;
	
	private String e_sm_thumb_hi_uri;
	
	private String e_promo_uri;
	
	private String e_promo_hi_uri;
	private String l_id;
	private String l_name;
	private String l_desc;
	private String l_thumb_uri;
	private String l_thumb_hi_uri;
	private String l_address_one;
	private String l_address_two;
	private String l_city;
	private String l_state_abr;
	private String l_zip;
	private String l_more_info_url;
	private String e_ticket_url;
	/**
	 * Coordinates and distance are Strings, so comparing or computing with them needs
	 * Double.parseDouble first. That call throws NullPointerException on a null value and
	 * NumberFormatException on text that is not a number.
	 */
	private String l_latitude;
	private String l_longitude;
	private String l_distance;
	/**
	 * A String, while e_is_checked_in_flag below is an int, so the two default differently when
	 * never set: null here and 0 there.
	 */
	private String e_attendable;
	private int e_is_checked_in_flag;
	/**
	 * These three count fields use the same names as in the other profile beans, but here they are
	 * independent Strings that must be parsed before being used as numbers.
	 */
	private String e_num_events;
	private String c_num_photos;
	private String c_num_videos;
	
	/**
	 * Returns the same HostBean instance that was stored, so changes made through the result are
	 * seen by this bean as well.
	 */
	public HostBean getHost() {
		return host;
	}

	/**
	 * Stores the caller's object itself, not a copy, so later changes to data show through host. A
	 * null argument clears host.
	 */
	public void setHost(HostBean data) {
		
		this.host=data;
		
		
	
	}

	/**
	 * Leaves every field at its default: null for the Strings and host, and 0 for
	 * e_is_checked_in_flag.
	 */
	public ProfileUserItemBean(){};
    /**
     * Sets e_id only; host and every other field stay at their defaults.
     */
    public ProfileUserItemBean(String e_id){
    	this.e_id=e_id;
    }
	
    
    
	
	public String getE_id() {
		return e_id;
	}

	public void setE_id(String e_id) {
		this.e_id = e_id;
	}

	
	public String getE_name() {
		return e_name;
	}

	public void setE_name(String e_name) {
		this.e_name = e_name;
	}

	public String getE_start_timestamp() {
		return e_start_timestamp;
	}

	public void setE_start_timestamp(String e_start_timestamp) {
		this.e_start_timestamp = e_start_timestamp;
	}

	public String getE_end_timestamp() {
		return e_end_timestamp;
	}

	public void setE_end_timestamp(String e_end_timestamp) {
		this.e_end_timestamp = e_end_timestamp;
	}

	
	public String getE_start_datetime() {
		return e_start_datetime;
	}

	public void setE_start_datetime(String e_start_datetime) {
		this.e_start_datetime = e_start_datetime;
	}

	public String getE_end_datetime() {
		return e_end_datetime;
	}

	public void setE_end_datetime(String e_end_datetime) {
		this.e_end_datetime = e_end_datetime;
	}

	public String getE_start_datetime_lit() {
		return e_start_datetime_lit;
	}

	public void setE_start_datetime_lit(String e_start_datetime_lit) {
		this.e_start_datetime_lit = e_start_datetime_lit;
	}

	public String getE_end_datetime_lit() {
		return e_end_datetime_lit;
	}

	public void setE_end_datetime_lit(String e_end_datetime_lit) {
		this.e_end_datetime_lit = e_end_datetime_lit;
	}

	public String getE_desc() {
		return e_desc;
	}

	public void setE_desc(String e_desc) {
		this.e_desc = e_desc;
	}

	
	
	
	public String getE_thumb_uri() {
		return e_thumb_uri;
	}

	public void setE_thumb_uri(String e_thumb_uri) {
		this.e_thumb_uri = e_thumb_uri;
	}

	public String getE_thumb_hi_uri() {
		return e_thumb_hi_uri;
	}

	public void setE_thumb_hi_uri(String e_thumb_hi_uri) {
		this.e_thumb_hi_uri = e_thumb_hi_uri;
	}

	public String getE_sm_thumb_uri() {
		return e_sm_thumb_uri;
	}

	public void setE_sm_thumb_uri(String e_sm_thumb_uri) {
		this.e_sm_thumb_uri = e_sm_thumb_uri;
	}

	public String getE_sm_thumb_hi_uri() {
		return e_sm_thumb_hi_uri;
	}

	public void setE_sm_thumb_hi_uri(String e_sm_thumb_hi_uri) {
		this.e_sm_thumb_hi_uri = e_sm_thumb_hi_uri;
	}

	public String getE_promo_uri() {
		return e_promo_uri;
	}

	public void setE_promo_uri(String e_promo_uri) {
		this.e_promo_uri = e_promo_uri;
	}

	public String getE_promo_hi_uri() {
		return e_promo_hi_uri;
	}

	public void setE_promo_hi_uri(String e_promo_hi_uri) {
		this.e_promo_hi_uri = e_promo_hi_uri;
	}

	public String getL_id() {
		return l_id;
	}

	public void setL_id(String l_id) {
		this.l_id = l_id;
	}

	public String getL_name() {
		return l_name;
	}

	public void setL_name(String l_name) {
		this.l_name = l_name;
	}

	public String getL_desc() {
		return l_desc;
	}

	public void setL_desc(String l_desc) {
		this.l_desc = l_desc;
	}

	public String getL_thumb_uri() {
		return l_thumb_uri;
	}

	public void setL_thumb_uri(String l_thumb_uri) {
		this.l_thumb_uri = l_thumb_uri;
	}

	public String getL_thumb_hi_uri() {
		return l_thumb_hi_uri;
	}

	public void setL_thumb_hi_uri(String l_thumb_hi_uri) {
		this.l_thumb_hi_uri = l_thumb_hi_uri;
	}

	public String getL_address_one() {
		return l_address_one;
	}

	public void setL_address_one(String l_address_one) {
		this.l_address_one = l_address_one;
	}

	public String getL_address_two() {
		return l_address_two;
	}

	public void setL_address_two(String l_address_two) {
		this.l_address_two = l_address_two;
	}

	public String getL_city() {
		return l_city;
	}

	public void setL_city(String l_city) {
		this.l_city = l_city;
	}

	public String getL_state_abr() {
		return l_state_abr;
	}

	public void setL_state_abr(String l_state_abr) {
		this.l_state_abr = l_state_abr;
	}

	public String getL_zip() {
		return l_zip;
	}

	public void setL_zip(String l_zip) {
		this.l_zip = l_zip;
	}

	public String getL_more_info_url() {
		return l_more_info_url;
	}

	public void setL_more_info_url(String l_more_info_url) {
		this.l_more_info_url = l_more_info_url;
	}

	public String getE_ticket_url() {
		return e_ticket_url;
	}

	public void setE_ticket_url(String e_ticket_url) {
		this.e_ticket_url = e_ticket_url;
	}

	public String getL_latitude() {
		return l_latitude;
	}

	public void setL_latitude(String l_latitude) {
		this.l_latitude = l_latitude;
	}

	public String getL_longitude() {
		return l_longitude;
	}

	public void setL_longitude(String l_longitude) {
		this.l_longitude = l_longitude;
	}

	public String getL_distance() {
		return l_distance;
	}

	public void setL_distance(String l_distance) {
		this.l_distance = l_distance;
	}

	public String getE_attendable() {
		return e_attendable;
	}

	public void setE_attendable(String e_attendable) {
		this.e_attendable = e_attendable;
	}

	public int getE_is_checked_in_flag() {
		return e_is_checked_in_flag;
	}

	/**
	 * Stores the value as given, with no range check, so any int is accepted, not only 0 or 1.
	 */
	public void setE_is_checked_in_flag(int e_is_checked_in_flag) {
		this.e_is_checked_in_flag = e_is_checked_in_flag;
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
