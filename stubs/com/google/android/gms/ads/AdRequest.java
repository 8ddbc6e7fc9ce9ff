// Stand-in for the ad service's AdRequest, which is not served: a request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Here build takes no settings, while the library's Builder also offers setters such as
         * addKeyword.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
