/*
 * Builds the bottom "more" sheet. On attach it sets up a horizontal recycler, starts tracking the
 * favorite status of the resource named by resourceId and resourceType, adds the cells and
 * refreshes the share parameters. The favorite status flows from collectionProperty into collected
 * and collectionId. The optional collection cell shares collected, so it reflects that status, and
 * it calls toggleFavorite on click. Each share cell gets its action from ShareHelper, replaced by
 * a not-installed toast when the matching app is missing. resourceId, resourceType,
 * collectionHidden and any replacement collectionProperty should be set before attach, since
 * attach reads them.
 */
package app.viewmodel.player;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.entity.params.ShareParams;

import io.galvafen.library.helper.LinearLayoutManagerWrapContent;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Systems;

import java.util.Arrays;

import sdk.PushSdkManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.MoreBottomShareBinding;

import app.collection.CollectionStatusSubscriber;

import app.list.ShareHelper;

import app.services.FavoriteActions;

import app.user.UserSession;

import app.spacing.HorizontalSpacingDecoration;

public class ShareMoreViewModel extends ShareHelper<ViewInterface<MoreBottomShareBinding>> {


    /**
     * Shared with the collection cell, and true while collectionProperty holds a non-null entity.
     */
    public ObservableBoolean collected = new ObservableBoolean();
    /**
     * When true, no collection cell is added and every share cell is marked active. When false,
     * the share cells are inactive.
     */
    public boolean collectionHidden;

    public boolean enabled;

    /**
     * Id of the current favorite record, used to remove it. It is reset to an empty string when
     * the status entity is null.
     */
    public String collectionId;
    public RecyclerViewModel recycler;

    /**
     * Fed by CollectionStatusSubscriber at attach and read by subscribeCollectionStatus.
     */
    public RxProperty<UserCollectionEntity> collectionProperty = new RxProperty<>();

    public String resourceId;
    public String resourceType;

    public ShareMoreViewModel(ShareParams param, ReaderDetailEntity detailEntity) {
        super(param);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_more_bottom_share;
    }

