/*
 * The single ad type whose lower-cased name is sent as "ad_type".
 */
package com.nortarix.monetization.ads;

public enum AdType
{
	INTERSTITIAL
}
