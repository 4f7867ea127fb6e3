/*
 * Adds and removes favorites for articles, content, keywords and "available" items through the
 * member repository. The typed helpers build a FavoriteParams with a fixed target-type string,
 * report a tracking event for some types, and then delegate to addFavorite or removeFavorite. Both
 * pipelines wait 200 ms and run the request on the IO scheduler. They show a loading indicator
 * when the view model's context supports it, and on the main thread they broadcast the new
 * collection status, call the callback with true and show a hint dialog. The indicator is hidden
 * on completion or error, and each subscription is bound to the view model's lifecycle.
 */
package app.services;

import android.content.Context;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.entity.params.IdParams;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.view.dialog.CommonHintDialog;

import app.api2.MemberRepository;

import app.collection.CollectionEventSender;

import app.common.EventTracker2;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FavoriteActions {
    /**
     * Only an id is known here, so the tracking event gets an empty title.
     */
    public static void addArticleFavorite(final BaseViewModel viewModel, String articleId, Action1<Boolean> callback) {
        EventTracker2.getInstance().onContentCollect(articleId, "");
        FavoriteActions.addFavorite(viewModel, new FavoriteParams(articleId, "article"), callback);
    }

    /**
     * The entity must be non-null, because its title is read for tracking before any request is
     * made.
     */
    public static void addContentFavorite(final BaseViewModel viewModel, String articleId, CourseDetailEntity entity, Action1<Boolean> callback) {
        EventTracker2.getInstance().onContentCollect(articleId, entity.getTitle());
        FavoriteActions.addFavorite(viewModel, new FavoriteParams(articleId, "content"), callback);
    }

    public static void addKeywordFavorite(final BaseViewModel viewModel, String keyword, Action1<Boolean> callback) {
        EventTracker2.getInstance().onContentCollect(keyword, "");
        FavoriteActions.addFavorite(viewModel, new FavoriteParams(keyword, "keyword"), callback);
    }

    /**
     * Unlike the other add helpers, this one sends no tracking event.
     */
    public static void addAvailableFavorite(final BaseViewModel viewModel, String articleId, Action1<Boolean> callback) {
        FavoriteActions.addFavorite(viewModel, new FavoriteParams(articleId, "available"), callback);
    }

    /**
     * The callback only ever receives true, and only when the server returns a non-null entity. A
     * failed request reaches doOnError and the printing error handler but never the callback. The
     * returned entity is not passed back to the caller; listeners get it through
     * CollectionEventSender.
     */
    public static void addFavorite(final BaseViewModel viewModel, final FavoriteParams params, final Action1<Boolean> callback) {
        MemberRepository.favoriteItem(params)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This sits below subscribeOn, so it runs on the thread that subscribes,
                        // which is the caller's thread. A null view model just skips the loading
                        // indicator.
                        if (viewModel == null) {
                            return;
                        }
                        // Contexts that do not implement MaterLoaingInterface, including a null
                        // context, get no loading indicator but still run the request.
                        Context context = viewModel.getContext();
                        if (context instanceof MaterLoaingInterface) {
                            MaterLoaingInterface materLoaingInterface = (MaterLoaingInterface) context;
                            materLoaingInterface.showMaterLoading(viewModel.getContext(), R.string.loading);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<UserCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(UserCollectionEntity entity) {
                        // A null response is dropped, so no status event, callback or dialog
                        // follows. The stream still completes, so the loader is hidden.
                        return entity != null;
                    }
                })
                .doOnNext(new Action1<UserCollectionEntity>() {
                    @Override
                    public void call(UserCollectionEntity entity) {
                        // The returned entity is passed along with the target id and type.
                        // removeFavorite passes null in the same slot to signal the removed state.
                        CollectionEventSender.sendCollectionStatus(params.getTargetId(), params.getTargetType(), entity);
                        // The bus event carries only the target type string, under the shared
                        // collection-status tag that both add and remove use.
                        RxBus.getDefault().send(params.getTargetType(), EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);
                        if (callback != null) {
                            callback.call(true);
                        }
                        // The dialog is built from the view model's context after the callback has
                        // run. It shows the favorites hint with its cancel button visible.
                        CommonHintDialog collectDialog = new CommonHintDialog(viewModel.getContext());
                        collectDialog.setShowCancel(true)
                                .setHintRes(R.string.menu_favorites)
                                .setShowClose(false)
                                .show();

                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Completion and error are separate terminal paths, so the loader must be
                        // hidden in both. Otherwise an error would leave it on screen.
                        if (viewModel == null) {
                            return;
                        }
                        Context context = viewModel.getContext();
                        if (context instanceof MaterLoaingInterface) {
                            MaterLoaingInterface materLoaingInterface = (MaterLoaingInterface) context;
                            materLoaingInterface.hideMaterLoading();
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (viewModel == null) {
                            return;
                        }
                        Context context = viewModel.getContext();
                        if (context instanceof MaterLoaingInterface) {
                            MaterLoaingInterface materLoaingInterface = (MaterLoaingInterface) context;
                            materLoaingInterface.hideMaterLoading();
                        }
                    }
                })
                .compose(RxVMLifecycle.<UserCollectionEntity>bindViewModel(viewModel))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addFavorites--"));
    }

    /**
     * A non-empty favorites id is required. When it is empty, only a fixed toast appears: no
     * request is sent and the callback is not called. That branch reads the context from the view
     * model, so the view model must be non-null there.
     */
    public static void removeFavorite(final BaseViewModel viewModel, final FavoriteParams params, final Action1<Boolean> callback) {
        if (Strings.isEmpty(params.getFavoritesId())) {
            ToastHelper.showMessage(viewModel.getContext(), "收藏Id为null，请联系后台");
        } else {
            // The single favorites id is wrapped in a one-element list, because IdParams takes a
            // list.
            MemberRepository.addById(new IdParams(Arrays.asList(params.getFavoritesId())))
                    .delay(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (viewModel == null) {
                                return;
                            }

                            Context context = viewModel.getContext();
                            if (context instanceof MaterLoaingInterface) {
                                MaterLoaingInterface materLoaingInterface = (MaterLoaingInterface) context;
                                materLoaingInterface.showMaterLoading(viewModel.getContext(), R.string.loading);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<HttpResponse>() {
                        @Override
                        public void call(HttpResponse response) {
                            // A null entity is sent as the new collection status, matching the
                            // argument slot that addFavorite fills with the server's entity.
                            CollectionEventSender.sendCollectionStatus(params.getTargetId(), params.getTargetType(), null);
                            RxBus.getDefault().send(params.getTargetType(), EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);
                            if (callback != null) {
                                callback.call(true);
                            }
                            CommonHintDialog collectDialog = new CommonHintDialog(viewModel.getContext());
                            // Unlike the add dialog, this one hides the cancel button and shows
                            // the un-favorite hint.
                            collectDialog.setShowCancel(false)
                                    .setHintRes(R.string.menu_un_favorites)
                                    .setShowClose(false)
                                    .show();
                        }
                    })
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            if (viewModel == null) {
                                return;
                            }
                            Context context = viewModel.getContext();
                            if (context instanceof MaterLoaingInterface) {
                                MaterLoaingInterface materLoaingInterface = (MaterLoaingInterface) context;
                                materLoaingInterface.hideMaterLoading();
                            }
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (viewModel == null) {
                                return;
                            }
                            Context context = viewModel.getContext();
                            if (context instanceof MaterLoaingInterface) {
                                MaterLoaingInterface materLoaingInterface = (MaterLoaingInterface) context;
                                materLoaingInterface.hideMaterLoading();
                            }
                        }
                    })
                    .compose(RxVMLifecycle.<HttpResponse>bindViewModel(viewModel))
                    .subscribe(Actions.empty(), RxActions.printThrowable("---deleteFavorites---"));
        }

    }

    /**
     * favoritesId is what removeFavorite sends in the request. articleId only labels the status
     * events and the bus message.
     */
    public static void removeArticleFavorite(final BaseViewModel viewModel, String articleId, String favoritesId, Action1<Boolean> callback) {
        FavoriteActions.removeFavorite(viewModel, new FavoriteParams(articleId, "article").setFavoritesId(favoritesId), callback);
    }

    public static void removeContentFavorite(final BaseViewModel viewModel, String articleId, String favoritesId, CourseDetailEntity entity, Action1<Boolean> callback) {
        // Tracking happens before the request and whatever its outcome, and even when favoritesId
        // is empty and nothing is sent.
        EventTracker2.getInstance().onCancelCollect(entity);
        FavoriteActions.removeFavorite(viewModel, new FavoriteParams(articleId, "content").setFavoritesId(favoritesId), callback);
    }

    public static void removeAvailableFavorite(final BaseViewModel viewModel, String articleId, String favoritesId, Action1<Boolean> callback) {
        FavoriteActions.removeFavorite(viewModel, new FavoriteParams(articleId, "available").setFavoritesId(favoritesId), callback);
    }

    public static void removeKeywordFavorite(final BaseViewModel viewModel, String keyword, String favoritesId, Action1<Boolean> callback) {
        FavoriteActions.removeFavorite(viewModel, new FavoriteParams(keyword, "keyword").setFavoritesId(favoritesId), callback);
    }
}
