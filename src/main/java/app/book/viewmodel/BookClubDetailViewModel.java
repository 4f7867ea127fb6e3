/*
 * Shows a book club detail page as a recycler list that is rebuilt from a shared detail property.
 * On attach it subscribes to topOffset and to the detail property and registers a child attach
 * listener. Each non-null detail clears both the items list and the adapter. If the detail has an
 * H5 URL, a single reused ReaderWebViewModel is loaded and added, with a spacer below it.
 * onDestroy passes destruction to the child view models that are still attached, then runs the
 * parent's.
 */
package app.book.viewmodel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IncludePlayerRecyclerBinding;
import app.list.PlayerRecyclerViewModel;
import app.reader.ReaderWebViewModel;
import app.util.ScreenUtils2;
import app.viewmodel2.SpaceLineViewModel;

import com.elrelor.android.R;
import com.elrelor.android.entity.BookClubDetailEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BookClubDetailViewModel extends PlayerRecyclerViewModel<ViewInterface<IncludePlayerRecyclerBinding>> {

    /**
     * Read by rebuildItems to size the spacer. setTopOffset changes it, but rows already built
     * keep the height they had when built.
     */
    public RxProperty<Integer> topOffset = new RxProperty<>(0);
    public RxProperty<BookClubDetailEntity> bookClubDetail = new RxProperty<>();
    public List<BaseViewModel> items = new ArrayList<>();
    /**
     * Built on the first detail that has a URL and kept for later details, so the adapter gets the
     * same instance after each rebuild.
     */
    public ReaderWebViewModel webViewModel;

    public BookClubDetailViewModel(RxProperty<BookClubDetailEntity> bookClubDetail) {
        // The caller's property replaces the default one, so details the caller sets on it reach
        // observeBookClubDetail.
        this.bookClubDetail = bookClubDetail;

    }


    @Override
    public void onTopViewCreated(ViewGroup topView) {

    }

    /**
     * skip(1) drops the first emission. Later values go to onTopOffsetChanged, which does nothing,
     * so an offset change does not rebuild the rows.
     */
    public final void observeTopOffset() {
        topOffset.asObservable()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookClubDetailViewModel::onTopOffsetChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable()
                );
    }

    @Override
    public void onDestroy() {
        // A failing child destroy or a bad cast is printed and stops the loop, but super.onDestroy
        // still runs after the catch. Only children that report isAttach() are destroyed.
        try {
            for (int i = 0; i < getAdapter().size(); i++) {
                // The cast assumes every adapter entry is a BaseViewModel; a ClassCastException is
                // caught by the surrounding try.
                BaseViewModel baseViewModel = (BaseViewModel) getAdapter().get(i);
                if (baseViewModel != null && baseViewModel.isAttach()) {
                    baseViewModel.onDestroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * resetAdapter runs when the subscription starts. The null filter means clearing the property
     * leaves the current rows in place instead of emptying them.
     */
    public final void observeBookClubDetail() {
        bookClubDetail
                .asObservable()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::resetAdapter)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(BookClubDetailViewModel::isDetailPresent)
                .doOnNext(this::rebuildItems)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--subClassEntityProperty--")
                );
    }

    /**
     * Example: with topOffset 100 and 4dp at 8px, the spacer is 108px tall. With no H5 URL, items
     * stays empty, no spacer is added and the adapter ends up empty with load-more disabled.
     */
    public final void rebuildItems(BookClubDetailEntity detail) {
        items.clear();
        getAdapter().clear();

        if (!TextUtils.isEmpty(detail.getH5DetailUrl())) {
            addWebItem(detail);
        }

        // The spacer is added only after some content row, so an empty page gets no spacer.
        if (!items.isEmpty()) {
            items.add(new SpaceLineViewModel().setLineHeight(topOffset.get() + ScreenUtils2.dpToPxInt(4)));
        }
        getAdapter().disableLoadMore();
        getAdapter().addAll(items);
        getAdapter().notifyDataSetChanged();

    }
    public static void onTopOffsetChanged(Integer value) {
    }

    public static Boolean isDetailPresent(BookClubDetailEntity detail) {
        return detail != null;
    }

    /**
     * Only adds to items; the adapter shows it only after items is pushed through addAll, as
     * rebuildItems does.
     */
    public final void addTitleItem(BookClubDetailEntity detail) {
        BookClubPartViewModel partViewModel = new BookClubPartViewModel()
                .setEntity(detail);
        items.add(partViewModel);
    }

    public final void addWebItem(BookClubDetailEntity detail) {
        if (Strings.isEmpty(detail.getH5DetailUrl())) return;
        // The class id, title and flags come from the first detail only; later details update just
        // the URL and preview state and then reload.
        if (webViewModel == null) {
            webViewModel = new ReaderWebViewModel()
                    .setContentUrl(detail.getH5DetailUrl())
                    .setClassId(detail.getBookclubId())
                    .setSourceId(detail.getTitle())
                    .setNightModeFlag(false)
                    .setPageData("读书会详情页")
                    .setPaidLocked(true)
                    .setPreview(true);
        }
        webViewModel.setContentUrl(detail.getH5DetailUrl());
        webViewModel.setPreview(true);
        webViewModel.loadWebContent(detail.getH5DetailUrl());
        // rebuildItems clears items first, so this check only matters when addWebItem is called
        // more than once between clears.
        if (!items.contains(webViewModel)) {
            items.add(webViewModel);
        }
    }

    public void registerAttachListener() {
        getRecyclerView().addOnChildAttachStateChangeListener(createChildAttachListener());
    }

    @Override
    public void onViewAttached(View view) {
        observeTopOffset();
        observeBookClubDetail();
        registerAttachListener();
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_F3F4F6;
    }

    public BookClubDetailViewModel setTopOffset(int topOffset) {
        this.topOffset.set(topOffset);
        return this;
    }

    /**
     * Both callbacks are empty, so registering this listener changes no behavior.
     */
    public final RecyclerView.OnChildAttachStateChangeListener createChildAttachListener() {
        return new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        };
    }

}
