/*
 * Shows a named group of courses as a nested recycler. The constructor turns the course list into
 * CourseCardViewModel rows plus a trailing "view all" row and keeps them in cards. refreshCards
 * copies cards into the adapter once the view is attached. Cards built before any view exists wait
 * for onViewAttached, which pushes them if present and otherwise loads again. setupViews binds the
 * recycler from the layout binding to this view model.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.common.AppUtils;
import app.databinding.HomeLearnCardBinding;
import app.list.RecyclerPageViewModel;
import app.viewmodel2.ClassViewAllViewModel;

import com.elrelor.android.R;
import com.elrelor.android.entity.CoursesEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;

public class LearnCardViewModel extends RecyclerPageViewModel<ViewInterface<HomeLearnCardBinding>> {
    /**
     * When null or empty, loadCards emits nothing and cards keeps its previous contents, empty at
     * first.
     */
    public List<CoursesEntity> courses;
    public String type;
    public List<BaseViewModel> cards = new ArrayList<>();
    /**
     * Set from the content width in onViewAttached.
     */
    public ObservableInt pageSpacing = new ObservableInt();
    public ObservableField<String> name = new ObservableField<>("热门");
    public String id;

    public LearnCardViewModel(String id,String name,String type, List<CoursesEntity> courses) {
        super();
        this.name.set(name);
        this.courses = courses;
        this.type = type;
        this.id = id;
        // The chain has no scheduler, so it runs on the calling thread. refreshCards returns early
        // while isAttach() is false, which leaves the cards for onViewAttached.
        loadCards();
    }


    public LearnCardViewModel setPageSpacing(int topOffset) {
        this.pageSpacing.set(topOffset);
        return this;
    }

    public LearnCardViewModel setType(String type){
        this.type = type;
        return this;
    }

    public LearnCardViewModel setName(String name){
        this.name.set(name);
        return this;
    }

    @Override
    public void setupViews() {
        ViewModelHelper.bind(getView().getBinding().recycler, this, getBindingTag());
    }

    public HomeLearnCardBinding getViewBinding() {
        return getView().getBinding();
    }


    public void refreshCards() {

        // Without this guard, getAdapter would be used before the recycler is bound in setupViews.
        if (!isAttach()) {
            return;
        }
        getAdapter().clear();
        getAdapter()
                .addAll(cards);

        getAdapter().notifyItemChanged(
                0,
                getAdapter().size()
        );
    }

    /**
     * Example: three courses with one null entry give two course cards plus the view-all row,
     * three rows in all. Each card gets the current type.
     */
    public void loadCards() {
        rx.Observable
                .just(courses)
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(new Func1<CoursesEntity, CourseCardViewModel>() {
                    @Override
                    public CourseCardViewModel call(CoursesEntity course) {
                        return CourseCardViewModel.create(course,type);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<CourseCardViewModel>>() {
                    @Override
                    public void call(List<CourseCardViewModel> list) {
                        // Clearing first keeps a second load from adding the same cards and a
                        // second view-all row.
                        getCards(LearnCardViewModel.this).clear();
                        getCards(LearnCardViewModel.this).addAll(list);
                        // The view-all row is 24dp tall and 8dp wide, and its click action does
                        // nothing.
                        getCards(LearnCardViewModel.this)
                                .add(new ClassViewAllViewModel(getStrings(R.string.menu_view_all))
                                        .setHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_24))
                                        .setItemClickCallback(createEmptyClickAction())
                                        .setWidth(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_8)));
                        refreshCards();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(LearnCardViewModel.this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--onCreateViewModel--")
                );
    }

    @Override
    public RecyclerViewModel<BaseViewModel, ViewDataBinding> createLinearViewModel() {
        return RecyclerViewModel.<BaseViewModel, ViewDataBinding>linerLayout(getContext(), R.layout.include_recycler, 1);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_learn_card;
    }

    @Override
    public void onViewAttached(View view) {
        // The padding is given in pixels from the dp_15 resource and applies only to the bottom
        // edge.
        setPageSpacing(AppUtils.getContentWidth(getContext()));
        getRecyclerView().setNestedScrollingEnabled(false);
        getRecyclerView().setPadding(0, 0, 0, getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_15));
        getRecyclerView()
                .setBackgroundResource(R.color.color_bg_F3F4F6);

        getRecyclerView()
                .setHasFixedSize(true);

        // A card list already built in the constructor is reused; an empty one starts a new load.
        if (Collections.isNotEmpty(cards)) {
            refreshCards();
        } else {
            loadCards();
        }
    }
    /**
     * Returns the list raw, which lets the anonymous action add both course cards and the view-all
     * row to it.
     */
    public static List getCards(LearnCardViewModel thiz) {
        return thiz.cards;
    }
    public static String getType(LearnCardViewModel thiz) {
        return thiz.type;
    }
    /**
     * Both arguments are ignored, so clicking view-all does nothing.
     */
    public Action2<String, View> createEmptyClickAction() {
        return new Action2<String, View>() {
            @Override
            public void call(String s, View view) {

            }
        };
    }

}
