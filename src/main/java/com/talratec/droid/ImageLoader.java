/*
 * Two caches sit in front of the network: memoryCache keyed by URL, and files in cacheDir named by
 * url.hashCode(). load answers from memory on the calling UI thread when it can. Otherwise it
 * queues getBitmap on a shared three-thread pool, which reads or fills the file and hands the
 * bitmap back to the UI thread through activity.runOnUiThread. The wanted map ties each view to
 * its latest URL, so a late result for an earlier URL neither replaces the image nor hides the
 * progress bar.
 */
package com.talratec.droid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images from their URLs on worker threads and sets them on their views. Each image is kept
 * in memory and as a file in the app's cache directory, so it is fetched once.
 */
public class ImageLoader {

	/**
	 * Synchronized because worker threads put bitmaps while the UI thread reads them. Entries are
	 * only added here and removed by clearCache, so every decoded bitmap stays in memory until
	 * then.
	 */
	private final Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	/** The URL each view waits for; a view reused for another URL ignores the earlier one. */
	private final Map<ImageView, String> wanted = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final File cacheDir;
	/** Shared by every loader; its threads do not keep the process alive. */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3,
			new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "ImageLoader");
					thread.setDaemon(true);
					return thread;
				}
			});

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	/**
	 * Shows the image of url in imageView; progressBar (may be null) shows until it is set. A
	 * blank url or an image that cannot be had leaves the view as it is.
	 */
	public void DisplayImage(String url, Activity activity, ImageView imageView,
			ProgressBar progressBar) {
		load(url, activity, imageView, progressBar, true);
	}

	/**
	 * Frees the images kept in memory and in the cache directory.
	 */
	public void clearCache() {
		memoryCache.clear();
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	/**
	 * With useCache false the image is fetched again even when one is kept.
	 */
	void load(final String url, final Activity activity, final ImageView imageView,
			final ProgressBar progressBar, boolean useCache) {
		// A null or blank url clears the view's pending URL, so a load still running for this view
		// leaves it alone when it returns.
		if (url == null || url.trim().length() == 0) {
			wanted.remove(imageView);
			show(progressBar, false);
			return;
		}
		// Recorded before any lookup, so the latest call for a view wins even while an earlier one
		// is still on the pool.
		wanted.put(imageView, url);
		Bitmap bitmap = useCache ? memoryCache.get(url) : null;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			show(progressBar, false);
			return;
		}
		show(progressBar, true);
		// The file name is the decimal hash: for example, a URL whose hashCode is -12345 is stored
		// as the file "-12345".
		final File file = new File(cacheDir, String.valueOf(url.hashCode()));
		if (!useCache) {
			// Deleting the file makes getBitmap download again; the memory entry is replaced when
			// the new bitmap arrives.
			file.delete();
		}
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap loaded = getBitmap(url, file);
				if (loaded != null) {
					memoryCache.put(url, loaded);
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// Skips the result when the view has since been given another URL or a
						// blank one. The memory cache was already filled above, so the bitmap is
						// still kept.
						if (url.equals(wanted.get(imageView))) {
							if (loaded != null) {
								imageView.setImageBitmap(loaded);
							}
							show(progressBar, false);
						}
					}
				});
			}
		});
	}

	/**
	 * Copies in to out and closes both.
	 */
	static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		out.close();
		in.close();
	}

	/**
	 * The image from the cache file, or fetched into it first; null when it cannot be had.
	 */
	private Bitmap getBitmap(String url, File file) {
		try {
			// An existing file is decoded without a new download; a failed copy deletes its file
			// in the catch below.
			if (!file.exists()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url.trim()).openConnection();
				// Thirty seconds each for connecting and for reading, so a stalled server ends in
				// the catch instead of holding one of the three pool threads.
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				copyStream(conn.getInputStream(), new FileOutputStream(file));
				conn.disconnect();
			}
			// decodeFile gives null for a file that is not an image, which load handles like a
			// failed download: nothing is cached or set, and the bar is hidden.
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			file.delete();
			e.printStackTrace();
			return null;
		}
	}

	private void show(ProgressBar progressBar, boolean visible) {
		if (progressBar != null) {
			progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
