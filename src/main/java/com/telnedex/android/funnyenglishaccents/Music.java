/*
 * Keeps one static player for the whole app. play releases the previous player before creating the
 * next, so at most one clip sounds at a time. stop clears the field, so a second stop does
 * nothing.
 */
package com.telnedex.android.funnyenglishaccents;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw clip at a time.
 */
public class Music {

	private static MediaPlayer mp;

	/** Stops the clip that plays, if any, then plays the given raw resource. */
	public static void play(Context context, int resource) {
		stop(context);
		mp = MediaPlayer.create(context, resource);
		mp.start();
	}

	/** Stops and releases the player; does nothing when no clip plays. */
	public static void stop(Context context) {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}
}
