/*
 * Drives a mask overlay over an album screen. On attach it sizes the top mask view, wires click
 * handlers on the cover image and bottom panel, sets the "more" icon and subscribes to the album
 * detail property. Each detail emission checks the stored TIP_ALBUM_POP_TOP flag and the detail's
 * VIP and purchase fields, then sets tipVisible and tells the TipStateListener what to show. Panel
 * and mask clicks save the flag, clear the listener's tip state and set tipVisible; close and mask
 * clicks also run confirmAction. setAlbumDetail must be called before the view attaches, because
 * subscribeDetail dereferences albumDetail directly.
 */
package app.book.viewmodel;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.databinding.AlbumMaskerViewBinding;
import app.util.AppPrefs;
import app.util.ClickDebouncer;

import com.elrelor.android.R;
import com.elrelor.android.entity.AlbumDetailEntity;

import io.galvafen.library.BaseApp;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Views;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class AlbumMaskViewModel extends BaseViewModel<ViewInterface<AlbumMaskerViewBinding>> {
    public ObservableField<Drawable> icon = new ObservableField<>();
    public ObservableInt iconPadding = new ObservableInt();
    public ObservableBoolean tipVisible = new ObservableBoolean(false);
    public ObservableBoolean hidden = new ObservableBoolean(false);
    /**
     * Callback run by the close and mask clicks; while it is null those clicks only update tip
     * state.
     */
    public Action0 confirmAction;
    /**
     * Has no default value, so it stays null until setAlbumDetail is called; subscribeDetail
     * throws a NullPointerException if it is still unset.
     */
    public RxProperty<AlbumDetailEntity> albumDetail;
    public AlbumMaskViewModel.TipStateListener listener;


    @Override
    public int getItemLayoutId() {
        return R.layout.album_masker_view;
    }

    @Override
    public void onViewAttached(final View view) {
        View maskView = getView().getBinding().maskView;

        // 动态设置高度为状态栏高度
        ViewGroup.LayoutParams params = maskView.getLayoutParams();
        params.height = Views.getStatusBarHeight(BaseApp.me().getResources());  // 获取状态栏高度
        maskView.setLayoutParams(params);
        // Both handlers check ClickDebouncer first, so a second tap that comes too soon is dropped
        // before it reaches any action.
        getView().getBinding().coverImage.setOnClickListener(this::onCloseClicked);
        getView().getBinding().bottomPanel.setOnClickListener(this::onMoreClicked);
        icon.set(getDrawables(R.drawable.ic_option_more));
        // Subscribed last, after the click handlers exist, so a detail that arrives at once can
        // already reach the listener.
        subscribeDetail();

    }

    private void onCloseClicked(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (confirmAction != null) {
            confirmAction.call();
        }
    }

    private void onMoreClicked(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // The flag is saved only when the listener reports state 0, so updateTipVisibility later
        // takes its already-shown branch for any detail.
        if (listener != null && listener.getTipState() == 0) {
            AppPrefs.getInstance().saveBoolean("TIP_ALBUM_POP_TOP", true);
        }
        if (listener != null) {
            listener.setTipState(false);
        }
        tipVisible.set(true);
    }

    /**
     * getTipState is compared with 0 by the click handlers; setTipState gets true only from the
     * first-time branch of updateTipVisibility.
     */
    public interface TipStateListener {
        int getTipState();

        void setTipState(boolean mediaReady);
    }
    /**
     * All work happens in doOnNext on the main thread. The subscription ends with the view model's
     * lifecycle, and an error is printed and ends the stream.
     */
    public final void subscribeDetail(){
        this.albumDetail.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(albumDetailEntity -> {
                    updateTipVisibility(albumDetailEntity);
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--subShowGiveGiftProperty--")
                );
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void updateTipVisibility(AlbumDetailEntity detail) {
        String vipType = detail.getVipType();
        String isPurchased = detail.getIsPurchased();
        AppPrefs prefs = AppPrefs.getInstance();
        boolean tipShown = prefs.getBoolean("TIP_ALBUM_POP_TOP", false);
        boolean needTip = !TextUtils.isEmpty(vipType) && !TextUtils.equals("1", isPurchased);

        if (needTip) {
            if (!tipShown) {
                // The flag is saved before the state changes, so this first-time branch runs at
                // most once for each stored preference.
                prefs.saveBoolean("TIP_ALBUM_POP_TOP", true);
                tipVisible.set(false);
                if (listener != null) listener.setTipState(true);
            } else {
                if (listener != null) listener.setTipState(false);
                tipVisible.set(true);
            }
        } else {
            if (listener != null) listener.setTipState(false);
            tipVisible.set(true);
        }
    }

    public AlbumMaskViewModel setAlbumDetail(RxProperty<AlbumDetailEntity> albumDetail) {
        this.albumDetail = albumDetail;
        return this;
    }

    public RxProperty<AlbumDetailEntity> getAlbumDetail() {
        return albumDetail;
    }
    public AlbumMaskViewModel setConfirmAction(Action0 confirmAction) {
        this.confirmAction = confirmAction;
        return this;
    }

    /**
     * Unlike the two view handlers, this listener does the tip update and then confirmAction in a
     * single tap.
     */
    public View.OnClickListener createClickListener() {
        return view -> onMaskClicked(view);
    }

    public AlbumMaskViewModel setListener(AlbumMaskViewModel.TipStateListener listener) {
        this.listener = listener;
        return this;
    }

    public AlbumMaskViewModel.TipStateListener getListener() {
        return listener;
    }

    private void onMaskClicked(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (listener != null && listener.getTipState() == 0) {
            AppPrefs.getInstance().saveBoolean("TIP_ALBUM_POP_TOP", true);
        }
        if (listener != null) {
            listener.setTipState(false);
        }
        tipVisible.set(true);
        if (confirmAction != null) {
            confirmAction.call();
        }
    }

    /**
     * The value is stored as is in the bound ObservableInt; no unit conversion happens here.
     */
    public AlbumMaskViewModel setIconPadding(int topOffset) {
        this.iconPadding.set(topOffset);
        return this;
    }

    public ObservableInt getIconPadding() {
        return iconPadding;
    }


}
