/*
 * Shows a numbered list of related materials with a header and a divider. onAttach binds the
 * header title, a vertical RecyclerViewModel and the divider into the layout's slots, and
 * onViewAttached fills the list adapter with one item per non-null entry. Clicking an item does
 * nothing for catalog types, opens a detail screen for available types, and otherwise opens the
 * entry's provider value as a URL after validating it.
 */
package app.reader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.entity.RelateDataEntity;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.view.activity.book.IdleBookActivity;

import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Regs;

import java.util.List;

import app.viewmodel2.SquareSelectorViewModel;

import app.databinding.ReaderRelatedDataBinding;

import app.list.ThemeViewModel;

import app.common.CourseHelper;

/**
 * 相关资料
 */
public class RelateDataViewModel extends ThemeViewModel<ViewInterface<ReaderRelatedDataBinding>> {
    /**
     * refreshItems iterates this list, so it must not be null; null entries inside it are skipped.
     */
    public List<RelateDataEntity> relateDataList;
    public RecyclerViewModel listViewModel;


    public RelateDataViewModel(List<RelateDataEntity> relateDataList) {
        this.relateDataList = relateDataList;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // bindRecyclerView creates listViewModel, which getAdapter and refreshItems rely on.
        bindHeader();
        bindRecyclerView();
        bindDivider();
    }

    /**
     * @param topicEntity 对应相关资料的实体
     * @param entity      对应的文档
     */
    private void onRelateItemClick(RelateDataEntity topicEntity, RelateDataEntity entity, View view) {
        // topicEntity is the list entry the item was built from, and entity is the value passed
        // back by the item's click callback; both type checks read the callback's entity.
        if (CourseHelper.isCatalogType(entity.getType())) {
            //如果是目录为目录类型，不处理

        } else if (CourseHelper.isAvailableStatus(entity.getType())) {
            //参数为可用的状态，跳到详情页面

            AvailableParams availableParams = new AvailableParams();
            // The list entry's provider value is used as the id for the detail screen.
            availableParams.setId(topicEntity.getProvider());
            availableParams.setPlayIntroNow(false);
            IdleBookActivity.launch(getContext(), availableParams, view);
        } else {
            openRelateLink(entity);
        }
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.item_reader_related_data;
    }

    /**
     * 绑定标题
     */
    public void bindHeader() {
        ViewModelHelper.bind(getView().getBinding().footerSection, this,
                new HotTagTitleViewModel()
                        .setTitle(getStrings(com.elrelor.android.R.string.menu_related_data))
                        .setThemeEnabled(true));

    }

    /**
     * 绑定内容
     */
    public void bindRecyclerView() {
        listViewModel = RecyclerViewModel.linerLayout(getContext(), RecyclerView.VERTICAL);
        ViewModelHelper.bind(getView().getBinding().recycler, this, listViewModel);
    }

    public void bindDivider() {
        // The divider is always given night styling, whatever the current mode.
        ViewModelHelper.bind(getView().getBinding().headerSection, this,
                new SquareSelectorViewModel()
                        .setSize(getDimensionPixelOffsets(R.dimen.dp_40))
                        .setSize(getDimensionPixelOffsets(R.dimen.dp_40))
                        .setNight(true));
    }

    /**
     * 数据加载
     */
    @Override
    public void onViewAttached(View view) {
        refreshItems();
    }

    /**
     * 创建item
     */
    public ReaderUnderlineItem createItem(int position, RelateDataEntity entity) {
        // The duration slot carries the display number; for example, position 3 becomes "3.".
        return new ReaderUnderlineItem<>(entity)
                .setDuration(position + ".")
                .setTitle(entity.getTitle())
                .setClickAction((entity1, view) -> onRelateItemClick(entity, entity1, view));
    }

    public void refreshItems() {
        getAdapter().clear();
        // Numbering starts at 1 and advances only for added items, so skipped nulls leave no gaps;
        // for example, [a, null, b] gives "1." and "2.".
        int position = 1;
        for (RelateDataEntity item : this.relateDataList) {
            if (item == null) {
                continue;
            }
            getAdapter().add(createItem(position, item));
            ++position;
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 相关资料链接跳转
     */
    public void openRelateLink(RelateDataEntity entity) {
        // A value that fails the URL check shows an error toast and stops before any navigation.
        if (!Regs.isUrl(entity.getProvider())) {
            ToastHelper.showMessage(getContext(), com.elrelor.android.R.string.hint_url_error);
            return;
        }

        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity curActivity = (Activity) context;
        if (curActivity.isDestroyed()) {
            return;
        }

        WebViewHelper.openNativeUrl(curActivity, entity.getProvider());
    }

    @Override
    public ObservableBoolean getNightMode() {
        return super.getNightMode();
    }

    public ViewModelAdapter getAdapter() {
        // Creates and binds the list on demand if the adapter is requested before onAttach has
        // bound it.
        if (null == this.listViewModel) {
            bindRecyclerView();
        }
        return listViewModel.getAdapter();
    }

}
