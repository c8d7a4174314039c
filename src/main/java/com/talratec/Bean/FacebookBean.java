/*
 * Carries the profile fields of the Facebook "me" reply as plain Serializable values, together
 * with the token the reply was read with. Parser.parseSignInFB builds it from the reply and that
 * token. FacebookLoginService then reads the id, first and last name and e-mail from it, and
 * stores the whole bean through the DataStoreHelper.
 */
package com.talratec.Bean;

import java.io.Serializable;

/**
 * The Facebook profile ("me") of the signed-in Facebook user, with the access token it was read
 * with.
 */
public class FacebookBean implements Serializable {

	private String id;
	private String name;
	private String first_name;
	private String last_name;
	private String link;
	private String birthday;
	private String gender;
	private String email;
	/**
	 * The only numeric field, so it reads 0 when never set.
	 */
	private double timezone;
	private String locale;
	private String updated_time;
	/**
	 * Kept in the bean so the profile stored by saveSignInFacebook carries its token with it.
	 */
	private String access_token;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirst_name() {
		return first_name;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public String getLast_name() {
		return last_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setTimezone(double timezone) {
		this.timezone = timezone;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setUpdated_time(String updated_time) {
		this.updated_time = updated_time;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
}
