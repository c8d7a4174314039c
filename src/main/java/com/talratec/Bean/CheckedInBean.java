/*
 * Holds one check-in as four strings (event id, user id, latitude, longitude), all null until set.
 * Being Serializable, it can be put into an Intent extra or written as an object.
 */
package com.talratec.Bean;

import java.io.Serializable;

/**
 * A check-in kept on the device: the event, the user and the event's coordinates. Built with an
 * event id only, it is the example that finds the stored check-in of that event.
 */
public class CheckedInBean implements Serializable {

	private String e_id;
	private String u_id;
	/**
	 * Latitude and longitude are kept as text; nothing here parses them or checks their range.
	 */
	private String l_latitude;
	private String l_longitude;

	public CheckedInBean() {
	}

	public CheckedInBean(String e_id) {
		this.e_id = e_id;
	}

	public String getE_id() {
		return e_id;
	}

	public void setE_id(String e_id) {
		this.e_id = e_id;
	}

	public String getU_id() {
		return u_id;
	}

	public void setU_id(String u_id) {
		this.u_id = u_id;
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
}
