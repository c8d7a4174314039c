/*
 * Turns JSON response bodies, given as strings, into the app's bean objects and lists, with one
 * public method per response shape. Each method parses the text with org.json, reads keys by
 * literal name or through Constant fields, and calls the bean's setters in a fixed order. The
 * first missing or mistyped required key therefore decides how far parsing got. Most single-bean
 * methods return null on failure. List methods keep the entries completed before a failure, and
 * status methods fall back to false, 0 or null. The class keeps no state; only the three methods
 * that build a UserService from a Context read anything beyond their arguments.
 */
package com.talratec.Parser;

import android.content.Context;
import android.util.Log;

import com.talratec.Bean.AllContentsBean;
import com.talratec.Bean.CheckPresentBean;
import com.talratec.Bean.CommentBean;
import com.talratec.Bean.CrowdHostBean;
import com.talratec.Bean.CrowdProfileBean;
import com.talratec.Bean.CrowdSearchBean;
import com.talratec.Bean.CrowdUserBean;
import com.talratec.Bean.EventBean;
import com.talratec.Bean.FacebookBean;
import com.talratec.Bean.HostBean;
import com.talratec.Bean.MusicBean;
import com.talratec.Bean.ProfileUserBean;
import com.talratec.Bean.ProfileView;
import com.talratec.Bean.SignInBean;
import com.talratec.Bean.SignUpBean;
import com.talratec.Bean.Songs;
import com.talratec.Bean.StreamBean;
import com.talratec.UserService.UserService;
import com.talratec.constant.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser has no fields, so one instance can serve any number of calls in any order. No method
 * declares a checked exception. Failures are printed with printStackTrace and turned into a null,
 * a shorter list, false, 0 or null array slots, depending on the method.
 */
public class Parser {

	/**
	 * Reads a flat sign-up object. u_id and u_account_type_id go through getInt, u_fb_id and
	 * u_twitter_handle through getBoolean, and everything else through getString. getInt takes a
	 * number or a numeric string, so 7 and "7" both give 7. Unlike the sign-in parsers, a failure
	 * can still return a bean, carrying the server's error text.
	 */
	public SignUpBean parseSignUp(String result) {

		SignUpBean signup = new SignUpBean();
		JSONObject jsonObj = null;
		try {
			// jsonObj is assigned before any field is read. That lets the catch below tell an
			// unparsable body, where jsonObj is still null, from an object that merely lacks a
			// field.
			jsonObj = new JSONObject(result);
			// Fields are read in order, and the first missing or mistyped key jumps to the catch.
			// Setters already called keep their values, so a bean returned with an error may also
			// carry a few real fields.
			signup.setU_id(jsonObj.getInt("u_id"));
			signup.setU_name(jsonObj.getString("u_name"));
			signup.setU_password(jsonObj.getString("u_password"));
			signup.setU_email(jsonObj.getString("u_email"));
			signup.setU_zip(jsonObj.getString("u_zip"));

			signup.setU_account_type_id(jsonObj.getInt("u_account_type_id"));
			signup.setU_account_type_name(jsonObj
					.getString("u_account_type_name"));
			signup.setU_assoc_host_id(jsonObj.getString("u_assoc_host_id"));
			signup.setU_first_name(jsonObj.getString("u_first_name"));
			signup.setU_last_name(jsonObj.getString("u_last_name"));

			signup.setU_thumb_uri(jsonObj.getString("u_thumb_uri"));
			signup.setU_thumb_hi_uri(jsonObj.getString("u_thumb_hi_uri"));
			signup.setU_sm_thumb_uri(jsonObj.getString("u_sm_thumb_uri"));
			signup.setU_sm_thumb_hi_uri(jsonObj.getString("u_sm_thumb_hi_uri"));
			// getBoolean accepts true or false, or those words as strings in any case. A numeric
			// value such as 12345 throws here, and without an error key the method then returns
			// null.
			signup.setU_fb_id(jsonObj.getBoolean("u_fb_id"));
			signup.setU_twitter_handle(jsonObj.getBoolean("u_twitter_handle"));
			signup.setF_num_followers(jsonObj.getString("f_num_followers"));
			signup.setF_num_followees(jsonObj.getString("f_num_followees"));
			signup.setE_num_events(jsonObj.getString("e_num_events"));
			signup.setC_num_photos(jsonObj.getString("c_num_photos"));
			signup.setC_num_videos(jsonObj.getString("c_num_videos"));
			signup.setU_use_phone_contacts(jsonObj
					.getString("u_use_phone_contacts"));

		} catch (Exception e) {
			// Worked case: for the body {"error":"X"}, getInt("u_id") throws, the error key is
			// found, and the bean comes back with error "X" and no other field set. For {"u_id":3}
			// with no error key, this lookup also throws and the method returns null.
			try {
				String msg = jsonObj.getString("error");
				signup.setError(msg);
			} catch (Exception e1) { // also a body that is no JSON object
				signup = null;
				e1.printStackTrace();
			}

			// The original exception is printed after the error lookup, so a failed fallback
			// prints two stack traces: the inner one first, then this one.
			e.printStackTrace();
		}
		return signup;

	}

	/**
	 * Expects the user object under a "user" key of the outer object; a flat body fails at
	 * getJSONObject and yields null. Every field is read with getString, so numeric ids come back
	 * as text: u_id 7 becomes "7", where parseSignUp keeps an int. There is no error-key fallback.
	 */
	public SignInBean parseSignIn(String result) {

		SignInBean sigin = new SignInBean();

		try {
			JSONObject jsons = new JSONObject(result);
			JSONObject jsonObj = jsons.getJSONObject("user");
			sigin.setU_id(jsonObj.getString("u_id"));
			sigin.setU_name(jsonObj.getString("u_name"));
			sigin.setU_password(jsonObj.getString("u_password"));
			sigin.setU_email(jsonObj.getString("u_email"));
			sigin.setU_zip(jsonObj.getString("u_zip"));

			sigin.setU_account_type_id(jsonObj.getString("u_account_type_id"));
			sigin.setU_account_type_name(jsonObj
					.getString("u_account_type_name"));
			sigin.setU_assoc_host_id(jsonObj.getString("u_assoc_host_id"));
			sigin.setU_first_name(jsonObj.getString("u_first_name"));
			sigin.setU_last_name(jsonObj.getString("u_last_name"));

			sigin.setU_thumb_uri(jsonObj.getString("u_thumb_uri"));
			sigin.setU_thumb_hi_uri(jsonObj.getString("u_thumb_hi_uri"));
			sigin.setU_sm_thumb_uri(jsonObj.getString("u_sm_thumb_uri"));
			sigin.setU_sm_thumb_hi_uri(jsonObj.getString("u_sm_thumb_hi_uri"));
			sigin.setU_fb_id(jsonObj.getString("u_fb_id"));
			sigin.setU_twitter_handle(jsonObj.getString("u_twitter_handle"));
			sigin.setF_num_followers(jsonObj.getString("f_num_followers"));
			sigin.setF_num_followees(jsonObj.getString("f_num_followees"));
			sigin.setE_num_events(jsonObj.getString("e_num_events"));
			sigin.setC_num_photos(jsonObj.getString("c_num_photos"));
			sigin.setC_num_videos(jsonObj.getString("c_num_videos"));

			// The six u_sync_* keys are required here, and a body lacking any of them makes the
			// whole method return null. parseSignInForFB never reads them.
			sigin.setU_sync_itunes(jsonObj.getString("u_sync_itunes"));
			sigin.setU_sync_contacts(jsonObj.getString("u_sync_contacts"));
			sigin.setU_sync_fb_artists(jsonObj.getString("u_sync_fb_artists"));
			sigin.setU_sync_fb_users(jsonObj.getString("u_sync_fb_users"));
			sigin.setU_sync_tw_artists(jsonObj.getString("u_sync_tw_artists"));
			sigin.setU_sync_tw_users(jsonObj.getString("u_sync_tw_users"));
			sigin.setU_use_phone_contacts(jsonObj
					.getString("u_use_phone_contacts"));

		} catch (Exception e) {
			// Any failure discards the whole bean, including a missing key late in the list such
			// as u_use_phone_contacts, so callers must test for null.
			sigin = null;

			e.printStackTrace();

		}

		return sigin;
	}

	/**
	 * Maps a flat profile object onto a FacebookBean. The access token is taken from the caller,
	 * not from the JSON, and is stored only when all eleven JSON fields were read. If any one of
	 * them is missing, for example birthday, the method returns null.
	 */
	public FacebookBean parseSignInFB(String result, String access_token) {
		FacebookBean fbSignIn = new FacebookBean();
		try {
			JSONObject jsonObj = new JSONObject(result);
			fbSignIn.setId(jsonObj.getString("id"));
			fbSignIn.setName(jsonObj.getString("name"));
			fbSignIn.setFirst_name(jsonObj.getString("first_name"));
			fbSignIn.setLast_name(jsonObj.getString("last_name"));
			fbSignIn.setLink(jsonObj.getString("link"));

			fbSignIn.setBirthday(jsonObj.getString("birthday"));
			fbSignIn.setGender(jsonObj.getString("gender"));
			fbSignIn.setEmail(jsonObj.getString("email"));
			// getDouble takes a number or a numeric string: -5 and "-5" both give -5.0, and "5.5"
			// gives 5.5. Any other text throws, and the method returns null.
			fbSignIn.setTimezone(jsonObj.getDouble("timezone"));
			fbSignIn.setLocale(jsonObj.getString("locale"));

			fbSignIn.setUpdated_time(jsonObj.getString("updated_time"));
			// This is the last setter, so it never runs when a JSON field fails.
			fbSignIn.setAccess_token(access_token);

		} catch (Exception e) {
			fbSignIn = null;
			e.printStackTrace();
		}

		return fbSignIn;
	}

	/**
	 * Uses the same field handling as parseSignIn, but the user fields sit at the top level of the
	 * body with no "user" wrapper, and the u_sync_* keys are not read. A wrapped body fails at
	 * u_id and returns null.
	 */
	public SignInBean parseSignInForFB(String result) {

		SignInBean sigin = new SignInBean();
		try {
			JSONObject jsonObj = new JSONObject(result);
			sigin.setU_id(jsonObj.getString("u_id"));
			sigin.setU_name(jsonObj.getString("u_name"));
			sigin.setU_password(jsonObj.getString("u_password"));
			sigin.setU_email(jsonObj.getString("u_email"));
			sigin.setU_zip(jsonObj.getString("u_zip"));

			sigin.setU_account_type_id(jsonObj.getString("u_account_type_id"));
			sigin.setU_account_type_name(jsonObj
					.getString("u_account_type_name"));
			sigin.setU_assoc_host_id(jsonObj.getString("u_assoc_host_id"));
			sigin.setU_first_name(jsonObj.getString("u_first_name"));
			sigin.setU_last_name(jsonObj.getString("u_last_name"));

			sigin.setU_thumb_uri(jsonObj.getString("u_thumb_uri"));
			sigin.setU_thumb_hi_uri(jsonObj.getString("u_thumb_hi_uri"));
			sigin.setU_sm_thumb_uri(jsonObj.getString("u_sm_thumb_uri"));
			sigin.setU_sm_thumb_hi_uri(jsonObj.getString("u_sm_thumb_hi_uri"));
			sigin.setU_fb_id(jsonObj.getString("u_fb_id"));
			sigin.setU_twitter_handle(jsonObj.getString("u_twitter_handle"));
			sigin.setF_num_followers(jsonObj.getString("f_num_followers"));
			sigin.setF_num_followees(jsonObj.getString("f_num_followees"));
			sigin.setE_num_events(jsonObj.getString("e_num_events"));
			sigin.setC_num_photos(jsonObj.getString("c_num_photos"));
			sigin.setC_num_videos(jsonObj.getString("c_num_videos"));
			sigin.setU_use_phone_contacts(jsonObj
					.getString("u_use_phone_contacts"));

		} catch (Exception e) {
			sigin = null;

			e.printStackTrace();

		}
		return sigin;
	}

