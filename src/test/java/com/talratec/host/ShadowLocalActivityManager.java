/*
 * Stands in for LocalActivityManager so a group can host child activities under Robolectric.
 * startActivity builds each child with an ActivityController, gives it the group as parent and the
 * embedded id, and drives its lifecycle. The children map, currentId and resumed are state that
 * every method keeps in step, with at most one child resumed at a time. The dispatch methods
 * follow the group's own lifecycle and forward pause, resume and destroy to the children.
 */
package com.talratec.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of ActivityGroup under Robolectric, whose ActivityThread can't launch embedded
 * activities: each child runs through a Robolectric controller, with the group as its parent.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
	@RealObject LocalActivityManager real;
	/**
	 * Keyed by embedded id in insertion order, so dispatchDestroy tears children down in the order
	 * they were first started.
	 */
	private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
	private String currentId;
	/**
	 * The one resumed child, or null; resume() pauses it before another child takes its place.
	 */
	private ActivityController<? extends Activity> resumed;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		ActivityController<? extends Activity> c = children.get(id);
		// An existing child is reused only when CLEAR_TOP is unset and filterEquals holds (action,
		// data, type, class and categories; extras are ignored); otherwise it is destroyed and
		// built again.
		if (c != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0 && intent.filterEquals(c.getIntent())) {
			currentId = id;
			resume(c);
			return c.get().getWindow();
		}
		if (c != null) destroyActivity(id, true);
		// The old child pauses before the new one is created.
		if (resumed != null) resumed.pause();
		resumed = null;
		try {
			c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		// The manager's mParent field holds the owning group. The child gets it in
		// Activity.mParent, for getParent() in app code, and in its shadow, which
		// ShadowEmbeddedActivity.finish reads.
		Activity parent = ReflectionHelpers.getField(real, "mParent");
		ReflectionHelpers.setField(Activity.class, c.get(), "mParent", parent);
		// The embedded id is the same string used as the map key.
		ReflectionHelpers.setField(Activity.class, c.get(), "mEmbeddedID", id);
		Shadows.shadowOf(c.get()).setParent(parent);
		children.put(id, c);
		currentId = id;
		// postCreate(null) passes no saved state; resuming goes through resume() so that the
		// resumed field stays right.
		c.create().start().postCreate(null);
		resume(c);
		return c.get().getWindow();
	}

	private void resume(ActivityController<? extends Activity> c) {
		// Resuming the child that is already resumed does nothing, so its onResume never runs
		// twice in a row.
		if (resumed == c) return;
		if (resumed != null) resumed.pause();
		resumed = c;
		c.resume();
	}

	@Implementation
	protected Window destroyActivity(String id, boolean finish) {
		ActivityController<? extends Activity> c = children.remove(id);
		// An unknown id returns null and changes nothing.
		if (c == null) return null;
		if (id.equals(currentId)) currentId = null;
		// A resumed child is paused first, so teardown always goes pause, stop, destroy.
		if (resumed == c) {
			c.pause();
			resumed = null;
		}
		c.stop().destroy();
		return c.get().getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> c = children.get(id);
		return c == null ? null : c.get();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		// currentId is cleared when its child is destroyed, so this gives null afterwards.
		return currentId == null ? null : getActivity(currentId);
	}

	@Implementation
	protected String getCurrentId() {
		return currentId;
	}

	@Implementation
	protected void dispatchResume() {
		// Resumes the current child again after the group resumes; with no current child nothing
		// happens.
		if (getCurrentActivity() != null) resume(children.get(currentId));
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		if (resumed != null) resumed.pause();
		resumed = null;
	}

	/**
	 * Children are not stopped here: they stay paused until destroyed.
	 */
	@Implementation
	protected void dispatchStop() {
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
		// The keys are copied first because destroyActivity removes entries from the map during
		// the loop.
		for (String id : children.keySet().toArray(new String[0])) destroyActivity(id, finishing);
	}
}
