package com.dalvelia.class11physics.notes;

/**
 * Html31586's download listener: the same as DownloadListenerImpl's.
 */
public class DownloadListenerImpl2 extends DownloadListenerImpl
{
	public DownloadListenerImpl2(Html31586 activity)
	{
		super(activity);
	}
}
