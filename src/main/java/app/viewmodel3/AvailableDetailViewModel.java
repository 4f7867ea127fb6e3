/*
 * Drives a scrollable detail screen for one available item, identified by the id in its params.
 * When the view attaches, it subscribes to login events and loads the item from AvailableApi. Each
 * successful load stores the item and its user collection in two RxProperty fields that the
 * header, title bar, detail list and bottom bar view models share, so they all see the new data.
 * Scroll and offset callbacks keep scrollAlpha as a fraction and recolor the status bar from it.
 * The bottom bar's dismiss action checks the item, the media url and the login, then checkDownload
 * either reports an existing download record or writes a new one to Realm.
 */
package app.viewmodel3;

import android.view.View;
import android.view.ViewGroup;

import app.idle.BookDetailViewModel;
import app.idle.BookHeaderViewModel;
import app.idle.ShareBottomBarViewModel;
import app.idle.TitleBarViewModel;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.db.DownloadEntity;
import com.elrelor.android.entity.params.AvailableParams;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import app.viewmodel2.ScrollableViewModel;

import app.common.AppUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ScrollableLayoutBinding;

import app.database2.DownloadStore;
import app.database2.RealmObservables;

import app.api2.AvailableApi;

import app.user.UserSession;

public class AvailableDetailViewModel extends ScrollableViewModel<ActivityInterface<ScrollableLayoutBinding>> {
    /**
     * May be null; then availableId stays null, and every request and download lookup below
     * receives null.
     */
    public AvailableParams params;
    public RxProperty<AvailableEntity> availableEntity = new RxProperty();
    public RxProperty<UserCollectionEntity> userCollection = new RxProperty();
    /**
     * Starts at 0 and is written only by onScrollChanged; TitleBarViewModel receives this same
     * property.
     */
    public RxProperty<Float>               scrollAlpha     = new RxProperty(0.0f);
    public BookDetailViewModel             detailAdapter;
    public String                          availableId;

    public AvailableDetailViewModel(AvailableParams params) {
        this.params = params;
        if (params != null) {
            this.availableId = params.getId();
        }

    }

    @Override
    public void onOffsetChanged(int offset, boolean percent) {
        super.onOffsetChanged(offset, percent);
        // The fraction last stored by onScrollChanged, not this offset, picks the status bar color
        // between transparent and afafaf, so an offset change alone does not move the blend.
        Systems.setStatusColor(getView().getActivity(), AppUtils.evaluateArgb(((Float) AvailableDetailViewModel.this.scrollAlpha.get()).floatValue(), getColors(R.color.transparent), getColors(R.color.afafaf)));
    }

