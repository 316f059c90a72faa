/*
 * Binds the items of one category to grid cells built from three square layers of equal size:
 * content image, overlap (click target and selection mark) and lock badge. Tapping a locked item
 * sends a callback_iap_unlock bundle to the callback. A first tap on an unlocked item selects it,
 * clears every other selection, adds its path to the recently used list in SharePrefs and passes
 * the path to the callback. A second tap on the same path before the 200 ms reset opens
 * PreviewImageActivity. The tap counter, last path and isTouchedImage flag are shared by the click
 * listener, the reset runnable and getView, which skips image loading while the flag is set.
 */
package com.alsavio.sticklite.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alsavio.sticklite.R;
import com.alsavio.sticklite.activity.PreviewImageActivity;
import com.alsavio.sticklite.appinterface.IAdapterCallback;
import com.alsavio.sticklite.resources.ItemOfCategoryResource;
import com.alsavio.sticklite.utils.SharePrefs;
import com.alsavio.sticklite.utils.StringSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ItemsOfCategoryAdapter extends
		ArrayAdapter<ItemOfCategoryResource> {
	private ArrayList<ItemOfCategoryResource> mListItemOfCategoryResources;
	private LayoutInflater mLayoutInflater;
	private DisplayImageOptions options;
	private IAdapterCallback mAdapterCallback;
	private int imageWidthHeight;
	private boolean enableLoadGif;
	private Context mContext;

	public ItemsOfCategoryAdapter(Context context,
			ArrayList<ItemOfCategoryResource> listItemOfCategoryResources,
			IAdapterCallback adapterCallback) {
		super(context, R.layout.item_grid_items_of_category,
				listItemOfCategoryResources);
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		mListItemOfCategoryResources = listItemOfCategoryResources;
		mAdapterCallback = adapterCallback;
		// Gray is shown for empty or failed loads; images are cached in memory and on disk and
		// decoded as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.color.gray)
				.showImageOnFail(R.color.gray).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		enableLoadGif = true;

		imageWidthHeight = context.getResources().getDimensionPixelSize(
				R.dimen.item_width);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemOfCategoryResource itemOfCategoryResource = mListItemOfCategoryResources
				.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.item_grid_items_of_category, null);
			viewHolder = new ViewHolder();
			viewHolder.imgContent = convertView
					.findViewById(R.id.imgContent);
			viewHolder.imgOverlap = convertView
					.findViewById(R.id.imgOverlap);
			viewHolder.imgLocked = convertView
					.findViewById(R.id.imgLocked);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The listener receives only the clicked view, so the holder keeps the bound item and is
		// reached through the overlap view's tag set below.
		viewHolder.itemOfCategoryResource = itemOfCategoryResource;

		// - set width, height imageview
		viewHolder.imgContent.getLayoutParams().width = imageWidthHeight;
		viewHolder.imgContent.getLayoutParams().height = imageWidthHeight;
		viewHolder.imgLocked.getLayoutParams().width = imageWidthHeight;
		viewHolder.imgLocked.getLayoutParams().height = imageWidthHeight;
		viewHolder.imgOverlap.getLayoutParams().width = imageWidthHeight;
		viewHolder.imgOverlap.getLayoutParams().height = imageWidthHeight;

		viewHolder.imgOverlap.setTag(viewHolder);
		viewHolder.imgOverlap.setOnClickListener(onClickListener);
		// Selection comes from the model each time, so a recycled cell cannot keep the previous
		// item's selected state.
		viewHolder.imgOverlap.setSelected(itemOfCategoryResource.isSelected);
		if (itemOfCategoryResource.isLocked) {
			viewHolder.imgLocked.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imgLocked.setVisibility(View.GONE);
		}

		// While isTouchedImage is true, the rebind triggered by a first tap refreshes only the
		// overlay and lock state, and each cell keeps its current image.
		if (!TextUtils.isEmpty(itemOfCategoryResource.imagePath)
				&& !isTouchedImage) {
			if (itemOfCategoryResource.imagePath.endsWith(".gif")) {
				if (enableLoadGif) {
					try {
						Glide.with(getContext())
								.asGif()
								.load(Uri
										.parse("file:///android_asset/"
												+ itemOfCategoryResource.imagePath))
								.into(viewHolder.imgContent);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
				} else {
					ImageLoader.getInstance().displayImage(
							"assets://" + itemOfCategoryResource.imagePath,
							viewHolder.imgContent, options);
				}
			} else {
				ImageLoader.getInstance().displayImage(
						"assets://"
								+ mListItemOfCategoryResources.get(position).imagePath,
						viewHolder.imgContent, options);
			}

		}
		return convertView;
	}

	private class ViewHolder {
		ImageView imgContent, imgOverlap, imgLocked;
		ItemOfCategoryResource itemOfCategoryResource;
	}

	/**
	 * Counts taps on unlocked items since the last reset; oldImageTap holds the path of the first
	 * of them.
	 */
	private int detectDoubleTap = 0;
	private String oldImageTap = "";
	private Handler handlerDoubleTap = new Handler();
	// Resets the double-tap state once the tap window has passed
	private Runnable runnableDoubleTap = new Runnable() {

		@Override
		public void run() {
			detectDoubleTap = 0;
			oldImageTap = "";
			isTouchedImage = false;
		}
	};
	/**
	 * Set on a first tap only when a callback exists, and cleared either by the reset runnable or
	 * by a successful double tap.
	 */
	private boolean isTouchedImage = false;

	public void setEnableLoadGifImage(boolean enable) {
		enableLoadGif = enable;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.imgOverlap) {
				ViewHolder viewHolder = (ViewHolder) v.getTag();

				// A locked item never counts toward a double tap and only asks the callback to
				// start an unlock.
				if (viewHolder.itemOfCategoryResource.isLocked) {
					if (mAdapterCallback != null) {
						Bundle bundleCallbackIAPUnlock = new Bundle();
						bundleCallbackIAPUnlock.putBoolean(
								"callback_iap_unlock", true);
						mAdapterCallback.adapterCallback(bundleCallbackIAPUnlock);
					}
				} else {
					detectDoubleTap++;
					// Trace: tap A sets the count to 1, stores A and schedules a reset in 200 ms;
					// tapping A again before then gives a count of 2 and opens the preview.
					// Tapping B instead raises the count but does nothing until the reset runs.
					if (detectDoubleTap == 1) {
						oldImageTap = viewHolder.itemOfCategoryResource.imagePath;
						handlerDoubleTap.postDelayed(runnableDoubleTap, 200);
						if (mAdapterCallback != null) {
							v.setSelected(true);
							isTouchedImage = true;
							// Items are matched by imagePath, so every item sharing the tapped
							// path is marked selected.
							for (ItemOfCategoryResource itemOfCategoryResource : mListItemOfCategoryResources) {
								if (itemOfCategoryResource.imagePath
										.equals(viewHolder.itemOfCategoryResource.imagePath)) {
									itemOfCategoryResource.isSelected = true;
								} else {
									itemOfCategoryResource.isSelected = false;
								}
							}
							// The rebind redraws selection marks; isTouchedImage, set just above,
							// stops it from reloading the images.
							ItemsOfCategoryAdapter.this.notifyDataSetChanged();

							// The stored recently used value is read as a string, the tapped path
							// is added and the result is saved back as a string.
							StringSet stringSetRecentlyUsed = new StringSet(
									SharePrefs.getInstance()
											.getRecentlyUsedItemsName());
							stringSetRecentlyUsed
									.add(viewHolder.itemOfCategoryResource.imagePath);
							SharePrefs.getInstance()
									.saveRecentlyUsedItemsName(
											stringSetRecentlyUsed.toString());
							Bundle bundle = new Bundle();
							bundle.putString("path",
									viewHolder.itemOfCategoryResource.imagePath);
							mAdapterCallback.adapterCallback(bundle);
						}
					} else {
						// For a second or later tap inside the window, only a tap on the same path
						// as the first one counts.
						if (viewHolder.itemOfCategoryResource.imagePath
								.equals(oldImageTap)) {
							// The state is cleared at once, so the next tap starts a new sequence
							// without waiting for the scheduled reset.
							detectDoubleTap = 0;
							oldImageTap = "";
							isTouchedImage = false;
							Intent intent = new Intent(mContext,
									PreviewImageActivity.class);
							intent.putExtra(
									"path",
									viewHolder.itemOfCategoryResource.imagePath);
							mContext.startActivity(intent);
						}
					}
				}
			}
		}
	};
}
