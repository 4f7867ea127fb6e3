/*
 * Shows the album banner image for an album-detail list item. The constructor takes a shared
 * RxProperty of AlbumDetailEntity. Each time that property holds a non-null entity, its banner
 * image URL is copied into bannerUrlField on the main thread. The subscription is opened from
 * onViewAttached behind a flag that onDestroy clears, so each attach/destroy cycle opens it once.
 * Every attach also sizes the image to the full screen width at a 375:125 ratio. placeholderRes
 * replaces the base placeholder only when it is positive.
 */
package app.book.viewmodel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.AlbumDetailEntity;

import app.databinding.ItemAlbumDetailImgBinding;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Systems;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AlbumBannerViewModel extends BaseViewModel<ViewInterface<ItemAlbumDetailImgBinding>> {

    //entity
    public RxProperty<AlbumDetailEntity> albumDetail = new RxProperty<>();
    //banner image url
    public ObservableField<String> bannerUrlField = new ObservableField<>();
    /**
     * The padding and text-colour setters replace the whole field object, not the value held
     * inside it.
     */
    public ObservableField<Integer> paddingField = new ObservableField<>();
    public ObservableField<Integer> textColorField = new ObservableField<>();

    /**
     * Zero, the default, means unset and makes getPlaceHolderRes fall back to the base class.
     */
    public int placeholderRes;

    /**
     * Keeps repeated attaches from stacking up subscriptions to the same property.
     */
    private boolean albumDetailSubscribed;

    /**
     * Replaces the property created by the field initializer, so this view model and the caller
     * share one property and see the same values.
     */
    public AlbumBannerViewModel(RxProperty<AlbumDetailEntity> albumDetail) {
        this.albumDetail = albumDetail;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_album_detail_img;
    }

    @Override
    public int getPlaceHolderRes() {
        if (placeholderRes > 0) {
            return placeholderRes;
        }
        return super.getPlaceHolderRes();
    }

    @Override
    public void onViewAttached(View view) {
        // Subscribes on the first attach only; the lifecycle binding ends the subscription with the
        // view model.
        if (!albumDetailSubscribed) {
            albumDetailSubscribed = true;
            subscribeAlbumDetail();
        }
        // The width is set to the full screen width, and the height follows at 125/375 of it.
        int width = Systems.getScreenWidth(getContext());
        // Multiplying before dividing keeps precision: width 1080 gives 125*1080/375 = 360, while
        // 1080/375*125 would give 250.
        int height = 125 * width / 375;
        // The existing params object is changed and then set again; calling setLayoutParams makes
        // the view request a new layout.
        ViewGroup.LayoutParams params = getView().getBinding().image.getLayoutParams();
        params.height = height;
        params.width = width;
        getView().getBinding().image.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroy ends the subscription; an attach after it subscribes again.
        albumDetailSubscribed = false;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public AlbumBannerViewModel setPlaceholderRes(@DrawableRes int res) {
        placeholderRes = res;
        return this;
    }

    public int getPlaceholderResId() {
        return placeholderRes;
    }

    public ObservableField<String> getBannerUrlField() {
        return bannerUrlField;
    }

    public void setBannerUrlField(ObservableField<String> bannerUrlField) {
        this.bannerUrlField = bannerUrlField;
    }

    /**
     * Sets the value inside the current field object, so views bound to that object update.
     */
    public AlbumBannerViewModel setBannerUrl(String bannerUrl) {
        this.bannerUrlField.set(bannerUrl);
        return this;
    }

    public void setTextColorField(ObservableField<Integer> textColorField) {
        this.textColorField = textColorField;
    }

    public void setPaddingField(ObservableField<Integer> paddingField) {
        this.paddingField = paddingField;
    }

    public final void subscribeAlbumDetail() {
        // The work is subscribed on the io scheduler and observed on the main thread, so
        // setBannerUrl always runs on the UI thread.
        albumDetail
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<AlbumDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(AlbumDetailEntity albumDetailEntity) {
                        return albumDetailEntity != null;
                    }
                })
                .doOnNext(new Action1<AlbumDetailEntity>() {
                    @Override
                    public void call(AlbumDetailEntity albumDetailEntity) {
                        // Null emissions are filtered out above; any error is only logged by
                        // printThrowable.
                        setBannerUrl(albumDetailEntity.getBannerImg());
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subAlbumRxProperty--"));
    }

    public ObservableField<Integer> getTextColorField() {
        return textColorField;
    }

    public ObservableField<Integer> getPaddingField() {
        return paddingField;
    }
}
