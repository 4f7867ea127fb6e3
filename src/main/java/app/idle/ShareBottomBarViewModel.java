/*
 * Backs the book page's bottom bar, whose buttons toggle the favorite, open the share dialog,
 * change the reader theme and close the bar. On attach it records the current activity and starts
 * a collection-status subscription for bookId. The result is copied into isCollected and
 * userCollectionId, which the favorite toggle reads. Share parameters are fetched on demand,
 * cached in shareParams and reused for later dialogs. Share results from Tencent and Weibo arrive
 * as IntentEvent objects through an Otto @Subscribe handler and end as a success, failure or
 * cancel toast.
 */
package app.idle;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.view.dialog.BookShareDialog;
import com.elrelor.android.view.dialog.ChangeReaderThemeDialog;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.squareup.otto.Subscribe;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.api2.SettingRequests;

import app.user.UserSession;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.IdleBookBottomBarBinding;

import app.collection.CollectionStatusSubscriber;

import app.list.ThemeViewModel;

import app.services.FavoriteActions;

import app.event.IntentEvent;

import sdk.PushSdkManager;
import sdk.ShareCallback;
import share.ShareListenerAdapter;

public class ShareBottomBarViewModel extends ThemeViewModel<ViewInterface<IdleBookBottomBarBinding>> {

    /**
     * Must be set before the view attaches; the collection lookup and the favorite calls both use
     * it.
     */
    public String bookId;
    public Activity activity;
    /**
     * Null until the first successful fetch in loadShareData; once set, the share button reuses it
     * without another request.
     */
    public ShareParams shareParams;
    //是否已经收藏
    public ObservableBoolean isCollected = new ObservableBoolean(false);
    //收藏ID
    public String userCollectionId;

    //监听
    public Action0 dismissAction;
    //音频实体
    public RxProperty<AvailableEntity> availableEntityProperty = new RxProperty<>();
    //收藏实体
    public RxProperty<UserCollectionEntity> collectionEntityProperty = new RxProperty<>();

    public ShareBottomBarViewModel setDismissAction(Action0 dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_idle_book_bottom_bar;
    }


    /**
     * Despite the name, this toggles the favorite. It stops if the login prompt is shown;
     * otherwise it removes the favorite by userCollectionId when isCollected is true, or adds one
     * for bookId.
     */
    public void onShareClick() {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (isCollected.get()) {
            FavoriteActions.removeAvailableFavorite(this, bookId, userCollectionId,null);
        } else {
            FavoriteActions.addAvailableFavorite(this, bookId,null);
        }
    }

