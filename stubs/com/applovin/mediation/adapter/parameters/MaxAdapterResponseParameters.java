// Stand-in for AppLovin MAX's MaxAdapterResponseParameters: what a mediation adapter is given to show an ad;
// only named as a type.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
}
