/*
 * Link client for Html31586 that routes links exactly as WebViewClientImpl does.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31586's link client: the same as WebViewClientImpl's.
 */
public class Html31586WebViewClient extends WebViewClientImpl
{
	public Html31586WebViewClient(Html31586 activity)
	{
		super(activity);
	}
}
