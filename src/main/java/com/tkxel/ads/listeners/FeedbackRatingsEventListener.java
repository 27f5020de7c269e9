package com.tkxel.ads.listeners;

/**
 * Hears which button of the rating dialog was pressed.
 */
public interface FeedbackRatingsEventListener
{
	/**
	 * Called before the store page is opened.
	 */
	void onRateAppButtonClick();

	void onNoThanksButtonClick();
}
