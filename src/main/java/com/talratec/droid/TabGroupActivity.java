/*
 * Children run inside one LocalActivityManager, and idList mirrors their order by id.
 * startChildActivity pushes an id, or rewinds to it, and puts the child's window on screen.
 * finishFromChild pops a child and starts the previous id again so its window shows. onBackPressed
 * turns Back into finish of the current child, which reaches finishFromChild. The top of idList
 * decides which window becomes the content, so both methods check it again after starting an
 * activity.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * A tab whose screens stack inside it: each child started here replaces the one on show, and a
 * child that finishes (or Back) brings back the child before it. When the first child finishes,
 * the whole group finishes.
 */
public class TabGroupActivity extends ActivityGroup {

	/** Ids of the started children, oldest first; the last one is on show. */
	private ArrayList<String> idList = new ArrayList<String>();

	/**
	 * Starts the child under id and shows its window in this group. A child already started under
	 * the same id is replaced by a new one, and the children started after it go.
	 */
	public void startChildActivity(String id, Intent intent) {
		LocalActivityManager manager = getLocalActivityManager();
		int index = idList.indexOf(id);
		if (index >= 0) {
			// Rewinds to the id: with [A, B, C] and id B, C and then B are destroyed, leaving [A]
			// before B is added again.
			while (idList.size() > index) {
				manager.destroyActivity(idList.remove(idList.size() - 1), true);
			}
		}
		// Listed before it starts, so that a child it starts from its own onCreate comes after it.
		idList.add(id);
		Window window = manager.startActivity(id, intent);
		if (window == null) {
			// A child that could not start is taken off the list, so the list keeps only started
			// children.
			idList.remove(id);
		} else if (id.equals(idList.get(idList.size() - 1))) {
			// Shown only while it is still on top; if its onCreate started another child, that
			// child's window is already the content.
			setContentView(window.getDecorView());
		}
	}

	/**
	 * Called by a child's finish(): the child goes and the one before it shows again, or, for the
	 * first child, the group finishes.
	 */
	@Override
	public void finishFromChild(Activity child) {
		LocalActivityManager manager = getLocalActivityManager();
		int index = -1;
		for (int i = 0; i < idList.size(); i++) {
			if (manager.getActivity(idList.get(i)) == child) {
				index = i;
			}
		}
		if (index < 0) {
			return;
		}
		if (index == 0) {
			finish();
			return;
		}
		boolean onShow = index == idList.size() - 1;
		// Finishing a child below the top removes it without changing what is on show.
		manager.destroyActivity(idList.remove(index), true);
		if (onShow) {
			String previousId = idList.get(idList.size() - 1);
			// Starting the previous id again with its own intent resumes that activity and yields
			// its window.
			Window window = manager.startActivity(previousId, manager.getActivity(previousId)
					.getIntent());
			// Unless, on its return, it started another child
			if (previousId.equals(idList.get(idList.size() - 1))) {
				setContentView(window.getDecorView());
			}
		}
	}

	/**
	 * Back finishes the child on show.
	 */
	@Override
	public void onBackPressed() {
		Activity current = getLocalActivityManager().getCurrentActivity();
		if (current != null) {
			current.finish();
		} else {
			super.onBackPressed();
		}
	}
}
