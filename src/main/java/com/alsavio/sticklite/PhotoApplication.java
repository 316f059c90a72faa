/*
 * Sets up process-wide state when the app starts. It loads preferences first, because the
 * ad-frequency logic reads them, and then either records the first launch time or picks how many
 * ads may be shown. It then starts the ad and Facebook SDKs, makes sure the app folder exists and
 * configures the shared image loader. The image loader setup runs last and depends on the screen
 * size and the current connectivity.
 */
package com.alsavio.sticklite;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.alsavio.sticklite.utils.Consts;
import com.alsavio.sticklite.utils.NetworkUtils;
import com.alsavio.sticklite.utils.SMSPhotoUtils;
import com.alsavio.sticklite.utils.SharePrefs;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;

public class PhotoApplication extends Application {

    /**
     * 200 MiB, that is 209,715,200 bytes, for the image loader's disk cache.
     */
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 200;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before every other SharePrefs call below, since they all read and write through
        // the initialised store.
        SharePrefs.getInstance().init(this);

        // initial ads
        boolean isRemoveAd = SharePrefs.getInstance().getRemoveAd();
        if (!isRemoveAd) {
            long firstTimeLaunch = SharePrefs.getInstance().getFirstTimeLaunch();
            long current = System.currentTimeMillis();
            // A stored value of zero or less means no launch has been recorded yet; on that first
            // launch only the time is saved and the max ad count is left untouched.
            if (firstTimeLaunch <= 0) {
                SharePrefs.getInstance().setFirstTimeLaunch(current);
            } else {
                // after five days from the first launch, ads are shown less often
                if (current - firstTimeLaunch > 432000000L) {
                    SharePrefs.getInstance().setMaxCountTimeShowAd(2);
                } else {
                    SharePrefs.getInstance().setMaxCountTimeShowAd(5);
                }
            }

        }

        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
        FacebookSdk.sdkInitialize(getApplicationContext());
        File file = new File(Consts.APP_FOLDER);
        if (!file.exists()) {
            file.mkdirs();
        }
        initImageLoaderConfiguration();
    }

    private void initImageLoaderConfiguration() {
        int[] sizes = SMSPhotoUtils.getScreenSize(this);
        // Swaps so sizes[0] holds the shorter side, e.g. 1920x1080 becomes 1080x1920, which keeps
        // the in-memory image limits the same in either orientation.
        if (sizes[0] > sizes[1]) {
            int temp = sizes[0];
            sizes[0] = sizes[1];
            sizes[1] = temp;
        }
        // A quarter of the heap, in bytes as LruMemoryCache expects.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 4);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3)
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .discCacheSize(DISK_CACHE_SIZE)
                .threadPriority(Thread.NORM_PRIORITY)
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .memoryCacheExtraOptions(sizes[0], sizes[1])
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        ImageLoader.getInstance().init(config);

        // Any connection other than Wi-Fi, including mobile data or no connection, switches the
        // loader to its slow-network mode.
        if (NetworkUtils.getConnectivityStatus(getApplicationContext()) != NetworkUtils.TYPE_WIFI) {
            ImageLoader.getInstance().handleSlowNetwork(true);
        } else {
            ImageLoader.getInstance().handleSlowNetwork(false);
        }

    }
}
