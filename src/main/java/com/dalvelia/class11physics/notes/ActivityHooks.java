/*
 * Lifecycle hook points that activities can call, all of them empty, plus one that sets the
 * content layout's gravity from a ContentAlignment; they share no state and need no order.
 */
package com.dalvelia.class11physics.notes;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The app's hook points in every activity's lifecycle.
 */
public class ActivityHooks {

	// This app adds nothing at these points; they stay empty.
	public static void onBackPressed(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/**
	 * Gives the content layout the alignment's gravity.
	 */
	public static void applyLayout(Activity activity, LinearLayout contentLayout, ContentAlignment alignment) {
		// LinearLayout fills in any axis that is missing, so NO_GRAVITY is stored as START | TOP.
		contentLayout.setGravity(alignment.gravity);
	}
}
