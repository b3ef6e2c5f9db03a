/*
 * Decides, link by link, whether the WebView loads it. A link containing one of four scheme
 * markers is sent to startActivity as an ACTION_VIEW intent and is always reported as handled. All
 * other links are left to the WebView.
 */
package com.dalvelia.class11physics.notes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sends mailto:, tel:, market: and sms: links to an outside app, where one is installed; other
 * links load in place.
 */
public class WebViewClientImpl extends WebViewClient
{
	private Activity activity;

	public WebViewClientImpl(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * The test is a case-insensitive substring match, so "tel:" anywhere in a link sends it out.
	 * True stops the WebView loading it; false loads it in place.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Lower-casing lets "SMS:555" match "sms:"; the original url, not the lowered one, goes
		// into the intent.
		String lowerUrl = url.toLowerCase();
		if (lowerUrl.contains("mailto:") || lowerUrl.contains("tel:") || lowerUrl.contains("market:")
				|| lowerUrl.contains("sms:"))
		{
			try
			{
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			catch (ActivityNotFoundException ex)
			{
				// no app takes this scheme: the page stays as it is
			}
			// True is returned even when no app took the intent, so the WebView never tries to
			// load these schemes itself.
			return true;
		}
		return false;
	}
}
