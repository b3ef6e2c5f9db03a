package com.dalvelia.class11physics.notes;

/**
 * Html31588's link client: the same as WebViewClientImpl's.
 */
public class WebViewClientImpl4 extends WebViewClientImpl
{
	public WebViewClientImpl4(Html31588 activity)
	{
		super(activity);
	}
}
