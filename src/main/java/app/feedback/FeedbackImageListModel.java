/*
 * Manages a horizontal strip of up to three picked photos followed by a camera tile, and uploads
 * them on demand. Picked media arrive as a bus event; their real paths are added to photoPaths and
 * become photo items in both the adapter and itemViewModels. These three lists stay index-aligned,
 * so removing an item uses one position for all of them. The camera tile is dropped while three
 * photos are shown and put back when there are fewer. upload starts one upload per path and
 * reports the result once through a single callback.
 */
package app.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrelor.android.bean.EventConstants;
import com.luck.picture.lib.entity.LocalMedia;

import io.galvafen.library.helper.LinearLayoutManagerWrapContent;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import app.services.ImageUploader;

import app.upload.UploadResult;

/**
 * 用户上传图片管理器
 * 集合图片栏列表
 *
 */
public class FeedbackImageListModel extends RecyclerViewModel {

    /**
     * Created on each view attach; addPhotos and removeImageItem re-add this same instance.
     */
    public FeedbackCameraItemModel cameraItem;
    public static final int MAX_IMAGES = 3;

    public FeedbackImageListModel(Context context) {
        super(context);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        layoutManager(new LinearLayoutManagerWrapContent(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Subscribed on attach, so photos chosen through the camera tile's picker reach this list.
        subscribePhotoEvents();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        cameraItem = new FeedbackCameraItemModel(this);

        // After attach, the camera tile is the only item.
        getAdapter().clear();
        getAdapter().add(cameraItem);
        getAdapter().notifyDataSetChanged();
    }

    public final void addPhotos(ArrayList<String> newPhotos) {
        // Removes the trailing camera tile before appending, so the new photos come before it; it
        // is added back below if room remains.
        getAdapter().remove(getAdapter().size() - 1);
        for (String path : newPhotos) {
            PhotoItemModel photoItem = new PhotoItemModel(path)
                    .setRemoveListener(this::removeImageItem);
            getAdapter().add(photoItem);
            itemViewModels.add(photoItem);
        }
        // Example: with two photos shown, adding one makes three, so the camera tile is not added
        // back.
        if (itemViewModels.size() < MAX_IMAGES) {
            getAdapter().add(cameraItem);
        }
        getAdapter().notifyDataSetChanged();
    }

    public final void subscribePhotoEvents() {
        RxBus.getDefault()
                .receiveEvent(ArrayList.class, EventConstants.EVENT_GET_PHOTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ArrayList photoList) {
                        ArrayList<String> newPaths = new ArrayList<>();
                        for (Object obj : photoList) {
                            // Keeps only picker media entries with a non-empty real path; other
                            // entries are skipped.
                            if (obj instanceof LocalMedia) {
                                String realPath = ((LocalMedia) obj).getRealPath();
                                if (!TextUtils.isEmpty(realPath)) {
                                    newPaths.add(realPath);
                                }
                            }
                        }
                        // Paths are recorded in the same order as the items added next, which
                        // keeps photoPaths aligned with itemViewModels.
                        photoPaths.addAll(newPaths);
                        addPhotos(newPaths);
                    }
                });
    }

    public final void removeImageItem(PhotoItemModel item) {
        // One index serves the adapter, itemViewModels and photoPaths, because the photos come
        // first in the adapter and in the same order.
        int position = itemViewModels.indexOf(item);
        getAdapter().remove(position);
        itemViewModels.remove(position);
        photoPaths.remove(position);
        // Adds the camera tile back only when there is room and it is not already last. For
        // example, going from three photos to two restores it.
        if (itemViewModels.size() < MAX_IMAGES && !(getAdapter().get(getAdapter().size() - 1) instanceof FeedbackCameraItemModel)) {
            getAdapter().add(cameraItem);
        }
        getAdapter().notifyDataSetChanged();
    }

    public final void uploadAll() {
        if (!Collections.isEmpty(photoPaths)) {
            for (String path : photoPaths) {
                ImageUploader.uploadImage(path, createUploadListener());
            }
        }
    }

    /**
     * Number of upload results received in the current round.
     */
    public int uploadIndex;
    public Action1<Boolean> uploadCallback;
    /**
     * Overwritten by each result; on its own it only reflects the latest upload.
     */
    public boolean uploadSuccess;
    public ArrayList<BaseViewModel> itemViewModels = new ArrayList<>();
    public ArrayList<String> uploadedUrls = new ArrayList<>();
    public ArrayList<String> photoPaths = new ArrayList<>();

    public void upload(Action1<Boolean> callback) {
        // With no photos there is nothing to upload, which counts as success, so submission goes
        // ahead without images.
        if (Collections.isEmpty(photoPaths)) {
            callback.call(true);
            return;
        }
        uploadIndex = 0;
        // Reset for each round, so counts and URLs from an earlier upload don't carry over.
        uploadedUrls.clear();
        this.uploadCallback = callback;
        uploadAll();
    }

    public int getRemainingSlots() {
        // For example, two photos leave one free slot.
        return MAX_IMAGES - itemViewModels.size();
    }

    /**
     * Each listener counts one finished upload. The callback fires once the count equals the photo
     * count, for example on the third result with 3 photos. It passes true only if every upload
     * succeeded.
     */
    public final Action1<UploadResult> createUploadListener() {
        return new Action1<UploadResult>() {
            @Override
            public void call(UploadResult upResult) {
                uploadIndex++;
                if (upResult.isSuccess()) {
                    uploadedUrls.add(upResult.getUrl());
                    uploadSuccess = true;
                } else {
                    uploadSuccess = false;
                }
                if (uploadIndex == itemViewModels.size()) {
                    // The URL count must also match, so a failure that arrives early still yields
                    // false even when the last upload succeeds.
                    uploadCallback.call(uploadSuccess && uploadedUrls.size() == uploadIndex);
                }
            }
        };
    }

    /**
     * Returns the live list, which is cleared at the start of each upload round.
     */
    public ArrayList<String> getPhotoUrls() {
        return uploadedUrls;
    }
}