    /**
     * Needs the recycler to exist, otherwise getAdapter returns null. The collection item is added
     * only when collectionHidden is false and shares the collected observable, so it follows the collection
     * status subscription.
     */
    public final void addShareItems() {
        if (!collectionHidden) {
            // collected is passed by reference, so the cell's enabled state changes whenever the
            // status subscription updates collected.
            getAdapter().add(new CollectionItemViewModel()
                    .setEnabledObservable(collected)
                    .setCallback(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean enabled) {
                            // Ignores the passed value; toggleFavorite decides from collected
                            // itself.
                            toggleFavorite();
                        }
                    })
            );
        }

        // Share cells are added in the order WeChat, Moments, Weibo, QQ, copy link. Each action is
        // created here, so the installed check runs once per call.
        getAdapter().addAll(Arrays.asList(
                new ShareItemViewModel(R.drawable.ic_grid_share_wechat, R.string.share_wechat)
                        .setEnabled(collectionHidden)
                        .setCallback(createWechatAction()),
                new ShareItemViewModel(R.drawable.ic_grid_share_wechat_friend, R.string.share_pyq)
                        .setEnabled(collectionHidden)
                        .setCallback(createMomentsAction()),
                new ShareItemViewModel(R.drawable.ic_grid_share_weibo, R.string.share_weibo)
                        .setEnabled(collectionHidden)
                        .setCallback(createWeiboAction()),
                new ShareItemViewModel(R.drawable.ic_grid_share_qq, R.string.share_qq)
                        .setEnabled(collectionHidden)
                        .setCallback(createQqAction()),
                new ShareItemViewModel(R.drawable.ic_grid_share_copylink, R.string.share_copy_link)
                        .setEnabled(collectionHidden)
                        .setCallback(createCopyLinkAction())
        ));
        // Notifies once, after all cells have been added.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 根据当前收藏状态，进行添加/删除收藏
     */
    public void toggleFavorite() {
        // Stops here when showLoginIfNeeded returns true, leaving the favorite status unchanged.
        if (UserSession.getInstance().showLoginIfNeeded()) return;
        FavoriteParams param = new FavoriteParams(resourceType, resourceId);
        // When a favorite exists, the stored collectionId names the record to remove; otherwise a
        // new favorite is added for the same type and id.
        if (collected.get()) {
            param.setFavoritesId(collectionId);
            FavoriteActions.removeFavorite(this, param, null);
        } else {
            FavoriteActions.addFavorite(this, param, null);
        }
    }

    public RecyclerViewModel getRecycler() {
        // Created lazily, so the first call, from setupRecycler, creates the recycler that
        // getAdapter later returns.
        if (recycler == null)
            recycler = RecyclerViewModel.linerLayout(getContext(), LinearLayoutManager.HORIZONTAL);
        return recycler;
    }

    public final void setupRecycler() {
        // Fixed at false, so the layout manager never scrolls vertically.
        boolean canScrollVertical = false;
        LinearLayoutManagerWrapContent layoutManager = new LinearLayoutManagerWrapContent(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return canScrollVertical;
            }
        };
        getRecycler().layoutManager(layoutManager);
        double screenWidth = Systems.getScreenWidth(getContext());

        // Binds the recycler into this view's binding container, so the view must already be
        // attached.
        ViewModelHelper.bind(getView().getBinding().container, this, getRecycler());
        // The spacing values come from the screen width: on a 1080-pixel screen, (int) 74.52 = 74
        // and (int) 22.68 = 22.
        HorizontalSpacingDecoration horizontalSpacing = new HorizontalSpacingDecoration((int) (screenWidth * 0.069), (int) (screenWidth * 0.021));
        getRecycler().getRecyclerView().addItemDecoration(horizontalSpacing);
    }

    public void subscribeCollectionStatus() {
        collectionProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<UserCollectionEntity>() {
                    @Override
                    public void call(UserCollectionEntity entity) {
                        // A null entity means there is no favorite, so collected becomes false and
                        // collectionId is cleared.
                        collected.set(entity != null);
                        if (collected.get()) {
                            collectionId = entity.getId();
                        } else {
                            collectionId = "";
                        }
                    }
                })
                .compose(RxVMLifecycle.<UserCollectionEntity>bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "_subCollectionStatus_")
                );
    }

    public ViewModelAdapter getAdapter() {
        // Returns null until getRecycler has run, so calls made before setupRecycler get null.
        if (recycler == null) return null;
        return getRecycler().getAdapter();
    }

    public ShareMoreViewModel setCollectionHidden(boolean hidden) {
        this.collectionHidden = hidden;
        return this;
    }

    public ShareMoreViewModel setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public Action0 createQqAction() {
        // The check also covers a null tencent client. If either check fails, the action shows the
        // QQ toast instead of sharing.
        boolean isQQInstalled = PushSdkManager.tencent != null && PushSdkManager.tencent.isQQInstalled(AppContext.getInstance());
        if (!isQQInstalled) {
            return () -> showQqMissing();
        }
        return super.createQqAction();
    }

    @Override
    public Action0 createWechatAction() {
        // When WeChat is missing, the action is shareWechat, which only shows the not-installed
        // toast.
        if (!PushSdkManager.wxApi.isWXAppInstalled()) {
            return ShareMoreViewModel::shareWechat;
        }
        return super.createWechatAction();
    }

    @Override
    public Action0 createMomentsAction() {
        if (!PushSdkManager.wxApi.isWXAppInstalled()) {
            return ShareMoreViewModel::showWechatMomentsMissing;
        }
        return super.createMomentsAction();
    }

    @Override
    public Action0 createWeiboAction() {
        // Weibo follows the same pattern: when the app is missing, a toast replaces the share.
        if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
            return ShareMoreViewModel::showWeiboMissing;
        }
        return super.createWeiboAction();
    }

    public static void showQqMissing() {
        ToastHelper.showMessage(AppContext.getInstance(), "您尚未安装QQ");
    }

    public static void shareWechat() {
        ToastHelper.showMessage(AppContext.getInstance(), "您尚未安装微信");
    }

    public static void showWechatMomentsMissing() {
        ToastHelper.showMessage(AppContext.getInstance(), "您尚未安装微信");
    }

    public static void showWeiboMissing() {
        ToastHelper.showMessage(AppContext.getInstance(), "您尚未安装微博");
    }

    @Override
    public void onViewAttached(View view) {

        // setupRecycler must run before addShareItems, because it creates the recycler that
        // getAdapter returns.
        setupRecycler();
        CollectionStatusSubscriber.subscribeCollectionStatus(this, resourceId, resourceType, collectionProperty);
        subscribeCollectionStatus();
        addShareItems();
        refreshParams();
    }

    /**
     * Replacing the property after attach does not affect the subscriptions already made.
     */
    public ShareMoreViewModel setCollectionProperty(RxProperty<UserCollectionEntity> collectionProperty) {
        this.collectionProperty = collectionProperty;
        return this;
    }

    public ShareMoreViewModel setResourceType(String resourceType) {
        this.resourceType = resourceType;
        return this;
    }

    public ShareMoreViewModel setResourceId(String resourceId) {
        this.resourceId = resourceId;
        return this;
    }
}
