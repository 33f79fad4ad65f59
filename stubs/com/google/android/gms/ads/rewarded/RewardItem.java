// Stand-in for the AdMob SDK's RewardItem: the reward of a watched rewarded ad (the app reads none of its fields).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
