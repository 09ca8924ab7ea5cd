// Stand-in for Firebase Remote Config's parameter value: text that each as- method reads as its
// type, throwing IllegalArgumentException on text that is not of it.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {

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
        if (value.equals("true") || value.equals("1") || value.equals("yes")) {
            return true;
        }
        if (value.equals("false") || value.equals("0") || value.equals("no")) {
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
