/*
 * Hosts an album detail screen for the album id passed in the "data" extra. createViewModel reads
 * that id, stores a deep link for it in AppPrefs, and builds the view model with the shared
 * bottomBarHidden property. getLayoutId then reads that property and the view model's isSamePrice
 * flag. Status bar styling is applied when the view attaches and again whenever the day/night flag
 * changes.
 */
package com.elrelor.android.view.activity.book;

import app.util.AppPrefs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elrelor.android.R;
import com.elrelor.android.entity.AlbumEntity;
import com.elrelor.android.view.activity.base.PlayerVMActivity;

import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.ui.activity.SkinActivity;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel3.AlbumDetailViewModel2;

import app.common.ResourceUtils;

import app.databinding.ScrollableLayoutBinding;

import com.gyf.immersionbar.ImmersionBar;

public class AlbumDetailActivity extends PlayerVMActivity<ScrollableLayoutBinding, AlbumDetailViewModel2> {

    public String albumId;

    public List<AlbumEntity> albums = new ArrayList<>();
    /**
     * Passed to the view model through setPurchasedProperty, which can set it. While it is true,
     * getLayoutId returns 0.
     */
    public RxProperty<Boolean> bottomBarHidden = new RxProperty<>(false);

    public static void launch(Context context, String albumId) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("data", albumId);
        // NEW_TASK lets callers start this screen from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {

        // Returns a pixel size. It is 0 while the bar is hidden or before the view model exists.
        // Otherwise it is the dp_50 offset when isSamePrice is true and the dp_84 offset when it
        // is false.
        if (bottomBarHidden.get()) return 0;
        if (getViewModel() != null) {
            return getViewModel().isSamePrice.get() ? ResourceUtils.getDimensionPixelOffset(R.dimen.dp_50) : ResourceUtils.getDimensionPixelOffset(R.dimen.dp_84);
        }
        return 0;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public AlbumDetailViewModel2 createViewModel() {
        albumId = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(albumId))
            AppPrefs.getInstance().saveString("source_url", "bramevio://album?album_id=" + albumId);
        return new AlbumDetailViewModel2(albumId).setPurchasedProperty(bottomBarHidden);
    }

    @Override
    public void onViewAttached(AlbumDetailViewModel2 viewModel) {
        applyNightMode();
    }

    public AlbumDetailActivity setAlbums(List<AlbumEntity> albums) {
        this.albums = albums;
        return this;
    }

    @Override
    public void setInnerNavigation() {

    }

    @Override
    public String getLinkUrl() {
        return "bramevio://album?album_id=" + albumId;
    }

    public void applyNightMode() {
        try {
            // Night mode gets light status-bar icons and day mode gets dark ones. The bar color
            // resource is the same in both, and any ImmersionBar failure is only printed.
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_FFFFFF_1E2023).statusBarAlpha(1.0f).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_FFFFFF_1E2023).statusBarAlpha(1.0f).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDayNightFlag() {
        super.setDayNightFlag();
        applyNightMode();
    }
}
