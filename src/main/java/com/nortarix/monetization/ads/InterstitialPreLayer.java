package com.nortarix.monetization.ads;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialInterface;

/**
 * A plain full-size layer laid over the content while an interstitial is on screen.
 */
public class InterstitialPreLayer
{
	private View mLayer;

	public void showPreInterstitial(ViewGroup contentView, InterstitialInterface interstitial)
	{
		if (null == contentView || null != mLayer || null == interstitial || !interstitial.isShowing()
				|| !RemoteConfigManger.getInstance().shouldShowPreInterstitialLayer())
		{
			return;
		}
		mLayer = new View(contentView.getContext());
		mLayer.setBackgroundColor(Color.BLACK);
		// The layer takes the touches, so none reaches the game under it.
		mLayer.setClickable(true);
		contentView.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void dismissPreInterstitial()
	{
		if (null == mLayer)
		{
			return;
		}
		((ViewGroup) mLayer.getParent()).removeView(mLayer);
		mLayer = null;
	}
}
