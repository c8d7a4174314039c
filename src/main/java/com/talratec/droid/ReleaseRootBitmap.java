/*
 * One recursive method walks a view tree depth first, dropping each background's callback before
 * emptying the group that held the view.
 */
package com.talratec.droid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Lets go of the drawables of a view tree before its screen rebuilds or leaves it, so their
 * bitmaps can be collected.
 */
public class ReleaseRootBitmap {

	/**
	 * Detaches every background drawable from its view and empties each ViewGroup of the tree
	 * (an AdapterView keeps its rows, since it cannot remove them itself). A null view is only
	 * logged.
	 */
	public void unbindDrawables(View view) {
		try {
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}
			if (view instanceof ViewGroup) {
				// Children are visited before removeAllViews below, since removing them first
				// would leave nothing to walk.
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				// AdapterView throws UnsupportedOperationException from removeAllViews, hence the
				// skip.
				if (!(view instanceof AdapterView)) {
					((ViewGroup) view).removeAllViews();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
