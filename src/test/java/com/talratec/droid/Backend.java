/*
 * Keeps one HttpServer from StubServer per sandbox and resets the app's state before each test.
 * start closes and clears the DataStoreHelper singleton and deletes its file. It then either
 * starts the server on a free port and publishes its URLs as system properties, or reloads the
 * seed into the running server. errorPage adds a temporary handler on that same server, so start
 * must have run first.
 */
package com.talratec.droid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;
import com.talratec.DbHelper.DataStoreHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the backend replacement and the Twitter stand-in (stubs/stubserver) on 127.0.0.1 and points
 * the app at them, as its host does.
 */
public final class Backend {
	/**
	 * Path of the default seed data; tests also use it when they restart the server themselves.
	 */
	public static final String SEED = "stubs/stubserver/seed.json";
	/**
	 * Null until the first start; shared by every later start and by errorPage, and replaced by
	 * tests that restart the server on its port.
	 */
	private static HttpServer server;

	private Backend() {
	}

	/** start(SEED). */
	public static String start() {
		return start(SEED);
	}

	/**
	 * Empties the app's object store, serves a fresh copy of the seed's data and returns the server's
	 * base URL. The server starts on a free port once per Robolectric sandbox, whose classes
	 * (NetworkCall, twitter4j) read the settings once; later calls only reload the data.
	 */
	public static synchronized String start(String seed) {
		try {
			// As on a fresh install, the app's object store (in its data directory) starts empty.
			Field instance = DataStoreHelper.class.getDeclaredField("instance");
			instance.setAccessible(true);
			// An open store is closed before its file is deleted, so the next getInstance opens an
			// empty file instead of keeping the old handle.
			if (instance.get(null) != null)
				((DataStoreHelper) instance.get(null)).close();
			instance.set(null, null);
			// The result of delete is ignored: a missing file on the first run leaves the store
			// just as empty.
			new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "talratec.db4o").delete();
			if (server == null) {
				// Native graphics look up their JNI classes on the first decode; several image threads doing it at once can abort the JVM.
				File picture = File.createTempFile("first", ".png");
				try (FileOutputStream out = new FileOutputStream(picture)) {
					Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				BitmapFactory.decodeFile(picture.getPath());
				picture.delete();
				// Port 0 lets the system pick a free port; the chosen port is read back from
				// getAddress.
				server = StubServer.start(0, seed);
				String base = "http://127.0.0.1:" + server.getAddress().getPort();
				// The properties are set only on the first start because the app's classes read
				// them once per sandbox; a later seed keeps the same URLs.
				System.setProperty("backend.url", base);
				System.setProperty("twitter4j.oauth.requestTokenURL", base + "/oauth/request_token");
				System.setProperty("twitter4j.oauth.accessTokenURL", base + "/oauth/access_token");
				System.setProperty("twitter4j.oauth.authorizationURL", base + "/oauth/authorize");
				System.setProperty("twitter4j.oauth.authenticationURL", base + "/oauth/authenticate");
				System.setProperty("twitter4j.restBaseURL", base + "/1/");
			} else {
				// Reloading keeps the port, so the URLs the app has already read stay valid.
				StubServer.load(server, seed);
			}
			return "http://127.0.0.1:" + server.getAddress().getPort();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Until closed, path and the paths it begins answer with a proxy's error page, not JSON. */
	static Closeable errorPage(String path) {
		// A context matches its path and every path under it, so one call can fail a whole group
		// of endpoints.
		HttpContext context = server.createContext(path, ex -> {
			byte[] page = "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes("UTF-8");
			ex.sendResponseHeaders(502, page.length);
			ex.getResponseBody().write(page);
			ex.close();
		});
		// Closing removes this handler, so requests on that path are again answered by the
		// server's other handlers.
		return () -> server.removeContext(context);
	}
}
