package com.nortarix.crosspromotion;

/**
 * A cross-promotion ad.
 */
public class PromotionalAd
{
}
