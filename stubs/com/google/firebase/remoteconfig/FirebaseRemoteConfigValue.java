// Stand-in for Firebase Remote Config's parameter value: text that each as- method reads as its
// type, throwing IllegalArgumentException on text that is not of it.
package com.google.firebase.remoteconfig;

import java.util.Arrays;
import java.util.List;

/**
 * Two values are equal when their text is equal, which lets FirebaseRemoteConfig.fetchAndActivate
 * tell whether a fetch changed anything.
 */
public class FirebaseRemoteConfigValue {

    private static final List<String> TRUE_VALUES = Arrays.asList("1", "true", "t", "yes", "y", "on");
    private static final List<String> FALSE_VALUES = Arrays.asList("0", "false", "f", "no", "n", "off", "");

    private final String mValue;

    FirebaseRemoteConfigValue(String value) {
        mValue = value;
    }

    public String asString() {
        return mValue;
    }

    public long asLong() {
        return Long.parseLong(mValue.trim());
    }

    public double asDouble() {
        return Double.parseDouble(mValue.trim());
    }

    public boolean asBoolean() {
        String value = mValue.trim().toLowerCase();
        if (TRUE_VALUES.contains(value)) {
            return true;
        }
        if (FALSE_VALUES.contains(value)) {
            return false;
        }
        throw new IllegalArgumentException("[" + mValue + "] is not a boolean");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FirebaseRemoteConfigValue && mValue.equals(((FirebaseRemoteConfigValue) other).mValue);
    }

    @Override
    public int hashCode() {
        return mValue.hashCode();
    }
}
