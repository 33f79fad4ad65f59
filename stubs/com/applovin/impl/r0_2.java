// Stand-in for an AppLovin SDK internal class (obfuscated name r0): I hands a result to its listener.
package com.applovin.impl;

public class r0_2 {
    public static void I(s0_2.a_2 listener, s0_2 result) {
        listener.a(result);
    }
}
