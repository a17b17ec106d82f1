// Stand-in for the ad network's interstitial ad (ads are not rebuilt): it loads and shows nothing.
package ads;

import android.content.Context;

public class InterstitialAd {
    /**
     * The context argument is ignored: a new ad comes back at once and nothing is fetched from the
     * network.
     */
    public static InterstitialAd load(Context context) {
        return new InterstitialAd();
    }
}
