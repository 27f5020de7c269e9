// Stand-in for Google Analytics, which no registry here serves. The service can't be reached, so
// send() logs each hit, with the tracker's id and screen name, under the tag "GoogleAnalytics".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker
{
	private final String trackingId;
	private String screenName;
	private boolean advertisingIdCollection;

	Tracker(String trackingId)
	{
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName)
	{
		this.screenName = screenName;
	}

	public void enableAdvertisingIdCollection(boolean enabled)
	{
		advertisingIdCollection = enabled;
	}

	public void send(Map<String, String> hit)
	{
		Log.i("GoogleAnalytics", trackingId + " screen=" + screenName + " adId=" + advertisingIdCollection + " " + new TreeMap<String, String>(hit));
	}
}
