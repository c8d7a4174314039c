/*
 * Stands in for Twitter's OAuth 1.0a and REST service as twitter4j 2.1.12 uses it (Twitt, TwittOfferBm):
 * request token, the authorize/authenticate page, access token (with user_id and screen_name),
 * statuses/update.json and account/verify_credentials.json. A request token is good for one access token
 * (the oob flow sends no verifier); the authenticate page's form goes on to the authorize page, which
 * may rename the account. It runs on the backend stand-in's port;
 * twitter4j is pointed at it by the system properties twitter4j.oauth.requestTokenURL,
 * twitter4j.oauth.accessTokenURL, twitter4j.oauth.authorizationURL and twitter4j.restBaseURL
 * (http://127.0.0.1:PORT/oauth/... and http://127.0.0.1:PORT/1/). The account signing in is the seed's
 * "twitter" entry ({"user_id":..,"screen_name":..}) unless the authorize page is sent a screen_name.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Answers twitter4j's OAuth and REST calls from in-memory maps, finding the caller only by the
 * oauth_token value in the Authorization header; unlike Twitter, which checks each request's OAuth
 * signature against the consumer and token secrets, it never verifies signatures or secrets, so
 * any request carrying a known token string is accepted.
 */
public class TwitterServer {

	static JSONObject account;
	private static final Map<String, String[]> requests = new HashMap<>(), tokens = new HashMap<>();
	private static int next = 1;

	static void attach(HttpServer server) {
		server.createContext("/oauth/", ex -> {
			synchronized (TwitterServer.class) {
				handle(ex);
			}
		});
		server.createContext("/1/", ex -> {
			synchronized (TwitterServer.class) {
				handle(ex);
			}
		});
	}

	private static void handle(HttpExchange ex) throws java.io.IOException {
		try {
			String path = ex.getRequestURI().getPath(), token = oauthToken(ex);
			StubServer.Req r = new StubServer.Req(ex);
			if (path.equals("/oauth/request_token")) {
				String t = "rt" + next++, secret = "rs" + next++;
				requests.put(t, new String[] { secret, account.getString("user_id"), account.getString("screen_name") });
				text(ex, 200, "oauth_token=" + t + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
			} else if (path.equals("/oauth/authenticate")) {
				String[] req = requests.get(r.get("oauth_token"));
				// The form asks only for a username, while Twitter's own sign-in page also
				// requires the account's password.
				html(ex, req == null ? "<p>Unknown request token.</p>" : "<form action=\"authorize\">"
						+ "<input type=\"hidden\" name=\"oauth_token\" value=\"" + r.get("oauth_token") + "\">"
						+ "Username <input name=\"screen_name\" value=\"" + req[2] + "\"> <input type=\"submit\" value=\"Authorize app\"></form>");
			} else if (path.equals("/oauth/authorize")) {
				String[] req = requests.get(r.get("oauth_token"));
				if (req != null && !r.get("screen_name").isEmpty())
					req[2] = r.get("screen_name");
				html(ex, req == null ? "<p>Unknown request token.</p>" : "<p>You authorized the app as @" + req[2] + ".</p>");
			} else if (path.equals("/oauth/access_token")) {
				String[] req = requests.remove(token);
				if (req == null) {
					text(ex, 401, "Invalid / expired Token");
					return;
				}
				String t = req[1] + "-at" + next++, secret = "as" + next++;
				tokens.put(t, new String[] { secret, req[1], req[2] });
				text(ex, 200, "oauth_token=" + t + "&oauth_token_secret=" + secret + "&user_id=" + req[1] + "&screen_name=" + req[2]);
			} else {
				String[] who = tokens.get(token);
				JSONObject user = who == null ? null : new JSONObject().put("id", Long.parseLong(who[1]))
						.put("screen_name", who[2]).put("name", who[2]).put("created_at", date());
				if (user == null)
					json(ex, 401, new JSONObject().put("error", "Could not authenticate you."));
				else if (path.equals("/1/statuses/update.json") && !r.get("status").isEmpty())
					json(ex, 200, new JSONObject().put("id", next++).put("text", r.get("status"))
							.put("created_at", date()).put("source", "web").put("user", user));
				else if (path.equals("/1/account/verify_credentials.json"))
					json(ex, 200, user);
				else
					json(ex, 404, new JSONObject().put("error", "Not found"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			text(ex, 500, String.valueOf(e));
		}
	}

	/** The oauth_token of the OAuth Authorization header (or of the query/body). */
	private static String oauthToken(HttpExchange ex) {
		String h = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
		return h.matches("(?s).*oauth_token=\"[^\"]*\".*") ? h.replaceAll("(?s).*oauth_token=\"([^\"]*)\".*", "$1") : "";
	}

	private static String date() {
		return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date());
	}

	private static void text(HttpExchange ex, int code, String s) throws java.io.IOException {
		StubServer.send(ex, code, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
	}

	private static void html(HttpExchange ex, String body) throws java.io.IOException {
		StubServer.send(ex, 200, "text/html; charset=utf-8",
				("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}

	private static void json(HttpExchange ex, int code, JSONObject o) throws java.io.IOException {
		StubServer.send(ex, code, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
	}
}
