// Stand-in for the Facebook SDK's ShareLinkContent: a link post to share.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {

    private final String mText;

    private ShareLinkContent(String text) {
        mText = text;
    }

    @Override
    public String toString() {
        return mText;
    }

    public static class Builder {
        private Uri mContentUrl;
        private Uri mImageUrl;
        private String mTitle;
        private String mDescription;
        private String mQuote;

        public Builder setContentUrl(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            mImageUrl = imageUrl;
            return this;
        }

        public Builder setContentTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            mDescription = description;
            return this;
        }

        public Builder setQuote(String quote) {
            mQuote = quote;
            return this;
        }

        /**
         * Keeps only this text summary, unlike the Facebook SDK, whose content keeps each field
         * behind a getter such as getQuote.
         */
        public ShareLinkContent build() {
            return new ShareLinkContent("link " + mContentUrl + " image " + mImageUrl + " title " + mTitle
                    + " description " + mDescription + " quote " + mQuote);
        }
    }
}
