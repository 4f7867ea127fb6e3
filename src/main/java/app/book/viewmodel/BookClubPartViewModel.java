package app.book.viewmodel;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.entity.BookClubDetailEntity;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.List;

import app.databinding.BookClubPartBinding;

import app.adapter.BookClubDelegate;

/**
 * Book club section listing preview items, with an optional "more" link.
 */
public class BookClubPartViewModel extends BaseViewModel<ViewInterface<BookClubPartBinding>> {
    public List<BookClubListItem> previewItems;

    /*afterData*/
    public ObservableBoolean moreVisible = new ObservableBoolean(false);

    public BookClubDelegate adapter;

    private void onMoreClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (entity == null) {
            return;
        }
        String more = entity.getMore();
        if (TextUtils.isEmpty(more)) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, more);
    }

    public BookClubDetailEntity entity;

    /**
     * previewItems changes only for a non-null entity. A null entity keeps the earlier list.
     */
    public BookClubPartViewModel setEntity(BookClubDetailEntity entity) {
        this.entity = entity;
        if (this.entity != null) {
            this.previewItems = entity.getPreview();
        }
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        // With no preview items, the list is never set up and the adapter stays null, so day/night
        // switches skip it. moreVisible also stays false.
        if (previewItems == null || previewItems.isEmpty()) {
            return;
        }
        adapter = new BookClubDelegate();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        getView().getBinding().list.setLayoutManager(linearLayoutManager);
        getView().getBinding().list.setAdapter(adapter);
        adapter.replaceItems(previewItems);

        if (entity != null && !TextUtils.isEmpty(entity.getMore())) {
            moreVisible.set(true);
        } else {
            moreVisible.set(false);
        }

    }

    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
        if (adapter != null && isViewBindingValid() && getView().getBinding().list != null) {
            if (adapter != null && isViewBindingValid() && getView().getBinding().list != null) {
                RecyclerView recyclerView = getView().getBinding().list;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = 0;
                if (linearLayoutManager !=null ){
                    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                }
                adapter.notifyDataSetChanged();
                // findFirstVisibleItemPosition returns -1 when nothing is visible. In that case no
                // scroll happens.
                if (firstVisiblePosition >= 0) {
                    recyclerView.scrollToPosition(firstVisiblePosition);
                }
            }
        }
    }

    public View.OnClickListener getMoreClickListener() {
        return this::onMoreClick;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_book_club_part;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
