/*
 * Two ad formats as constants: a banner and an interstitial.
 */
package com.nortarix.global_module;

public enum AdTypeOnAPP
{
	BANNER,
	INTERSTITIAL
}
