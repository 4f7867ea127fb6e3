/*
 * Shows an offline item passed as a JSON string under the "data" argument. initData2 parses it
 * into a BramevioBean, fills the description, intro and location texts, and loads the intro image.
 * SkinActivity.isLocalNight picks between the day and night image URLs, and a SkinnableImageView
 * is also given both URLs. When the bitmap arrives, the image height is recomputed from its width
 * to keep the picture's aspect ratio. The scroll position returns to the top whenever the
 * visibility hint changes.
 */
package app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableImageView;

import com.bumptech.glide.request.transition.Transition;

import app.common.ResourceUtils;
import app.ui.list.BaseFragment;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.gson.Gsons;

import java.lang.ref.WeakReference;

public class OfflineFragment extends BaseFragment {

    public NestedScrollView scrollView;
    public TextView descText;
    public TextView subDescText;
    public ImageView image;
    public TextView addText;

    public static OfflineFragment newInstance() {
        return new OfflineFragment();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        scrollView = view.findViewById(R.id.ns_view);
        descText = view.findViewById(R.id.tv_desc);
        subDescText = view.findViewById(R.id.tv_sub_desc);
        image = view.findViewById(R.id.img);
        addText = view.findViewById(R.id.tv_add);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // Missing arguments or a missing or empty data string leave item null, so nothing is bound
        // and the views keep their layout defaults.
        String dataJson = getArguments() == null ? "" : getArguments().getString("data");
        BramevioBean item = TextUtils.isEmpty(dataJson) ? null : Gsons.fromJson(dataJson, BramevioBean.class);
        if (item != null) {
            descText.setText(item.getDesc());
            subDescText.setText(item.getIntroDesc());
            addText.setText(item.getLocation());

            // The skinnable view is given both URLs and told which one is loaded now, matching the
            // branch chosen below.
            if (image instanceof SkinnableImageView) {
                ((SkinnableImageView) image).setSkinEnabled(true)
                        .setDayUrl(item.getIntroImage1())
                        .setNightUrl(item.getBlackIntroImage1())
                        .setLoadedUrl(SkinActivity.isLocalNight ? item.getBlackIntroImage1() : item.getIntroImage1());
            }

            // The two branches differ only in the URL; each loads with no animation and shows a
            // solid placeholder color while fetching.
            if (SkinActivity.isLocalNight) {
                GlideHelper.displayBitmap(getContext(), image, item.getBlackIntroImage1(), new RequestOptions()
                        .dontAnimate()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(image) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The target holds the view weakly, so nothing is updated once the view is
                        // gone.
                        WeakReference<View> viewRef = this.getViewRef();
                        if (viewRef != null && viewRef.get() != null) {
                            View view = viewRef.get();
                            if (view instanceof ImageView) {
                                // The cast relies on the image sitting inside a LinearLayout.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                // A bitmap of height 0 is not shown, and the layout is left as it
                                // was.
                                if (height == 0) {
                                    return;
                                }
                                // The current layout width is scaled by the bitmap's height over
                                // width: a 1000 px slot and an 800 by 600 bitmap give a height of
                                // 750 px.
                                layoutParams.height = (int) ((layoutParams.width * 1.0F * height) / width);
                                view.setLayoutParams(layoutParams);
                                ((ImageView) view).setImageBitmap(resource);
                            } else {
                                // If the target view is not an ImageView, its background is
                                // cleared instead.
                                view.setBackgroundResource(0);
                            }
                        }
                    }
                });
            } else {
                GlideHelper.displayBitmap(getContext(), image, item.getIntroImage1(), new RequestOptions()
                        .dontAnimate()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(image) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        WeakReference<View> viewRef = this.getViewRef();
                        if (viewRef != null && viewRef.get() != null) {
                            View view = viewRef.get();
                            if (view instanceof ImageView) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                if (height == 0) {
                                    return;
                                }
                                // Same aspect-ratio sizing as in the night branch.
                                layoutParams.height = (int) ((layoutParams.width * 1.0F * height) / width);
                                view.setLayoutParams(layoutParams);
                                ((ImageView) view).setImageBitmap(resource);
                            } else {
                                view.setBackgroundResource(0);
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * These overrides only pass through to BaseFragment.
     */
    @Override
    public void initObservers() {
        super.initObservers();
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offline;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on every visibility change, shown or hidden, so the item reappears scrolled to the
        // top; the null check covers calls made before initViews.
        super.setUserVisibleHint(isVisibleToUser);
        if (this.scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

}
