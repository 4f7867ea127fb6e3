/*
 * Shows related entries under a course in a horizontal RecyclerView backed by RelateAdapter. A tap
 * opens the entry's URL if it has one, or otherwise the course page for its content id. Every tap
 * on a non-null entry logs an event that pairs the source content id with the clicked one. On a
 * day/night change, the adapter is refreshed and the first visible position is restored.
 */
package app.book.viewmodel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RelateAdapter;
import app.databinding.ItemRelateListModelBinding;
import app.router.WebViewHelper;
import app.ui.list.BaseRecyclerAdapter;
import app.util.EventTracker;

import com.elrelor.android.R;
import com.elrelor.android.entity.RelateEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.List;

/**
 * 相关专辑列表的viewModel
 */
public class RelateListViewModel extends BaseViewModel<ViewInterface<ItemRelateListModelBinding>> {
    /**
     * Click handling indexes this list by adapter position, so positions must line up with the
     * items given to the adapter.
     */
    public List<RelateEntity> relateList;
    public RelateAdapter adapter;
    /**
     * 源contentId
     */
    public String sourceContentId;

    public RelateListViewModel(List<RelateEntity> relateList, String sourceContentId) {
        this.relateList = relateList;
        this.sourceContentId = sourceContentId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_relate_list_model;
    }


    @Override
    public void onViewAttached(View v) {
        // With a null list no adapter is created, so adapter stays null and setDayNightModeThings
        // does nothing.
        if (relateList == null)
            return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new RelateAdapter();
        getView().getBinding().list.setLayoutManager(layoutManager);
        getView().getBinding().list.setAdapter(adapter);
        // The footer is added in every case, whatever the list holds.
        adapter.clearItems();
        adapter.replaceItems(relateList);
        adapter.replaceFooter(new EmptyViewCreator());
        adapter.setItemClickListener((itemView, position) -> onRelateItemClick(itemView, position));
    }

    private void onRelateItemClick(View itemView, int position) {
        RelateEntity relateEntity = relateList.get(position);
        // A null entry gives no navigation and no tracking event.
        if (relateEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(relateEntity.getUrl())) {
            // The URL is opened only when the context is an Activity that is not destroyed.
            // Otherwise nothing opens, but the event below is still logged.
            if (getContext() instanceof Activity && !((Activity) getContext()).isDestroyed()) {
                WebViewHelper.openNativeUrl((Activity) getContext(), relateEntity.getUrl());
            }
        } else {
            // Used when the URL is null or empty. It opens the course page with the entry's
            // content id and an empty source.
            ClassBookActivity.startWithSource(getContext(), relateList.get(position).getContentId(), "");
        }
        //从当前课程跳转到点击的课程的id，同时上报源课程的id
        EventTracker.getInstance().trackNamedEventPair("ConDCRecClick", "ConID", sourceContentId,
                "RecConID", relateList.get(position).getContentId());

    }

    @Override
    public void setDayNightModeThings(boolean themeRefresh) {
        super.setDayNightModeThings(themeRefresh);
        if (adapter != null && isViewBindingValid() && getView().getBinding().list != null) {
            RecyclerView recyclerView = getView().getBinding().list;
            //获取当前第一个可见item位置
            int firstItemPosition = 0;
            // The cast relies on the LinearLayoutManager set in onViewAttached.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            }
            adapter.notifyDataSetChanged();
            // findFirstVisibleItemPosition returns -1 when nothing is visible, and in that case no
            // scroll is made.
            if (firstItemPosition >= 0) {
                recyclerView.scrollToPosition(firstItemPosition);
            }
        }
    }

    public class EmptyViewCreator implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            // The view is inflated against the parent for its layout params but not attached to
            // it, and bind leaves it unchanged.
            return LayoutInflater.from(getContext())
                    .inflate(R.layout.item_common_empty, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }
}
