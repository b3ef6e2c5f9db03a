package com.dalvelia.class11physics.notes;

/**
 * Html31587's link client: the same as WebViewClientImpl's.
 */
public class WebViewClientImpl3 extends WebViewClientImpl
{
	public WebViewClientImpl3(Html31587 activity)
	{
		super(activity);
	}
}
