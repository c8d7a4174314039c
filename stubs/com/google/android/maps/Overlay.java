// Stand-in for Google Maps v1 com.google.android.maps.Overlay: something laid over a MapView, kept in
// MapView.getOverlays().
package com.google.android.maps;

/**
 * Has no draw or onTap, unlike the add-on's Overlay.
 */
public abstract class Overlay {
}
