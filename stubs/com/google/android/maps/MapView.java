// Stand-in for Google Maps v1 com.google.android.maps.MapView: a view usable from a layout that keeps
// the centre, zoom level and overlays it is given and draws a plain background (no map tiles).
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

	private static final int BACKGROUND = 0xFFE8E4DC;

	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean builtInZoomControls;
	GeoPoint center = new GeoPoint(0, 0);
	int zoomLevel = 1;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on) {
		// Only kept; no zoom controls are shown, unlike the add-on.
		builtInZoomControls = on;
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Overlays are neither drawn nor given touches here.
		canvas.drawColor(BACKGROUND);
	}
}
