// Stand-in for the Audience Network SDK's settings: test mode is accepted and has no effect (nothing is ever loaded).
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void setTestMode(boolean testMode) {
    }
}
