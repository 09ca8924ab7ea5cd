/*
 * Two interstitial ad events; their lower-cased names become Firebase Analytics event names.
 */
package com.nortarix.monetization.ads;

public enum AdEvents
{
	INTERSTITIAL_TAP,
	INTERSTITIAL_IMPRESSION
}
