/*
 * Download listener for Html31588 that behaves exactly as DownloadListenerImpl with that activity.
 */
package com.dalvelia.class11physics.notes;

/**
 * Html31588's download listener: the same as DownloadListenerImpl's.
 */
public class Html31588DownloadListener extends DownloadListenerImpl
{
	public Html31588DownloadListener(Html31588 activity)
	{
		super(activity);
	}
}
