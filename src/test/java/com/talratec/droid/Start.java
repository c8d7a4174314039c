/*
 * Boots the app the way a device would, with nothing asserted. It starts the backend, reads the
 * build's test_config.properties for two paths, and finds the launcher class by parsing the merged
 * manifest. It then builds that activity through Robolectric, drains the main looper, draws the
 * decor view into a PNG and prints every shown text. launcher() relies on text() to flatten each
 * intent filter, and print() walks the view tree depth first. The backend is started before
 * setup(), so the activity's onCreate already runs against it.
 */
package com.talratec.droid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start, not a test: starts the backend and Twitter stand-ins with the seed (-Dseed=FILE, default
 * stubs/stubserver/seed.json), then the launcher activity the manifest names, as a device's launcher
 * does; saves the screen as start.png in the build directory and prints its texts. It drives no job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
public class Start {

	@Test
	public void start() throws Exception {
		// The seed system property, when set, replaces Backend.SEED as the file handed to
		// Backend.start.
		Backend.start(System.getProperty("seed", Backend.SEED));
		Properties config = new Properties();
		// getResourceAsStream gives null when the resource is absent, and Properties.load(null)
		// then throws, so the run stops here without it.
		try (InputStream in = getClass().getResourceAsStream("/com/android/tools/test_config.properties")) {
			config.load(in);
		}
		Context app = RuntimeEnvironment.getApplication();
		// A fixed device id on the shadowed TelephonyManager gives the app the same id on every
		// run.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

		// setClassName needs a fully qualified class name, which launcher() builds even when the
		// manifest gives a relative one.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app, launcher(new File(config.getProperty("android_merged_manifest"))));
		// asSubclass throws ClassCastException if the named class is not an Activity; setup() runs
		// create, start, postCreate, resume and visible in that order.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		// Runs what the activity posted to the main looper during setup, so the drawn screen shows
		// its effect.
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		// The size is that of the laid-out decor view, set by the w320dp-h480dp qualifiers;
		// createBitmap throws if either side is 0.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// start.png lands in the folder that holds the resource apk.
		File png = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + activity.getClass().getName() + ", screen saved as " + png);
		print(screen);
	}

	/** The activity whose intent filter has action MAIN and category LAUNCHER. */
	private static String launcher(File manifest) throws Exception {
		// The parser is not namespace aware, so attributes are looked up below by their literal
		// android:name.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest).getDocumentElement();
		// Activities are tried in document order and the first match wins; activity-alias elements
		// are never looked at.
		NodeList activities = root.getElementsByTagName("activity");
		for (int i = 0; i < activities.getLength(); i++) {
			Element a = (Element) activities.item(i);
			NodeList filters = a.getElementsByTagName("intent-filter");
			for (int j = 0; j < filters.getLength(); j++) {
				// Because text() joins names with spaces, action and category are matched as
				// substrings in any order.
				String f = text((Element) filters.item(j));
				if (f.contains("android.intent.action.MAIN") && f.contains("android.intent.category.LAUNCHER")) {
					String name = a.getAttribute("android:name");
					// With package com.x, ".Main" gives com.x.Main, "Main" gives com.x.Main, and
					// "a.b.Main" is returned unchanged.
					return name.startsWith(".") || !name.contains(".") ? root.getAttribute("package")
							+ (name.startsWith(".") ? "" : ".") + name : name;
				}
			}
		}
		throw new IllegalStateException("No MAIN/LAUNCHER activity in " + manifest);
	}

	private static String text(Element filter) {
		StringBuilder b = new StringBuilder();
		// The "*" tag name matches every descendant element; an element without android:name adds
		// an empty string and a space.
		NodeList items = filter.getElementsByTagName("*");
		for (int i = 0; i < items.getLength(); i++)
			b.append(((Element) items.item(i)).getAttribute("android:name")).append(' ');
		return b.toString();
	}

	/** Prints the visible text of every shown TextView (a hint where the field is empty). */
	private static void print(View v) {
		// isShown is false when this view or any ancestor is not visible, so a hidden subtree is
		// skipped whole.
		if (!v.isShown())
			return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// Empty text falls back to the hint, which may be null; text that is only whitespace
			// is not printed.
			CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (s != null && s.toString().trim().length() > 0)
				System.out.println("  " + s.toString().trim());
		}
		// Buttons and edit fields extend TextView, so their labels and hints print too.
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
