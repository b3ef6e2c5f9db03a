/*
 * Link client for Html31590 that routes links as WebViewClientImpl does.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31590's link client: the same as WebViewClientImpl's.
 */
public class Html31590WebViewClient extends WebViewClientImpl {
	public Html31590WebViewClient(Html31590 activity) {
		super(activity);
	}
}
