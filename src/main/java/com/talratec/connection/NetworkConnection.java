/*
 * One static call sends a form POST with Apache HttpClient. It builds a fresh client for each
 * request and reads the whole reply body as a string.
 */
package com.talratec.connection;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts name/value pairs to the backend as a form and hands back the reply body.
 */
public class NetworkConnection {

	/**
	 * Posts params as a UTF-8 form to url and returns the response body, or null when the request
	 * fails. params is emptied after, so a list that NetworkCall fills for each request starts
	 * empty for the next one.
	 */
	public static String networkHit(List<NameValuePair> params, String url) {
		String response = null;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			HttpResponse httpResponse = client.execute(post);
			HttpEntity resEntity = httpResponse.getEntity();

			if (resEntity != null) {
				// EntityUtils.toString reads the entity to its end, using the charset the reply
				// declares, or ISO-8859-1 when none is given.
				response = EntityUtils.toString(resEntity);
			}
		} catch (Throwable e) {
			// Any failure, such as a malformed URL or an unreachable host, is only logged, so
			// callers get null and must check for it.
			e.printStackTrace();
		}
		// Sits outside the try, so the list is emptied even when the request failed.
		params.clear();
		return response;
	}
}
