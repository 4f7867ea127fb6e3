/*
 * Backs a share dialog for an article that also lets the user add or remove the article as a
 * favorite. On attach it binds three child view models into the layout's frames.
 * CollectionStatusSubscriber and a one-shot server check both feed the shared collectionEntity
 * property. A subscription on that property keeps isCollected and collectionId in step. The
 * collection toggle reads isCollected and calls updateCollection, which uses articleId and the
 * last collectionId seen. articleId, closable and closeAction are read during attach, so the
 * chained setters must run before the view attaches.
 */
package app.share2;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.R;
import com.elrelor.android.dto.CheckCollectionDTO;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.params.ShareParams;

import app.api2.MemberRepository;

import app.viewmodel.player.ShareMoreViewModel;
import app.viewmodel.player.CollectionItemViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ClassBookShareDialogBinding;

import app.list.ThemeViewModel;

import app.book.viewmodel.SwipeDownViewModel;

import app.collection.CollectionStatusSubscriber;

import app.services.FavoriteActions;

public class ClassBookShareViewModel extends ThemeViewModel<ViewInterface<ClassBookShareDialogBinding>> {
    /**
     * Must be set before attach, because both the server check and the favorite actions use it.
     */
    public String articleId;
    public String shareTitle;
    public String shareDescription;
    /**
     * Holds the id of the current favorite record, or "" when the last emitted entity was null. It
     * stays null until the first emission.
     */
    public String collectionId;
    public boolean closable;
    public Action0 closeAction;

    /**
     * Mirrors whether collectionEntity currently holds a non-null entity, and the collection
     * button reads it.
     */
    public ObservableBoolean isCollected= new ObservableBoolean(false);
    public RxProperty<UserCollectionEntity> collectionEntity= new RxProperty<>();
    /**
     * Starts true and goes false once the server check completes or fails; nothing sets it back.
     */
    public ObservableBoolean checking= new ObservableBoolean(true);

    public ShareParams shareParams;
    public ReaderDetailEntity readerDetail;

    public ClassBookShareViewModel(ShareParams shareParams, ReaderDetailEntity readerDetail) {
        this.shareParams = shareParams;
        this.readerDetail = readerDetail;
    }

    public void bindShareContent(ViewGroup container) {
        // The embedded share panel is enabled with its own collection entry hidden, since
        // bindCollectionButton shows a separate collection button.
        ShareMoreViewModel shareViewModel = new ShareMoreViewModel(shareParams, readerDetail)
                .setEnabled(true)
                .setCollectionHidden(true);
        ViewModelHelper.bind(container, this, shareViewModel);
    }

    public void bindCollectionButton(ViewGroup container) {
        CollectionItemViewModel collectionItem = new CollectionItemViewModel()
                .setEnabledObservable(isCollected)
                .setCallback(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean checked) {
                        // The toggle's checked value goes straight to updateCollection.
                        ClassBookShareViewModel.this.updateCollection(checked);
                    }
                })
                .setActive(true);
        ViewModelHelper.bind(container, this, collectionItem);
    }

    public void checkFavorite() {
        // Asks the server on an IO thread whether the article is collected. The result is written
        // into collectionEntity on the main thread, and subscribeCollection derives the flags from
        // it.
        MemberRepository.checkCollection("article", articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .map(new Func1<CheckCollectionDTO, UserCollectionEntity>() {
                    @Override
                    public UserCollectionEntity call(CheckCollectionDTO checkCollectionDTO) {
                        return checkCollectionDTO.getCollectionEntity();
                    }
                })
                .doOnNext(new Action1<UserCollectionEntity>() {
                    @Override
                    public void call(UserCollectionEntity userCollectionEntity) {
                        // A null entity from the DTO is written as well, and subscribeCollection
                        // turns it into not collected.
                        readCollectionProperty(ClassBookShareViewModel.this).set(userCollectionEntity);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        checking.set(false);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors also clear checking. They are then printed by the subscriber's
                        // error handler instead of being propagated.
                        checking.set(false);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--checkFavorite--"));

    }

    public void updateCollection(boolean collected) {
        // true removes the favorite by collectionId and false adds it. For example, after an
        // emission with id "42", updateCollection(true) removes record "42".
        if (collected) {
            FavoriteActions.removeArticleFavorite(this, articleId, collectionId, null);
        } else {
            FavoriteActions.addArticleFavorite(this, articleId, null);
        }
    }

    /**
     * The swipe-down wrapper takes closable and closeAction as they are at this moment, so later
     * setter calls do not reach it.
     */
    public void bindViews() {
        SwipeDownViewModel swipeDownVM = new SwipeDownViewModel(closable, closeAction);
        ViewModelHelper.bind(getView().getBinding().linearLayout, this, swipeDownVM);
        bindShareContent(getView().getBinding().bottomFrame);
        bindCollectionButton(getView().getBinding().topFrame);
    }


    /**
     * Every emission updates both fields. A non-null entity with id "42" sets isCollected true and
     * collectionId "42"; null sets false and "".
     */
    public final void subscribeCollection() {
        collectionEntity.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<UserCollectionEntity>() {
                    @Override
                    public void call(UserCollectionEntity collectionEntity) {
                        readCollectedState(ClassBookShareViewModel.this).set(collectionEntity != null);
                    }
                })
                .doOnNext(new Action1<UserCollectionEntity>() {
                    @Override
                    public void call(UserCollectionEntity collectionEntity) {
                        if (collectionEntity != null) {
                            collectionId = collectionEntity.getId();
                        } else {
                            collectionId = (String.valueOf(""));
                        }
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subRxCollection--"));
    }

    @Override
    public void onViewAttached(View view) {
        bindViews();
        // Both this subscriber and checkFavorite write into collectionEntity, so whichever emits
        // last decides isCollected and collectionId.
        CollectionStatusSubscriber.subscribeCollectionStatus(this, "article", articleId, collectionEntity);
        subscribeCollection();
        checkFavorite();
    }

    public static RxProperty<UserCollectionEntity> readCollectionProperty(ClassBookShareViewModel viewModel) {
        return viewModel.collectionEntity;
    }

    /**
     * Sets collectionId on the given instance and returns the same value.
     */
    public static String writeCollectionId(ClassBookShareViewModel viewModel, String collectionId) {
        viewModel.collectionId = collectionId;
        return collectionId;
    }

    public static ObservableBoolean readCollectedState(ClassBookShareViewModel viewModel) {
        return viewModel.isCollected;
    }

    /**
     * Setters return this for chaining and must run before the view attaches.
     */
    public ClassBookShareViewModel setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }


    public ClassBookShareViewModel setCloseAction(Action0 closeAction) {
        this.closeAction = closeAction;
        return this;
    }


    public ClassBookShareViewModel setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public ClassBookShareViewModel setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
        return this;
    }

    public ClassBookShareViewModel setClosable(boolean closable) {
        this.closable = closable;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_class_book_share;
    }
}
