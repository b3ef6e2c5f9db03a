/*
 * Link client for Html31588 that routes links exactly as WebViewClientImpl does.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31588's link client: the same as WebViewClientImpl's.
 */
public class Html31588WebViewClient extends WebViewClientImpl
{
	public Html31588WebViewClient(Html31588 activity)
	{
		super(activity);
	}
}
