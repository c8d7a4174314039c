/*
 * Holds mutable static choices shared by all screens, so a change made anywhere applies to the
 * next recording.
 */
package com.talratec.droid;

import java.io.File;

/**
 * The recording settings CrowdVideoRecording reads, and its file helper.
 */
public class VideoUtil {

	/** 0 3GP, 1 MP4 (the recording is played back as video/mp4). */
	public static int puContainerFormat = 1;
	/** 0 H263, 1 MPEG4-SP, 2 H264. */
	public static int puEncodingFormat = 2;
	/** 0 176x144, 1 320x240, 2 720x480. */
	public static int puResolutionChoice = 1;

	/**
	 * Creates the directory path (with its parents) unless it exists; true when it exists after.
	 */
	public static boolean createDirIfNotExist(String path) {
		File dir = new File(path);
		// exists() is checked first, since mkdirs returns false for a directory already there.
		return dir.exists() || dir.mkdirs();
	}
}
