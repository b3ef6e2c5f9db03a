package com.dalvelia.class11physics.notes;

/**
 * Html31588's download listener: the same as DownloadListenerImpl's.
 */
public class DownloadListenerImpl4 extends DownloadListenerImpl
{
	public DownloadListenerImpl4(Html31588 activity)
	{
		super(activity);
	}
}
