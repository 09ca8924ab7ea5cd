// Stand-in for the Facebook SDK's AppInviteContent: the app link and preview image of an invite.
package com.facebook.share.model;

/**
 * Holds invite link and preview image; toString feeds the stub dialog, which logs instead of
 * showing.
 */
public class AppInviteContent {

    private final String mApplinkUrl;
    private final String mPreviewImageUrl;

    private AppInviteContent(String applinkUrl, String previewImageUrl) {
        mApplinkUrl = applinkUrl;
        mPreviewImageUrl = previewImageUrl;
    }

    @Override
    public String toString() {
        return "invite " + mApplinkUrl + " image " + mPreviewImageUrl;
    }

    public static class Builder {
        private String mApplinkUrl;
        private String mPreviewImageUrl;

        public Builder setApplinkUrl(String applinkUrl) {
            mApplinkUrl = applinkUrl;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            mPreviewImageUrl = previewImageUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(mApplinkUrl, mPreviewImageUrl);
        }
    }
}
