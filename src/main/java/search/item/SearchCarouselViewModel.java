/*
 * Turns a list of ExtendEntity into a snapping row of header view models and reports which entity
 * was tapped. The constructor builds the items at once through showEmptyState. That pipeline
 * creates one view model per entity off the main thread, then sets and binds the list on the main
 * thread. onViewAttached installs a position listener that maps a tapped position back into the
 * entity list.
 */
package search.item;

import android.content.Context;
import android.view.View;

import com.elrelor.android.entity.ExtendEntity;

import app.common.ResourceUtils;
import app.viewmodel2.AntistopHeaderViewModel;
import app.viewmodel2.SnapRecyclerViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchCarouselViewModel extends SnapRecyclerViewModel {
    public List<ExtendEntity> entities;
    public Action1<ExtendEntity> itemClickListener;

    public SearchCarouselViewModel(Context context, List<ExtendEntity> entities) {
        super(context);
        this.entities = entities;
        // entities is assigned on the line above because the pipeline captures the list as soon as
        // this call runs.
        showEmptyState();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        setPositionListener(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // A position at or past the end of the entity list is ignored, for example
                // position 3 when three entities are held.
                if (integer >= entities.size()) {
                    return;
                }
                // The listener is checked at tap time, so it may be set after construction through
                // setItemClickListener.
                if (itemClickListener != null) {
                    itemClickListener.call(entities.get(integer));
                }
            }
        });
    }

    @Override
    public void showEmptyState() {
        Observable.just(entities).subscribeOn(Schedulers.io())
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(new Func1<ExtendEntity, AntistopHeaderViewModel>() {
                    @Override
                    public AntistopHeaderViewModel call(ExtendEntity extendEntity) {
                        // Each header gets the entity's name and content images, plus pixel
                        // offsets from the dp_8 and dp_336 dimensions passed to the first and
                        // third setters.
                        return new AntistopHeaderViewModel(extendEntity.getName(), extendEntity.getContentImgs())
                                .setSecondCount(0)
                                .setThirdCount(ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_336))
                                .setFirstCount(ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_8));
                    }
                }).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<AntistopHeaderViewModel>>() {
                    @Override
                    public void call(List<AntistopHeaderViewModel> viewModels) {
                        setItems(viewModels);
                        bindItems();
                    }
                }).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--onCreateViewModels--"));
    }

    public SearchCarouselViewModel setItemClickListener(Action1<ExtendEntity> listener) {
        this.itemClickListener = listener;
        return this;
    }
}
