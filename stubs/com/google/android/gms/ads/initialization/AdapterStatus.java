// Stand-in for the Google Mobile Ads SDK's (AdMob, not here) state of one adapter after
// initialisation.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {

    public enum State { READY }

    private final State mState;
    private final String mDescription;
    private final int mLatency;

    public AdapterStatus(State state, String description, int latency) {
        mState = state;
        mDescription = description;
        mLatency = latency;
    }

    public State getInitializationState() {
        return mState;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getLatency() {
        return mLatency;
    }
}
