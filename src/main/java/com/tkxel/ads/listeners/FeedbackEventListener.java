package com.tkxel.ads.listeners;

/**
 * Hears which button of a feedback or newsletter dialog was pressed.
 */
public interface FeedbackEventListener
{
	/**
	 * Called before the rating dialog or the newsletter mail follows.
	 */
	void onFeedbackYesButtonClick();

	void onFeedbackNoButtonClick();

	void onFeedbackLaterButtonClick();
}
