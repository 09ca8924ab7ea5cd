package com.nortarix.crosspromotion;

/**
 * Told when a cross-promotion ad goes away.
 */
public interface CrossPromotionTracker
{
	void adDissmissed(PromotionalAd promotionalAd);
}
