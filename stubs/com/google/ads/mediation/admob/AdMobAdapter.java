// Stand-in for AdMob's mediation adapter class (com.google.android.gms:play-services-ads, not
// served usably): the app names only the class, as the key of its network extras in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
