/*
 * Binds category entries to list rows, each showing a title and a square image whose side comes
 * from the item_width dimension. Positions 0 and 1 always show the fixed favourite and recent
 * drawables. Every other row loads its image from the app assets: Glide plays paths ending in .gif
 * while GIF loading is enabled, and Universal Image Loader handles everything else. The image is
 * hidden when the path is empty. setEnableLoadGifImage changes which loader later getView calls
 * use for GIF paths.
 */
package com.alsavio.sticklite.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alsavio.sticklite.R;
import com.alsavio.sticklite.resources.CategoryResource;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter<CategoryResource> {
	private ArrayList<CategoryResource> listCategoryResources;
	private LayoutInflater mLayoutInflater;
	private DisplayImageOptions options;
	private int imageWidthHeight;
	private boolean enableLoadGif;

	public CategoryAdapter(Context context,
			ArrayList<CategoryResource> listCategoryResources) {
		super(context, R.layout.item_list_category, listCategoryResources);
		mLayoutInflater = LayoutInflater.from(context);
		this.listCategoryResources = listCategoryResources;
		// Gray is shown for empty or failed loads; images are cached in memory and on disk, faded
		// in over 300 ms and decoded as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.color.gray)
				.showImageOnFail(R.color.gray).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300))
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		enableLoadGif = true;

		imageWidthHeight = context.getResources().getDimensionPixelSize(
				R.dimen.item_width);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryResource categoryResource = listCategoryResources.get(position);
		ViewHolder viewHolder;
		// A null convertView means no row can be reused, so one is inflated and its subviews are
		// cached in a ViewHolder tag; otherwise the cached holder is read back.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_list_category,
					null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = convertView
					.findViewById(R.id.tvTitle);
			viewHolder.imgContent = convertView
					.findViewById(R.id.imgContent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// - set width, height imageview
		viewHolder.imgContent.getLayoutParams().width = imageWidthHeight;
		viewHolder.imgContent.getLayoutParams().height = imageWidthHeight;
		// Visibility is reset because a recycled row may still be invisible from an earlier item
		// with an empty path.
		viewHolder.imgContent.setVisibility(View.VISIBLE);

		// The row position, not the category data, picks the image, so the first two list entries
		// always get these drawables.
		switch (position) {
		case 0:
			// favourite
			viewHolder.imgContent.setImageResource(R.drawable.favourite);
			break;

		case 1:
			// recent used
			viewHolder.imgContent.setImageResource(R.drawable.recent);
			break;

		default:
			if (!TextUtils.isEmpty(categoryResource.imagePath)) {
				if (categoryResource.imagePath.endsWith(".gif")) {
					if (enableLoadGif) {
						try {
							Glide.with(getContext())
									.asGif()
									.load(Uri.parse("file:///android_asset/"
											+ categoryResource.imagePath))
									.into(viewHolder.imgContent);
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						}
					} else {
						ImageLoader.getInstance().displayImage(
								"assets://" + categoryResource.imagePath,
								viewHolder.imgContent, options);
					}
				} else {
					ImageLoader.getInstance().displayImage(
							"assets://"
									+ listCategoryResources.get(position).imagePath,
							viewHolder.imgContent, options);
				}
			} else {
				viewHolder.imgContent.setVisibility(View.INVISIBLE);
			}
			break;
		}
		viewHolder.tvTitle.setText(categoryResource.title);

		return convertView;
	}

	private class ViewHolder {
		TextView tvTitle;
		ImageView imgContent;
	}

	/**
	 * Only rows bound after this call use the new setting; this method does not redraw rows
	 * already shown.
	 */
	public void setEnableLoadGifImage(boolean enable) {
		enableLoadGif = enable;
	}

}
