/*
 * Holds one record's values plus a list of Songs entries, with a plain getter and setter for each
 * field and no other logic. Callers fill it through the setters and read it back through the
 * getters. Nothing ties one field to another, so fields can be set in any order or left unset, and
 * no value is checked or converted on the way in or out.
 */
package com.talratec.Bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so songs and every String field start as null,
 * and c_type_id starts as 0, until a setter runs.
 */
public class MusicBean {
	private String a_id;
	/**
	 * An int rather than a String like its neighbours, so a value that was never set reads back as
	 * 0 rather than null.
	 */
	private int c_type_id;
	private String c_type_name;
	private String a_name;
	private String a_info_line;
	private String a_uri;
	private String a_hi_uri;
	private String a_thumb_uri;
	private String a_thumb_hi_uri;
	private String a_apple_product_id;
	private String a_linkout_uri;
	private String a_android_linkout_uri;
	private List<Songs> songs;

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * also changes this bean's songs.
	 */
	public List<Songs> getSongs() {
		return songs;
	}
	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show
	 * through getSongs; null is accepted and stored.
	 */
	public void setSongs(List<Songs> songs) {
		this.songs = songs;
	}
	public String getA_id() {
		return a_id;
	}
	public void setA_id(String a_id) {
		this.a_id = a_id;
	}
	public int getC_type_id() {
		return c_type_id;
	}
	public void setC_type_id(int c_type_id) {
		this.c_type_id = c_type_id;
	}
	public String getC_type_name() {
		return c_type_name;
	}
	public void setC_type_name(String c_type_name) {
		this.c_type_name = c_type_name;
	}
	public String getA_name() {
		return a_name;
	}
	public void setA_name(String a_name) {
		this.a_name = a_name;
	}
	public String getA_info_line() {
		return a_info_line;
	}
	public void setA_info_line(String a_info_line) {
		this.a_info_line = a_info_line;
	}
	public String getA_uri() {
		return a_uri;
	}
	public void setA_uri(String a_uri) {
		this.a_uri = a_uri;
	}
	public String getA_hi_uri() {
		return a_hi_uri;
	}
	public void setA_hi_uri(String a_hi_uri) {
		this.a_hi_uri = a_hi_uri;
	}
	public String getA_thumb_uri() {
		return a_thumb_uri;
	}
	public void setA_thumb_uri(String a_thumb_uri) {
		this.a_thumb_uri = a_thumb_uri;
	}
	public String getA_thumb_hi_uri() {
		return a_thumb_hi_uri;
	}
	public void setA_thumb_hi_uri(String a_thumb_hi_uri) {
		this.a_thumb_hi_uri = a_thumb_hi_uri;
	}
	public String getA_apple_product_id() {
		return a_apple_product_id;
	}
	public void setA_apple_product_id(String a_apple_product_id) {
		this.a_apple_product_id = a_apple_product_id;
	}
	public String getA_linkout_uri() {
		return a_linkout_uri;
	}
	public void setA_linkout_uri(String a_linkout_uri) {
		this.a_linkout_uri = a_linkout_uri;
	}
	public String getA_android_linkout_uri() {
		return a_android_linkout_uri;
	}
	public void setA_android_linkout_uri(String a_android_linkout_uri) {
		this.a_android_linkout_uri = a_android_linkout_uri;
	}

	
}
