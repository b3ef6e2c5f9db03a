/*
 * Stand-in for the analytics service, which can't be had here: each hit is written to the log
 * instead of being sent.
 */
package com.dalvelia.class11physics.notes;

import android.app.Activity;
import android.util.Log;

public class AnalyticsTracker {

	private static final String TAG = "AnalyticsTracker";

	/**
	 * Opens the activity's tracking session.
	 */
	public static void startTracking(Activity activity) {
		Log.i(TAG, "session start: " + activity.getLocalClassName());
	}

	/**
	 * Records a screen view in the activity's session.
	 */
	public static void trackScreen(Activity activity, String screenName) {
		Log.i(TAG, "screen view: " + activity.getLocalClassName() + " " + screenName);
	}

	/**
	 * Ends the activity's tracking session.
	 */
	public static void stopTracking(Activity activity) {
		Log.i(TAG, "session end: " + activity.getLocalClassName());
	}
}
