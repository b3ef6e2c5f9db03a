/*
 * Download listener for Html31589 that behaves exactly as DownloadListenerImpl with that activity.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31589's download listener: the same as DownloadListenerImpl's.
 */
public class Html31589DownloadListener extends DownloadListenerImpl {
	public Html31589DownloadListener(Html31589 activity) {
		super(activity);
	}
}
