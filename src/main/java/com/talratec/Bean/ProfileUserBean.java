/*
 * Serializable holder for h_ profile fields and count fields, filled through setters or, for h_id
 * alone, through the one-argument constructor.
 */
package com.talratec.Bean;

import java.io.Serializable;

public class ProfileUserBean   implements Serializable{
    public ProfileUserBean(){};
    /**
     * Sets h_id only; every other field stays null until its setter is called.
     */
    public ProfileUserBean(String h_id){
    	this.h_id=h_id;
    }
	private String h_id;
	
	private String h_name;
	
	private String h_thumb_uri;
	
	private String h_thumb_hi_uri;
	
	/**
	 * The count fields are Strings, so a value such as "12" must be parsed before any arithmetic,
	 * and Integer.parseInt throws NumberFormatException when given null.
	 */
	private String e_num_events;
	
	private String c_num_photos;
	private String c_num_videos;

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
