// Stand-in for the AdMob SDK's ResponseInfo: which adapter served the ad (always AdMob itself here).
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }
}
