// Stand-in for an AppsFlyer internal (com.appsflyer:af-android-sdk) under the name that app/callbacks/CallbackRouter
// writes: the result of a remote-config update. Only its type is used.
package com.appsflyer.internal;

public final class AFg1zSDK {
}
