/*
 * Base for screens that show ads and simple feedback. loadAdViewBanner fills the layout_ad_banner
 * container, which the subclass's content view must already hold, with an AdMob smart banner on
 * one of two ad units. A failed load is retried once with the same request, and a second failure
 * puts a StartApp banner in its place. The toast and the progress dialog are created lazily and
 * reused, so repeated messages replace each other rather than stacking.
 */
package com.alsavio.sticklite.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alsavio.sticklite.R;
import com.startapp.android.publish.banner.Banner;

public class BaseActivity extends Activity {

    private AdView mAdmobBanner;
    private LinearLayout mLayoutBanner;
    /**
     * Number of AdMob retries made since the last loadAdViewBanner call; it is reset there so each
     * call gets one retry.
     */
    private int mAdmobRequestCount = 0;
    protected Toast mToast;
    protected ProgressDialog mDialog;

    protected Banner mStartAppBanner;

    protected void loadAdViewBanner() {
        // init banner
        mLayoutBanner = findViewById(R.id.layout_ad_banner);

        // init startapp banner
        mStartAppBanner = new Banner(BaseActivity.this);

        // init admob banner
        mAdmobRequestCount = 0;
        mAdmobBanner = new AdView(BaseActivity.this);
        mAdmobBanner.setAdSize(AdSize.SMART_BANNER);

        // pick one of the two ad units at random
        int adUnit = (int) (Math.random() * 2.0) + 1;
        // Math.random() * 2.0 is in [0, 2), so adUnit is 1 or 2 with about even odds.
        if (adUnit == 1) {
            mAdmobBanner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        } else {
            mAdmobBanner.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        }

        final AdRequest request = new AdRequest.Builder().build();
        mAdmobBanner.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // remove banner
                if (mAdmobBanner.getParent() != null) {
                    ViewGroup parentView = (ViewGroup) mAdmobBanner.getParent();
                    parentView.removeView(mAdmobBanner);

                }
                mLayoutBanner.addView(mAdmobBanner);
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                // On the first failure the count is 0, so it becomes 1 and the ad reloads; a
                // second failure finds 1 and falls back to StartApp.
                if (mAdmobRequestCount >= 1) {
                    // remove startapp banner
                    if (mStartAppBanner.getParent() != null) {
                        ViewGroup parentView = (ViewGroup) mStartAppBanner.getParent();
                        parentView.removeView(mStartAppBanner);
                    }
                    mLayoutBanner.addView(mStartAppBanner);
                } else {
                    mAdmobRequestCount++;
                    mAdmobBanner.loadAd(request);
                }
            }
        });
        mAdmobBanner.loadAd(request);
    }

    protected void showToast(int stringId) {
        // Built once with centred gravity; later calls only swap the text, so a new message
        // replaces one still on screen.
        if (mToast == null) {
            mToast = Toast.makeText(BaseActivity.this, stringId,
                    Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.setText(stringId);
        mToast.show();
    }

    protected void showDialogMessage(String message) {
        if (mDialog == null)
            mDialog = new ProgressDialog(BaseActivity.this);
        mDialog.setMessage(message);
        // Dismissing before show restarts the dialog with the new message when it is already
        // visible.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog.show();
    }

    protected void hideDialogMessage() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
