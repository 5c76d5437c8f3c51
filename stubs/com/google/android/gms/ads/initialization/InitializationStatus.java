// Stand-in for AdMob's initialisation status: handed to the completion listener; carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
