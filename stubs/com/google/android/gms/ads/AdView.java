// Stand-in for Google Mobile Ads' AdView, which no registry here serves. There is no ad network:
// loadAd answers on the main thread with onAdFailedToLoad (no fill), unless a test sets fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

    /** Whether requests are filled; only a test sets it. */
    public static boolean fill = false;

    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
        // a plain placeholder bar where the ad would be
        setBackgroundColor(0xFF3F51B5);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (fill) {
                    mAdListener.onAdLoaded();
                } else {
                    // 3: no fill
                    mAdListener.onAdFailedToLoad(3);
                }
            }
        });
    }
}
