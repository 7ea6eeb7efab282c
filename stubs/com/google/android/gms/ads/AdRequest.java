// Stand-in for the ads SDK (see README: stubs/). A request that asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            // Builds a request that carries no settings, unlike the SDK.
            return new AdRequest();
        }
    }
}
