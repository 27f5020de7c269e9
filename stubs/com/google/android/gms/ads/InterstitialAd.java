// Stand-in for the Google Mobile Ads SDK's interstitial, which no registry here serves. It loads as
// the banner stand-in does; show() on a loaded ad reports it opened, then closed, and uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private final AdView ad;

	public InterstitialAd(Context context)
	{
		ad = new AdView(context);
	}

	public void setAdUnitId(String adUnitId)
	{
		ad.setAdUnitId(adUnitId);
	}

	public void setAdListener(AdListener listener)
	{
		ad.setAdListener(listener);
	}

	public void loadAd(AdRequest request)
	{
		ad.loadAd(request);
	}

	public boolean isLoaded()
	{
		return ad.loaded;
	}

	public void show()
	{
		if (!ad.loaded)
		{
			return;
		}
		ad.loaded = false;
		if (ad.listener != null)
		{
			ad.listener.onAdOpened();
			ad.listener.onAdClosed();
		}
	}
}
