package com.nortarix.global_module.remoteconfig;

/**
 * Told when a remote config fetch has ended: true when it fetched and activated, false when it
 * failed.
 */
public interface OnFireBaseRemoteConfigFetchCompleted {
    void onFetchCompleted(boolean isFullyActivated);
}
