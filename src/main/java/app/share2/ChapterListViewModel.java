/*
 * Shows a chapter catalog inside a dialog. The constructor stores the RangeEntity list, the
 * display mode and the current PartEntity. onViewAttached turns each entry into a
 * ChapterTextViewModel row and then fixes the list height. Tapping a row sends that entity on
 * RxBus under EVENT_SELECT_CHAPTER, then runs afterSelectAction if one is set. initialCatalogId,
 * taken from the current part, is handed to every row as its current value.
 */
package app.share2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.RangeEntity;

import app.common.ResourceUtils;
import app.databinding.DialogChooseChapterBinding;
import app.list.RecyclerPageViewModel;
import app.viewmodel4.ChapterTextViewModel;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

/**
 * 查看目录
 */
public class ChapterListViewModel extends RecyclerPageViewModel<ViewInterface<DialogChooseChapterBinding>> {
    public List<RangeEntity> chapters = new ArrayList<>();
    public Action0 itemAction;
    public String listMode;
    public String initialCatalogId;
    public String currentCatalogId = "";
    public Action0 afterSelectAction;
    public RecyclerViewModel listModel = new RecyclerViewModel<>(getContext());
    /**
     * When current is null, initialCatalogId keeps its prior value, which is null at construction.
     */
    public ChapterListViewModel(List<RangeEntity> entityList, Action0 action, String mode,PartEntity current) {
        super();
        chapters = entityList;
        itemAction = action;
        listMode = mode;
        currentPart = current;
        initialCatalogId = current==null?initialCatalogId:current.getCatalogId();
    }
    @Override
    public void onViewAttached(View view) {
        // currentCatalogId changes only when the current part has both a non-empty catalog id and
        // a non-empty catalog type. Otherwise it stays "".
        PartEntity current = currentPart;
        if(current != null && !TextUtils.isEmpty(current.getCatalogId())
                && !TextUtils.isEmpty(currentPart.getCatalogType())) {
            currentCatalogId = currentPart.getCatalogId();
        }

        // Adds one row per chapter, in list order, each with its index as scroll position. Only
        // the last row hides its divider: with 5 chapters, index 4.
        for (int i = 0; i < chapters.size(); i++) {
            final RangeEntity entity = chapters.get(i);
            // Mode "1" uses an inline action that matches selectChapter and sets no position.
            // Other modes pass the current part's sort number, or "0" when there is no current
            // part.
            if("1".equals(listMode)) {
                getAdapter().add(
                        new ChapterTextViewModel()
                                .setText(chapters.get(i).getTitle())
                                .setClickAction(new Action0() {
                                    @Override public void call() {
                                        RxBus.getDefault().send(entity, EventConstants.EVENT_SELECT_CHAPTER);
                                        if(afterSelectAction != null) {
                                            afterSelectAction.call();
                                        }
                                    }
                                }).setDisplayType(listMode)
                                .setSelectedValue(entity.getValue()).setSelectedValue(entity.getValue())
                                .setCurrentValue(initialCatalogId)
                                .setHideDivider(i == chapters.size()-1)
                                .setRecyclerView(getRecyclerView())
                                .setScrollPosition(i)
                );
            }else {
                getAdapter().add(
                        new ChapterTextViewModel()
                                .setText(chapters.get(i).getTitle())
                                .setClickAction(() -> selectChapter(entity))
                                .setDisplayType(listMode)
                                .setSelectedValue(entity.getValue())
                                .setCurrentValue(initialCatalogId)
                                .setPosition(currentPart!=null?currentPart.getSortNumber():"0")
                                .setHideDivider(i == chapters.size()-1)
                                .setRecyclerView(getRecyclerView())
                                .setScrollPosition(i)
                );
            }
        }

        // The cast throws ClassCastException if the recycler's params are not CoordinatorLayout
        // params. The catch prints the error, so the rows added above still show.
        try {
            ViewGroup articleContentLayout = getRecyclerView();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) articleContentLayout.getLayoutParams();
            params.height = ResourceUtils.getDimensionPixelOffset(R.dimen.dp_350);
            articleContentLayout.setLayoutParams(params);
            articleContentLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            },200);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the event before the after-select callback, so bus listeners receive the chosen
     * chapter first.
     */
    private void selectChapter(RangeEntity entity) {
        RxBus.getDefault().send(entity, EventConstants.EVENT_SELECT_CHAPTER);
        if(afterSelectAction != null) {
            afterSelectAction.call();
        }
    }

    @Override
    public void setupViews() {
        // Binds the included recycler layout to this view model under its binding tag.
        ViewModelHelper.bind(getView().getBinding().includeRecycler,this,getBindingTag());
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.dialog_choose_chapter;
    }

    public PartEntity currentPart;
    /**
     * A null entity keeps the previous initialCatalogId. Rows read that value only in
     * onViewAttached, so call this before attachment.
     */
    public ChapterListViewModel setCurrentPart(PartEntity entity) {
        this.currentPart = entity;
        initialCatalogId = entity==null?initialCatalogId:entity.getCatalogId();
        return this;
    }

    public ChapterListViewModel setAfterSelectAction(Action0 afterSelectAction) {
        this.afterSelectAction = afterSelectAction;
        return this;
    }

    public String getListMode() {
        return listMode;
    }

    public PartEntity getCurrentPart() {
        return currentPart;
    }

    /**
     * The list scrolls vertically.
     */
    @Override
    public RecyclerViewModel<BaseViewModel, ViewDataBinding> createLinearViewModel() {
        return RecyclerViewModel.linerLayout(getContext(), RecyclerView.VERTICAL);
    }
}
