/*
 * Shows one art gallery item as a cover image, title, description and tip marker filled from an
 * ArtGalleryBean. The bean comes from setData or from the "data" Parcelable in the arguments,
 * which onActivityCreated reads. bindData then pushes it into the views that initViews looked up,
 * so initViews has to run before any bind. Each time the page becomes visible to the user,
 * bindData runs again and music that is playing is paused. Tapping the cover opens
 * ArtScanPhotoActivity with the bean as JSON. Tapping the description icon shows or hides the
 * description group.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.request.RequestOptions;

import com.google.gson.Gson;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;
import com.elrelor.android.newFramework.ui.activity.ArtScanPhotoActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;

import app.ui.list.BaseFragment;

import app.common.ResourceUtils;

import app.util.ClickDebouncer;

/**
 * 艺术分享
 */
public class ArtGalleryFragment extends BaseFragment {
    public ImageView coverImage;
    public ImageView tipImage;
    public TextView descText;
    public TextView titleText;
    public Group descGroup;

    /**
     * Current item. When it is null, bindData clears the views instead of filling them.
     */
    public ArtGalleryBean data;
    public ImageView descIcon;//切换文本描述的显示
    /**
     * Copied from data.getPosition() each time a non-null bean is stored. A null bean leaves the
     * previous value in place.
     */
    public int position;


    /**
     * Only stores the bean. The views change on the next bindData call, for example when the page
     * next becomes visible.
     */
    public void setData(ArtGalleryBean data) {
        this.data = data;
        if (data == null) return;
        this.position = data.getPosition();
    }

    public static ArtGalleryFragment newInstance() {
        return new ArtGalleryFragment();
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        coverImage = rootView.findViewById(R.id.img);
        tipImage = rootView.findViewById(R.id.iv_tip);
        descText = rootView.findViewById(R.id.tv_desc);
        titleText = rootView.findViewById(R.id.tv_desc_title);
        descGroup = rootView.findViewById(R.id.gp);
        descIcon = rootView.findViewById(R.id.iv_desc);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null == getArguments()) return;
        // When arguments exist, their "data" entry replaces any bean given to setData. If the
        // entry is missing, data becomes null and nothing is bound.
        data = getArguments().getParcelable("data");
        if (data == null) return;
        this.position = data.getPosition();
        bindData();
    }

    public final void bindData() {
        // Empty state: the cover click listener is removed so a tap cannot open an old item, an
        // empty path leaves just the placeholder color, and both texts are blanked.
        if (data == null) {
            if (coverImage != null) {
                coverImage.setOnClickListener(null);
            }
            GlideHelper.displayDrawable(coverImage.getContext(), coverImage, "",
                    new RequestOptions().dontAnimate()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

            if (titleText != null) {
                titleText.setText("");
            }

            if (descText != null) {
                descText.setText("");
            }
            return;
        }

        if (descGroup != null) {
            // Every bind starts with the description hidden, and descIcon toggles it from there.
            // INVISIBLE keeps the group's layout space.
            descGroup.setVisibility(View.INVISIBLE);
        }

        if (coverImage != null) {
            // centerCrop fills the view. The color_bg_EDEDED placeholder shows until the preview
            // image loads.
            GlideHelper.displayDrawable(coverImage.getContext(), coverImage, data.getPreviewImg(),
                    new RequestOptions().dontAnimate()
                            .centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            coverImage.setOnClickListener(v -> onCoverClick(v));
        }

        if (tipImage != null) {
            // Any non-empty flag shows the tip image. Both null and "" hide it.
            if (!TextUtils.isEmpty(data.getFlag())) {
                tipImage.setVisibility(View.VISIBLE);
            } else {
                tipImage.setVisibility(View.INVISIBLE);
            }
        }

        if (titleText != null) {
            titleText.setText(data.getTitle());
        }

        if (descText != null) {
            descText.setText(data.getDesc());
        }

        if (descIcon != null) {
            descIcon.setOnClickListener(v -> onDescIconClick(v));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rebinds on every show, then pauses playback. onPlayOrPause is only called while
        // isPlaying() is true, so a stopped player is never started here.
        if (isVisibleToUser) {
            if (data == null) return;
            bindData();
            if (MusicManager.getInstance().isPlaying()) {
                MusicManager.getInstance().onPlayOrPause();
            }
        }
    }


    private void onCoverClick(View view) {
        // Fast repeat taps are dropped. The whole bean is serialized with Gson and handed to the
        // photo screen.
        if (ClickDebouncer.isFastClick()) return;
        if (coverImage == null) return;
        Context context = coverImage.getContext();
        ArtScanPhotoActivity.start(context, new Gson().toJson(data));
    }

    private void onDescIconClick(View view) {
        if (descGroup == null) return;
        // Any state other than VISIBLE, including GONE, becomes VISIBLE. VISIBLE becomes
        // INVISIBLE.
        if (descGroup.getVisibility() != View.VISIBLE) {
            descGroup.setVisibility(View.VISIBLE);
        } else {
            descGroup.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_art_gallery;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }

    public ArtGalleryBean getData() {
        return data;
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
    }
}
