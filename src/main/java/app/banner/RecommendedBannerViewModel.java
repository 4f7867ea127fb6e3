/*
 * Carousel view model that turns a list of recommendations into DailyRecommendationItemViewModel
 * pages. The constructor records each entity's index in a map, then starts the build pipeline. On
 * an IO thread the pipeline passes the list through filterNotEmpty and emitItems and wraps each
 * entity with its index. It collects the results, then sets and binds the items on the main
 * thread. The subscription is tied to this view model's lifecycle, and errors are printed with the
 * class name as tag.
 */
package app.banner;

import android.content.Context;

import com.elrelor.android.entity.RecommendedEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxVMLifecycle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.viewmodel2.SnapRecyclerViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RecommendedBannerViewModel extends SnapRecyclerViewModel {
    public List<RecommendedEntity> recommendations;
    /**
     * Keyed by the entity itself, so lookups use RecommendedEntity's equals and hashCode; equal
     * entries keep the later index, so duplicates at 0 and 2 both get position 2.
     */
    public Map<RecommendedEntity, Integer> positionMap = new HashMap<>();

    public RecommendedBannerViewModel(Context context, List<RecommendedEntity> recommendations) {
        super(context);
        this.recommendations = recommendations;
        for (int i = 0; i < recommendations.size(); i++) {
            positionMap.put(recommendations.get(i), i);
        }
        // Called only after the list and map are assigned, because the pipeline reads both; this
        // override builds the pages rather than an empty view.
        showEmptyState();

    }

    @Override
    public void showEmptyState() {
        Observable.just(recommendations)
                .subscribeOn(Schedulers.io())
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .map(new Func1<RecommendedEntity, DailyRecommendationItemViewModel>() {
                    @Override
                    public DailyRecommendationItemViewModel call(RecommendedEntity recommendedEntity) {
                        return new DailyRecommendationItemViewModel(recommendedEntity)
                                .setPosition(positionMap.get(recommendedEntity));
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<DailyRecommendationItemViewModel>>() {
                    @Override
                    public void call(List<DailyRecommendationItemViewModel> viewModels) {
                        setItems(viewModels);
                        bindItems();

                    }
                })
                .compose(RxVMLifecycle.<List<DailyRecommendationItemViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--onCreateViewModels--"));
    }
}
