/*
 * Plain stand-in for the ad service, which can't be had here: it shows no ad.
 */
package com.dalvelia.class11physics.notes;

import android.app.Activity;

public class AdsHelper {

	public static void loadAds(Activity activity) {
	}
}
