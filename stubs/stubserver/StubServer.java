/*
 * Stands in for the app's backend (https://backend.example/a/..., contract: ../shared/backend-api.md):
 * a small HTTP server on 127.0.0.1 that answers every path NetworkCall posts to, from one in-memory
 * model loaded from a seed file (users, hosts, events, content, likes, comments, check-ins, follows,
 * merch, albums). It also carries the Twitter stand-in (TwitterServer) on the same port. Tests read the
 * merch purchases and shares it logged through purchases() and shares().
 * Run: java -cp <classes>:<android-all.jar> stubserver.StubServer PORT SEED.json   (PORT 0 = any free port;
 * -Dstubserver.log=true prints each request and its reply to stderr)
 * Seed: the model's records under "users", "hosts", ... as the wire names them, except: "password" (plain,
 * kept as the SHA-1 hex the app sends), events' "starts_in_hours"/"hours" and posts' "hours_ago" (relative
 * to the start, so "now" stays now), "files" (name: base64, served at {base}/files/name), and "{base}" in
 * any text, replaced by the server's own address.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves every backend path from one in-memory model and keeps all of it in the instance, so a
 * fresh instance means fresh data. Records are JSONObjects keyed by their id strings, and replies
 * are built from copies of them. Every JSON reply goes out with status 200, and a failure is told
 * only by an "error" key in the body.
 */
public class StubServer implements HttpHandler {

	/**
	 * The only fields a stored user keeps: user() copies just these (plus its defaults), so any
	 * other seed or request field is dropped, and a missing one becomes "".
	 */
	private static final String[] USER_KEYS = { "u_id", "u_name", "u_password", "u_email", "u_zip",
			"u_account_type_id", "u_account_type_name", "u_assoc_host_id", "u_first_name", "u_last_name",
			"u_thumb_uri", "u_thumb_hi_uri", "u_sm_thumb_uri", "u_sm_thumb_hi_uri", "u_fb_id",
			"u_twitter_handle", "u_twitter_id", "u_android_device_id", "u_ua_apid", "u_ua_c2dm_id",
			"l_latitude", "l_longitude" };
	/**
	 * Host fields copied into each entry of an event's "hosts" array.
	 */
	private static final String[] HOST_REF_KEYS = { "h_id", "h_name", "h_desc", "h_thumb_uri",
			"h_thumb_hi_uri", "h_promo_uri", "h_promo_hi_uri", "h_more_info_url" };
	/**
	 * Fields every content item carries: fill() adds any that are missing as "", so later
	 * getString calls on them do not throw.
	 */
	private static final String[] CONTENT_KEYS = { "c_id", "c_name", "c_desc", "c_type_id", "e_id",
			"c_mov_uri", "c_mp4_uri", "c_uri", "c_hi_uri", "c_thumb_uri", "c_thumb_hi_uri", "c_short_uri",
			"c_linkout_uri", "c_creator_id", "c_creator_type" };

	private final String base;
	/**
	 * Temporary folder holding seed files and uploads; everything under /files/ is read from here.
	 */
	private final File files;
	/**
	 * Start time in seconds (not milliseconds), the reference point for the seed's relative hours,
	 * so seeded events and posts keep their offsets from "now".
	 */
	private final long started = now();
	/**
	 * Next id to hand out; the constructor raises it above every seeded numeric id, and id() skips
	 * values used by hosts.
	 */
	private long nextId = 1;
	/**
	 * Records keyed by their id string; LinkedHashMap keeps seed and insertion order, and that
	 * order is the one used when lists are not sorted.
	 */
	private final Map<String, JSONObject> users = new LinkedHashMap<>(), hosts = new LinkedHashMap<>(),
			locations = new LinkedHashMap<>(), events = new LinkedHashMap<>(),
			content = new LinkedHashMap<>(), merch = new LinkedHashMap<>();
	/**
	 * follows and albums hold the seed's objects as given; comments keep their "time"; purchases
	 * and shares start empty and only grow.
	 */
	private final List<JSONObject> comments = new ArrayList<>(), follows = new ArrayList<>(),
			albums = new ArrayList<>(), purchases = new ArrayList<>(), shares = new ArrayList<>();
	/** The data served now (the last start or load), whose logs tests read through purchases() and shares(). */
	private static StubServer serving;
	/**
	 * likes hold "u_id|c_id" and checkins hold "u_id|e_id" strings; the "|" lets endsWith("|" +
	 * id) match an id exactly ("5|112" does not end with "|12").
	 */
	private final Set<String> likes = new HashSet<>(), checkins = new HashSet<>();

	/**
	 * PORT 0 lets the system pick a free port, so the URL printed here is the only place the real
	 * port shows.
	 */
	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** For tests: the purchases (u_id, m_id, android_request_id, purchase_time) logged so far. */
	public static synchronized List<JSONObject> purchases() {
		// Returns the live list of the current instance, so a later load() swaps in a new, empty
		// one.
		return serving.purchases;
	}

	/** For tests: the shares (u_id, c_id, to: the networks' answer) logged so far. */
	public static synchronized List<JSONObject> shares() {
		// Returns the live list of the current instance, as purchases() does.
		return serving.shares;
	}

	/** Starts the backend (and the Twitter stand-in) on 127.0.0.1:port with the seed's data. */
	public static HttpServer start(int port, String seedFile) throws Exception {
		// Binds to loopback only; a backlog of 0 leaves the queue size to the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// The port is read back from the bound address, so with PORT 0 the base URL still has the
		// real port.
		server.createContext("/", new StubServer(seedFile, server.getAddress().getPort()));
		// The server is handed to TwitterServer before start(), while contexts can still be added
		// to the same port.
		TwitterServer.attach(server);
		server.start();
		return server;
	}

	/** Replaces the running server's data with a fresh copy of the seed. */
	public static void load(HttpServer server, String seedFile) throws Exception {
		// Only the "/" context is replaced; the constructor also sets the static serving field and
		// TwitterServer.account, so tests then see the new instance's logs.
		server.removeContext("/");
		server.createContext("/", new StubServer(seedFile, server.getAddress().getPort()));
	}

