// Stand-in for the Google Mobile Ads SDK's banner, which no registry here serves. No ad server is
// reached and nothing is drawn: a load reports later, on the main looper, to whatever listener is
// set by then: loaded when an ad unit id is set and the device has a connected network.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View
{
	private String adUnitId;
	AdListener listener;
	boolean loaded;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	/** The stand-in draws no ad, so the size changes nothing. */
	public void setAdSize(AdSize adSize) {}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo network = connectivity.getActiveNetworkInfo();
				// A missing ad unit id reports a failure in this stub. The SDK's loadAd throws
				// IllegalStateException instead.
				loaded = adUnitId != null && network != null && network.isConnected();
				if (listener == null)
				{
					return;
				}
				if (loaded)
				{
					listener.onAdLoaded();
				}
				else
				{
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
				}
			}
		});
	}
}
