/*
 * Chrome client bound to one Html31586. Page progress writes the activity's progressVisible flag
 * and calls its showProgress or hideProgress, and geolocation prompts are answered only while its
 * geolocationEnabled flag is true.
 */
package com.dalvelia.class11physics.notes;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Html31586's chrome client: the refresh item's spinner while a page loads, and the geolocation prompt.
 */
public class Html31586WebChromeClient extends WebChromeClient
{
	private Html31586 activity;

	public Html31586WebChromeClient(Html31586 activity)
	{
		this.activity = activity;
	}

	/**
	 * Shows the spinner below 100 and hides it at 100. The flag keeps the state for
	 * onCreateOptionsMenu when the menu doesn't exist yet.
	 */
	@Override
	public void onProgressChanged(WebView view, int progress)
	{
		// Example: progress 40 sets the flag true and shows the spinner; progress 100 sets it
		// false and hides the spinner.
		activity.progressVisible = progress < 100;
		if (progress < 100)
		{
			activity.showProgress();
		}
		else
		{
			activity.hideProgress();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
	{
		// The grant is not retained; with the flag off no answer is given.
		if (activity.geolocationEnabled)
		{
			callback.invoke(origin, true, false);
		}
	}
}
