/*
 * Fills a gift-result dialog with a vertical list built from albums that the caller sets before
 * the view is attached. The caller supplies the albums and an optional jump action through the
 * fluent setters. onViewAttached then binds the swipe-down view model and rebuilds the adapter
 * rows on the main thread. The list's bottom button and the listener from createJumpClickListener
 * both send an "event_jump_subscribe" bus event before running the jump action, if one is set.
 */
package app.share2;

import app.banner.BigAlbumViewModel;

import app.banner.SmallAlbumViewModel;

import android.view.View;

import com.elrelor.android.entity.AlbumEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.CourseTitleViewModel;
import app.viewmodel2.SpaceLineViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.GiftResultDialogBinding;

import app.list.RecyclerPageViewModel;

import app.viewmodel4.BottomButtonViewModel;

import app.book.viewmodel.SwipeDownViewModel;

public class GiftResultViewModel extends RecyclerPageViewModel<ViewInterface<GiftResultDialogBinding>> {
    /**
     * Read once on each attach by onViewAttached, so replacing it later does not change the list
     * until the view is attached again.
     */
    public List<AlbumEntity> albums = new ArrayList<>();
    public List<BigAlbumViewModel> items = new ArrayList<>();
    /**
     * The bottom button and createJumpClickListener read this at click time. The swipe-down view
     * model gets it by value when it is bound, so it must be set before attach for that view model
     * to receive it.
     */
    public Action0 onJumpListener;

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.dialog_gift_result;
    }

    @Override
    public void onViewAttached(View view) {
        // The night flag is read once here, at attach time.
        ViewModelHelper.bind(getView().getBinding().listLayout, this, new SwipeDownViewModel(isNight.get(), onJumpListener));
        // Turns each album into a SmallAlbumViewModel and collects them into one list. With an
        // empty album list, toList still emits an empty list, so the title, spacers and button are
        // still shown.
        Observable.from(albums)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<AlbumEntity, BaseViewModel>() {
                    @Override
                    public BaseViewModel call(AlbumEntity item) {
                        return new SmallAlbumViewModel(item);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> models) {
                        // Clearing first keeps a second attach from appending a duplicate set of
                        // rows. The final row order is title, one row per album, 16dp spacer,
                        // button, 16dp spacer.
                        getAdapter().clear();
                        // 标题
                        getAdapter().add(
                                new CourseTitleViewModel()
                                        .setTitle(getStrings(com.elrelor.android.R.string.exchange_sub_ok))
                        );
                        getAdapter().addAll(models);
                        getAdapter().add(new SpaceLineViewModel()
                                .setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                        );
                        // 前往订阅查看
                        getAdapter().add(new BottomButtonViewModel()
                                .setText("前往订阅查看")
                                .setClickAction(new Action0() {
                                    @Override
                                    public void call() {
                                        // The event is sent even when no jump action is set. The
                                        // action is looked up again on every click.
                                        RxBus.getDefault().send(new Object(), "event_jump_subscribe");
                                        if (jumpActionOf(GiftResultViewModel.this) != null)
                                            jumpActionOf(GiftResultViewModel.this).call();
                                    }
                                })
                        );
                        getAdapter().add(new SpaceLineViewModel()
                                .setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                        );
                        // One full refresh runs after every row is in place.
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Returns the model's current listener, which may be null.
     */
    public static Action0 jumpActionOf(GiftResultViewModel model) {
        return model.onJumpListener;
    }

    @Override
    public void setupViews() {
        ViewModelHelper.bind(getView().getBinding().recyclerInclude, this, getBindingTag());
    }

    /**
     * Gives the same behaviour as the list's bottom button, for a view bound outside the list.
     */
    public View.OnClickListener createJumpClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().send(new Object(), "event_jump_subscribe");
                if (jumpActionOf(GiftResultViewModel.this) != null)
                    jumpActionOf(GiftResultViewModel.this).call();
            }
        };
    }

    /**
     * Keeps the caller's list reference. It must be called before attach to take effect.
     */
    public GiftResultViewModel setAlbums(List<AlbumEntity> albums) {
        this.albums = albums;
        return this;
    }

    public List<AlbumEntity> getAlbums() {
        return albums;
    }

    public GiftResultViewModel setOnJumpListener(Action0 onJumpListener) {
        this.onJumpListener = onJumpListener;
        return this;
    }

    public Action0 getOnJumpListener() {
        return onJumpListener;
    }
}
