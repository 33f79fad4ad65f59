// Stand-in for an AppLovin SDK internal class (obfuscated name hc); its nested result listener a is
// implemented by app.callbacks.CallbackRouter.
package com.applovin.impl;

public class hc_2 {
    public interface a_2 {
        void a(Object result);
    }
}
