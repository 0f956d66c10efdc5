// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads.AdRequest): the keywords
// of an ad request and the error codes of a failed load. No ads are served here.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    final List<String> keywords;

    AdRequest(List<String> keywords) {
        this.keywords = keywords;
    }

    public static final class Builder {
        private final List<String> keywords = new ArrayList<String>();

        /** Adds a keyword (the SDK's addKeyword). */
        public Builder a(String keyword) {
            keywords.add(keyword);
            return this;
        }

        /** Builds the request (the SDK's build). */
        public AdRequest a() {
            return new AdRequest(new ArrayList<String>(keywords));
        }
    }
}
