// Stand-in for the AppLovin SDK's internal MaxAd implementation: a MAX ad of the given unit, served by
// "AppLovin" with a small estimated revenue.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;

public class StandInMaxAd implements MaxAd {
    private final String adUnitId;
    private final double revenue;

    public StandInMaxAd(String adUnitId, double revenue) {
        this.adUnitId = adUnitId;
        this.revenue = revenue;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        return revenue;
    }
}
