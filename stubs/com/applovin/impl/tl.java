// Stand-in for an AppLovin SDK internal class (obfuscated name tl) that the SDK's own lambdas take as input;
// only named as a type by the app's merged-lambda files.
package com.applovin.impl;

public class tl {
}
