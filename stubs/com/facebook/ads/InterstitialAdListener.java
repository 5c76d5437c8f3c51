// Stand-in for the Audience Network SDK's interstitial listener: the banner callbacks plus display/dismiss.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
