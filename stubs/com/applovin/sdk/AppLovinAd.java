// Stand-in for the AppLovin SDK's AppLovinAd: an ad of the SDK's own (non-MAX) ad view; only named as a type.
package com.applovin.sdk;

public interface AppLovinAd {
}
