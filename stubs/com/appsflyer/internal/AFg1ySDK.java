// Stand-in for an AppsFlyer internal listener (com.appsflyer:af-android-sdk) under the name that
// app/callbacks/CallbackRouter writes: told when AppsFlyer's remote-config update has finished.
package com.appsflyer.internal;

public interface AFg1ySDK {
    void onRemoteConfigUpdateFinished(AFg1zSDK result);
}
