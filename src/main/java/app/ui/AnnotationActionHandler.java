/*
 * Handles callbacks from the reader's JavaScript bridge for an annotation page. Image taps open a
 * picture preview anchored on the held view, copy requests go to the system clipboard with a
 * toast, and annotation taps open a popup through the view model. The remaining callbacks are
 * accepted but do nothing here. The three fields are set once in the constructor and read by the
 * handlers.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.AnnotationEntity;
import com.elrelor.android.view.activity.PreviewPictureActivity;

import app.common.EmptyUtils;
import app.common.PopupHelper;
import app.common.ResourceUtils;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import reader.bridge.ReaderJsInterface;

/**
 * 注案html行为
 */
public class AnnotationActionHandler implements ReaderJsInterface.ReaderCallback {
    public List<AnnotationEntity> annotations;
    public BaseViewModel viewModel;
    /**
     * Serves as the anchor for starting the preview screen; when it is null, both image callbacks
     * return without opening anything.
     */
    public View anchorView;

    public AnnotationActionHandler(BaseViewModel viewModel, View anchorView, List<AnnotationEntity> annotations) {
        this.annotations = annotations;
        this.viewModel = viewModel;
        this.anchorView = anchorView;
    }

    @Override
    public void onTimeSlot(String start, String end, String text) {

    }

    @Override
    public void onClickImage(String url) {
        if (Strings.isEmpty(url)) {
            return;
        }
        if (anchorView == null) {
            return;
        }
        PreviewPictureActivity.startPreview(anchorView, url, 0);
    }

    @Override
    public void onClickImages(int pos, String images) {
        if (TextUtils.isEmpty(images)) {
            return;
        }
        // The bridge passes the image list as one comma-separated string. For example,
        // "a.jpg,b.jpg" with pos 1 yields two entries and opens the second, while pos 2 fails the
        // bound check below and nothing opens.
        String[] imagArray = images.split(",");
        if (EmptyUtils.isEmptyObject(imagArray)) {
            return;
        }
        // Input made only of commas passes the empty check above yet splits to a zero-length
        // array, so this check is what stops it.
        if (imagArray.length == 0) {
            return;
        }
        ArrayList<String> array = new ArrayList<>(Arrays.asList(imagArray));
        if (pos > array.size() - 1) {
            return;
        }
        if (anchorView == null) {
            return;
        }
        PreviewPictureActivity.startPreviewWithImageList(anchorView, array, pos);
    }

    @Override
    public void onAddNote(String position, String review) {

    }

    @Override
    public void onAddLine(String line) {

    }

    @Override
    public void onCopyString(String copy) {
        if (Strings.isEmpty(copy)) {
            return;
        }
        Systems.copy(AppContext.getInstance(), copy);
        // Success is judged by reading the clipboard back after writing, and the toast reports
        // that result instead of assuming the copy worked.
        String paste = Systems.paste(AppContext.getInstance());
        if (Strings.isNotEmpty(paste)) {
            ToastHelper.showMessage(AppContext.getInstance(), ResourceUtils.getString(R.string.hint_copy_success));
        } else {
            ToastHelper.showMessage(AppContext.getInstance(), ResourceUtils.getString(R.string.hint_copy_failure));
        }
    }

    @Override
    public void onClickNote(String noteId) {

    }

    @Override
    public void onDelNote(String noteId) {

    }

    @Override
    public void onShareNoteContent(String noteId, String content) {

    }

    @Override
    public void onShareNote(String img, String shareUrl) {

    }

    @Override
    public void onLookOutReason(String[] data) {

    }

    @Override
    public void onClickAnnotation(String uuId, String annotationId) {
        openLink(uuId, annotationId);
    }

    @Override
    public void onCheckNotes(String s) {

    }

    @Override
    public void onZoomToggle(int margin) {

    }

    @Override
    public void onPageSetPosition(float min, float max, float y) {

    }

    @Override
    public void onSelectImages(String... images) {

    }

    @Override
    public void onPageLoadFinish(float pageHeight) {

    }

    /**
     * Shows the annotation popup through the view model; an empty uuId is ignored, while
     * annotationId is passed on as given, even if empty.
     */
    public void openLink(String uuId, String annotationId) {
        if (Strings.isEmpty(uuId)) {
            return;
        }
        PopupHelper.showPopup(viewModel, uuId, annotationId);
    }
}
