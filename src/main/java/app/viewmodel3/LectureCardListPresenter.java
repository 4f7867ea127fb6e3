/*
 * Shows a paged list of course cards for one card id. Each load fetches a page, records the card
 * entity and page in fields, and turns each course into a CourseCardViewModel typed by the card's
 * type. On the first page a title-and-image header is put in front; on the last page a spacer is
 * added at the end. The list is then handed to the base list through addPageData. Attaching,
 * refreshing and loading more all go through loadCards.
 */
package app.viewmodel3;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.dto.CardDTO;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CardEntity;
import com.elrelor.android.entity.CoursesEntity;

import app.rx.AvailableFilters;
import app.rx.CollectorFactory;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import java.util.Collections;
import java.util.List;

import app.api2.ContentApi;

import app.viewmodel2.AntistopHeaderViewModel;
import app.viewmodel2.SquareSelectorViewModel;
import app.viewmodel2.StatusBarViewModel2;

import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;

import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

import app.book.viewmodel.CourseCardViewModel;

public class LectureCardListPresenter extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {

    /**
     * Page from the most recent response; set inside the load chain and read in its later steps.
     */
    public PageDTO pageData;

    public CardEntity cardEntity;

    public String cardId;

    public LectureCardListPresenter(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Does nothing without a card entity or past the first page. Inserting at index 0 puts the
     * header above the course cards, with 16dp values for both counts.
     */
    public void addHeaderCard(List<BaseViewModel> lists, PageDTO pageDTO, CardEntity cardEntity) {
        if (cardEntity == null)
            return;
        if (!pageDTO.isFirstPage()) {
            return;
        }
        String title = cardEntity.getName();
        String imgUrl = cardEntity.getContentImgs();
        AntistopHeaderViewModel cardViewModel = new AntistopHeaderViewModel(title, Collections.singletonList(imgUrl))
                .setSecondCount(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                .setFirstCount(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16));
        lists.add(0, cardViewModel);
    }


    public final SectionViewModel createDividerDecoration() {
        int color = com.elrelor.android.R.color.white;
        // The back action is bound to the current activity, and the white color resource is passed
        // as the icon resource.
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .setIconRes(color)
                .setCollapsed(false)
                .build();
    }

    public final void loadCards() {
        // The first filter records cardEntity as a side effect, even when it then drops a response
        // without a page. The later map relies on that field, because both steps run for the same
        // emission. Items are split out and then regathered with toList into one list per page.
        ContentApi.getCardDetail(cardId, getCurrentPage(), getErrorAction())
                .compose(RxFilter.filterNotNull())
                .filter(new Func1<CardDTO, Boolean>() {
                    @Override
                    public Boolean call(CardDTO recoCardDTO) {
                        cardEntity = recoCardDTO.getCardEntity();
                        return recoCardDTO.getPageDTO() != null;
                    }
                })
                .map(new Func1<CardDTO, PageDTO<CoursesEntity>>() {
                    @Override
                    public PageDTO<CoursesEntity> call(CardDTO cardDTO) {
                        pageData = cardDTO.getPageDTO();
                        return cardDTO.getPageDTO();
                    }
                })
                .filter(AvailableFilters.notEmptyPage(this))
                .map(new Func1<PageDTO<CoursesEntity>, List<CoursesEntity>>() {
                    @Override
                    public List<CoursesEntity> call(PageDTO<CoursesEntity> pageDTO) {
                        return pageDTO.getData();
                    }
                })
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.<CoursesEntity>emitItems())
                .compose(RxFilter.<CoursesEntity>filterNotNull())
                .map(new Func1<CoursesEntity, CourseCardViewModel>() {
                    @Override
                    public CourseCardViewModel call(CoursesEntity bookEntity) {
                        return CourseCardViewModel.create(bookEntity, cardEntity.getType());
                    }
                })
                .toList()
                .compose(CollectorFactory.toBaseViewModels())
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> booksBaseViewModels) {
                        //添加卡片描述
                        addHeaderCard(booksBaseViewModels, pageData, cardEntity);
                        // Trailing 40dp spacer appended only on the last page.
                        if (isLastPage(pageData)) {
                            booksBaseViewModels.add(new SquareSelectorViewModel()
                                    .setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
                                    .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40)));
                        }
                        // Runs after the header and spacer are placed, so the page is added in its
                        // final order.
                        addPageData(pageData, booksBaseViewModels);
                    }
                })
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> baseViewModels) {
                        onLoadCompleted();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(LectureCardListPresenter.this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--getLectureCards--"));
    }

    @Override
    public void initHeader(ViewGroup containerView) {
        super.initHeader(containerView);
        // Refresh is switched off for this list, and the status bar is bound before the section so
        // it sits above it.
        setRefreshEnabled(false);
        ViewModelHelper.bind(containerView, this, new StatusBarViewModel2());
        ViewModelHelper.bind(containerView, this, createDividerDecoration());
    }

    /**
     * super runs first so the base list can advance its paging state before loadCards reads
     * getCurrentPage().
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadCards();
    }

    @Override
    public void onRefresh() {
        // As in onLoadMore, super runs before loadCards reads the paging state.
        super.onRefresh();
        loadCards();
    }

    @Override
    public void onViewAttached(View v) {
        // Initial load as soon as the view attaches.
        loadCards();
    }

}
