/*
 * Backs a Google Maps overlay with a list of OverlayItem. addOverlay appends an item and calls
 * populate, which makes the base class read size and createItem to rebuild the items it draws and
 * hit-tests. onTap then maps the tapped index back into the same list.
 */
package com.talratec.Overlay;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The event markers on a map, all drawn with one marker image whose bottom centre sits on the
 * point. Tapping a marker shows its title and snippet.
 */
public class MyItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private ArrayList<OverlayItem> overlays = new ArrayList<OverlayItem>();
	private MapView mapView;

	public MyItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(boundCenterBottom(defaultMarker));
		this.mapView = mapView;
	}

	public void addOverlay(OverlayItem overlay) {
		overlays.add(overlay);
		// populate must follow every change to the list, or the overlay keeps drawing and
		// hit-testing the old items.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return overlays.get(i);
	}

	@Override
	public int size() {
		return overlays.size();
	}

	@Override
	protected boolean onTap(int index) {
		OverlayItem item = overlays.get(index);
		Toast.makeText(mapView.getContext(), item.getTitle() + "\n" + item.getSnippet(),
				Toast.LENGTH_SHORT).show();
		return true;
	}
}
