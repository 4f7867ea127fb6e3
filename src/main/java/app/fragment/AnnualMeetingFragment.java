/*
 * Shows a description text and a remote image taken from a JSON payload passed in the fragment
 * arguments under the key "data". initData2 relies on the views bound in initViews. When the
 * payload parses into a BramevioBean, it fills the text and starts a Glide load. That load's
 * custom target resizes the image view to the bitmap's aspect ratio before showing the bitmap.
 * Each change of the visibility hint scrolls the page back to the top.
 */
package app.fragment;

import android.content.res.Resources;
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

import app.common.ResourceUtils;
import app.ui.list.BaseFragment;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import com.bumptech.glide.request.RequestOptions;

import io.galvafen.utils.util.gson.Gsons;

import java.lang.ref.WeakReference;

import com.bumptech.glide.request.transition.Transition;

public class AnnualMeetingFragment extends BaseFragment {
    public NestedScrollView scrollView;
    public TextView descText;
    public ImageView image;

    @Override
    public void initViews(View root) {
        super.initViews(root);
        scrollView = root.findViewById(R.id.ns_view);
        descText = root.findViewById(R.id.tv_desc);
        image = root.findViewById(R.id.img);

    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // No arguments, or a missing "data" entry, gives an empty string, so no parse is tried and
        // the views keep their layout defaults; newInstance never sets arguments.
        String jsonData = getArguments() == null ? "" : getArguments().getString("data");
        BramevioBean bean = TextUtils.isEmpty(jsonData) ? null : Gsons.fromJson(jsonData, BramevioBean.class);
        if (null != bean) {
            descText.setText(bean.getDesc());
            GlideHelper.displayBitmap(getContext(), image, bean.getImage(), new RequestOptions()
                    .dontAnimate()
                    .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(image) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    WeakReference<View> viewRef = getViewRef();
                    if (viewRef != null && viewRef.get() != null) {
                        View view = viewRef.get();
                        if (view instanceof ImageView) {
                            // The cast requires the image view's parent to be a LinearLayout; any
                            // other parent throws ClassCastException here.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                            int bitmapWidth = resource.getWidth();
                            int bitmapHeight = resource.getHeight();

                            // A zero-height bitmap is skipped entirely, so neither the new size
                            // nor the bitmap is applied.
                            if (bitmapHeight != 0) {
                                // The height follows the bitmap's aspect ratio at the view's set
                                // width: a 1080-pixel width with a 750 by 1500 bitmap gives 1080 *
                                // 1500 / 750 = 2160 pixels.
                                float newHeight = layoutParams.width * 1.0f * (bitmapHeight) / (bitmapWidth);
                                // 计算新的高度
                                layoutParams.height = (int) newHeight;
                                view.setLayoutParams(layoutParams);
                                ((ImageView) view).setImageBitmap(resource);
                            }

                        } else {
                            view.setBackgroundResource(Resources.ID_NULL);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_annual_meeting;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static AnnualMeetingFragment newInstance() {
        return new AnnualMeetingFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initViews has bound the scroll view, hence the null check;
        // otherwise every hint change, visible or not, resets the scroll to the top.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }
}
