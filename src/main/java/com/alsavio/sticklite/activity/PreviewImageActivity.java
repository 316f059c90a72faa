package com.alsavio.sticklite.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.alsavio.sticklite.R;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows, large, the asset whose path comes in the "path" extra.
 */
public class PreviewImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        ImageView imgPreview = findViewById(R.id.imgPreview);
        // The path is relative to the assets root, as built by MainActivity.
        String path = getIntent().getStringExtra("path");
        if (path.endsWith(".gif")) {
            Glide.with(this).asGif().load(Uri.parse("file:///android_asset/" + path))
                    .into(imgPreview);
        } else {
            ImageLoader.getInstance().displayImage("assets://" + path, imgPreview);
        }
        loadAdViewBanner();
    }
}
