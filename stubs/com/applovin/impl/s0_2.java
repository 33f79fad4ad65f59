// Stand-in for an AppLovin SDK internal result class (obfuscated name s0) and its listener a.
package com.applovin.impl;

public class s0_2 {
    public interface a_2 {
        void a(s0_2 result);
    }
}
