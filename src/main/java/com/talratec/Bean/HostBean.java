/*
 * Holds one host's identity, description, image and promo URIs, and an info link as strings;
 * EventBean embeds it through setHost. It can start empty or with only its id, and each accessor
 * reads or writes a single field without checks.
 */
package com.talratec.Bean;

import java.io.Serializable;

public class HostBean implements Serializable{
	
	private String h_id;
	private String h_name;
	private String h_desc;
	private String h_thumb_uri;
	private String h_thumb_hi_uri;	
	private String h_promo_uri;
	private String h_promo_hi_uri;
	private String h_more_info_url;	
	
	public HostBean() {
		super();
	}
	/**
	 * Fills only h_id; the name, description and URIs stay null until their setters run.
	 */
	public HostBean(String h_id) {
		super();
		this.h_id = h_id;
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
	public String getH_promo_uri() {
		return h_promo_uri;
	}
	public void setH_promo_uri(String h_promo_uri) {
		this.h_promo_uri = h_promo_uri;
	}
	public String getH_promo_hi_uri() {
		return h_promo_hi_uri;
	}
	public void setH_promo_hi_uri(String h_promo_hi_uri) {
		this.h_promo_hi_uri = h_promo_hi_uri;
	}
	public String getH_more_info_url() {
		return h_more_info_url;
	}
	public void setH_more_info_url(String h_more_info_url) {
		this.h_more_info_url = h_more_info_url;
	}

}
