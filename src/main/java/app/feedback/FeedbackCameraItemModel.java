/*
 * List item for the camera tile at the end of the photo strip. Tapping it opens an image picker
 * limited to one photo, and it keeps a reference to the image list model that created it.
 */
package app.feedback;

import app.util.ImagePicker;

import android.app.Activity;
import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.FeedBackCameraBinding;

import app.list.ThemeViewModel;

/**
 * 拍照入口Model
 *
 */
public class FeedbackCameraItemModel extends ThemeViewModel<ViewInterface<FeedBackCameraBinding>> {

    public final FeedbackImageListModel feedbackImages;

    public FeedbackCameraItemModel(FeedbackImageListModel feedbackImages) {
        this.feedbackImages = feedbackImages;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_feed_back_camera;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public ImagePicker picker;

    public void openCamera() {
        // The picker is started from an Activity, so the context of the camera image view is cast
        // to one. The item must therefore be shown inside an Activity.
        Activity context = (Activity) getView().getBinding().cameraImage.getContext();
        // The picker is built on the first tap and reused on later taps.
        if (picker == null) picker = new ImagePicker();
        picker.setMaxCount(1)
                .start(context, 100);
    }
}
