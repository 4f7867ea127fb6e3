/*
 * Shows one content group as a list of cards, loaded by group id, under a status bar and a section
 * that has a back action. On attach, refresh is turned off and a single request is made. The
 * response is stored in groupsEntity, and each entry is mapped to a GroupViewModel. The entries
 * are collected into one list, a header is put in front and a spacer at the end, and the list is
 * appended to the adapter before loading is finished.
 */
package app.book.viewmodel;

import android.view.View;
import android.view.ViewGroup;

import app.api2.ContentApi;
import app.rx.CollectorFactory;
import app.viewmodel2.AntistopHeaderViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel4.GroupViewModel;
import app.widget.ActionItemViewModel;
import app.widget.BaseLoginPageViewModel;
import app.widget.SectionViewModel;
import ui.binding2.RecyclerPageBinding;

import com.elrelor.android.entity.GroupEntity;
import com.elrelor.android.entity.GroupsEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 讲书卡片列表
 */
public class LectureCardsViewModel extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {

    /**
     * Passed unchanged to ContentApi.getGroups. groupsEntity stays null until the first non-null
     * response arrives.
     */
    public String groupId;
    public GroupsEntity groupsEntity;

    public LectureCardsViewModel(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onViewAttached(View v) {
        setRefreshEnabled(false);
        // Each attach runs a new load, and that load appends to the adapter without clearing it.
        loadLectureCards();
    }

    @Override
    public void initHeader(ViewGroup binding) {
        super.initHeader(binding);
        ViewModelHelper.bind(binding, this, new StatusBarViewModel2());
        ViewModelHelper.bind(binding, buildStateConfig());
    }

    public final SectionViewModel buildStateConfig() {
        // Calls getView().getActivity(), so it can only be built once a view is attached.
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .setIconRes(com.elrelor.android.R.color.white)
                .setCollapsed(false)
                .build();
    }

    /**
     * 加载分组数据并填充列表
     */
    public final void loadLectureCards() {
        // flatMap expands the group's entries into card view models, and toList gathers them into
        // one list. An empty entry list still gives an empty list, so the header and spacer are
        // still added.
        ContentApi.getGroups(groupId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(groupsEntity -> this.groupsEntity = groupsEntity)
                .flatMap(groupsEntity -> toCardViewModels(groupsEntity.getGroupData().getData()))
                .toList()
                .compose(CollectorFactory.toBaseViewModels())
                .doOnNext(groupViewModels -> {
                    // groupsEntity was set in the earlier doOnNext after the null filter. The
                    // header goes to index 0 with the group's name and images and 16dp for both
                    // counts.
                    if (groupsEntity != null) {
                        groupViewModels.add(0, new AntistopHeaderViewModel(groupsEntity.getGroup().getName(), groupsEntity.getGroup().getContentImgs())
                                .setSecondCount(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                                .setFirstCount(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16)));
                    }
                    // The 40dp spacer is always last. For example, 3 entries give header, 3 cards
                    // and spacer, which is 5 items.
                    groupViewModels.add(new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40)));
                    // addAll appends after any items already in the adapter, and the full notify
                    // redraws the list.
                    getAdapter().addAll(groupViewModels);
                    getAdapter().notifyDataSetChanged();
                })
                .doOnNext(viewModels -> finishLoading())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getLectureCards--"));
    }

    public final Observable<GroupViewModel> toCardViewModels(List<GroupEntity> dataList) {
        // Keeps the list order and makes one card per entity, passing -1 and true. An empty list
        // emits nothing.
        return Observable.from(dataList)
                .map(content -> new GroupViewModel(content, -1, true));
    }

}