	StubServer(String seedFile, int port) throws Exception {
		// Set first, so purchases() and shares() point at this instance from the moment it is
		// made.
		serving = this;
		base = "http://127.0.0.1:" + port;
		files = Files.createTempDirectory("stubserver").toFile();
		files.deleteOnExit();
		// "{base}" is replaced in the raw text before parsing, so it works in any string value of
		// the seed.
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(seedFile).toPath()),
				StandardCharsets.UTF_8).replace("{base}", base));
		JSONObject f = seed.optJSONObject("files");
		// A seed without "files" gets an empty iterator, and the loop then does nothing.
		for (Iterator<String> it = f == null ? new ArrayList<String>().iterator() : f.keys(); it.hasNext();) {
			String name = it.next();
			// Each entry is a file name mapped to base64 content, decoded and written into the
			// temp folder to be served at /files/name.
			Files.write(new File(files, name).toPath(), Base64.getDecoder().decode(f.getString(name)));
			new File(files, name).deleteOnExit();
		}
		for (JSONObject u : list(seed, "users")) {
			// A user without "password" gets "", which authenticate never matches, because it
			// rejects an empty posted password.
			u.put("u_password", u.has("password") ? sha1(String.valueOf(u.remove("password"))) : "");
			users.put(u.getString("u_id"), user(u));
		}
		for (JSONObject h : list(seed, "hosts"))
			hosts.put(h.getString("h_id"), h);
		for (JSONObject l : list(seed, "locations"))
			locations.put(l.getString("l_id"), l);
		for (JSONObject e : list(seed, "events")) {
			// Offsets are in hours and timestamps in seconds: starts_in_hours 1.5 gives started +
			// 5400, and hours 2 then puts the end 7200 later.
			e.put("e_start_timestamp", started + (long) (e.getDouble("starts_in_hours") * 3600));
			e.put("e_end_timestamp", e.getLong("e_start_timestamp") + (long) (e.getDouble("hours") * 3600));
			events.put(e.getString("e_id"), e);
		}
		// Content gets its posted time and every CONTENT_KEYS field before it is stored.
		for (JSONObject c : list(seed, "content"))
			content.put(c.getString("c_id"), fill(posted(c), CONTENT_KEYS));
		for (JSONObject c : list(seed, "comments"))
			comments.add(posted(c));
		for (JSONObject m : list(seed, "merch"))
			merch.put(m.getString("c_id"), posted(m));
		follows.addAll(list(seed, "follows"));
		albums.addAll(list(seed, "albums"));
		for (JSONObject l : list(seed, "likes"))
			likes.add(l.getString("u_id") + "|" + l.getString("c_id"));
		for (JSONObject l : list(seed, "checkins"))
			checkins.add(l.getString("u_id") + "|" + l.getString("e_id"));
		// Ids of users, hosts, events, content and merch must parse as longs (else the constructor
		// throws). Example: ids 3 and 17 make nextId 18. Location ids are not counted.
		for (Map<String, JSONObject> m : List.of(users, hosts, events, content, merch))
			for (String id : m.keySet())
				nextId = Math.max(nextId, Long.parseLong(id) + 1);
		// Comment ids share the same counter, so a new comment id never repeats a seeded one.
		for (JSONObject c : comments)
			nextId = Math.max(nextId, c.getLong("c_comment_id") + 1);
		// Static and shared with TwitterServer; a seed without "twitter" sets it to null.
		TwitterServer.account = seed.optJSONObject("twitter");
	}

	/** Turns the seed's hours_ago into the time it was posted. */
	private JSONObject posted(JSONObject o) throws Exception {
		// A missing hours_ago counts as 0, the start time itself; 2 hours ago gives started -
		// 7200.
		o.put("time", started - (long) (o.optDouble("hours_ago", 0) * 3600));
		o.remove("hours_ago");
		return o;
	}

	/**
	 * synchronized on this instance, so requests to it are handled one at a time and the maps and
	 * lists need no other locking.
	 */
	public synchronized void handle(HttpExchange ex) throws IOException {
		// Drops the query and fragment, collapses repeated slashes and strips one trailing slash
		// unless the path is just "/": "/a//users/?x=1" becomes "/a/users".
		String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/").replaceAll("(.)/$", "$1");
		if (path.startsWith("/files/")) {
			// Slashes are removed from the rest, so it is read as a single file name directly
			// inside the temp folder; a missing file gives 404 with no body.
			File file = new File(files, path.substring(7).replace("/", ""));
			byte[] b = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			send(ex, file.isFile() ? 200 : 404, "application/octet-stream", b);
			return;
		}
		Object reply;
		Req r = null;
		try {
			// r is assigned inside the try so the log line can show the parameters whenever
			// parsing the request succeeded.
			reply = answer(path, r = new Req(ex));
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception becomes an ordinary JSON error reply; JSONObject.quote escapes the
			// message so the text stays valid JSON.
			reply = "{\"error\":" + JSONObject.quote("Server error: " + e) + "}";
		}
		if (Boolean.getBoolean("stubserver.log"))
			System.err.println("stubserver " + path + " " + (r == null ? "" : r.p) + " -> " + reply);
		// Both JSONObject and JSONArray replies are sent as their JSON text.
		send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private Object answer(String path, Req r) throws Exception {
		switch (path) {
		case "/a/users/authenticate": return authenticate(r);
		case "/a/users/profile": return userProfile(r);
		case "/a/users": return users(r);
		case "/a/users/forgot_password":
			for (JSONObject u : users.values())
				if (!r.get("u_email").isEmpty() && u.getString("u_email").equalsIgnoreCase(r.get("u_email")))
					return ok("Success");
			return err("No account uses that e-mail address.");
		case "/a/users/profile_ua_token": return note(r, "u_android_device_id", "u_ua_apid", "u_ua_c2dm_id");
		case "/a/users/profile_update_twitter": return note(r, "u_twitter_handle", "u_twitter_id");
		case "/a/hosts": {
			JSONObject h = hosts.get(r.get("h_id"));
			// u_id_r is the viewer, whose follow of the host sets f_is_following and
			// f_push_notify_flag.
			return h == null ? err("Unknown artist.") : host(h, r.get("u_id_r"));
		}
		case "/a/hosts/profile": {
			JSONObject h = hosts.get(r.get("h_id"));
			String url = save(r, "h_thumbnail");
			if (h == null || url == null)
				return err("No artist or no picture.");
			h.put("h_thumb_uri", url).put("h_thumb_hi_uri", url);
			// u_id may be a host id, which owner() resolves to its artist user; that user's
			// thumbnails then follow the new picture.
			if (owner(r.get("u_id")) != null)
				thumbs(owner(r.get("u_id")), url);
			return ok("Success");
		}
		case "/a/events/following_nearby":
		case "/a/events/following":
		// following_nearby and following share one branch (followed hosts, radius filter); only
		// /a/events/host lists by h_id with no distance filter.
		case "/a/events/host": return events(r, path.endsWith("host"));
		case "/a/events/present": {
			JSONObject e = events.get(r.get("e_id"));
			// Both flags are sent as the ints 1 and 0 (not strings); an unknown event gives 0 and
			// 0.
			return new JSONObject().put("e_is_checked_in_flag", e != null && checkedIn(r.get("u_id"), e) ? 1 : 0)
					.put("e_present_flag", e != null && present(r, e) ? 1 : 0);
		}
		case "/a/events/present_checked_in":
			for (JSONObject e : events.values())
				if (present(r, e))
					return event(e, r);
			return new JSONObject();
		case "/a/checkins/add": {
			JSONObject e = events.get(r.get("e_id")), u = owner(r.get("u_id"));
			// Check-in needs a known user (or artist host id), an event running now and
			// e_attendable "1"; the check-in is stored under the resolved u_id.
			if (u == null || e == null || !occurs(e, "now") || !"1".equals(e.optString("e_attendable")))
				return err("This event is not open for check-in.");
			checkins.add(u.getString("u_id") + "|" + e.getString("e_id"));
			if (!r.get("c_desc").trim().isEmpty())
				post(r); // the check-in's comment goes into the event's feed as a text post
			return ok("Check-in successful.");
		}
		case "/a/content": return contentList(r);
		case "/a/content/available": {
			JSONArray a = new JSONArray();
			for (JSONObject h : hosts.values())
				if (follows(r.get("u_id"), h.getString("h_id"), "h"))
					a.put(copy(host(h, ""), "h_id", "h_name", "h_thumb_uri", "h_thumb_hi_uri", "e_num_events",
							"c_num_photos", "c_num_videos"));
			return a;
		}
		case "/a/content/addcomment": return comment(r, r.get("c_comment"));
		case "/a/content/comments": {
			JSONArray a = new JSONArray();
			for (JSONObject c : comments)
				if (c.getString("c_id").equals(r.get("c_id")))
					a.put(comment(c));
			return a;
		}
		// No c_id means a new post to events; with a c_id the c_desc text is added as a comment to
		// that item.
		case "/a/content/addupdate": return r.get("c_id").isEmpty() ? post(r) : comment(r, r.get("c_desc"));
		case "/a/content/removecontent": {
			JSONObject c = content.get(r.get("c_id"));
			// The request's user must be the creator: for a host-created item, the host linked to
			// the user through u_assoc_host_id.
			if (c == null || !mine(r.get("u_id"), c.getString("c_creator_id"), c.getString("c_creator_type")))
				return err("You can only delete your own posts.");
			content.remove(c.getString("c_id"));
			// The item's comments and likes are dropped with it, so counts elsewhere stay in step.
			comments.removeIf(x -> x.optString("c_id").equals(c.optString("c_id")));
			likes.removeIf(x -> x.endsWith("|" + c.optString("c_id")));
			return ok("Success");
		}
		case "/a/content/removecomment":
			for (JSONObject c : comments)
				if (c.getString("c_comment_id").equals(r.get("c_comment_id"))
						&& mine(r.get("u_id"), c.getString("c_comment_creator_id"), c.getString("c_comment_creator_type"))) {
					// Returns right after the removal, so the loop never goes on over the modified
					// list.
					comments.remove(c);
					return ok("Success");
				}
			return err("You can only delete your own comments.");
		case "/a/likes/add":
		case "/a/likes/remove": {
			JSONObject u = owner(r.get("u_id"));
			if (u == null || !content.containsKey(r.get("c_id")))
				return err("Unknown user or content.");
			String like = u.getString("u_id") + "|" + r.get("c_id");
			if (path.endsWith("add"))
				likes.add(like);
			else
				likes.remove(like);
			return ok("Success");
		}
		case "/a/share": {
			// A twitter token alone is enough for Twitter; Facebook needs both the id and the
			// token. With both the text is "Posted to twitter. Posted to Facebook."; trim()
			// removes the trailing space when only Twitter is set.
			String done = (r.get("u_tw_token").isEmpty() ? "" : "Posted to twitter. ")
					+ (r.get("u_fb_id").isEmpty() || r.get("u_fb_access_token").isEmpty() ? "" : "Posted to Facebook.");
			if (!content.containsKey(r.get("c_id")) || done.isEmpty())
				return err("Nothing was shared.");
			shares.add(new JSONObject().put("u_id", r.get("u_id")).put("c_id", r.get("c_id")).put("to", done.trim()));
			return ok(done.trim());
		}
		case "/a/merch": {
			List<JSONObject> l = new ArrayList<>();
			JSONObject e = events.get(r.get("e_id"));
			// A known h_id picks that host's merch; otherwise an e_id picks merch of the event's
			// hosts, and with neither every item is listed.
			for (JSONObject m : merch.values())
				if (hosts.containsKey(r.get("h_id")) ? m.getString("h_id").equals(r.get("h_id"))
						: e == null || hosted(e, m.getString("h_id")))
					l.add(m);
			return page(l, r, false);
		}
		case "/a/merch/log_merch_purchase":
			if (!merch.containsKey(r.get("m_id")) || owner(r.get("u_id")) == null)
				return err("Unknown user or item.");
			// Values are logged as the strings received, and an empty string stands in for a
			// parameter that was not sent.
			purchases.add(new JSONObject().put("u_id", r.get("u_id")).put("m_id", r.get("m_id"))
					.put("android_request_id", r.get("android_request_id")).put("purchase_time", r.get("purchase_time")));
			return ok("Success");
		case "/a/album": {
			JSONArray a = new JSONArray();
			for (JSONObject al : albums)
				if (al.getString("h_id").equals(r.get("h_id")))
					a.put(al);
			return a;
		}
		case "/a/follows/update_push_notifications": {
			JSONObject f = null;
			// The last follow that matches follower, followee and type wins. With none, a follow
			// is made from the request's four f_ fields (absent ones as "").
			for (JSONObject x : follows)
				if (x.getString("f_follower_id").equals(r.get("f_follower_id"))
						&& x.getString("f_followee_id").equals(r.get("f_followee_id"))
						&& x.getString("f_followee_type").equals(r.get("f_followee_type")))
					f = x;
			if (f == null)
				follows.add(f = copy(r.json(), "f_follower_id", "f_follower_type", "f_followee_id", "f_followee_type"));
			f.put("f_push_notify_flag", r.get("f_push_notify_flag"));
			return ok("Success");
		}
		default:
			return err("Unknown path " + path);
		}
	}

	// ---- users

	private Object authenticate(Req r) throws Exception {
		JSONObject u = null;
		// Sending u_fb_id at all, even empty, picks the Facebook path, where an empty id matches
		// no one. Otherwise the name is matched ignoring case and the posted password hash must be
		// equal and not empty.
		for (JSONObject x : users.values())
			if (r.has("u_fb_id") ? !r.get("u_fb_id").isEmpty() && x.getString("u_fb_id").equals(r.get("u_fb_id"))
					: x.getString("u_name").equalsIgnoreCase(r.get("u_name")) && !r.get("u_password").isEmpty()
							&& x.getString("u_password").equals(r.get("u_password")))
				u = x;
		if (u == null)
			return err(r.has("u_fb_id") ? "No account uses that Facebook id." : "Invalid username or password.");
		// Only non-empty parameters overwrite the stored values, so a login without a position
		// keeps the last one known.
		note(u, r, "u_android_device_id", "l_latitude", "l_longitude");
		return new JSONObject().put("user", userOut(u, ""));
	}

	private Object userProfile(Req r) throws Exception {
		String op = r.get("add_update");
		if (op.equals("add")) {
			// A Facebook sign-up with an id already in use answers with that existing user instead
			// of an error.
			for (JSONObject x : users.values())
				if (!r.get("u_fb_id").isEmpty() && x.getString("u_fb_id").equals(r.get("u_fb_id")))
					return userOut(x, "");
			if (r.get("u_name").isEmpty() || (r.get("u_fb_id").isEmpty() && r.get("u_password").isEmpty()))
				return err("A username and password are required.");
			if (byName(r.get("u_name")) != null)
				return err("That username is unavailable");
			// The new user is built from the request's own fields through user(), so account type
			// and sync flags get their defaults.
			JSONObject u = user(copy(r.json(), "u_name", "u_password", "u_email", "u_zip", "u_first_name",
					"u_last_name", "u_fb_id", "u_android_device_id", "l_latitude", "l_longitude"));
			u.put("u_id", id());
			users.put(u.getString("u_id"), u);
			JSONObject o = userOut(u, "");
			if (!r.get("u_fb_id").isEmpty())
				return o;
			// A non-Facebook sign-up answers u_id and u_account_type_id as numbers and u_fb_id and
			// u_twitter_handle as false, not as the stored strings.
			return o.put("u_id", o.getInt("u_id")).put("u_account_type_id", o.getInt("u_account_type_id"))
					.put("u_fb_id", false).put("u_twitter_handle", false);
		}
		JSONObject u = owner(r.get("u_id"));
		if (u == null)
			return err("Unknown user.");
		if (op.equals("update")) {
			JSONObject other = byName(r.get("u_name"));
			if (other != null && other != u)
				return err("That username is unavailable");
			// The hash of an empty password means the field was left blank. Removing it lets
			// note() skip it and keep the stored password.
			if (r.get("u_password").equals(sha1("")))
				r.p.remove("u_password");
			note(u, r, "u_first_name", "u_last_name", "u_email", "u_zip", "u_name", "u_password", "l_latitude", "l_longitude");
			return ok("Success");
		}
		// Any op other than add or update is a picture change: "removethumbnail" sets every
		// thumbnail to "", and any other op stores the u_thumbnail upload.
		String url = op.equals("removethumbnail") ? "" : save(r, "u_thumbnail");
		if (url == null)
			return err("No picture was sent.");
		thumbs(u, url);
		return ok("Success");
	}

	private Object users(Req r) throws Exception {
		// Without h_id the reply is one user's profile; with h_id it is every user following that
		// host.
		if (!r.has("h_id")) {
			JSONObject u = owner(r.get("u_id"));
			return u == null ? err("Unknown user.") : userOut(u, r.get("u_id_r"));
		}
		JSONArray a = new JSONArray();
		for (JSONObject u : users.values())
			if (follows(u.getString("u_id"), r.get("h_id"), "h"))
				a.put(userOut(u, r.get("u_id_r")));
		return a;
	}

	private JSONObject user(JSONObject u) throws Exception {
		// Defaults first, then each USER_KEYS field from the input, falling back to the default or
		// "".
		JSONObject d = new JSONObject().put("u_account_type_id", "1").put("u_account_type_name", "Fan");
		for (String k : new String[] { "u_sync_itunes", "u_sync_contacts", "u_sync_fb_artists", "u_sync_fb_users",
				"u_sync_tw_artists", "u_sync_tw_users", "u_use_phone_contacts" })
			d.put(k, "0");
		for (String k : USER_KEYS)
			d.put(k, u.optString(k, d.optString(k)));
		return d;
	}

	private JSONObject userOut(JSONObject u, String viewer) throws Exception {
		String id = u.getString("u_id");
		JSONObject o = copy(u, names(u));
		o.put("f_num_followers", count(id, "u", "f_followee_id", "f_followee_type"))
				.put("f_num_followees", count(id, "u", "f_follower_id", "f_follower_type"))
				.put("f_is_following", follows(viewer, id, "u") ? "1" : "0");
		// e_num_events for a user counts its check-ins, not the events it hosts.
		int n = 0;
		for (String c : checkins)
			if (c.startsWith(id + "|"))
				n++;
		o.put("e_num_events", String.valueOf(n));
		return counts(o, id, "u");
	}

	/** The user an id names: a user id, or a host id standing for its artist account. */
	private JSONObject owner(String id) throws Exception {
		// A user id wins; otherwise the id is tried as a host id through u_assoc_host_id. An empty
		// id never matches a user without a host link.
		if (users.containsKey(id))
			return users.get(id);
		for (JSONObject u : users.values())
			if (!id.isEmpty() && u.getString("u_assoc_host_id").equals(id))
				return u;
		return null;
	}

	private JSONObject byName(String name) throws Exception {
		for (JSONObject u : users.values())
			if (u.getString("u_name").equalsIgnoreCase(name))
				return u;
		return null;
	}

	private Object note(Req r, String... keys) throws Exception {
		JSONObject u = owner(r.get("u_id"));
		if (u == null)
			return err("Unknown user.");
		note(u, r, keys);
		return ok("Success");
	}

	private void note(JSONObject u, Req r, String... keys) throws Exception {
		for (String k : keys)
			if (!r.get(k).isEmpty())
				u.put(k, r.get(k));
	}

	private void thumbs(JSONObject u, String url) throws Exception {
		// All four thumbnail sizes share the one uploaded URL.
		for (String k : new String[] { "u_thumb_uri", "u_thumb_hi_uri", "u_sm_thumb_uri", "u_sm_thumb_hi_uri" })
			u.put(k, url);
	}

	// ---- hosts and follows

	private JSONObject host(JSONObject h, String viewer) throws Exception {
		String id = h.getString("h_id");
		JSONObject o = copy(h, names(h));
		int events = 0, merchs = 0, songs = 0;
		for (JSONObject e : this.events.values())
			events += hosted(e, id) ? 1 : 0;
		for (JSONObject m : merch.values())
			merchs += m.getString("h_id").equals(id) ? 1 : 0;
		// Songs are counted across all of the host's albums, from each album's "songs" array.
		for (JSONObject a : albums)
			songs += a.getString("h_id").equals(id) ? a.getJSONArray("songs").length() : 0;
		String push = "0";
		// The push flag comes from the viewer's follow of this host, "0" when there is none or the
		// viewer is unknown.
		for (JSONObject f : follows)
			if (owner(viewer) != null && isFollow(f, owner(viewer).getString("u_id"), id, "h"))
				push = f.optString("f_push_notify_flag", "0");
		o.put("f_num_followers", count(id, "h", "f_followee_id", "f_followee_type"))
				.put("f_num_followees", count(id, "h", "f_follower_id", "f_follower_type"))
				.put("f_is_following", follows(viewer, id, "h") ? "1" : "0").put("f_push_notify_flag", push)
				.put("e_num_events", String.valueOf(events)).put("m_num_merch", String.valueOf(merchs))
				.put("a_num_songs", String.valueOf(songs));
		return counts(o, id, "h");
	}

	private boolean follows(String viewer, String id, String type) throws Exception {
		JSONObject u = owner(viewer);
		// The viewer goes through owner(), so a host id follows as its artist user.
		for (JSONObject f : follows)
			if (u != null && isFollow(f, u.getString("u_id"), id, type))
				return true;
		return false;
	}

	private boolean isFollow(JSONObject f, String follower, String id, String type) throws Exception {
		return f.getString("f_follower_id").equals(follower) && f.getString("f_followee_id").equals(id)
				&& f.getString("f_followee_type").equals(type);
	}

	private String count(String id, String type, String idKey, String typeKey) throws Exception {
		int n = 0;
		for (JSONObject f : follows)
			n += f.getString(idKey).equals(id) && f.getString(typeKey).equals(type) ? 1 : 0;
		return String.valueOf(n);
	}

	/** Adds the photo and video counts: a host's are those at its events or its own, a user's its own. */
	private JSONObject counts(JSONObject o, String id, String type) throws Exception {
		int photos = 0, videos = 0;
		for (JSONObject c : content.values())
			if (type.equals("h") ? ofHost(c, id) : c.getString("c_creator_type").equals("u") && c.getString("c_creator_id").equals(id)) {
				photos += c.getString("c_type_id").equals("1") ? 1 : 0;
				videos += c.getString("c_type_id").equals("2") ? 1 : 0;
			}
		return o.put("c_num_photos", String.valueOf(photos)).put("c_num_videos", String.valueOf(videos));
	}

	// ---- events

	private Object events(Req r, boolean ofHost) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject e : events.values()) {
			// For the host list, mine is only whether h_id hosts the event; the other lists also
			// take events with any host the u_id follows.
			boolean mine = hosted(e, r.get("h_id"));
			for (int i = 0; !ofHost && i < e.getJSONArray("hosts").length(); i++)
				mine |= follows(r.get("u_id"), e.getJSONArray("hosts").getString(i), "h");
			double d = miles(r, e), radius = number(r.get("l_radius"));
			// The radius filter applies only when both distance and l_radius are numbers: a
			// missing position or radius lets every followed event through.
			if (mine && occurs(e, r.get("e_occurs")) && (ofHost || Double.isNaN(d) || Double.isNaN(radius) || d <= radius))
				l.add(e);
		}
		boolean past = r.get("e_occurs").equalsIgnoreCase("past");
		// Oldest first, except for past events, where the factor -1 puts the most recent first.
		l.sort((a, b) -> Long.compare(a.optLong("e_start_timestamp"), b.optLong("e_start_timestamp")) * (past ? -1 : 1));
		JSONArray a = new JSONArray();
		// A missing or non-numeric e_num_results is NaN, which casts to 0, meaning no limit.
		int max = (int) number(r.get("e_num_results"));
		for (JSONObject e : l)
			if (max <= 0 || a.length() < max)
				a.put(event(e, r));
		return a;
	}

	private JSONObject event(JSONObject e, Req r) throws Exception {
		JSONObject o = copy(e, names(e));
		o.remove("starts_in_hours");
		o.remove("hours");
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (String k : new String[] { "start", "end" }) {
			// Timestamps are in seconds, so they are multiplied by 1000 for Date and formatted in
			// the JVM's default time zone.
			String t = f.format(new Date(e.getLong("e_" + k + "_timestamp") * 1000));
			o.put("e_" + k + "_datetime", t).put("e_" + k + "_datetime_lit", t);
		}
		// Every field of the event's location is merged into the reply.
		JSONObject l = locations.get(e.getString("l_id"));
		for (String k : names(l))
			o.put(k, l.get(k));
		JSONArray hs = new JSONArray();
		for (int i = 0; i < e.getJSONArray("hosts").length(); i++)
			hs.put(copy(hosts.get(e.getJSONArray("hosts").getString(i)), HOST_REF_KEYS));
		int photos = 0, videos = 0;
		for (JSONObject c : content.values())
			if (c.getString("e_id").equals(e.getString("e_id"))) {
				photos += c.getString("c_type_id").equals("1") ? 1 : 0;
				videos += c.getString("c_type_id").equals("2") ? 1 : 0;
			}
		double d = miles(r, e);
		// l_distance is "" when no position was posted, else miles to one decimal (2.345 gives
		// "2.3").
		return o.put("hosts", hs).put("c_num_photos", String.valueOf(photos)).put("c_num_videos", String.valueOf(videos))
				.put("l_distance", Double.isNaN(d) ? "" : String.format("%.1f", d))
				.put("e_is_checked_in_flag", checkedIn(r.get("u_id"), e) ? 1 : 0)
				.put("e_present_flag", present(r, e) ? 1 : 0);
	}

	private boolean occurs(JSONObject e, String when) throws Exception {
		long now = now(), start = e.getLong("e_start_timestamp"), end = e.getLong("e_end_timestamp");
		switch (when.toLowerCase()) {
		// "now" is start inclusive, end exclusive; an empty or unknown value matches every event.
		case "now": return start <= now && now < end;
		case "upcoming": return start > now;
		case "past": return end <= now;
		case "nowupcoming": return end > now;
		default: return true;
		}
	}

	private boolean hosted(JSONObject e, String h) throws Exception {
		for (int i = 0; i < e.getJSONArray("hosts").length(); i++)
			if (e.getJSONArray("hosts").getString(i).equals(h))
				return true;
		return false;
	}

	private boolean checkedIn(String uid, JSONObject e) throws Exception {
		JSONObject u = owner(uid);
		return u != null && checkins.contains(u.getString("u_id") + "|" + e.getString("e_id"));
	}

	/** Present: at an event happening now, checked in to it or within half a mile of it. */
	private boolean present(Req r, JSONObject e) throws Exception {
		// A NaN distance compares false with 0.5, so without a position only a check-in makes the
		// user present.
		return occurs(e, "now") && (checkedIn(r.get("u_id"), e) || miles(r, e) <= 0.5);
	}

	/** Miles from the posted l_latitude/l_longitude to the event, NaN without a position. */
	private double miles(Req r, JSONObject e) throws Exception {
		JSONObject l = locations.get(e.getString("l_id"));
		// Blank or non-numeric coordinates become NaN, and NaN carries through to the result.
		double la1 = Math.toRadians(number(r.get("l_latitude"))), lo1 = Math.toRadians(number(r.get("l_longitude")));
		double la2 = Math.toRadians(l.getDouble("l_latitude")), lo2 = Math.toRadians(l.getDouble("l_longitude"));
		double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
		// Haversine distance on a sphere with a radius of 3958.8 miles.
		return 3958.8 * 2 * Math.asin(Math.sqrt(a));
	}

	// ---- content

	private Object contentList(Req r) throws Exception {
		String eid = r.get("e_id"), type = r.get("c_type_id");
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : content.values())
			if ((eid.isEmpty() || c.getString("e_id").equals(eid))
					&& (type.isEmpty() || c.getString("c_type_id").equals(type))
					&& (!r.get("c_creator_type").equals("h") || c.getString("c_creator_type").equals("h"))
					&& (r.has("show_user_stream") || !eid.isEmpty() || ofHost(c, r.get("h_id"))))
				l.add(c);
		return page(l, r, true);
	}

	/** Newest first; c_before_id gives older items, c_last_id newer ones, c_num_content of them. */
	private JSONArray page(List<JSONObject> l, Req r, boolean isContent) throws Exception {
		// Sorted by numeric c_id, highest first.
		l.sort((a, b) -> Long.compare(b.optLong("c_id"), a.optLong("c_id")));
		// A missing bound parses to NaN, and every comparison with NaN is false, so the negated
		// tests let items through: no c_before_id means no upper bound, and no c_num_content means
		// no limit. Example: c_before_id 50 and c_num_content 10 give ids 49 and down, ten at
		// most.
		double before = number(r.get("c_before_id")), last = number(r.get("c_last_id")), n = number(r.get("c_num_content"));
		JSONArray a = new JSONArray();
		for (JSONObject c : l)
			if (!(c.getLong("c_id") >= before) && !(c.getLong("c_id") <= last) && !(a.length() >= n))
				a.put(isContent ? item(c, r.get("u_id_r")) : merch(c));
		return a;
	}

	private boolean ofHost(JSONObject c, String h) throws Exception {
		JSONObject e = events.get(c.getString("e_id"));
		// && binds tighter than ||: a host's item is one it posted itself, or any item at an event
		// it hosts.
		return c.getString("c_creator_type").equals("h") && c.getString("c_creator_id").equals(h) || e != null && hosted(e, h);
	}

	private JSONObject item(JSONObject c, String viewer) throws Exception {
		String cid = c.getString("c_id");
		JSONObject o = creator(copy(c, CONTENT_KEYS), "c_creator", c.getString("c_creator_id"), c.getString("c_creator_type"));
		// Indexed by c_type_id: 1 Photo, 2 Video, 7 Text; other ids give "".
		String[] types = { "", "Photo", "Video", "", "", "", "", "Text" };
		int t = Integer.parseInt(c.getString("c_type_id"));
		o.put("c_type_name", t < types.length ? types[t] : "").put("c_time_since_post", since(c.getLong("time")));
		int n = 0;
		for (String like : likes)
			n += like.endsWith("|" + cid) ? 1 : 0;
		JSONObject u = owner(viewer);
		JSONArray cs = new JSONArray();
		for (JSONObject cm : comments)
			if (cm.getString("c_id").equals(cid))
				cs.put(comment(cm));
		return o.put("c_num_likes", String.valueOf(n))
				.put("c_u_r_likes", u != null && likes.contains(u.getString("u_id") + "|" + cid) ? "1" : "0")
				.put("c_num_comments", String.valueOf(cs.length())).put("comments", cs);
	}

	private JSONObject merch(JSONObject m) throws Exception {
		// Merch is shown as if the host posted it: its raw time is replaced by the text of how
		// long ago it was posted.
		JSONObject o = creator(copy(m, names(m)), "c_creator", m.getString("h_id"), "h");
		o.remove("time");
		return o.put("c_time_since_post", since(m.getLong("time"))).put("c_type_name", "Merch")
				.put("c_creator_id", m.getString("h_id")).put("c_creator_type", "h");
	}

	private JSONObject comment(JSONObject c) throws Exception {
		JSONObject o = copy(c, "c_comment_id", "c_comment", "c_comment_creator_id", "c_comment_creator_type");
		creator(o, "c_comment_creator", c.getString("c_comment_creator_id"), c.getString("c_comment_creator_type"));
		return o.put("c_comment_time_since_post", since(c.getLong("time")));
	}

	/** Adds PREFIX_name and the PREFIX_sm_thumb uris of a host ("h") or a user. */
	private JSONObject creator(JSONObject o, String prefix, String id, String type) throws Exception {
		JSONObject h = hosts.get(id), u = users.get(id);
		// The host's fields are used only when the type is "h" and the host exists; otherwise the
		// id is looked up as a user id, and an unknown one gives "" fields.
		boolean host = type.equals("h") && h != null;
		return o.put(prefix + "_name", host ? h.getString("h_name") : u == null ? "" : u.getString("u_name"))
				.put(prefix + "_sm_thumb_uri", host ? h.getString("h_thumb_uri") : u == null ? "" : u.getString("u_sm_thumb_uri"))
				.put(prefix + "_sm_thumb_hi_uri", host ? h.getString("h_thumb_hi_uri") : u == null ? "" : u.getString("u_sm_thumb_hi_uri"));
	}

	/** Who posts: the artist when the id is a host id, else the user it names. */
	private String[] poster(String id) throws Exception {
		// A host id is checked first, so it posts as the artist ("h"); owner() would instead give
		// its linked user.
		if (hosts.containsKey(id))
			return new String[] { id, "h" };
		JSONObject u = owner(id);
		return u == null ? null : new String[] { u.getString("u_id"), "u" };
	}

	private boolean mine(String uid, String creator, String type) throws Exception {
		JSONObject u = owner(uid);
		// A host creator is matched with the user's u_assoc_host_id, and a user creator with its
		// u_id.
		return u != null && creator.equals(type.equals("h") ? u.getString("u_assoc_host_id") : u.getString("u_id"));
	}

	/** Adds a comment to c_id; replies with the item, whose comments then hold it. */
	private Object comment(Req r, String text) throws Exception {
		JSONObject c = content.get(r.get("c_id"));
		String[] by = poster(r.get("u_id"));
		if (c == null || by == null)
			return err("Unknown user or content.");
		addComment(c.getString("c_id"), text, by);
		// The reply is a one-item array: the commented item with its comments so far and
		// "response".
		return new JSONArray().put(item(c, r.get("u_id")).put("response", "Success."));
	}

	private void addComment(String cid, String text, String[] by) throws Exception {
		comments.add(new JSONObject().put("c_comment_id", id()).put("c_id", cid).put("c_comment", text)
				.put("c_comment_creator_id", by[0]).put("c_comment_creator_type", by[1]).put("time", now()));
	}

	/**
	 * A post to one event (e_id) or several (e_id_array): a photo or video (multipart c_file) or a
	 * text (c_desc). The poster's text opens the item's comments.
	 */
	private Object post(Req r) throws Exception {
		// A known h_id posts as that host; otherwise u_id decides through poster().
		String[] by = hosts.containsKey(r.get("h_id")) ? new String[] { r.get("h_id"), "h" } : poster(r.get("u_id"));
		String ids = r.get("e_id_array").isEmpty() ? r.get("e_id") : r.get("e_id_array");
		// No c_file is a text post (7); a file with c_video_orientation is a video (2); any other
		// file is a photo (1).
		String type = !r.files.containsKey("c_file") ? "7" : r.has("c_video_orientation") ? "2" : "1";
		if (by == null || type.equals("7") && r.get("c_desc").trim().isEmpty())
			return err("Nothing to post.");
		// Every event id is checked before anything is created, so one unknown id adds nothing at
		// all.
		for (String eid : ids.split(","))
			if (!events.containsKey(eid.trim()))
				return err("Unknown event " + eid + ".");
		// One upload is saved once, and its URL is shared by the items for all the events.
		String url = type.equals("7") ? "" : save(r, "c_file");
		JSONArray a = new JSONArray();
		// One item per event in the comma list, each with its own id; the reply holds them in the
		// same order.
		for (String eid : ids.split(",")) {
			JSONObject c = fill(new JSONObject(), CONTENT_KEYS).put("c_id", id()).put("c_type_id", type)
					.put("e_id", eid.trim()).put("c_desc", r.get("c_desc")).put("c_creator_id", by[0])
					.put("c_creator_type", by[1]).put("time", now());
			if (type.equals("2"))
				c.put("c_mov_uri", url).put("c_mp4_uri", url).put("c_uri", url).put("c_hi_uri", url);
			if (type.equals("1"))
				c.put("c_uri", url).put("c_hi_uri", url).put("c_thumb_uri", url).put("c_thumb_hi_uri", url);
			content.put(c.getString("c_id"), c);
			// Non-blank text is also stored as the item's first comment, by the same poster.
			if (!r.get("c_desc").trim().isEmpty())
				addComment(c.getString("c_id"), r.get("c_desc"), by);
			a.put(item(c, r.get("u_id")).put("response", "Success."));
		}
		return a;
	}

	/** Keeps an uploaded file part and returns the URL it is served at, or null without one. */
	private String save(Req r, String part) throws Exception {
		Object[] f = r.files.get(part);
		if (f == null)
			return null;
		// Characters outside letters, digits, ".", "_" and "-" are dropped, and a fresh id keeps
		// names apart: "my photo(1).jpg" becomes "12_myphoto1.jpg". Each upload uses up one id.
		String name = id() + "_" + String.valueOf(f[0]).replaceAll("[^A-Za-z0-9._-]", "");
		Files.write(new File(files, name).toPath(), (byte[]) f[1]);
		new File(files, name).deleteOnExit();
		return base + "/files/" + name;
	}

	// ---- small helpers

	private String id() {
		// Skips numbers that are host ids, because poster() and creator() read a host id as the
		// artist; a new item, comment or user id therefore never names a host.
		while (hosts.containsKey(String.valueOf(nextId)))
			nextId++;
		return String.valueOf(nextId++);
	}

	private static long now() {
		// Seconds, matching every stored timestamp.
		return System.currentTimeMillis() / 1000;
	}

	private static String since(long t) {
		// Times in the future count as 0. Example: 125 s gives "2 min ago", 7200 s "2 hours ago"
		// and 90000 s "1 days ago".
		long s = Math.max(0, now() - t);
		return s < 60 ? "just now" : s < 3600 ? s / 60 + " min ago" : s < 86400 ? s / 3600 + " hours ago" : s / 86400 + " days ago";
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			// Blank or non-numeric text becomes NaN, which callers read as "not given".
			return Double.NaN;
		}
	}

	private static JSONObject ok(String text) throws Exception {
		return new JSONObject().put("response", text);
	}

	private static JSONObject err(String text) throws Exception {
		return new JSONObject().put("error", text);
	}

	private static JSONObject copy(JSONObject from, String... keys) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : keys)
			o.put(k, from.has(k) ? from.get(k) : "");
		return o;
	}

	private static JSONObject fill(JSONObject o, String... keys) throws Exception {
		for (String k : keys)
			if (!o.has(k))
				o.put(k, "");
		return o;
	}

	private static String[] names(JSONObject o) {
		List<String> l = new ArrayList<>();
		for (Iterator<String> it = o.keys(); it.hasNext();)
			l.add(it.next());
		return l.toArray(new String[0]);
	}

	private static List<JSONObject> list(JSONObject seed, String key) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		JSONArray a = seed.optJSONArray(key);
		for (int i = 0; a != null && i < a.length(); i++)
			l.add(a.getJSONObject(i));
		return l;
	}

	static String sha1(String s) {
		try {
			StringBuilder b = new StringBuilder();
			// Lowercase hex, two digits per byte: 40 characters in all.
			for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8)))
				b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// A length of -1 tells HttpExchange there is no body; otherwise the exact length is sent.
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	/** A request's parameters (query string, form or multipart body) and uploaded files. */
	static class Req {
		/**
		 * Values in arrival order per name; query parameters are read before the body, so get()
		 * prefers a query value.
		 */
		final Map<String, List<String>> p = new LinkedHashMap<>();
		/**
		 * Part name mapped to { file name, bytes }.
		 */
		final Map<String, Object[]> files = new HashMap<>();

		Req(HttpExchange ex) throws Exception {
			// Takes what follows the first "?"; with no "?" the whole URI is removed and nothing
			// is added.
			form(ex.getRequestURI().toString().replaceAll("^[^?]*\\??", ""));
			byte[] body = ex.getRequestBody().readAllBytes();
			// A missing header gives "null", so such a body is parsed as a form.
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/"))
				multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
			else
				form(new String(body, StandardCharsets.UTF_8));
		}

		String get(String k) {
			// First value, or "" when the parameter is absent; has() tells an absent parameter
			// from an empty one.
			return p.containsKey(k) ? p.get(k).get(0) : "";
		}

		boolean has(String k) {
			return p.containsKey(k);
		}

		JSONObject json() throws Exception {
			JSONObject o = new JSONObject();
			for (String k : p.keySet())
				o.put(k, get(k));
			return o;
		}

		private void add(String k, String v) {
			p.computeIfAbsent(k, x -> new ArrayList<>()).add(v == null ? "" : v);
		}

		private void form(String s) {
			if (s != null && !s.isEmpty())
				for (String pair : s.split("&")) {
					int i = pair.indexOf('=');
					// A pair without "=" is a name with value "".
					add(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
							i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
				}
		}

		private void multipart(byte[] body, String boundary) throws Exception {
			byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int at = indexOf(body, sep, 0);
			while (at >= 0) {
				// A part starts after the separator and its CRLF; the closing "--boundary--" has
				// no separator after it, so the loop stops there.
				int start = at + sep.length + 2, next = indexOf(body, sep, start);
				if (next < 0)
					break;
				int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
				// The part's data runs from the blank line after its headers up to the CRLF before
				// the next separator.
				byte[] data = java.util.Arrays.copyOfRange(body, head + 4, next - 2);
				// \b keeps "filename=" from matching as name=, because the "e" before it is a word
				// character.
				String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
				if (headers.contains("filename="))
					files.put(name, new Object[] { headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), data });
				else
					add(name, new String(data, StandardCharsets.UTF_8));
				at = next;
			}
		}

		private static int indexOf(byte[] b, byte[] s, int from) {
			// Straightforward byte search; the start is clamped to 0, and -1 means no match.
			outer: for (int i = Math.max(from, 0); i <= b.length - s.length; i++) {
				for (int j = 0; j < s.length; j++)
					if (b[i + j] != s[j])
						continue outer;
				return i;
			}
			return -1;
		}
	}
}
