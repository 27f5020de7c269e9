/*
 * Builds the activity through onCreate and checks two things: AdsHandler's static activity field
 * holds this very instance, and the last child of the content frame is an AdView left GONE until
 * the game asks to show the banner.
 */
package com.alrenor.princess.hair.salon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.alrenor.AdNetworks.AdsHandler;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrincessHairSalonTest
{
	@Test
	public void startsAsAdsHandlersActivityWithTheBannerHidden()
	{
		PrincessHairSalon game = Robolectric.buildActivity(PrincessHairSalon.class).setup().get();

		assertSame(game, ReflectionHelpers.getStaticField(AdsHandler.class, "activity"));
		ViewGroup content = game.findViewById(android.R.id.content);
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		assertEquals(View.GONE, banner.getVisibility());
	}
}
