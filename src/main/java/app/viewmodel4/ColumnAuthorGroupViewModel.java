/*
 * Draws a row of author avatars into one container from a list of author entities. On attach it
 * takes one of two paths. If it already holds child view models, it rebinds them. If it holds
 * none, it builds one AuthorAvatarViewModel per author, binds each into the container and stores
 * them. Both paths clear the container first, bind on the main thread, and are tied to this view
 * model's lifecycle; errors are only printed.
 */
package app.viewmodel4;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.entity.ColumnAuthorEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ColumnHeadPortraitGroupBinding;

import app.list.ThemeViewModel;

/**
 * 作者头像集合
 */
public class ColumnAuthorGroupViewModel extends ThemeViewModel<ViewInterface<ColumnHeadPortraitGroupBinding>> {
    /**
     * Filled by bindAuthorAvatars after the first build and reused on later attaches, so avatars
     * are not rebuilt from authors.
     */
    public List<BaseViewModel> childViewModels = new ArrayList<>();
    public List<ColumnAuthorEntity> authors = new ArrayList<>();

    /**
     * Stores the caller's list reference, so later changes to that list are visible here.
     */
    public ColumnAuthorGroupViewModel(List<ColumnAuthorEntity> authors) {
        this.authors = authors;
    }

    @Override
    public void onViewAttached(View view) {
        // After a successful build childViewModels is non-empty and later attaches take the rebind
        // path. An empty authors list leaves it empty, so every attach builds again.
        if (Collections.isNotEmpty(childViewModels)) {
            bindChildViewModels();
        } else {
            bindAuthorAvatars();
        }
    }

    /**
     * 绑定子ViewModel
     */
    public final void bindChildViewModels() {
        Observable.from(childViewModels)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe runs on the thread that calls subscribe, before the hop to
                        // the io scheduler, so the container is emptied before any child is added.
                        getContainer().removeAllViews();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseViewModel>() {
                    @Override
                    public void call(BaseViewModel viewModel) {
                        // Android will not add a view that still has a parent, so each child's
                        // root is detached from its old parent before binding again.
                        removeViewModelRoot(viewModel);
                        ViewModelHelper.bind(getContainer(), ColumnAuthorGroupViewModel.this, viewModel);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--onAddViewModel--"));
    }

    /**
     * 绑定作者头像图片
     */
    public final void bindAuthorAvatars() {
        Observable.just(authors)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getContainer().removeAllViews();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxCollections.<ColumnAuthorEntity>filterNotEmpty())
                .flatMap(new Func1<List<ColumnAuthorEntity>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(List<ColumnAuthorEntity> list) {
                        // Emits indexes 0 to size−1; e.g. three authors yield 0, 1 and 2. Each
                        // index is both the avatar's row position and its lookup into authors.
                        return Observable.range(0, list.size());
                    }
                })
                .map(new Func1<Integer, AuthorAvatarViewModel>() {
                    @Override
                    public AuthorAvatarViewModel call(Integer index) {
                        // Reads the field rather than the emitted list; they are the same
                        // reference, because just(authors) captured it.
                        return new AuthorAvatarViewModel(index)
                                .setAvatarUrl(authors.get(index).getAuthorImg());
                    }
                })
                .doOnNext(new Action1<AuthorAvatarViewModel>() {
                    @Override
                    public void call(AuthorAvatarViewModel authorAvatarViewModel) {
                        ViewModelHelper.bind(getContainer(), ColumnAuthorGroupViewModel.this, authorAvatarViewModel);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<AuthorAvatarViewModel>>() {
                    @Override
                    public void call(List<AuthorAvatarViewModel> authorAvatarViewModels) {
                        //存入列表
                        childViewModels.clear();
                        childViewModels.addAll(authorAvatarViewModels);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--ItemColumnHeadPortraitGroupVModel--"));
    }

    /**
     * Returns early when the view model, its root view or the root's parent is missing; otherwise
     * the parent is cast to ViewGroup and the root is removed.
     */
    public final void removeViewModelRoot(BaseViewModel viewModel) {
        if (viewModel == null || viewModel.getRootView() == null || viewModel.getRootView().getParent() == null) {
            return;
        }
        ((ViewGroup) viewModel.getRootView().getParent()).removeView(viewModel.getRootView());
    }

    /**
     * The parent for every child avatar; it needs an attached view, because getView() and its
     * binding are dereferenced directly.
     */
    public ViewGroup getContainer() {
        return getView().getBinding().portraitGroup;
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.item_column_head_portrait_group;
    }
}
