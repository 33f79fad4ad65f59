// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: what initialisation hands back (nothing is read from it).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
