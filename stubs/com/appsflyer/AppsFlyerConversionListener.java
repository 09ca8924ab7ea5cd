// Stand-in for the AppsFlyer SDK's conversion listener: the type init takes; the app passes none.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
