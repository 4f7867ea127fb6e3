/*
 * Builds the child list of the idle header: one TodayHeaderChildViewModel per non-null
 * AvailableEntity, laid out by SnapRecyclerViewModel with large-padding spacing. Items are made in
 * showEmptyState, and clicking one opens IdleBookActivity.
 */
package app.idle;

import android.content.Context;
import android.view.View;

import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.view.activity.book.IdleBookActivity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;

import java.util.List;

import app.common.AppUtils;

import app.viewmodel2.SnapRecyclerViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IdleListViewModel extends SnapRecyclerViewModel {
    /**
     * The same list the header holds, read when showEmptyState runs.
     */
    public List<AvailableEntity> entities;

    public IdleListViewModel(Context context, List<AvailableEntity> entities) {
        super(context);
        this.entities = entities;
    }

    @Override
    public int getItemSpacing() {
        return AppUtils.getLargePadding(getContext());
    }

    @Override
    public int getSnapOffset() {
        // Division comes first. Spacing 25 gives 25 / 2 * 3 = 36, and spacing 24 also gives 36.
        return getItemSpacing() / 2 * 3;
    }

    @Override
    public void showEmptyState() {
        // Only the emission from entities runs on the io scheduler; filter, map and setItems run
        // on the main thread after observeOn. Null entries are dropped. toList delivers the view
        // models together, so setItems and bindItems are called once with the complete list.
        Observable.from(entities)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<AvailableEntity, Boolean>() {
                    @Override
                    public Boolean call(AvailableEntity availableEntity) {
                        return availableEntity != null;
                    }
                })
                .map(new Func1<AvailableEntity, TodayHeaderChildViewModel>() {
                    @Override
                    public TodayHeaderChildViewModel call(AvailableEntity availableEntity) {
                        return createItemViewModel(availableEntity);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<TodayHeaderChildViewModel>>() {
                    @Override
                    public void call(List<TodayHeaderChildViewModel> viewModels) {
                        setItems(viewModels);
                        bindItems();
                    }
                })
                .compose(RxVMLifecycle.<List<TodayHeaderChildViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--onCreateViewModels--"));
    }

    public TodayHeaderChildViewModel createItemViewModel(final AvailableEntity availableEntity) {
        return new TodayHeaderChildViewModel(availableEntity)
                .setClickAction(new Action2<AvailableEntity,View>(){
                    @Override
                    public void call(AvailableEntity entity, View view) {
                        // Uses the entity captured when the item was built, not the callback's
                        // entity argument, and passes false where the header's click passes true.
                        AvailableParams params = AvailableParams.toAvailableParams(
                                availableEntity.getContentId(),
                                false,
                                entities
                        );
                        IdleBookActivity.launch(getContext(), params, view);
                    }
                });
    }
}
