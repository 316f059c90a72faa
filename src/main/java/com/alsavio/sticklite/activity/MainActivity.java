/*
 * Builds the sticker picker. It lists the asset folders under stickers as categories after two
 * fixed rows, fills a grid with the items of the tapped category, and turns the item an adapter
 * reports into this screen's result. The same category list backs both the ListView and the index
 * lookups in showItemsOfCategory. mItems is refilled in place and then announced to its adapter.
 */
package com.alsavio.sticklite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.alsavio.sticklite.R;
import com.alsavio.sticklite.adapter.CategoryAdapter;
import com.alsavio.sticklite.adapter.ItemsOfCategoryAdapter;
import com.alsavio.sticklite.appinterface.IAdapterCallback;
import com.alsavio.sticklite.resources.CategoryResource;
import com.alsavio.sticklite.resources.ItemOfCategoryResource;
import com.alsavio.sticklite.utils.SharePrefs;
import com.alsavio.sticklite.utils.StringSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * The launcher: the categories of the bundled stickers (assets stickers/<category>/<image>) after
 * the fixed Favourite and Recent rows, and a grid of the chosen category's items. The chosen
 * sticker becomes this screen's result.
 */
public class MainActivity extends BaseActivity implements IAdapterCallback {
    /**
     * Root asset folder; each subfolder of it is one category and its files are that category's
     * stickers.
     */
    private static final String STICKERS = "stickers";
    /**
     * Index 0 is Favourite and index 1 is Recent; from index 2 on there is one entry per folder,
     * in sorted order, so a list position is also an index here.
     */
    private ArrayList<CategoryResource> mCategories = new ArrayList<CategoryResource>();
    /**
     * The grid adapter holds this very list, so it is cleared and refilled rather than replaced; a
     * new list would never reach the adapter.
     */
    private ArrayList<ItemOfCategoryResource> mItems = new ArrayList<ItemOfCategoryResource>();
    private ItemsOfCategoryAdapter mItemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mCategories.add(new CategoryResource(getString(R.string.favourite), null));
        mCategories.add(new CategoryResource(getString(R.string.recent), null));
        // a folder is the first part of a name, as some asset managers list the files below too
        TreeSet<String> folders = new TreeSet<String>();
        for (String name : listAssets(STICKERS)) {
            // For example, "basic/blue.png" and "basic" both give "basic". The TreeSet drops the
            // duplicate and sorts, so "basic" comes before "extra".
            folders.add(name.split("/")[0]);
        }
        for (String folder : folders) {
            String path = STICKERS + "/" + folder;
            // The icon is the folder's first file by sorted name, for example
            // stickers/basic/blue.png.
            mCategories.add(new CategoryResource(folder, path + "/" + listAssets(path)[0]));
        }
        ListView lvCategory = findViewById(R.id.lvCategory);
        lvCategory.setAdapter(new CategoryAdapter(this, mCategories));
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows mCategories in order, so the clicked position is the index
                // that showItemsOfCategory expects.
                showItemsOfCategory(position);
            }
        });

        // The activity is passed as the callback, so taps on items end in adapterCallback.
        mItemsAdapter = new ItemsOfCategoryAdapter(this, mItems, this);
        ((GridView) findViewById(R.id.gvItems)).setAdapter(mItemsAdapter);
        // Opens on the first asset folder, index 2, rather than on the two fixed rows.
        showItemsOfCategory(2);

        loadAdViewBanner();
    }

    /**
     * Favourite (0) has no items kept; Recent (1) holds the recently used paths, newest first.
     */
    private void showItemsOfCategory(int position) {
        // Clearing first is what leaves the grid empty for Favourite (position 0).
        mItems.clear();
        if (position == 1) {
            for (String path : new StringSet(SharePrefs.getInstance().getRecentlyUsedItemsName())) {
                mItems.add(new ItemOfCategoryResource(path, false));
            }
        } else if (position > 1) {
            // For positions from 2 on, the title is the folder's own name, so the asset path can
            // be rebuilt from it.
            String folder = STICKERS + "/" + mCategories.get(position).title;
            for (String name : listAssets(folder)) {
                // The lock comes only from the file name, for example locked_red.png is locked and
                // blue.png is not.
                mItems.add(new ItemOfCategoryResource(folder + "/" + name, name.startsWith("locked_")));
            }
        }
        // The list was changed in place, so the grid redraws only after this call.
        mItemsAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the sorted names directly under folder, or an empty array on IOException, so
     * callers' loops then run zero times.
     */
    private String[] listAssets(String folder) {
        try {
            String[] names = getAssets().list(folder);
            Arrays.sort(names);
            return names;
        } catch (IOException e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    @Override
    public void adapterCallback(Bundle bundle) {
        // A locked item's report carries this flag and no path.
        if (bundle.getBoolean("callback_iap_unlock")) {
            // there is no purchase here, so the item stays locked
            showToast(R.string.item_locked);
        } else {
            // This only sets the result; a later tap replaces it with the newer path.
            setResult(RESULT_OK, new Intent().putExtra("path", bundle.getString("path")));
        }
    }
}
