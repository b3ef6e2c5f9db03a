/*
 * Link client for Html31591 that routes links as WebViewClientImpl does.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31591's link client: the same as WebViewClientImpl's.
 */
public class Html31591WebViewClient extends WebViewClientImpl {
	public Html31591WebViewClient(Html31591 activity) {
		super(activity);
	}
}
