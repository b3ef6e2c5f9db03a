/*
 * Link client for Html31587 that routes links exactly as WebViewClientImpl does.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31587's link client: the same as WebViewClientImpl's.
 */
public class Html31587WebViewClient extends WebViewClientImpl
{
	public Html31587WebViewClient(Html31587 activity)
	{
		super(activity);
	}
}
