// Stand-in for the Urban Airship SDK's com.urbanairship.push.PushManager (served by no registry here):
// gives this install's push ids (the Airship APID and the C2DM registration id). They are made once
// (random) and kept in a file under java.io.tmpdir, since no Context reaches shared().
package com.urbanairship.push;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;
import java.util.UUID;

public class PushManager {

	private static final File ID_FILE = new File(System.getProperty("java.io.tmpdir"), "urbanairship-push-ids.properties");

	private static PushManager instance;

	private final String apid;
	private final String c2dmId;

	private PushManager(String apid, String c2dmId) {
		this.apid = apid;
		this.c2dmId = c2dmId;
	}

	public static synchronized PushManager shared() {
		if (instance == null) {
			Properties ids = new Properties();
			try {
				if (ID_FILE.exists()) {
					try (InputStream in = new FileInputStream(ID_FILE)) {
						ids.load(in);
					}
				}
				if (ids.getProperty("apid") == null || ids.getProperty("c2dm") == null) {
					ids.setProperty("apid", UUID.randomUUID().toString());
					ids.setProperty("c2dm", UUID.randomUUID().toString().replace("-", ""));
					try (OutputStream out = new FileOutputStream(ID_FILE)) {
						ids.store(out, "push ids of this install");
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			// Both ids exist from the first call; the SDK's stay null until registration with
			// Urban Airship and C2DM completes.
			instance = new PushManager(ids.getProperty("apid"), ids.getProperty("c2dm"));
		}
		return instance;
	}

	public String getAPID() {
		return apid;
	}

	public String getC2DMId() {
		return c2dmId;
	}
}
