// Stand-in for an AppLovin SDK internal class (obfuscated name ud) passed to ce.a.b; only named as a type.
package com.applovin.impl;

public class ud_2 {
}
