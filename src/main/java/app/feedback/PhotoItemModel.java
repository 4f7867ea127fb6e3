/*
 * List item for one picked photo. It loads the image from its local path and reports its own
 * removal to a listener set by the owning list.
 */
package app.feedback;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action1;

import app.databinding.FeedBackImgBinding;

import app.list.ThemeViewModel;

/**
 * 已选择的图片Model
 *
 */
public class PhotoItemModel extends ThemeViewModel<ViewInterface<FeedBackImgBinding>> {
    public final String photoPath;
    /**
     * The image list sets this to its removal method; while it is null, remove clicks do nothing.
     */
    public Action1<PhotoItemModel> removeListener;

    public PhotoItemModel(String photoPath) {
        this.photoPath = photoPath;
    }

    public void onRemoveClick() {
        if (removeListener != null) {
            removeListener.call(this);
        }
    }

    /**
     * Returns this so it can be chained right after construction.
     */
    public PhotoItemModel setRemoveListener(Action1<PhotoItemModel> listener) {
        this.removeListener = listener;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_feed_back_img;
    }

    @Override
    public void onViewAttached(View view) {
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getContext()).load(photoPath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
                .into(getView().getBinding().imageView);
    }
}