    /**
     * Requests share params for the entity id after a 200 ms delay. A loading indicator is shown
     * on subscribe and hidden on error or completion, but only when the context implements
     * MaterLoaingInterface. Each non-null result is cached and shown, and completion hides the
     * indicator after the dialog has been opened.
     */
    public void loadShareData(AvailableEntity availableEntity) {
        SettingRequests.getShareParams("available", availableEntity.getId())
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    Context context = getContext();
                    if (context instanceof MaterLoaingInterface) {
                        MaterLoaingInterface materLoading = (MaterLoaingInterface) context;
                        materLoading.showMaterLoading(getContext(), getStrings(R.string.loading));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(shareParams -> {
                    this.shareParams = shareParams;
                    showShareDialog(this.shareParams);
                })
                .doOnError(throwable -> {
                    Context context = getContext();
                    if (context instanceof MaterLoaingInterface) {
                        MaterLoaingInterface materLoading = (MaterLoaingInterface) context;
                        materLoading.hideMaterLoading();
                    }

                })
                .doOnCompleted(() -> {
                    Context context = getContext();
                    if (context instanceof MaterLoaingInterface) {
                        MaterLoaingInterface materLoading = (MaterLoaingInterface) context;
                        materLoading.hideMaterLoading();
                    }

                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getSharaData--"));
    }

    /**
     * Night mode support follows isThemeEnabled, which this class fixes to false.
     */
    public void showShareDialog(ShareParams shareParams) {
        if (shareParams == null) {
            return;
        }
        shareParams.setSupportNightMode(isThemeEnabled());
        BookShareDialog bookShareDialog = new BookShareDialog(getContext(), shareParams, true);
        bookShareDialog.show(true);
    }

    @Override
    public boolean isThemeEnabled() {
        return false;
    }

    @Override
    public ObservableBoolean getNightMode() {
        return super.getNightMode();
    }

    public ShareBottomBarViewModel setAvailableEntityProperty(RxProperty<AvailableEntity> availableEntityProperty) {
        this.availableEntityProperty = availableEntityProperty;
        return this;
    }

    public ShareBottomBarViewModel setCollectionEntityProperty(RxProperty<UserCollectionEntity> collectionEntityProperty) {
        this.collectionEntityProperty = collectionEntityProperty;
        return this;
    }

    /**
     * Null is meaningful here, so it is not filtered. A null entity sets isCollected false and
     * userCollectionId to an empty string; a non-null one sets true and copies its id.
     */
    public final void subscribeCollection() {
        collectionEntityProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(userCollectionEntity -> isCollected.set(userCollectionEntity != null))
                .doOnNext(userCollectionEntity -> {
                    if (userCollectionEntity != null) {
                        userCollectionId = userCollectionEntity.getId();
                    } else {
                        userCollectionId = "";
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subCollectionRxProperty--"));
    }

    public ShareBottomBarViewModel setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    /**
     * Passed to Tencent.handleResultData in onShareCallback; warnings are ignored.
     */
    public IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            showSuccessToast();
        }

        @Override
        public void onError(UiError uiError) {
            showFailToast();
        }

        @Override
        public void onCancel() {
            showCancelToast();
        }

        @Override
        public void onWarning(int i) {

        }
    };

    /**
     * Routes by tag. "tencent" with an intent goes to the Tencent SDK; "sina" also needs the Weibo
     * API to be available. Any other tag, or a null intent, is ignored.
     */
    @Subscribe
    public void onShareCallback(IntentEvent intentEvent) {
        if ("tencent".equals(intentEvent.getTag()) && intentEvent.getIntent() != null) {
            Tencent.handleResultData(intentEvent.getIntent(), qqShareListener);
        } else if ("sina".equals(intentEvent.getTag()) && intentEvent.getIntent() != null && PushSdkManager.getWeiboApi() != null) {
            PushSdkManager.getWeiboApi().doResultIntent(intentEvent.getIntent(), createWbShareCallback());
        }
    }

    /**
     * Captures the current activity first. The status lookup uses bookId, so setBookId must come
     * before attach; subscribeCollection then turns each status value into isCollected.
     */
    @Override
    public void onViewAttached(View view) {
        activity = AppManager.currentActivity();
        //获取收藏状态
        CollectionStatusSubscriber.subscribeCollectionStatus(this, "available", bookId, collectionEntityProperty);
        //监听收藏
        subscribeCollection();
    }

    /**
     * ShareCallback version of the same three toasts; onStart does nothing.
     */
    public final ShareCallback createQqShareListener() {
        return new ShareListenerAdapter() {
            @Override
            public void onCancel() {
                showCancelToast();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError() {
                showFailToast();
            }

            @Override
            public void onSuccess() {
                showSuccessToast();
            }
        };
    }

    /**
     * The toasts use the application context, so they do not need this view model's view.
     */
    public void showCancelToast() {
        ToastHelper.showMessage(AppContext.getInstance(), "取消分享");
    }

    public void showFailToast() {
        ToastHelper.showMessage(AppContext.getInstance(), "分享失败");
    }

    public void showSuccessToast() {
        ToastHelper.showMessage(AppContext.getInstance(), "分享成功");
    }

    /**
     * 微博分享结果
     */
    public final WbShareCallback createWbShareCallback() {
        return new WbShareCallback() {
            @Override
            public void onComplete() {
                showSuccessToast();
            }

            @Override
            public void onError(com.sina.weibo.sdk.common.UiError uiError) {
                showFailToast();
            }

            @Override
            public void onCancel() {
                showCancelToast();
            }
        };
    }

    /**
     * Delegates to onShareClick, which toggles the favorite.
     */
    public View.OnClickListener getShareClickListener() {
        return view -> onShareClick();
    }

    /**
     * Does nothing when no dismissAction was set.
     */
    public View.OnClickListener getCloseClickListener() {
        return view -> {
            if (dismissAction != null) {
                dismissAction.call();
            }
        };
    }

    /**
     * Ignores taps while no entity is loaded or while ClickDebouncer reports a fast click.
     * Otherwise it fetches share params on the first tap and reuses the cached ones after that.
     */
    public View.OnClickListener getShareButtonListener() {
        return view -> {
            if (availableEntityProperty.get() == null) {
                return;
            }
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (shareParams == null) {
                loadShareData(availableEntityProperty.get());
            } else {
                showShareDialog(shareParams);
            }

        };
    }

    /**
     * Opens the reader theme dialog on every tap, with no debounce.
     */
    public View.OnClickListener getThemeClickListener() {
        return view -> {
            new ChangeReaderThemeDialog(getContext(), true).show(true);
        };
    }
}
