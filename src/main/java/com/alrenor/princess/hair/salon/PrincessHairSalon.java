package com.alrenor.princess.hair.salon;

import android.os.Bundle;

import com.alrenor.AdNetworks.AdsHandler;
import com.tkxel.ads.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: hands itself to AdsHandler and creates the AdMob banner.
 */
public class PrincessHairSalon extends Cocos2dxActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// AdsHandler keeps this activity; the tests read it back from AdsHandler's static activity
		// field.
		AdsHandler.setup(this);
		AdsHandler.adMobInitOnCreateBanner(getString(R.string.admob_banner_id));
	}
}
