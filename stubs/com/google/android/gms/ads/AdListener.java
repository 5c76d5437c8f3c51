// Stand-in for AdMob's ad listener: a plain class whose callbacks do nothing unless overridden.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
