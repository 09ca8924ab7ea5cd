// Stand-in for the Facebook SDK's FacebookSdk (sign-in service, not here): the SDK initialises
// itself when the app starts, so it is initialised.
package com.facebook;

public class FacebookSdk {

    public static boolean isInitialized() {
        return true;
    }
}
