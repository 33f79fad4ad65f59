// Stand-in for AppLovin MAX's MaxAd: the ad unit, network and revenue of a loaded MAX ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
