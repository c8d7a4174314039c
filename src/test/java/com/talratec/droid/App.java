/*
 * Helpers that drive the app under Robolectric as a user would. signIn builds the launcher, types
 * and taps, waits for the launcher to finish, and then turns the recorded next intent into a live
 * Tab through started. waitFor and settle pump the main looper, where background answers land, so
 * each test sees its own answers and none leaks into the next. nextStarted takes the intent off
 * Robolectric's queue, so each started intent can be read only once.
 */
package com.talratec.droid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app as a user and its host do: types, taps, waits for the app's worker threads. */
public final class App {
	private App() {
	}

	/** Runs the main looper, where the app's worker threads post their answers, until cond holds. */
	public static void waitFor(BooleanSupplier cond) {
		// The deadline is 15 seconds of wall time; each pass idles the looper, tests cond, then
		// sleeps 20 ms so that worker threads can make progress before the next pass.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling first runs any answers already posted, so cond sees their effect on the views
			// in the same pass.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets the app's worker threads finish and their answers arrive, so that none reaches the next test. */
	public static void settle() {
		// threads first: a thread that has ended has queued its answer, so the looper's check after it sees that
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().matches("Thread-\\d+"))
				&& shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** The intent of the activity that the app started last. */
	public static Intent nextStarted() {
		// Returns null when nothing has been started since the last read; started needs a non-null
		// intent here.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Shows the activity that the app started last, as the system would; it must be of class cls. */
	public static <T extends Activity> T started(Class<T> cls) {
		Intent intent = nextStarted();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup runs the activity through create, start and resume, as the system would after the
		// launch.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * The user is back on a from a screen the app started over it (Share, the browser...): a pauses
	 * and resumes as under a device's screen on top, and so do its embedded activities.
	 */
	public static void back(Activity a) {
		// The activity's own Instrumentation is read from its private field so that pause and
		// resume go through the framework's path, which also reaches the embedded activities.
		Instrumentation i = ReflectionHelpers.getField(a, "mInstrumentation");
		i.callActivityOnPause(a);
		i.callActivityOnResume(a);
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Signs in from the launcher with the given login and returns the Tab shell it opens. */
	public static Tab signIn(String user, String password) {
		CrowdStreamActivity a = Robolectric.buildActivity(CrowdStreamActivity.class).setup().get();
		type(a, R.id.login_name, user);
		type(a, R.id.login_pwd, password);
		a.findViewById(R.id.btnSignIn).performClick();
		// Sign-in is done when the launcher finishes itself; only then has it started the Tab that
		// started reads back.
		waitFor(a::isFinishing);
		return started(Tab.class);
	}
}
