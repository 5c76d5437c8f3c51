// Stand-in for the Audience Network SDK's banner sizes: only the 50dp-high banner the editors ask for.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
