package com.dalvelia.class11physics.notes;

/**
 * Html31586's link client: the same as WebViewClientImpl's.
 */
public class WebViewClientImpl2 extends WebViewClientImpl
{
	public WebViewClientImpl2(Html31586 activity)
	{
		super(activity);
	}
}
