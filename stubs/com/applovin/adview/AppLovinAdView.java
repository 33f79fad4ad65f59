// Stand-in for the AppLovin SDK's AppLovinAdView: the SDK's own ad view; only named as a type by the app.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(Context context) {
        super(context);
    }
}
