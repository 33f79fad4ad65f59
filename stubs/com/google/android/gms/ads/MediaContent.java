// Stand-in for the AdMob SDK's MediaContent: the main media of a native ad, which a MediaView shows.
package com.google.android.gms.ads;

public interface MediaContent {
}
