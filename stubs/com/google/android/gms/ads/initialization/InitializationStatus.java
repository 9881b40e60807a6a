// Stand-in for Google's AdMob SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
