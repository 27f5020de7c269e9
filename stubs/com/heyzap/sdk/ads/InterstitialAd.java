// Stand-in for the Heyzap ads SDK's interstitial, which no registry here serves. Nothing is drawn:
// a display uses the fetched tag up and logs it.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd
{
	private static final FetchedAds ads = new FetchedAds();

	public static void fetch(Activity activity, String tag)
	{
		ads.fetch(activity, tag);
	}

	public static boolean isAvailable(String tag)
	{
		return ads.isAvailable(tag);
	}

	public static void display(Activity activity, String tag)
	{
		if (ads.use(tag))
		{
			Log.i("Heyzap", "interstitial displayed " + tag);
		}
	}
}
