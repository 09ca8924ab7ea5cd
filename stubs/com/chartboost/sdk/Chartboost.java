// Stand-in for the Chartboost SDK (an ad service, not here). No Chartboost ad is ever on screen,
// so a back press is never taken by one.
package com.chartboost.sdk;

import android.util.Log;

public class Chartboost {

    public static boolean onBackPressed() {
        Log.i("Chartboost", "onBackPressed: no ad on screen");
        return false;
    }
}
