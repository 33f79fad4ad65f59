// Stand-in for an AppLovin SDK internal class (obfuscated name vb); its nested supplier interface a is
// implemented by ads.splash.MultiCallbackListener.
package com.applovin.impl;

public class vb_2 {
    public interface a_2 {
        Object a();
    }
}
