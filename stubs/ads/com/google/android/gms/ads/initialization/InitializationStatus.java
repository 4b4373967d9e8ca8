// Stand-in for the Google Mobile Ads initialization status, which the app receives and does not read.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