	/**
	 * Parses a JSON array of events, each with a nested hosts array. The stored associated host id
	 * decides how the two timestamps are read and whether l_distance is required. Events are added
	 * in order, and the first missing required key ends the loop. For example, a bad third element
	 * yields a two-element list; a body that is not an array yields an empty list.
	 */
	public List<EventBean> parseEventNow(String result, Context context) {

		// A UserService is built for each call from the given Context. Its associated host id is
		// read once, before the loop, and the same value governs every element.
		UserService us = new UserService(context);
		String assocHostId = us.getU_assoc_host_id();

		List<EventBean> listevents = new ArrayList<EventBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				EventBean evtnow = new EventBean();

				// Each getJSONObject(i) call in this loop returns the same element i, so the
				// repeated lookups all read one object.
				evtnow.setE_id(jsonArray.getJSONObject(i).getString("e_id"));
				evtnow.setE_name(jsonArray.getJSONObject(i).getString("e_name"));
				// Without an associated host the timestamps are numeric and a distance is sent
				if (assocHostId.equalsIgnoreCase("")) {
					// getInt followed by concatenation yields decimal text: 1400000000 and
					// "1400000000" both become "1400000000". getInt truncates a fraction, so
					// 1400000000.9 also becomes "1400000000", and a non-numeric string throws.
					evtnow.setE_start_timestamp(""
							+ jsonArray
									.getJSONObject(i)
									.getInt("e_start_timestamp"));
					evtnow.setE_end_timestamp(""
							+ jsonArray.getJSONObject(i)
									.getInt("e_end_timestamp"));

					// l_distance is required only in this branch; a missing distance here ends the
					// whole parse.
					evtnow.setL_distance(jsonArray.getJSONObject(i)
							.getString("l_distance"));
				} else {
					// getString keeps a numeric string as written and turns a number into its
					// text. A fractional timestamp therefore keeps its decimals here but loses
					// them in the branch above.
					evtnow.setE_start_timestamp(jsonArray.getJSONObject(i)
							.getString("e_start_timestamp"));
					evtnow.setE_end_timestamp(jsonArray.getJSONObject(i)
							.getString("e_end_timestamp"));
				}

				// The datetime strings and everything after them are read the same way for both
				// kinds of user.
				evtnow.setE_start_datetime(jsonArray.getJSONObject(i)
						.getString("e_start_datetime"));

				evtnow.setE_end_datetime(jsonArray.getJSONObject(i).getString(
						"e_end_datetime"));
				evtnow.setE_start_datetime_lit(jsonArray.getJSONObject(i)
						.getString("e_start_datetime_lit"));
				evtnow.setE_end_datetime_lit(jsonArray.getJSONObject(i)
						.getString("e_end_datetime_lit"));
				evtnow.setE_desc(jsonArray.getJSONObject(i).getString("e_desc"));
				evtnow.setE_thumb_uri(jsonArray.getJSONObject(i).getString(
						"e_thumb_uri"));
				evtnow.setE_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						"e_thumb_hi_uri"));
				evtnow.setE_sm_thumb_uri(jsonArray.getJSONObject(i).getString(
						"e_sm_thumb_uri"));
				evtnow.setE_sm_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString("e_sm_thumb_hi_uri"));
				evtnow.setE_promo_uri(jsonArray.getJSONObject(i).getString(
						"e_promo_uri"));
				evtnow.setE_promo_hi_uri(jsonArray.getJSONObject(i).getString(
						"e_promo_hi_uri"));
				evtnow.setL_id(jsonArray.getJSONObject(i).getString("l_id"));

				evtnow.setL_name(jsonArray.getJSONObject(i).getString("l_name"));
				evtnow.setL_desc(jsonArray.getJSONObject(i).getString("l_desc"));
				evtnow.setL_thumb_uri(jsonArray.getJSONObject(i).getString(
						"l_thumb_uri"));
				evtnow.setL_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						"l_thumb_hi_uri"));
				evtnow.setL_address_one(jsonArray.getJSONObject(i).getString(
						"l_address_one"));
				evtnow.setL_address_two(jsonArray.getJSONObject(i).getString(
						"l_address_two"));
				evtnow.setL_city(jsonArray.getJSONObject(i).getString("l_city"));
				evtnow.setL_state_abr(jsonArray.getJSONObject(i).getString(
						"l_state_abr"));
				evtnow.setL_zip(jsonArray.getJSONObject(i).getString("l_zip"));
				evtnow.setL_more_info_url(jsonArray.getJSONObject(i).getString(
						"l_more_info_url"));
				// e_ticket_url is the one optional event field in this method. Its own try lets a
				// missing key print a trace and leave the ticket URL unset while the event is
				// still parsed and added.
				try {
					evtnow.setE_ticket_url(jsonArray.getJSONObject(i).getString(
							"e_ticket_url"));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The hosts array is required. An empty array is accepted, and then setHost is not
				// called for this event.
				JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray(
						"hosts");
				// Each host object gets a fresh HostBean and is passed to setHost in array order;
				// what setHost keeps is up to EventBean.
				for (int j = 0; j < jsonArray2.length(); j++) {
					HostBean hostnow = new HostBean();

					hostnow.setH_id(jsonArray2.getJSONObject(j)
							.getString("h_id"));
					hostnow.setH_name(jsonArray2.getJSONObject(j).getString(
							"h_name"));
					hostnow.setH_desc(jsonArray2.getJSONObject(j).getString(
							"h_desc"));
					hostnow.setH_thumb_uri(jsonArray2.getJSONObject(j)
							.getString("h_thumb_uri"));
					hostnow.setH_thumb_hi_uri(jsonArray2.getJSONObject(j)
							.getString("h_thumb_hi_uri"));
					hostnow.setH_promo_uri(jsonArray2.getJSONObject(j)
							.getString("h_promo_uri"));
					hostnow.setH_promo_hi_uri(jsonArray2.getJSONObject(j)
							.getString("h_promo_hi_uri"));
					hostnow.setH_more_info_url(jsonArray2.getJSONObject(j)
							.getString("h_more_info_url"));

					evtnow.setHost(hostnow);
				}

				evtnow.setL_latitude(jsonArray.getJSONObject(i).getString(
						"l_latitude"));
				evtnow.setL_longitude(jsonArray.getJSONObject(i).getString(
						"l_longitude"));
				evtnow.setE_attendable(jsonArray.getJSONObject(i).getString(
						"e_attendable"));
				// e_is_checked_in_flag must be numeric, either 1 or "1". A word such as "yes"
				// throws and ends the parse, leaving only the earlier events.
				evtnow.setE_is_checked_in_flag(jsonArray.getJSONObject(i)
						.getInt("e_is_checked_in_flag"));

				// The event is added only after every required field, hosts included, was read, so
				// this loop never stores a half-filled event.
				listevents.add(evtnow);

			}

		} catch (Exception e) {

			// The exception is only printed. The list built so far is returned, and it is never
			// null.
			e.printStackTrace();
		}
		return listevents;
	}

	/**
	 * Parses the same event layout as parseEventNow, but both timestamps are always read with
	 * getInt, whatever user is stored. Distance, attendability and check-in flag are optional,
	 * read together in a single guarded block. As in parseEventNow, a missing required key ends
	 * the loop and keeps the earlier events.
	 */
	public List<EventBean> parseEventPast(String result, Context context) {

		List<EventBean> listevents = new ArrayList<EventBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				EventBean evtnow = new EventBean();

				evtnow.setE_id(jsonArray.getJSONObject(i).getString("e_id"));
				evtnow.setE_name(jsonArray.getJSONObject(i).getString("e_name"));
				// Example: e_start_timestamp 1400000000 or "1400000000" gives "1400000000". A
				// non-numeric string throws and stops the parse at this event.
				evtnow.setE_start_timestamp(""
						+ jsonArray.getJSONObject(i).getInt("e_start_timestamp"));
				evtnow.setE_end_timestamp(""
						+ jsonArray.getJSONObject(i).getInt("e_end_timestamp"));
				evtnow.setE_start_datetime(jsonArray.getJSONObject(i)
						.getString("e_start_datetime"));

				evtnow.setE_end_datetime(jsonArray.getJSONObject(i).getString(
						"e_end_datetime"));
				evtnow.setE_start_datetime_lit(jsonArray.getJSONObject(i)
						.getString("e_start_datetime_lit"));
				evtnow.setE_end_datetime_lit(jsonArray.getJSONObject(i)
						.getString("e_end_datetime_lit"));
				evtnow.setE_desc(jsonArray.getJSONObject(i).getString("e_desc"));
				evtnow.setE_thumb_uri(jsonArray.getJSONObject(i).getString(
						"e_thumb_uri"));
				evtnow.setE_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						"e_thumb_hi_uri"));
				evtnow.setE_sm_thumb_uri(jsonArray.getJSONObject(i).getString(
						"e_sm_thumb_uri"));
				evtnow.setE_sm_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString("e_sm_thumb_hi_uri"));
				evtnow.setE_promo_uri(jsonArray.getJSONObject(i).getString(
						"e_promo_uri"));
				evtnow.setE_promo_hi_uri(jsonArray.getJSONObject(i).getString(
						"e_promo_hi_uri"));
				evtnow.setL_id(jsonArray.getJSONObject(i).getString("l_id"));

				evtnow.setL_name(jsonArray.getJSONObject(i).getString("l_name"));
				evtnow.setL_desc(jsonArray.getJSONObject(i).getString("l_desc"));
				evtnow.setL_thumb_uri(jsonArray.getJSONObject(i).getString(
						"l_thumb_uri"));
				evtnow.setL_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						"l_thumb_hi_uri"));
				evtnow.setL_address_one(jsonArray.getJSONObject(i).getString(
						"l_address_one"));
				evtnow.setL_address_two(jsonArray.getJSONObject(i).getString(
						"l_address_two"));
				evtnow.setL_city(jsonArray.getJSONObject(i).getString("l_city"));
				evtnow.setL_state_abr(jsonArray.getJSONObject(i).getString(
						"l_state_abr"));
				evtnow.setL_zip(jsonArray.getJSONObject(i).getString("l_zip"));
				evtnow.setL_more_info_url(jsonArray.getJSONObject(i).getString(
						"l_more_info_url"));

				JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray(
						"hosts");
				for (int j = 0; j < jsonArray2.length(); j++) {
					HostBean hostnow = new HostBean();

					hostnow.setH_id(jsonArray2.getJSONObject(j)
							.getString("h_id"));
					hostnow.setH_name(jsonArray2.getJSONObject(j).getString(
							"h_name"));
					hostnow.setH_desc(jsonArray2.getJSONObject(j).getString(
							"h_desc"));
					hostnow.setH_thumb_uri(jsonArray2.getJSONObject(j)
							.getString("h_thumb_uri"));
					hostnow.setH_thumb_hi_uri(jsonArray2.getJSONObject(j)
							.getString("h_thumb_hi_uri"));
					hostnow.setH_promo_uri(jsonArray2.getJSONObject(j)
							.getString("h_promo_uri"));
					hostnow.setH_promo_hi_uri(jsonArray2.getJSONObject(j)
							.getString("h_promo_hi_uri"));
					hostnow.setH_more_info_url(jsonArray2.getJSONObject(j)
							.getString("h_more_info_url"));

					evtnow.setHost(hostnow);
				}

				evtnow.setL_latitude(jsonArray.getJSONObject(i).getString(
						"l_latitude"));
				evtnow.setL_longitude(jsonArray.getJSONObject(i).getString(
						"l_longitude"));
				// The three keys share one try, so the order matters. A missing l_distance also
				// skips e_attendable and the flag, while a missing e_attendable keeps the distance
				// but skips the flag. In both cases the event is still added, with the skipped
				// fields left unset.
				try {
					evtnow.setL_distance(jsonArray.getJSONObject(i).getString(
							"l_distance"));
					evtnow.setE_attendable(jsonArray.getJSONObject(i)
							.getString("e_attendable"));
					evtnow.setE_is_checked_in_flag(jsonArray.getJSONObject(i)
							.getInt("e_is_checked_in_flag"));
				} catch (Exception e) {
					e.printStackTrace();
				}

				listevents.add(evtnow);

			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return listevents;
	}

	/**
	 * Returns the e_is_checked_in_flag integer. It returns 0 when the body is not an object, lacks
	 * the key, or holds a non-numeric value, so a real flag of 0 and a failure look the same to
	 * the caller.
	 */
	public int parseEventCheckInStatus(String response) {
		int chk = 0;
		try {
			JSONObject jsonObject = new JSONObject(response);
			chk = jsonObject.getInt("e_is_checked_in_flag");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chk;

	}

	/**
	 * Yields one of three results: "success", the server's error text, or null.
	 */
	public String parseEventCheckInSuccess(String response) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(response);
			String msg = jsonObject.getString("response");
			// The match ignores case but needs the full text with its period: "check-in
			// successful." passes, while "Check-in successful" does not. A non-matching response
			// falls through to the final null and does not consult the error key.
			if (msg.equalsIgnoreCase("Check-in successful.")) {
				return "success";
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Reached when "response" is missing or the body cannot be parsed. For
			// {"error":"Closed"} this returns "Closed". When the body is not JSON, jsonObject is
			// still null, this lookup throws, and the method returns null.
			try {
				return jsonObject.getString("error");
			} catch (Exception e1) {
				e.printStackTrace();
			}

		}
		return null;

	}

	/**
	 * Turns an array of content items into AllContentsBean objects. Most key names come from
	 * Constant fields; e_id is a literal. Each item's nested comments array becomes CommentBean
	 * objects, passed to setComment in array order. The first missing key stops the whole parse,
	 * and only the items completed before it are returned.
	 */
	public List<AllContentsBean> parseAllContent(String result) {

		List<AllContentsBean> contents = new ArrayList<AllContentsBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				AllContentsBean content = new AllContentsBean();

				content.setC_id(jsonArray.getJSONObject(i)
						.getString(Constant.c_id));
				content.setC_name(jsonArray.getJSONObject(i).getString(
						Constant.c_name));
				content.setC_desc(jsonArray.getJSONObject(i).getString(
						Constant.c_desc));
				content.setC_type_name(jsonArray.getJSONObject(i).getString(
						Constant.c_type_name));
				content.setC_type_id(jsonArray.getJSONObject(i).getString(
						Constant.c_type_id));
				// e_id is read with getString, so a numeric id comes back as its decimal text, for
				// example 15 becomes "15".
				content.setE_id(jsonArray.getJSONObject(i).getString("e_id"));
				content.setC_mov_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_mov_uri));
				content.setC_mp4_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_mp4_uri));
				content.setC_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_uri));
				content.setC_hi_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_hi_uri));
				content.setC_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_thumb_hi_uri));
				content.setC_thumb_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_thumb_uri));
				content.setC_short_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_short_uri));
				content.setC_linkout_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_linkout_uri));
				content.setC_creator_id(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_id));

				content.setC_creator_type(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_type));
				content.setC_creator_name(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_name));
				content.setC_creator_sm_thumb_uri(jsonArray.getJSONObject(i)
						.getString(Constant.c_creator_sm_thumb_uri));
				content.setC_creator_sm_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString(Constant.c_creator_sm_thumb_hi_uri));
				content.setC_time_since_post(jsonArray.getJSONObject(i)
						.getString(Constant.c_time_since_post));
				content.setC_num_likes(jsonArray.getJSONObject(i).getString(
						Constant.c_num_likes));
				content.setC_u_r_likes(jsonArray.getJSONObject(i).getString(
						Constant.c_u_r_likes));
				content.setC_num_comments(jsonArray.getJSONObject(i).getString(
						Constant.c_num_comments));

				// The comments array is required even when c_num_comments is zero; an empty array
				// is accepted.
				JSONArray jsonArray2 = jsonArray.getJSONObject(i)
						.getJSONArray(Constant.comments);
				for (int j = 0; j < jsonArray2.length(); j++) {
					// A missing key in any comment aborts the rest of the parse. The item being
					// built is not added either, because contents.add runs only after this loop.
					CommentBean cmntBean = new CommentBean();

					cmntBean.setC_comment_id(jsonArray2.getJSONObject(j)
							.getString(Constant.c_comment_id));
					cmntBean.setC_comment_creator_id(jsonArray2.getJSONObject(j)
							.getString(Constant.c_comment_creator_id));
					cmntBean.setC_comment(jsonArray2.getJSONObject(j)
							.getString(Constant.c_comment));
					cmntBean.setC_comment_creator_name(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_creator_name));
					cmntBean.setC_comment_creator_sm_thumb_hi_uri(jsonArray2
							.getJSONObject(j)
							.getString(Constant.c_comment_creator_sm_thumb_hi_uri));
					cmntBean.setC_comment_creator_sm_thumb_uri(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_creator_sm_thumb_uri));
					cmntBean.setC_comment_creator_type(jsonArray2.getJSONObject(
							j).getString(Constant.c_comment_creator_type));
					cmntBean.setC_comment_time_since_post(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_time_since_post));

					content.setComment(cmntBean);
				}

				// An item reaches the list only after all of its fields and comments were read.
				contents.add(content);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * Reads the same keys in the same order as parseAllContent and stops at the first failure in
	 * the same way. A change to one layout has to be mirrored here for the two to stay alike.
	 */
	public List<AllContentsBean> parseAllArtist(String result) {
		List<AllContentsBean> contents = new ArrayList<AllContentsBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				AllContentsBean content = new AllContentsBean();

				content.setC_id(jsonArray.getJSONObject(i)
						.getString(Constant.c_id));
				content.setC_name(jsonArray.getJSONObject(i).getString(
						Constant.c_name));
				content.setC_desc(jsonArray.getJSONObject(i).getString(
						Constant.c_desc));
				content.setC_type_name(jsonArray.getJSONObject(i).getString(
						Constant.c_type_name));
				content.setC_type_id(jsonArray.getJSONObject(i).getString(
						Constant.c_type_id));
				content.setE_id(jsonArray.getJSONObject(i).getString("e_id"));
				content.setC_mov_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_mov_uri));
				content.setC_mp4_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_mp4_uri));
				content.setC_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_uri));
				content.setC_hi_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_hi_uri));
				content.setC_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_thumb_hi_uri));
				content.setC_thumb_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_thumb_uri));
				content.setC_short_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_short_uri));
				content.setC_linkout_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_linkout_uri));
				content.setC_creator_id(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_id));

				content.setC_creator_type(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_type));
				content.setC_creator_name(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_name));
				content.setC_creator_sm_thumb_uri(jsonArray.getJSONObject(i)
						.getString(Constant.c_creator_sm_thumb_uri));
				content.setC_creator_sm_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString(Constant.c_creator_sm_thumb_hi_uri));
				content.setC_time_since_post(jsonArray.getJSONObject(i)
						.getString(Constant.c_time_since_post));
				content.setC_num_likes(jsonArray.getJSONObject(i).getString(
						Constant.c_num_likes));
				content.setC_u_r_likes(jsonArray.getJSONObject(i).getString(
						Constant.c_u_r_likes));
				content.setC_num_comments(jsonArray.getJSONObject(i).getString(
						Constant.c_num_comments));

				// Comments are handled as in parseAllContent: the array is required, may be empty,
				// and yields one CommentBean per element, in order.
				JSONArray jsonArray2 = jsonArray.getJSONObject(i)
						.getJSONArray(Constant.comments);
				for (int j = 0; j < jsonArray2.length(); j++) {
					CommentBean cmntBean = new CommentBean();

					cmntBean.setC_comment_id(jsonArray2.getJSONObject(j)
							.getString(Constant.c_comment_id));
					cmntBean.setC_comment_creator_id(jsonArray2.getJSONObject(j)
							.getString(Constant.c_comment_creator_id));
					cmntBean.setC_comment(jsonArray2.getJSONObject(j)
							.getString(Constant.c_comment));
					cmntBean.setC_comment_creator_name(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_creator_name));
					cmntBean.setC_comment_creator_sm_thumb_hi_uri(jsonArray2
							.getJSONObject(j)
							.getString(Constant.c_comment_creator_sm_thumb_hi_uri));
					cmntBean.setC_comment_creator_sm_thumb_uri(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_creator_sm_thumb_uri));
					cmntBean.setC_comment_creator_type(jsonArray2.getJSONObject(
							j).getString(Constant.c_comment_creator_type));
					cmntBean.setC_comment_time_since_post(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_time_since_post));

					content.setComment(cmntBean);
				}

				contents.add(content);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * Reads a reduced item layout with two product-id keys and no likes, comment counts or
	 * comments array. c_android_linkout_uri is the only optional key. Every other key is required,
	 * and a missing one ends the parse with the earlier items kept.
	 */
	public List<AllContentsBean> parseStoreContent(String result) {
		List<AllContentsBean> contents = new ArrayList<AllContentsBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				AllContentsBean content = new AllContentsBean();

				content.setC_id(jsonArray.getJSONObject(i)
						.getString(Constant.c_id));
				content.setC_type_id(jsonArray.getJSONObject(i).getString(
						Constant.c_type_id));
				content.setC_name(jsonArray.getJSONObject(i).getString(
						Constant.c_name));
				content.setC_type_name(jsonArray.getJSONObject(i).getString(
						Constant.c_type_name));
				content.setC_type_id(jsonArray.getJSONObject(i).getString(
						Constant.c_type_id));
				content.setE_id(jsonArray.getJSONObject(i).getString("e_id"));
				content.setC_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_uri));
				content.setC_hi_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_hi_uri));
				content.setC_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_thumb_hi_uri));
				// Both product-id key names come from Constant; the second constant is spelled
				// with a capital M there.
				content.setM_apple_product_id(jsonArray.getJSONObject(i)
						.getString(Constant.m_apple_product_id));
				content.setM_android_product_id(jsonArray.getJSONObject(i)
						.getString(Constant.M_android_product_id));
				content.setC_linkout_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_linkout_uri));

				content.setC_thumb_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_thumb_uri));
				content.setC_creator_id(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_id));

				content.setC_creator_type(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_type));
				content.setC_creator_name(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_name));
				content.setC_creator_sm_thumb_uri(jsonArray.getJSONObject(i)
						.getString(Constant.c_creator_sm_thumb_uri));
				content.setC_creator_sm_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString(Constant.c_creator_sm_thumb_hi_uri));
				content.setC_time_since_post(jsonArray.getJSONObject(i)
						.getString(Constant.c_time_since_post));
				// A missing Android link key prints a trace and leaves that field unset; the item
				// is still added.
				try {
					content.setC_android_linkout_uri(jsonArray.getJSONObject(i)
							.getString(Constant.c_android_linkout_uri));
				} catch (Exception e) {
					e.printStackTrace();
				}

				contents.add(content);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * Returns the text under "response", or null when the body cannot be parsed or lacks that key.
	 * No comparison is made here, so the caller decides which texts mean success.
	 */
	public String parseLikeResponse(String response) {
		String strResult = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			strResult = jsonObject.getString("response");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResult;
	}

	/**
	 * Returns the "response" text if present, otherwise the "error" text, otherwise null. Example:
	 * for {"error":"Unknown email"}, the first lookup throws and the fallback returns "Unknown
	 * email". The fallback parses the body a second time, so an unparsable body fails twice and
	 * yields null.
	 */
	public String parseForgotPasswordResponse(String response) {
		String result = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			result = jsonObject.getString("response");
		} catch (Exception e) {

			try {
				JSONObject jsonObject = new JSONObject(response);
				result = jsonObject.getString("error");
			} catch (JSONException e1) {
				e1.printStackTrace();
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns true only when "response" equals "Success." ignoring case, period included.
	 * "Success" without the period, any other text, or any failure gives false; the crowd parsers
	 * below compare against "Success" without a period.
	 */
	public boolean parseAllCommentResponse(String response) {
		boolean result = false;
		try {
			JSONObject jsonObject = new JSONObject(response);
			String msg = jsonObject.getString("response");
			if (msg.equalsIgnoreCase("Success.")) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Parses content items like parseAllContent, except that c_type_name and c_linkout_uri are not
	 * read, so those fields stay unset on every returned bean. The nested comments and the return
	 * of a shorter list on failure work the same way.
	 */
	public List<AllContentsBean> parseComment(String result) {
		List<AllContentsBean> contents = new ArrayList<AllContentsBean>();
		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				AllContentsBean content = new AllContentsBean();

				content.setC_id(jsonArray.getJSONObject(i)
						.getString(Constant.c_id));

				content.setC_type_id(jsonArray.getJSONObject(i).getString(
						Constant.c_type_id));
				content.setC_name(jsonArray.getJSONObject(i).getString(
						Constant.c_name));
				content.setE_id(jsonArray.getJSONObject(i).getString("e_id"));
				content.setC_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_uri));
				content.setC_hi_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_hi_uri));
				content.setC_thumb_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_thumb_uri));
				content.setC_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_thumb_hi_uri));
				content.setC_desc(jsonArray.getJSONObject(i).getString(
						Constant.c_desc));
				content.setC_mp4_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_mp4_uri));
				content.setC_mov_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_mov_uri));

				content.setC_short_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_short_uri));
				content.setC_creator_id(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_id));

				content.setC_creator_type(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_type));
				content.setC_creator_name(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_name));
				content.setC_creator_sm_thumb_uri(jsonArray.getJSONObject(i)
						.getString(Constant.c_creator_sm_thumb_uri));
				content.setC_creator_sm_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString(Constant.c_creator_sm_thumb_hi_uri));
				content.setC_time_since_post(jsonArray.getJSONObject(i)
						.getString(Constant.c_time_since_post));
				content.setC_num_likes(jsonArray.getJSONObject(i).getString(
						Constant.c_num_likes));
				content.setC_u_r_likes(jsonArray.getJSONObject(i).getString(
						Constant.c_u_r_likes));
				content.setC_num_comments(jsonArray.getJSONObject(i).getString(
						Constant.c_num_comments));

				// The nested comments array is required per item, as in the other content parsers.
				JSONArray jsonArray2 = jsonArray.getJSONObject(i)
						.getJSONArray(Constant.comments);
				for (int j = 0; j < jsonArray2.length(); j++) {
					CommentBean commentBean = new CommentBean();

					commentBean.setC_comment_id(jsonArray2.getJSONObject(j)
							.getString(Constant.c_comment_id));
					commentBean.setC_comment(jsonArray2.getJSONObject(j)
							.getString(Constant.c_comment));
					commentBean.setC_comment_creator_id(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_creator_id));
					commentBean.setC_comment_creator_name(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_creator_name));
					commentBean.setC_comment_creator_type(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_creator_type));
					commentBean.setC_comment_creator_sm_thumb_uri(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_creator_sm_thumb_uri));
					commentBean.setC_comment_creator_sm_thumb_hi_uri(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_creator_sm_thumb_hi_uri));
					commentBean.setC_comment_time_since_post(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_time_since_post));

					content.setComment(commentBean);
				}

				contents.add(content);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * Here the comments themselves are the top-level array elements, not nested under an item, and
	 * each becomes one CommentBean in array order. A missing key ends the loop, and the earlier
	 * comments are kept.
	 */
	public List<CommentBean> parseAllComments(String result) {
		List<CommentBean> comments = new ArrayList<CommentBean>();
		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				CommentBean commentBean = new CommentBean();

				commentBean.setC_comment_id(jsonArray.getJSONObject(i)
						.getString(Constant.c_comment_id));
				commentBean.setC_comment(jsonArray.getJSONObject(i).getString(
						Constant.c_comment));
				commentBean.setC_comment_creator_id(jsonArray.getJSONObject(i)
						.getString(Constant.c_comment_creator_id));
				commentBean.setC_comment_creator_name(jsonArray
						.getJSONObject(i).getString(
								Constant.c_comment_creator_name));
				commentBean.setC_comment_creator_type(jsonArray
						.getJSONObject(i).getString(
								Constant.c_comment_creator_type));
				commentBean
						.setC_comment_creator_sm_thumb_uri(jsonArray
								.getJSONObject(i)
								.getString(
										Constant.c_comment_creator_sm_thumb_uri));
				commentBean
						.setC_comment_creator_sm_thumb_hi_uri(jsonArray
								.getJSONObject(i)
								.getString(
										Constant.c_comment_creator_sm_thumb_hi_uri));
				commentBean.setC_comment_time_since_post(jsonArray
						.getJSONObject(i).getString(
								Constant.c_comment_time_since_post));

				comments.add(commentBean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return comments;
	}

	/**
	 * Builds CrowdUserBean entries from an array of user records and leaves out the entry matching
	 * the id that UserService holds. The stored id is fetched again through getU_id for every
	 * element. Follow state and sync flags are read; a password is not.
	 */
	public List<CrowdUserBean> parseCrowdUser(String result, Context context) {

		UserService user = new UserService(context);

		List<CrowdUserBean> listUser = new ArrayList<CrowdUserBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			// Example: with stored id "42" and entries whose u_id values are "17", "42" and "99",
			// the list holds two beans, 17 and 99. The match ignores case.
			for (int i = 0; i < jsonArray.length(); i++) {

				// The signed-in user is left out of the list
				if (user.getU_id().equalsIgnoreCase(
						(jsonArray.getJSONObject(i).getString("u_id")))) {

				} else {

					CrowdUserBean crowdUser = new CrowdUserBean();

					crowdUser.setU_id(jsonArray.getJSONObject(i).getString("u_id"));

					crowdUser.setU_name(jsonArray.getJSONObject(i).getString(
							"u_name"));

					crowdUser.setU_email(jsonArray.getJSONObject(i).getString(
							"u_email"));
					crowdUser.setU_zip(jsonArray.getJSONObject(i).getString("u_zip"));
					crowdUser.setU_account_type_id(jsonArray.getJSONObject(i)
							.getString("u_account_type_id"));
					crowdUser.setU_account_type_name(jsonArray.getJSONObject(i)
							.getString("u_account_type_name"));

					crowdUser.setU_assoc_host_id(jsonArray.getJSONObject(i)
							.getString("u_assoc_host_id"));
					crowdUser.setU_first_name(jsonArray.getJSONObject(i).getString(
							"u_first_name"));
					crowdUser.setU_last_name(jsonArray.getJSONObject(i).getString(
							"u_last_name"));

					crowdUser.setU_thumb_uri(jsonArray.getJSONObject(i).getString(
							"u_thumb_uri"));
					crowdUser.setU_thumb_hi_uri(jsonArray.getJSONObject(i)
							.getString("u_thumb_hi_uri"));
					crowdUser.setU_sm_thumb_uri(jsonArray.getJSONObject(i)
							.getString("u_sm_thumb_uri"));
					crowdUser.setU_sm_thumb_hi_uri(jsonArray.getJSONObject(i)
							.getString("u_sm_thumb_hi_uri"));
					crowdUser.setU_fb_id(jsonArray.getJSONObject(i).getString(
							"u_fb_id"));
					crowdUser.setU_twitter_handle(jsonArray.getJSONObject(i)
							.getString("u_twitter_handle"));

					// f_is_following comes from a Constant key and is kept as text, while
					// parseCrowdSearch reads the same Constant key with getInt.
					crowdUser.setF_is_following(jsonArray.getJSONObject(i)
							.getString(Constant.f_is_following));
					crowdUser.setF_num_followers(jsonArray.getJSONObject(i)
							.getString("f_num_followers"));
					crowdUser.setF_num_followees(jsonArray.getJSONObject(i)
							.getString("f_num_followees"));
					crowdUser.setE_num_events(jsonArray.getJSONObject(i).getString(
							"e_num_events"));
					crowdUser.setC_num_photos(jsonArray.getJSONObject(i).getString(
							"c_num_photos"));
					crowdUser.setC_num_videos(jsonArray.getJSONObject(i).getString(
							"c_num_videos"));

					crowdUser.setU_sync_itunes(jsonArray.getJSONObject(i).getString(
							"u_sync_itunes"));
					crowdUser.setU_sync_contacts(jsonArray.getJSONObject(i)
							.getString("u_sync_contacts"));
					crowdUser.setU_sync_fb_artists(jsonArray.getJSONObject(i)
							.getString("u_sync_fb_artists"));
					crowdUser.setU_sync_fb_users(jsonArray.getJSONObject(i)
							.getString("u_sync_fb_users"));
					crowdUser.setU_sync_tw_artists(jsonArray.getJSONObject(i)
							.getString("u_sync_tw_artists"));
					crowdUser.setU_sync_tw_users(jsonArray.getJSONObject(i)
							.getString("u_sync_tw_users"));
					crowdUser.setU_use_phone_contacts(jsonArray.getJSONObject(i)
							.getString("u_use_phone_contacts"));

					// A user is added only after all of its fields were read; a missing key ends
					// the loop with the earlier users kept.
					listUser.add(crowdUser);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listUser;
	}

	/**
	 * Builds CrowdHostBean entries and skips the one whose h_id equals the stored user id, using a
	 * case-sensitive equals. The catch takes only JSONException: a missing key yields the hosts
	 * read so far, while any other exception raised in the loop reaches the caller.
	 */
	public List<CrowdHostBean> parseCrowdHost(String result, Context context) {
		List<CrowdHostBean> listHost = new ArrayList<CrowdHostBean>();
		UserService us = new UserService(context);

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				// Example: with stored id "42" and h_id values "42" and "7", only host "7" is
				// returned. "A7" and "a7" would count as different ids here.
				if (us.getU_id().equals(jsonArray.getJSONObject(i)
						.getString("h_id"))) {

				} else {

					CrowdHostBean hostCrowd = new CrowdHostBean();
					hostCrowd.setH_id(jsonArray.getJSONObject(i).getString(
							"h_id"));
					hostCrowd.setH_name(jsonArray.getJSONObject(i).getString(
							"h_name"));
					hostCrowd.setH_account_type_id((jsonArray.getJSONObject(i)
							.getString(Constant.h_account_type_id)));
					hostCrowd.setH_account_type_name((jsonArray.getJSONObject(i)
							.getString(Constant.h_account_type_name)));
					hostCrowd.setH_thumb_uri(jsonArray.getJSONObject(i)
							.getString("h_thumb_uri"));
					hostCrowd.setH_thumb_hi_uri(jsonArray.getJSONObject(i)
							.getString("h_thumb_hi_uri"));
					hostCrowd
							.setH_facebook_handle((jsonArray.getJSONObject(i)
									.getString(Constant.h_facebook_handle)));
					hostCrowd
							.setH_twitter_handle((jsonArray.getJSONObject(i)
									.getString(Constant.h_twitter_handle)));

					hostCrowd.setF_is_following((jsonArray.getJSONObject(i)
							.getString(Constant.f_is_following)));
					hostCrowd.setF_num_followers(jsonArray.getJSONObject(i)
							.getString("f_num_followers"));
					hostCrowd.setF_num_followees(jsonArray.getJSONObject(i)
							.getString("f_num_followees"));
					hostCrowd.setE_num_events(jsonArray.getJSONObject(i)
							.getString("e_num_events"));
					hostCrowd.setC_num_photos(jsonArray.getJSONObject(i)
							.getString("c_num_photos"));
					hostCrowd.setC_num_videos(jsonArray.getJSONObject(i)
							.getString("c_num_videos"));
					// f_push_notify_flag is read as text and is the last required key, so a host
					// record without it ends the parse.
					hostCrowd.setF_push_notify_flag(jsonArray.getJSONObject(i)
							.getString(Constant.f_push_notify_flag));
					listHost.add(hostCrowd);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listHost;
	}

	/**
	 * Parses events with timestamps kept as text and without l_distance or a ticket URL; all
	 * listed keys are required. Only one HostBean is created per event, before the hosts loop.
	 */
	public List<EventBean> parseCrowdHostEvents(String result) {
		List<EventBean> listevents = new ArrayList<EventBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				EventBean evtnow = new EventBean();
				// This one HostBean is refilled for every element of the hosts array, and the same
				// instance is passed on each setHost call. After the loop its fields hold the
				// values of the last host in the array.
				HostBean hostnow = new HostBean();
				evtnow.setE_id(jsonArray.getJSONObject(i).getString("e_id"));
				evtnow.setE_name(jsonArray.getJSONObject(i).getString("e_name"));
				evtnow.setE_start_timestamp(jsonArray.getJSONObject(i)
						.getString("e_start_timestamp"));
				evtnow.setE_end_timestamp(jsonArray.getJSONObject(i).getString(
						"e_end_timestamp"));
				evtnow.setE_start_datetime(jsonArray.getJSONObject(i)
						.getString("e_start_datetime"));

				evtnow.setE_end_datetime(jsonArray.getJSONObject(i).getString(
						"e_end_datetime"));
				evtnow.setE_start_datetime_lit(jsonArray.getJSONObject(i)
						.getString("e_start_datetime_lit"));
				evtnow.setE_end_datetime_lit(jsonArray.getJSONObject(i)
						.getString("e_end_datetime_lit"));
				evtnow.setE_desc(jsonArray.getJSONObject(i).getString("e_desc"));
				evtnow.setE_thumb_uri(jsonArray.getJSONObject(i).getString(
						"e_thumb_uri"));
				evtnow.setE_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						"e_thumb_hi_uri"));
				evtnow.setE_sm_thumb_uri(jsonArray.getJSONObject(i).getString(
						"e_sm_thumb_uri"));
				evtnow.setE_sm_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString("e_sm_thumb_hi_uri"));
				evtnow.setE_promo_uri(jsonArray.getJSONObject(i).getString(
						"e_promo_uri"));
				evtnow.setE_promo_hi_uri(jsonArray.getJSONObject(i).getString(
						"e_promo_hi_uri"));
				evtnow.setL_id(jsonArray.getJSONObject(i).getString("l_id"));

				evtnow.setL_name(jsonArray.getJSONObject(i).getString("l_name"));
				evtnow.setL_desc(jsonArray.getJSONObject(i).getString("l_desc"));
				evtnow.setL_thumb_uri(jsonArray.getJSONObject(i).getString(
						"l_thumb_uri"));
				evtnow.setL_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						"l_thumb_hi_uri"));
				evtnow.setL_address_one(jsonArray.getJSONObject(i).getString(
						"l_address_one"));
				evtnow.setL_address_two(jsonArray.getJSONObject(i).getString(
						"l_address_two"));
				evtnow.setL_city(jsonArray.getJSONObject(i).getString("l_city"));
				evtnow.setL_state_abr(jsonArray.getJSONObject(i).getString(
						"l_state_abr"));
				evtnow.setL_zip(jsonArray.getJSONObject(i).getString("l_zip"));
				evtnow.setL_more_info_url(jsonArray.getJSONObject(i).getString(
						"l_more_info_url"));

				JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray(
						"hosts");
				for (int j = 0; j < jsonArray2.length(); j++) {
					hostnow.setH_id(jsonArray2.getJSONObject(j).getString(
							"h_id"));
					hostnow.setH_name(jsonArray2.getJSONObject(j).getString(
							"h_name"));
					hostnow.setH_desc(jsonArray2.getJSONObject(j).getString(
							"h_desc"));
					hostnow.setH_thumb_uri(jsonArray2.getJSONObject(j)
							.getString("h_thumb_uri"));
					hostnow.setH_thumb_hi_uri(jsonArray2.getJSONObject(j)
							.getString("h_thumb_hi_uri"));
					hostnow.setH_promo_uri(jsonArray2.getJSONObject(j)
							.getString("h_promo_uri"));
					hostnow.setH_promo_hi_uri(jsonArray2.getJSONObject(j)
							.getString("h_promo_hi_uri"));
					hostnow.setH_more_info_url(jsonArray2.getJSONObject(j)
							.getString("h_more_info_url"));

					evtnow.setHost(hostnow);
				}

				evtnow.setL_latitude(jsonArray.getJSONObject(i).getString(
						"l_latitude"));
				evtnow.setL_longitude(jsonArray.getJSONObject(i).getString(
						"l_longitude"));
				evtnow.setE_attendable(jsonArray.getJSONObject(i).getString(
						"e_attendable"));
				evtnow.setE_is_checked_in_flag(jsonArray.getJSONObject(i)
						.getInt("e_is_checked_in_flag"));

				listevents.add(evtnow);

			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return listevents;
	}

	/**
	 * Reads an array of host summaries (the h_* keys plus event, photo and video counts) into
	 * ProfileUserBean objects. No event fields are read. A missing key ends the loop and keeps the
	 * earlier entries.
	 */
	public List<ProfileUserBean> parseCrowdUserEvents(String result) {
		List<ProfileUserBean> profiles = new ArrayList<ProfileUserBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				ProfileUserBean userBean = new ProfileUserBean();

				userBean.setH_id(jsonArray.getJSONObject(i).getString("h_id"));
				userBean.setH_name(jsonArray.getJSONObject(i).getString(
						"h_name"));
				userBean.setH_thumb_uri(jsonArray.getJSONObject(i).getString(
						"h_thumb_uri"));
				userBean.setH_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString("h_thumb_hi_uri"));
				userBean.setE_num_events(jsonArray.getJSONObject(i).getString(
						"e_num_events"));

				userBean.setC_num_photos(jsonArray.getJSONObject(i).getString(
						"c_num_photos"));
				userBean.setC_num_videos(jsonArray.getJSONObject(i).getString(
						"c_num_videos"));

				profiles.add(userBean);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return profiles;
	}

	/**
	 * Parses events much like parseCrowdHostEvents, but also reads photo and video counts and
	 * creates a fresh HostBean for each host. Timestamps stay as text, and all listed keys are
	 * required.
	 */
	public List<EventBean> parseCrowdUserItem(String result) {
		List<EventBean> listevents = new ArrayList<EventBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				EventBean evtnow = new EventBean();

				evtnow.setE_id(jsonArray.getJSONObject(i).getString("e_id"));
				evtnow.setE_name(jsonArray.getJSONObject(i).getString("e_name"));
				evtnow.setE_start_timestamp(jsonArray.getJSONObject(i)
						.getString("e_start_timestamp"));
				evtnow.setE_end_timestamp(jsonArray.getJSONObject(i).getString(
						"e_end_timestamp"));
				evtnow.setE_start_datetime(jsonArray.getJSONObject(i)
						.getString("e_start_datetime"));

				evtnow.setE_end_datetime(jsonArray.getJSONObject(i).getString(
						"e_end_datetime"));
				evtnow.setE_start_datetime_lit(jsonArray.getJSONObject(i)
						.getString("e_start_datetime_lit"));
				evtnow.setE_end_datetime_lit(jsonArray.getJSONObject(i)
						.getString("e_end_datetime_lit"));
				evtnow.setE_desc(jsonArray.getJSONObject(i).getString("e_desc"));
				evtnow.setE_thumb_uri(jsonArray.getJSONObject(i).getString(
						"e_thumb_uri"));
				evtnow.setE_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						"e_thumb_hi_uri"));
				evtnow.setE_sm_thumb_uri(jsonArray.getJSONObject(i).getString(
						"e_sm_thumb_uri"));
				evtnow.setE_sm_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString("e_sm_thumb_hi_uri"));
				evtnow.setE_promo_uri(jsonArray.getJSONObject(i).getString(
						"e_promo_uri"));
				evtnow.setE_promo_hi_uri(jsonArray.getJSONObject(i).getString(
						"e_promo_hi_uri"));
				evtnow.setL_id(jsonArray.getJSONObject(i).getString("l_id"));

				evtnow.setL_name(jsonArray.getJSONObject(i).getString("l_name"));
				evtnow.setL_desc(jsonArray.getJSONObject(i).getString("l_desc"));
				evtnow.setL_thumb_uri(jsonArray.getJSONObject(i).getString(
						"l_thumb_uri"));
				evtnow.setL_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						"l_thumb_hi_uri"));
				evtnow.setL_address_one(jsonArray.getJSONObject(i).getString(
						"l_address_one"));
				evtnow.setL_address_two(jsonArray.getJSONObject(i).getString(
						"l_address_two"));
				evtnow.setL_city(jsonArray.getJSONObject(i).getString("l_city"));
				evtnow.setL_state_abr(jsonArray.getJSONObject(i).getString(
						"l_state_abr"));
				evtnow.setL_zip(jsonArray.getJSONObject(i).getString("l_zip"));
				evtnow.setL_more_info_url(jsonArray.getJSONObject(i).getString(
						"l_more_info_url"));
				// Latitude and longitude are read before the hosts here; the order only changes
				// which missing key stops the parse first.
				evtnow.setL_latitude(jsonArray.getJSONObject(i).getString(
						"l_latitude"));
				evtnow.setL_longitude(jsonArray.getJSONObject(i).getString(
						"l_longitude"));

				JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray(
						"hosts");
				for (int j = 0; j < jsonArray2.length(); j++) {
					HostBean hostnow = new HostBean();

					hostnow.setH_id(jsonArray2.getJSONObject(j)
							.getString("h_id"));
					hostnow.setH_name(jsonArray2.getJSONObject(j).getString(
							"h_name"));
					hostnow.setH_desc(jsonArray2.getJSONObject(j).getString(
							"h_desc"));
					hostnow.setH_thumb_uri(jsonArray2.getJSONObject(j)
							.getString("h_thumb_uri"));
					hostnow.setH_thumb_hi_uri(jsonArray2.getJSONObject(j)
							.getString("h_thumb_hi_uri"));
					hostnow.setH_promo_uri(jsonArray2.getJSONObject(j)
							.getString("h_promo_uri"));
					hostnow.setH_promo_hi_uri(jsonArray2.getJSONObject(j)
							.getString("h_promo_hi_uri"));
					hostnow.setH_more_info_url(jsonArray2.getJSONObject(j)
							.getString("h_more_info_url"));

					evtnow.setHost(hostnow);
				}

				evtnow.setC_num_photos(jsonArray.getJSONObject(i).getString(
						"c_num_photos"));
				evtnow.setC_num_videos(jsonArray.getJSONObject(i).getString(
						"c_num_videos"));

				evtnow.setE_attendable(jsonArray.getJSONObject(i).getString(
						"e_attendable"));
				evtnow.setE_is_checked_in_flag(jsonArray.getJSONObject(i)
						.getInt("e_is_checked_in_flag"));

				// Each event is tagged with the text CrowdUserItem through setFrom; no other
				// method in Parser calls setFrom.
				evtnow.setFrom("CrowdUserItem");

				listevents.add(evtnow);

			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return listevents;
	}

	/**
	 * Returns true when "response" equals "Success" ignoring case, and false for any other text or
	 * a JSONException. "Success." with a period gives false. The boxed Boolean returned is never
	 * null.
	 */
	public Boolean parseCrowdAdd(String result) {

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(result);
			String status = jsonObject.getString("response");
			if (status.equalsIgnoreCase("Success")) {
				// This is logged at error level under the tag Status, only to trace the success
				// path.
				Log.e("Status", "Success");
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Applies the same Success test as parseCrowdAdd, but the status is read inside the try and
	 * compared after it. A JSONException returns false at once.
	 */
	public Boolean parseCrowdRemove(String result) {
		JSONObject jsonObject = null;
		String status = null;
		try {
			jsonObject = new JSONObject(result);
			status = jsonObject.getString("response");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		// Reached only after getString succeeded, and getString either returns text or throws, so
		// status is non-null here.
		if (status.equalsIgnoreCase("Success")) {
			Log.e("Response :-", "Success");
			return true;
		}
		return false;
	}

	/**
	 * Applies the same Success test as parseCrowdRemove and logs Failure for any other text. A
	 * JSONException returns false without that Failure log.
	 */
	public Boolean parseFacebookFollow(String result) {
		String response = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			response = jsonObject.getString("response");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		if (response.equalsIgnoreCase("Success")) {
			Log.e(" Response == ", "Success");
			return true;
		}
		Log.e(" Response == ", "Failure");
		return false;
	}

	/**
	 * Reads an array of full user records, password included, into CrowdUserBean objects. Unlike
	 * parseCrowdUser it skips no entry, reads no count besides followers, and does not read
	 * u_sync_itunes. A missing key ends the loop and keeps the earlier users.
	 */
	public List<CrowdUserBean> parseCrowdProfile(String result) {
		List<CrowdUserBean> users = new ArrayList<CrowdUserBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {
				CrowdUserBean userBean = new CrowdUserBean();

				userBean.setU_id((jsonArray.getJSONObject(i).getString("u_id")));
				userBean.setU_name(jsonArray.getJSONObject(i).getString(
						"u_name"));
				userBean.setU_password((jsonArray.getJSONObject(i)
						.getString("u_password")));
				userBean.setU_email((jsonArray.getJSONObject(i)
						.getString("u_email")));
				userBean.setU_zip((jsonArray.getJSONObject(i).getString("u_zip")));
				userBean.setU_account_type_id((jsonArray.getJSONObject(i)
						.getString("u_account_type_id")));
				userBean.setU_account_type_name(jsonArray.getJSONObject(i)
						.getString("u_account_type_name"));
				userBean.setU_assoc_host_id((jsonArray.getJSONObject(i)
						.getString("u_assoc_host_id")));
				userBean.setU_first_name((jsonArray.getJSONObject(i)
						.getString("u_first_name")));
				userBean.setU_last_name((jsonArray.getJSONObject(i)
						.getString("u_last_name")));
				userBean.setU_thumb_uri((jsonArray.getJSONObject(i)
						.getString("u_thumb_uri")));
				userBean.setU_thumb_hi_uri((jsonArray.getJSONObject(i)
						.getString("u_thumb_hi_uri")));
				userBean.setU_sm_thumb_uri((jsonArray.getJSONObject(i)
						.getString("u_sm_thumb_uri")));
				userBean.setU_sm_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString("u_sm_thumb_hi_uri"));
				userBean.setU_fb_id((jsonArray.getJSONObject(i)
						.getString("u_fb_id")));
				userBean.setU_twitter_handle((jsonArray.getJSONObject(i)
						.getString("u_twitter_handle")));
				// f_is_following is kept as text, as in parseCrowdUser.
				userBean.setF_is_following((jsonArray.getJSONObject(i)
						.getString(Constant.f_is_following)));
				userBean.setF_num_followers((jsonArray.getJSONObject(i)
						.getString("f_num_followers")));

				userBean.setU_sync_contacts(jsonArray.getJSONObject(i)
						.getString("u_sync_contacts"));
				userBean.setU_sync_fb_artists(jsonArray.getJSONObject(i)
						.getString("u_sync_fb_artists"));
				userBean.setU_sync_fb_users(jsonArray.getJSONObject(i)
						.getString("u_sync_fb_users"));
				userBean.setU_sync_tw_artists(jsonArray.getJSONObject(i)
						.getString("u_sync_tw_artists"));
				userBean.setU_sync_tw_users(jsonArray.getJSONObject(i)
						.getString("u_sync_tw_users"));
				userBean.setU_use_phone_contacts(jsonArray.getJSONObject(i)
						.getString("u_use_phone_contacts"));

				users.add(userBean);

			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return users;
	}

	/**
	 * Uses the same keys, order and comment handling as parseAllContent but produces StreamBean
	 * objects. parseForCType builds the same beans, restricted to a single c_type_id.
	 */
	public List<StreamBean> parseStream(String result) {

		List<StreamBean> streams = new ArrayList<StreamBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				StreamBean content = new StreamBean();

				content.setC_id(jsonArray.getJSONObject(i)
						.getString(Constant.c_id));
				content.setC_name(jsonArray.getJSONObject(i).getString(
						Constant.c_name));
				content.setC_desc(jsonArray.getJSONObject(i).getString(
						Constant.c_desc));
				content.setC_type_name(jsonArray.getJSONObject(i).getString(
						Constant.c_type_name));
				content.setC_type_id(jsonArray.getJSONObject(i).getString(
						Constant.c_type_id));
				content.setE_id(jsonArray.getJSONObject(i).getString("e_id"));
				content.setC_mov_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_mov_uri));
				content.setC_mp4_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_mp4_uri));
				content.setC_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_uri));
				content.setC_hi_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_hi_uri));
				content.setC_thumb_hi_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_thumb_hi_uri));

				content.setC_thumb_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_thumb_uri));
				content.setC_short_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_short_uri));

				content.setC_creator_id(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_id));

				content.setC_linkout_uri(jsonArray.getJSONObject(i).getString(
						Constant.c_linkout_uri));

				content.setC_creator_type(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_type));
				content.setC_creator_name(jsonArray.getJSONObject(i).getString(
						Constant.c_creator_name));
				content.setC_creator_sm_thumb_uri(jsonArray.getJSONObject(i)
						.getString(Constant.c_creator_sm_thumb_uri));
				content.setC_creator_sm_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString(Constant.c_creator_sm_thumb_hi_uri));
				content.setC_time_since_post(jsonArray.getJSONObject(i)
						.getString(Constant.c_time_since_post));
				content.setC_num_likes(jsonArray.getJSONObject(i).getString(
						Constant.c_num_likes));
				content.setC_u_r_likes(jsonArray.getJSONObject(i).getString(
						Constant.c_u_r_likes));
				content.setC_num_comments(jsonArray.getJSONObject(i).getString(
						Constant.c_num_comments));

				JSONArray jsonArray2 = jsonArray.getJSONObject(i)
						.getJSONArray(Constant.comments);
				for (int j = 0; j < jsonArray2.length(); j++) {
					CommentBean cmntBean = new CommentBean();

					cmntBean.setC_comment_id(jsonArray2.getJSONObject(j)
							.getString(Constant.c_comment_id));
					cmntBean.setC_comment_creator_id(jsonArray2.getJSONObject(j)
							.getString(Constant.c_comment_creator_id));
					cmntBean.setC_comment(jsonArray2.getJSONObject(j)
							.getString(Constant.c_comment));
					cmntBean.setC_comment_creator_name(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_creator_name));
					cmntBean.setC_comment_creator_sm_thumb_hi_uri(jsonArray2
							.getJSONObject(j)
							.getString(Constant.c_comment_creator_sm_thumb_hi_uri));

					cmntBean.setC_comment_creator_sm_thumb_uri(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_creator_sm_thumb_uri));

					cmntBean.setC_comment_creator_type(jsonArray2.getJSONObject(
							j).getString(Constant.c_comment_creator_type));

					cmntBean.setC_comment_time_since_post(jsonArray2
							.getJSONObject(j).getString(
									Constant.c_comment_time_since_post));

					content.setComment(cmntBean);
				}

				streams.add(content);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return streams;
	}

	/**
	 * Builds CrowdProfileBean entries from followee records. The followee fields, timestamp, date
	 * and follow flags use Constant keys, and the counts use literal keys. A missing key ends the
	 * loop and keeps the earlier entries.
	 */
	public List<CrowdProfileBean> parsecrowdFollowingClicked(String result) {
		List<CrowdProfileBean> followees = new ArrayList<CrowdProfileBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {
				CrowdProfileBean content = new CrowdProfileBean();

				content.setF_followee_id((jsonArray.getJSONObject(i)
						.getString(Constant.f_followee_id)));
				content.setF_followee_name((jsonArray.getJSONObject(i)
						.getString(Constant.f_followee_name)));
				content.setF_followee_thumb_uri((jsonArray.getJSONObject(i)
						.getString(Constant.f_followee_thumb_uri)));
				content.setF_followee_thumb_hi_uri((jsonArray.getJSONObject(i)
						.getString(Constant.f_followee_thumb_hi_uri)));
				content.setF_followee_type((jsonArray.getJSONObject(i)
						.getString(Constant.f_followee_type)));
				content.setF_num_followers((jsonArray.getJSONObject(i)
						.getString("f_num_followers")));
				content.setF_num_followees((jsonArray.getJSONObject(i)
						.getString("f_num_followees")));
				content.setE_num_events((jsonArray.getJSONObject(i)
						.getString("e_num_events")));
				content.setC_num_photos((jsonArray.getJSONObject(i)
						.getString("c_num_photos")));
				content.setC_num_videos((jsonArray.getJSONObject(i)
						.getString("c_num_videos")));
				content.setF_timestamp((jsonArray.getJSONObject(i)
						.getString(Constant.f_timestamp)));
				content.setF_date(jsonArray.getJSONObject(i).getString(
						Constant.f_date));
				content.setF_push_notify_flag(jsonArray.getJSONObject(i)
						.getString(Constant.f_push_notify_flag));
				content.setU_r_f_is_following(jsonArray.getJSONObject(i)
						.getString(Constant.u_r_f_is_following));
				// Every parsed followee starts with anim set to -1. parsecrowdFollowersClicked
				// never calls setAnim, so follower beans keep whatever value CrowdProfileBean
				// starts with.
				content.setAnim(-1);

				followees.add(content);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return followees;
	}

	/**
	 * Mirrors the followee parser over the follower keys, without the push flag and without
	 * setting anim. All keys are required.
	 */
	public List<CrowdProfileBean> parsecrowdFollowersClicked(String result) {
		List<CrowdProfileBean> followers = new ArrayList<CrowdProfileBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {
				CrowdProfileBean content = new CrowdProfileBean();
				content.setF_follower_id(jsonArray.getJSONObject(i).getString(
						Constant.f_follower_id));
				content.setF_follower_name(jsonArray.getJSONObject(i)
						.getString(Constant.f_follower_name));
				content.setF_follower_thumb_uri(jsonArray.getJSONObject(i)
						.getString(Constant.f_follower_thumb_uri));
				content.setF_follower_thumb_hi_uri(jsonArray.getJSONObject(i)
						.getString(Constant.f_follower_thumb_hi_uri));
				content.setF_follower_type(jsonArray.getJSONObject(i)
						.getString(Constant.f_follower_type));
				content.setF_timestamp(jsonArray.getJSONObject(i).getString(
						Constant.f_timestamp));
				content.setF_date(jsonArray.getJSONObject(i).getString(
						Constant.f_date));
				content.setF_num_followers(jsonArray.getJSONObject(i)
						.getString("f_num_followers"));
				content.setF_num_followees(jsonArray.getJSONObject(i)
						.getString("f_num_followees"));
				content.setE_num_events(jsonArray.getJSONObject(i).getString(
						"e_num_events"));
				content.setC_num_photos(jsonArray.getJSONObject(i).getString(
						"c_num_photos"));
				content.setC_num_videos(jsonArray.getJSONObject(i).getString(
						"c_num_videos"));
				content.setU_r_f_is_following(jsonArray.getJSONObject(i)
						.getString(Constant.u_r_f_is_following));

				followers.add(content);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return followers;
	}

	/**
	 * Parses one host profile object into a ProfileView. Any missing key, including the merch or
	 * song count near the end, makes the method return null.
	 */
	public ProfileView parseSingleProfileForArtist(String response) {

		ProfileView profileView = new ProfileView();
		try {
			JSONObject jsonObj = new JSONObject(response);
			profileView.setH_id(jsonObj.getString("h_id"));
			profileView.setH_name(jsonObj.getString("h_name"));
			profileView.setH_account_type_id((jsonObj
					.getString(Constant.h_account_type_id)));
			profileView.setH_account_type_name((jsonObj
					.getString(Constant.h_account_type_name)));
			profileView.setH_desc(jsonObj.getString("h_desc"));
			profileView.setH_tags(jsonObj.getString("h_tags"));
			profileView.setH_thumb_uri(jsonObj.getString("h_thumb_uri"));
			profileView.setH_thumb_hi_uri(jsonObj.getString("h_thumb_hi_uri"));
			profileView.setH_more_info_url(jsonObj.getString("h_more_info_url"));

			profileView.setH_facebook_handle((jsonObj
					.getString(Constant.h_facebook_handle)));

			profileView.setH_twitter_handle((jsonObj
					.getString(Constant.h_twitter_handle)));

			profileView.setF_is_following((jsonObj
					.getString(Constant.f_is_following)));
			profileView.setF_num_followers(jsonObj
					.getString("f_num_followers"));
			profileView.setF_num_followees(jsonObj
					.getString("f_num_followees"));
			profileView.setF_push_notify_flag((jsonObj
					.getString(Constant.f_push_notify_flag)));

			profileView.setC_num_videos(jsonObj.getString("c_num_videos"));

			profileView.setE_num_events(jsonObj.getString("e_num_events"));
			profileView.setC_num_photos(jsonObj.getString("c_num_photos"));

			// The setter named m_num_merch reads the key held in Constant.m_number_merch.
			profileView.setM_num_merch(jsonObj
					.getString(Constant.m_number_merch));

			profileView.setA_num_songs(jsonObj.getString("a_num_songs"));

		} catch (Exception e) {
			e.printStackTrace();
			profileView = null;
		}

		return profileView;
	}

	/**
	 * Fills a ProfileView from a user record by passing u_* values to the h_* setters: u_id 12
	 * becomes H_id "12", u_name becomes H_name, and u_twitter_handle becomes H_twitter_handle.
	 * Description, tags, more-info URL, Facebook handle, push flag, and merch and song counts are
	 * not read and stay unset.
	 */
	public ProfileView parseSingleProfileForUser(String response) {
		ProfileView profileView = new ProfileView();
		try {
			JSONObject jsonObj = new JSONObject(response);
			profileView.setH_id(jsonObj.getString("u_id"));
			profileView.setH_name(jsonObj.getString("u_name"));
			profileView.setH_account_type_id(jsonObj
					.getString("u_account_type_id"));
			profileView.setH_account_type_name(jsonObj
					.getString("u_account_type_name"));

			profileView.setH_thumb_uri(jsonObj.getString("u_thumb_uri"));
			profileView.setH_thumb_hi_uri(jsonObj.getString("u_thumb_hi_uri"));

			profileView
					.setH_twitter_handle((jsonObj.getString("u_twitter_handle")));

			profileView.setF_is_following((jsonObj
					.getString(Constant.f_is_following)));
			profileView.setF_num_followers(jsonObj
					.getString("f_num_followers"));
			profileView.setF_num_followees(jsonObj
					.getString("f_num_followees"));
			profileView.setC_num_videos(jsonObj.getString("c_num_videos"));

			profileView.setE_num_events(jsonObj.getString("e_num_events"));
			profileView.setC_num_photos(jsonObj.getString("c_num_photos"));

		} catch (Exception e) {
			e.printStackTrace();
			profileView = null;
		}

		return profileView;
	}

	/**
	 * Returns "success", the fixed text "That username is unavailable", or null.
	 */
	public String parseUpdateSuccess(String response) {
		JSONObject jsonObject = null;
		String msg = null;
		try {
			jsonObject = new JSONObject(response);
			// Example: {"response":"success"} gives "success". {"response":"Failed"} leaves msg
			// null, and the error key is never consulted.
			if (jsonObject.getString("response").equalsIgnoreCase("Success"))
				msg = "success";
		} catch (Exception e) {
			// Reached only when "response" is missing or the body cannot be parsed. The error is
			// matched ignoring case, and the method returns its own spelling, so "THAT USERNAME IS
			// UNAVAILABLE" comes back as "That username is unavailable". Any other error text
			// gives null.
			try {
				if (jsonObject.getString("error").equalsIgnoreCase(
						"That username is unavailable")) {
					return "That username is unavailable";
				}
			} catch (Exception e1) { // also a body that is no JSON object
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		return msg;
	}

	/**
	 * Reads one event object and its hosts into an EventBean; e_is_checked_in_flag is not read
	 * here. The bean is created only after the body parses as an object, and any missing key
	 * resets it to null.
	 */
	public EventBean parseCheckInStatus(String response) {
		EventBean evtnow = null;
		try {
			JSONObject jsonObj = new JSONObject(response);
			evtnow = new EventBean();

			evtnow.setE_id(jsonObj.getString("e_id"));
			evtnow.setE_name(jsonObj.getString("e_name"));

			evtnow.setE_start_timestamp(jsonObj.getString("e_start_timestamp"));

			evtnow.setE_end_timestamp(jsonObj.getString("e_end_timestamp"));
			evtnow.setE_start_datetime(jsonObj.getString("e_start_datetime"));

			evtnow.setE_end_datetime(jsonObj.getString("e_end_datetime"));
			evtnow.setE_start_datetime_lit(jsonObj
					.getString("e_start_datetime_lit"));
			evtnow.setE_end_datetime_lit(jsonObj.getString("e_end_datetime_lit"));
			evtnow.setE_desc(jsonObj.getString("e_desc"));
			evtnow.setE_thumb_uri(jsonObj.getString("e_thumb_uri"));
			evtnow.setE_thumb_hi_uri(jsonObj.getString("e_thumb_hi_uri"));
			evtnow.setE_sm_thumb_uri(jsonObj.getString("e_sm_thumb_uri"));
			evtnow.setE_sm_thumb_hi_uri(jsonObj.getString("e_sm_thumb_hi_uri"));
			evtnow.setE_promo_uri(jsonObj.getString("e_promo_uri"));
			evtnow.setE_promo_hi_uri(jsonObj.getString("e_promo_hi_uri"));
			evtnow.setL_id(jsonObj.getString("l_id"));

			evtnow.setL_name(jsonObj.getString("l_name"));
			evtnow.setL_desc(jsonObj.getString("l_desc"));
			evtnow.setL_thumb_uri(jsonObj.getString("l_thumb_uri"));
			evtnow.setL_thumb_hi_uri(jsonObj.getString("l_thumb_hi_uri"));
			evtnow.setL_address_one(jsonObj.getString("l_address_one"));
			evtnow.setL_address_two(jsonObj.getString("l_address_two"));
			evtnow.setL_city(jsonObj.getString("l_city"));
			evtnow.setL_state_abr(jsonObj.getString("l_state_abr"));
			evtnow.setL_zip(jsonObj.getString("l_zip"));
			evtnow.setL_more_info_url((jsonObj.getString("l_more_info_url")));
			evtnow.setL_latitude(jsonObj.getString("l_latitude"));
			evtnow.setL_longitude(jsonObj.getString("l_longitude"));

			evtnow.setE_attendable(jsonObj.getString("e_attendable"));
			// The hosts array is required but may be empty; each element gets its own HostBean.
			JSONArray jsonArray2 = jsonObj.getJSONArray("hosts");
			for (int j = 0; j < jsonArray2.length(); j++) {
				HostBean hostnow = new HostBean();

				hostnow.setH_id(jsonArray2.getJSONObject(j).getString("h_id"));
				hostnow.setH_name(jsonArray2.getJSONObject(j).getString(
						"h_name"));
				hostnow.setH_desc(jsonArray2.getJSONObject(j).getString(
						"h_desc"));
				hostnow.setH_thumb_uri(jsonArray2.getJSONObject(j).getString(
						"h_thumb_uri"));
				hostnow.setH_thumb_hi_uri(jsonArray2.getJSONObject(j)
						.getString("h_thumb_hi_uri"));
				hostnow.setH_promo_uri(jsonArray2.getJSONObject(j).getString(
						"h_promo_uri"));
				hostnow.setH_promo_hi_uri(jsonArray2.getJSONObject(j)
						.getString("h_promo_hi_uri"));
				hostnow.setH_more_info_url(jsonArray2.getJSONObject(j)
						.getString("h_more_info_url"));

				evtnow.setHost(hostnow);
			}

		} catch (Exception e) {
			evtnow = null;
			e.printStackTrace();
		}
		return evtnow;
	}

	/**
	 * Builds CrowdSearchBean entries from search records keyed like followees. f_is_following is
	 * read with getInt, so 1 and "1" give 1, while "true" throws and ends the list with the
	 * earlier entries kept.
	 */
	public List<CrowdSearchBean> parseCrowdSearch(String response) {
		List<CrowdSearchBean> crdSearchBn = new ArrayList<CrowdSearchBean>();
		try {
			JSONArray jArr = new JSONArray(response);
			for (int i = 0; i < jArr.length(); i++) {
				CrowdSearchBean crowdSearch = new CrowdSearchBean();
				crowdSearch.setC_num_photos((jArr.getJSONObject(i)
						.getString("c_num_photos")));
				crowdSearch.setC_num_videos((jArr.getJSONObject(i)
						.getString("c_num_videos")));
				crowdSearch.setE_num_events((jArr.getJSONObject(i)
						.getString("e_num_events")));
				crowdSearch.setF_followee_id((jArr.getJSONObject(i)
						.getString(Constant.f_followee_id)));
				crowdSearch.setF_followee_name((jArr.getJSONObject(i)
						.getString(Constant.f_followee_name)));

				crowdSearch.setF_followee_thumb_hi_uri((jArr.getJSONObject(i)
						.getString(Constant.f_followee_thumb_hi_uri)));
				crowdSearch.setF_followee_thumb_uri((jArr.getJSONObject(i)
						.getString(Constant.f_followee_thumb_uri)));
				crowdSearch.setF_followee_type((jArr.getJSONObject(i)
						.getString(Constant.f_followee_type)));
				crowdSearch.setF_is_following((jArr.getJSONObject(i)
						.getInt(Constant.f_is_following)));
				crowdSearch.setF_num_followees((jArr.getJSONObject(i)
						.getString("f_num_followees")));
				crowdSearch.setF_num_followers((jArr.getJSONObject(i)
						.getString("f_num_followers")));
				crdSearchBn.add(crowdSearch);

			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return crdSearchBn;
	}

	/**
	 * Reads two integer flags from one object. The method returns null if either is missing or
	 * non-numeric, so callers cannot receive a bean with only one flag set.
	 */
	public CheckPresentBean parseCheckPresentStatus(String response) {
		CheckPresentBean checkPrsntBn = new CheckPresentBean();
		try {
			JSONObject jObj = new JSONObject(response);
			checkPrsntBn.setE_is_checked_in_flag(jObj
					.getInt("e_is_checked_in_flag"));
			checkPrsntBn.setE_present_flag(jObj.getInt("e_present_flag"));
		} catch (Exception e) {
			checkPrsntBn = null;
			e.printStackTrace();
		}
		return checkPrsntBn;
	}

	/**
	 * Parses albums, each with a nested songs array. Every album gets its own songs list, attached
	 * with setSongs after all its songs were read, and the album is added after that. c_type_id is
	 * read with getInt here, while the content parsers keep it as text.
	 */
	public List<MusicBean> parseMusic(String response) {
		List<MusicBean> musicList = new ArrayList<MusicBean>();
		try {
			JSONArray jArr = new JSONArray(response);
			for (int i = 0; i < jArr.length(); i++) {
				List<Songs> songsList = new ArrayList<Songs>();
				MusicBean musicBean = new MusicBean();
				musicBean.setA_id(jArr.getJSONObject(i).getString("a_id"));
				musicBean.setC_type_id(jArr.getJSONObject(i).getInt(
						"c_type_id"));
				musicBean.setC_type_name((jArr.getJSONObject(i)
						.getString("c_type_name")));
				musicBean.setA_name(jArr.getJSONObject(i).getString("a_name"));
				musicBean.setA_info_line((jArr.getJSONObject(i)
						.getString("a_info_line")));
				musicBean.setA_uri(jArr.getJSONObject(i).getString("a_uri"));
				musicBean.setA_hi_uri(jArr.getJSONObject(i).getString("a_hi_uri"));
				musicBean.setA_thumb_uri((jArr.getJSONObject(i).getString("a_thumb_uri")));
				musicBean.setA_thumb_hi_uri((jArr.getJSONObject(i).getString("a_thumb_hi_uri")));
				musicBean.setA_apple_product_id(jArr.getJSONObject(i).getString("a_apple_product_id"));
				musicBean.setA_linkout_uri((jArr.getJSONObject(i).getString("a_linkout_uri")));
				musicBean.setA_android_linkout_uri(jArr.getJSONObject(i).getString("a_android_linkout_uri"));
				// The songs array is required for every album. A missing key in any song stops the
				// whole parse, and the album being built is not added.
				JSONArray jSongs = jArr.getJSONObject(i).getJSONArray("songs");
				for (int j = 0; j < jSongs.length(); j++) {
					Songs songs = new Songs();
					songs.setSg_id(jSongs.getJSONObject(j).getString("sg_id"));
					songs.setSg_name(jSongs.getJSONObject(j).getString(
							"sg_name"));
					songs.setSg_uri(jSongs.getJSONObject(j).getString(
							"sg_uri"));
					songs.setSg_linkout_uri((jSongs.getJSONObject(j).getString(
							"sg_linkout_uri")));
					songs.setSg_android_linkout_uri((jSongs.getJSONObject(j)
							.getString("sg_android_linkout_uri")));
					songsList.add(songs);

				}

				musicBean.setSongs(songsList);
				musicList.add(musicBean);

			}

		} catch (Exception e) {

			e.printStackTrace();

		}
		return musicList;
	}

	/**
	 * Returns StreamBean objects only for the items whose c_type_id equals c_type, ignoring case,
	 * in their original order.
	 */
	public List<StreamBean> parseForCType(String result, String c_type) {
		List<StreamBean> streams = new ArrayList<StreamBean>();

		try {
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {

				// Only c_type_id is read before the test. A non-matching item is skipped even if
				// its other keys are missing, while an item without c_type_id ends the parse. A
				// null c_type matches nothing, giving an empty list. Example: c_type "2" with
				// items typed "1", "2", "2" gives two beans.
				if ((jsonArray.getJSONObject(i).getString(Constant.c_type_id))
						.equalsIgnoreCase(c_type)) {

					StreamBean content = new StreamBean();

					content.setC_id(jsonArray.getJSONObject(i).getString(
							Constant.c_id));
					content.setC_name(jsonArray.getJSONObject(i).getString(
							Constant.c_name));
					content.setC_desc(jsonArray.getJSONObject(i).getString(
							Constant.c_desc));
					content.setC_type_name(jsonArray.getJSONObject(i)
							.getString(Constant.c_type_name));
					content.setC_type_id(jsonArray.getJSONObject(i).getString(
							Constant.c_type_id));
					content.setE_id(jsonArray.getJSONObject(i).getString("e_id"));
					content.setC_mov_uri(jsonArray.getJSONObject(i).getString(
							Constant.c_mov_uri));
					content.setC_mp4_uri(jsonArray.getJSONObject(i).getString(
							Constant.c_mp4_uri));
					content.setC_uri(jsonArray.getJSONObject(i).getString(
							Constant.c_uri));
					content.setC_hi_uri(jsonArray.getJSONObject(i).getString(
							Constant.c_hi_uri));
					content.setC_thumb_hi_uri(jsonArray.getJSONObject(i)
							.getString(Constant.c_thumb_hi_uri));

					content.setC_thumb_uri(jsonArray.getJSONObject(i)
							.getString(Constant.c_thumb_uri));
					content.setC_short_uri(jsonArray.getJSONObject(i)
							.getString(Constant.c_short_uri));

					content.setC_creator_id(jsonArray.getJSONObject(i)
							.getString(Constant.c_creator_id));

					content.setC_creator_type(jsonArray.getJSONObject(i)
							.getString(Constant.c_creator_type));
					content.setC_creator_name(jsonArray.getJSONObject(i)
							.getString(Constant.c_creator_name));
					content.setC_creator_sm_thumb_uri(jsonArray
							.getJSONObject(i).getString(
									Constant.c_creator_sm_thumb_uri));
					content.setC_creator_sm_thumb_hi_uri(jsonArray
							.getJSONObject(i).getString(
									Constant.c_creator_sm_thumb_hi_uri));
					content.setC_time_since_post(jsonArray.getJSONObject(i)
							.getString(Constant.c_time_since_post));
					content.setC_num_likes(jsonArray.getJSONObject(i)
							.getString(Constant.c_num_likes));
					content.setC_u_r_likes(jsonArray.getJSONObject(i)
							.getString(Constant.c_u_r_likes));
					content.setC_num_comments(jsonArray.getJSONObject(i)
							.getString(Constant.c_num_comments));

					JSONArray jsonArray2 = jsonArray.getJSONObject(i)
							.getJSONArray(Constant.comments);
					for (int j = 0; j < jsonArray2.length(); j++) {
						CommentBean cmntBean = new CommentBean();

						cmntBean.setC_comment_id(jsonArray2.getJSONObject(j)
								.getString(Constant.c_comment_id));
						cmntBean.setC_comment_creator_id(jsonArray2
								.getJSONObject(j).getString(
										Constant.c_comment_creator_id));
						cmntBean.setC_comment(jsonArray2.getJSONObject(j)
								.getString(Constant.c_comment));
						cmntBean.setC_comment_creator_name(jsonArray2
								.getJSONObject(j).getString(
										Constant.c_comment_creator_name));
						cmntBean.setC_comment_creator_sm_thumb_hi_uri(jsonArray2
								.getJSONObject(j)
								.getString(
										Constant.c_comment_creator_sm_thumb_hi_uri));

						cmntBean.setC_comment_creator_sm_thumb_uri(jsonArray2
								.getJSONObject(j)
								.getString(
										Constant.c_comment_creator_sm_thumb_uri));

						cmntBean.setC_comment_creator_type(jsonArray2
								.getJSONObject(j).getString(
										Constant.c_comment_creator_type));

						cmntBean.setC_comment_time_since_post(jsonArray2
								.getJSONObject(j)
								.getString(Constant.c_comment_time_since_post));

						content.setComment(cmntBean);
					}
					// A matching item is added only after all of its fields and comments were
					// read.
					streams.add(content);

				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return streams;
	}

	/**
	 * Returns a two-slot array whose slot 0 is the event id and slot 1 is its name. Both slots
	 * stay null when the array is empty or cannot be parsed. They also stay null when the first
	 * element lacks e_id. If e_id is read but e_name is missing, only slot 0 is filled.
	 */
	public String[] parseHostEvent(String response) {
		String[] idAndName = new String[2];

		try {
			JSONArray jArr = new JSONArray(response);

			// Only the first event is read
			for (int i = 0; i < jArr.length(); i++) {
				JSONObject jObj = jArr.getJSONObject(i);
				// getInt accepts both 42 and "42", and both give "42". A non-numeric e_id throws
				// before idAndName[1] is set, so both slots stay null.
				idAndName[0] = String.valueOf(jObj.getInt("e_id"));

				idAndName[1] = jObj.getString("e_name");

				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The same two-slot array is returned in every case, never null, so callers check the
		// slots rather than the reference.
		return idAndName;
	}

}
