/*
 * Download listener for Html31587 that behaves exactly as DownloadListenerImpl with that activity.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31587's download listener: the same as DownloadListenerImpl's.
 */
public class Html31587DownloadListener extends DownloadListenerImpl
{
	public Html31587DownloadListener(Html31587 activity)
	{
		super(activity);
	}
}
