/*
 * List item that shows one support reply image, loaded from a URL when its view attaches.
 */
package app.feedback;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.core.image.PhotoLoader;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.FeedbackReplyImgBinding;

/**
 * 客服回复-图片 Model
 *
 */
public class ReplyImageModel extends BaseViewModel<ViewInterface<FeedbackReplyImgBinding>> {
    public final String imageUrl;

    /**
     * The reply content is used directly as the image URL.
     */
    public ReplyImageModel(String replyContent) {
        super();
        this.imageUrl = replyContent;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_feedback_reply_img;
    }

    @Override
    public void onViewAttached(View view) {
        // Loads on every attach, so a reused view shows this item's image.
        PhotoLoader.displayImage(getContext(), getView().getBinding().replyImage, imageUrl, null);
    }
}
