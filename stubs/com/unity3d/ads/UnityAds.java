// Stand-in for the Unity Ads SDK (an ad service, not here): only its version.
package com.unity3d.ads;

public class UnityAds {

    private static final String VERSION = "3.0.0";

    public static String getVersion() {
        return VERSION;
    }
}