    /**
     * Does nothing until a load has filled availableEntity. The Realm write runs on the io
     * scheduler, and an error is only printed.
     */
    public final void addAvailableTask() {
        if (this.availableEntity.get() != null) {
            RealmObservables.createObservable(new Func1<Realm, Void>() {
                @Override
                public Void call(Realm realm) {
                    realm.createObject(DownloadEntity.class).initAvailable((AvailableEntity) AvailableDetailViewModel.this.availableEntity.get());
                    return null;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
                @Override
                public void call() {
                }
            }).subscribe(Actions.empty(), RxActions.printThrowable("addAvailableTask"));
        }
    }

    public final void checkDownload() {
        // Reached only through createDownloadAction, after the entity, media url and login checks
        // have passed.
        DownloadStore.findAvailableDownload(this.availableId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<DownloadEntity>() {
            @Override
            public void call(DownloadEntity downloadEntity) {
                if (downloadEntity != null) {
                    // An existing record with status 1 gets the completed hint; any other status
                    // gets the task-exists hint, and no second record is written.
                    int resId = downloadEntity.getStatus() == 1 ? R.string.hint_download_complete : R.string.hint_download_task_exit;
                    ToastHelper.showMessage(AvailableDetailViewModel.this.getContext(), AvailableDetailViewModel.this.getStrings(resId));
                } else {
                    // No record exists yet, so one is created from the current entity.
                    AvailableDetailViewModel.this.addAvailableTask();
                }

            }
        }).subscribe(Actions.empty(), RxActions.printThrowable("checkDownload"));
    }

    /**
     * A null response is dropped here after the empty state is shown, so the onNext steps in
     * loadAvailableDetail never receive null.
     */
    public final Observable<AvailableEntity> getAvailableDetail() {
        return this.getAvailableObservable().filter(new Func1<AvailableEntity, Boolean>() {
            @Override
            public Boolean call(AvailableEntity availableEntity) {
                boolean accept = availableEntity != null;
                if (!accept) {
                    AvailableDetailViewModel.this.showEmptyState(true);
                }

                return Boolean.valueOf(accept);
            }
        });
    }

    @Override
    public void onScrollChanged(int scrollX, int oldScrollX, int maxScrollX) {
        super.onScrollChanged(scrollX, oldScrollX, maxScrollX);
        if (oldScrollX != scrollX) {
            // Fraction of the maximum scroll: scrollX 150 with maxScrollX 600 gives 0.25. abs
            // keeps the result non-negative when scrollX is negative.
            float alpha = Math.abs((float) scrollX / (float) maxScrollX);
            this.scrollAlpha.set(Float.valueOf(alpha));
            // Unlike onOffsetChanged, this blend starts from color_bg_4D000000 instead of
            // transparent.
            Systems.setStatusColor(this.getView().getActivity(), AppUtils.evaluateArgb(((Float) AvailableDetailViewModel.this.scrollAlpha.get()).floatValue(), AvailableDetailViewModel.this.getColors(R.color.color_bg_4D000000), AvailableDetailViewModel.this.getColors(R.color.afafaf)));
        }
    }

    /**
     * Every caller gets the response 200 ms late, delivered on the main thread.
     */
    public final Observable<AvailableEntity> getAvailableObservable() {
        return AvailableApi.getAvailable(this.availableId).delay(((long)200), TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public BookDetailViewModel getDetailAdapter() {
        // Created once and cached. It holds the same availableEntity property, so later loads
        // reach it without rebinding.
        if (this.detailAdapter == null) {
            this.detailAdapter = (new BookDetailViewModel(this.availableEntity)).setParams(this.params);
        }
        return this.detailAdapter;
    }

    public final void loadAvailableDetail(Observable<AvailableEntity> observable) {
        // The properties are set as soon as the response arrives, before the second delay.
        observable.doOnNext(new Action1<AvailableEntity>() {
            @Override
            public void call(AvailableEntity availableEntity) {
                AvailableDetailViewModel.this.availableEntity.set(availableEntity);
                AvailableDetailViewModel.this.userCollection.set(availableEntity.getUserCollection());
            }
        }).delay(((long)200), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<AvailableEntity>() {
            @Override
            public void call(AvailableEntity availableEntity) {
                AvailableDetailViewModel.this.showEmptyState(false);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                AvailableDetailViewModel.this.showEmptyState(true);
            }
        }).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printThrowable("---getAvailableDetail---"));
    }

    /**
     * Each login event starts a fresh request, so the item and its user collection are reloaded
     * after login.
     */
    public final void subscribeLoginSuccess() {
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // Runs once, when onViewAttached subscribes, and not for each event.
                AvailableDetailViewModel.this.getPlaceholderContainer().setVisibility(View.VISIBLE);
            }
        }).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<Object, Observable<AvailableEntity>>() {
            @Override
            public Observable<AvailableEntity> call(Object obj) {
                // The result then passes through filterNotNull, so a null response after login is
                // dropped without showing the empty state.
                return AvailableDetailViewModel.this.getAvailableObservable();
            }
        }).compose(RxFilter.filterNotNull()).doOnNext(new Action1<AvailableEntity>() {
            @Override
            public void call(AvailableEntity availableEntity) {
                AvailableDetailViewModel.this.availableEntity.set(availableEntity);
                AvailableDetailViewModel.this.userCollection.set(availableEntity.getUserCollection());
            }
        }).doOnNext(new Action1<AvailableEntity>() {
            @Override
            public void call(AvailableEntity availableEntity) {
                AvailableDetailViewModel.this.showEmptyState(false);
            }
        }).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until the detail adapter is attached; after that, the answer comes from
        // its RecyclerView.
        return !this.getDetailAdapter().isAttach() ? false : this.getDetailAdapter().getRecyclerView().canScrollVertically(direction);
    }

    @Override
    public void onPinnedAttached(ViewGroup viewGroup) {
        super.onPinnedAttached(viewGroup);
        ViewModelHelper.bind(viewGroup, this, this.getDetailAdapter());
    }

    @Override
    public void onStickyAttached(ViewGroup viewGroup) {
        super.onStickyAttached(viewGroup);
        // The bottom bar shares both properties, so it sees every later load. Its dismiss action
        // is the download flow built by createDownloadAction.
        ViewModelHelper.bind(viewGroup, this, (new ShareBottomBarViewModel()).setCollectionEntityProperty(this.userCollection).setDismissAction(this.createDownloadAction()).setAvailableEntityProperty(this.availableEntity).setBookId(this.availableId));
    }

    @Override
    public boolean isStretchEnabled() {
        return true;
    }

    public final Action0 createDownloadAction() {
        return new Action0() {
            @Override
            public void call() {
                // The checks run in order: entity, then media url, then login. Each failed check
                // ends the action, and showLoginIfNeeded returning true means the login prompt has
                // taken over.
                if (AvailableDetailViewModel.this.availableEntity.get() == null) {
                    return;
                }
                // An empty media url shows a hint instead of starting a download.
                if (Strings.isEmpty(new String[]{AvailableDetailViewModel.this.availableEntity.get().getMediaKeyFullUrl()})) {
                    ToastHelper.showMessage(AvailableDetailViewModel.this.getContext(), AvailableDetailViewModel.this.getStrings(R.string.hint_download_url_empty));
                    return;
                }
                if (UserSession.getInstance().showLoginIfNeeded()) {
                    return;
                }
                AvailableDetailViewModel.this.checkDownload();
            }
        };
    }

    @Override
    public boolean isPinnedEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads with the same null filter and empty-state handling as the first load.
        loadAvailableDetail(getAvailableDetail());
    }

    @Override
    public void onViewAttached(View view) {
        // The login subscription is set up before the first load; both are bound to this view
        // model's lifecycle.
        getScrollableLayout().setSelfUpdateScroll(false);
        subscribeLoginSuccess();
        loadAvailableDetail(getAvailableDetail());
    }

    @Override
    public void onBottomAttached(ViewGroup viewGroup) {
        super.onBottomAttached(viewGroup);
        ViewModelHelper.bind(viewGroup, this, (new TitleBarViewModel(this.scrollAlpha, this.availableEntity, this.availableId)));
    }

    @Override
    public void onStretchAttached(ViewGroup viewGroup) {
        super.onStretchAttached(viewGroup);
        ViewModelHelper.bind(viewGroup, this, (new BookHeaderViewModel(this.availableEntity)));
    }


}
