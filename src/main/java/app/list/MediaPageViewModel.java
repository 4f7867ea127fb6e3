/*
 * Holds a media entity and a page number as observable properties and, once attached, reports
 * their changes to two overridable hooks on the Android main thread. onAttach subscribes to the
 * current mediaData and pageNumber properties, and RxVMLifecycle ties both subscriptions to this
 * view model's lifecycle. Media updates with a null value are dropped, and the first page-number
 * emission is skipped. Because the subscription is made to whatever property object the field
 * holds at attach time, setMediaData must run before onAttach for the supplied property to be
 * observed.
 */
package app.list;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;

import app.databinding.IncludePlayerRecyclerBinding;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Description：展示媒体数据的ViewModel
 * <p>
 *
 */
public abstract class MediaPageViewModel extends PlayerRecyclerViewModel<ViewInterface<IncludePlayerRecyclerBinding>> {
    public RxProperty<MediaDataEntity> mediaData = new RxProperty<>();
    public RxProperty<Integer> pageNumber = new RxProperty<>();
    public PageDTO page;

    @Override
    public void onAttach() {
        // The superclass runs first, so its attach setup is complete before either subscription is
        // created.
        super.onAttach();
        observePageNumber();
        observeMediaData();
    }

    /**
     * 数据发生改变
     */
    public final void observeMediaData() {
        // Subscribes to the property object held now; replacing the field later leaves this
        // subscription on the old object.
        mediaData.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(data -> onMediaDataChanged(data))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 媒体数据发生改变
     *
     * @param data
     */
    public void onMediaDataChanged(MediaDataEntity data) {

    }

    /**
     * 监听pageNumber的变化
     */
    public final void observePageNumber() {
        // Errors are printed, not rethrown, so a failing hook ends this subscription without
        // crashing.
        pageNumber.asObservable()
                .skip(1)//忽略第一次数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pageNumber -> onPageNumberChanged(pageNumber))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }


    /**
     * pageNumber发生改变
     *
     * @param pageNumber
     */
    public void onPageNumberChanged(int pageNumber) {

    }

    public PageDTO getPage() {
        return page;
    }

    public MediaPageViewModel setPage(PageDTO page) {
        this.page = page;
        return this;
    }

    /**
     * The cast is unchecked: the caller picks T, and a T that does not match the runtime class
     * fails at the call site.
     */
    public <T extends MediaPageViewModel> T setMediaData(RxProperty<MediaDataEntity> mediaData) {
        this.mediaData = mediaData;
        return (T) this;
    }

    public MediaDataEntity getMediaData() {
        // Returns the current value, which can be null since null values are only filtered in the
        // stream.
        return mediaData.get();
    }

    public MediaPageViewModel setPageNumber(int pageNumber) {
        // Setting the property emits the value, so after the skipped first emission this reaches
        // onPageNumberChanged on the main thread.
        this.pageNumber.set(pageNumber);
        return this;
    }
}
