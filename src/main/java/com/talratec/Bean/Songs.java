/*
 * Holds one song record as five String fields, each exposed by a getter and setter that pass the
 * value through unchanged, and a fresh instance has all of them null. Unlike the other beans in
 * this package it does not implement Serializable, so ObjectOutputStream rejects it with
 * NotSerializableException.
 */
package com.talratec.Bean;

public class Songs {

	private String  sg_id  ;
	private String   sg_name  ;
	private String  sg_uri  ;
	private String					sg_linkout_uri;
	private String					sg_android_linkout_uri;
	
	public String getSg_id() {
		return sg_id;
	}

	public void setSg_id(String sg_id) {
		this.sg_id = sg_id;
	}

	public String getSg_name() {
		return sg_name;
	}

	public void setSg_name(String sg_name) {
		this.sg_name = sg_name;
	}

	public String getSg_uri() {
		return sg_uri;
	}

	public void setSg_uri(String sg_uri) {
		this.sg_uri = sg_uri;
	}

	public String getSg_linkout_uri() {
		return sg_linkout_uri;
	}

	public void setSg_linkout_uri(String sg_linkout_uri) {
		this.sg_linkout_uri = sg_linkout_uri;
	}

	public String getSg_android_linkout_uri() {
		return sg_android_linkout_uri;
	}

	public void setSg_android_linkout_uri(String sg_android_linkout_uri) {
		this.sg_android_linkout_uri = sg_android_linkout_uri;
	}
}
