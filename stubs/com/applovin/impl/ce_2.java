// Stand-in for an AppLovin SDK internal class (obfuscated name ce) whose nested a.b is reached from
// ads.splash.SequencedTaskRunnable: it hands the ud object to the ce object.
package com.applovin.impl;

public class ce_2 {
    public ud_2 last;

    public static class a_2 {
        public static void b(a_2 owner, ce_2 target, ud_2 value) {
            target.last = value;
        }
    }
}
