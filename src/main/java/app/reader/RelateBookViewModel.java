/*
 * Lists related books for a reading item from the list given to the constructor. On attach, a
 * non-empty list makes the title visible and fills a vertical RecyclerView through a new
 * BookListAdapter, whose clicks go to onBookClick. A click opens the book's link when one exists,
 * or otherwise the book screen by content id, and tracks the same click event with the content and
 * document ids in both cases. A night mode change rebinds the list and restores the first visible
 * position.
 */
package app.reader;

import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.List;

import app.adapter.BookListAdapter;

import app.databinding.ReaderRelateListBinding;

public class RelateBookViewModel extends BaseViewModel<ViewInterface<ReaderRelateListBinding>> {

    public BookListAdapter relateAdapter;
    public List<BookBean> books;

    public String docId;//文档id
    public String conId;//颗粒id

    /**
     * The first argument is the content id stored in conId, not the document id.
     */
    public RelateBookViewModel(String contentId, List<BookBean> books, String docId) {
        this.books = books;
        this.docId = docId;
        this.conId = contentId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_relate_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onBookClick(View v, int position) {
        // The position comes from the adapter, which was filled from this same list, so it indexes
        // books directly.
        BookBean bookBean = books.get(position);
        String linkUrl = bookBean.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            //如果有跳转链接，直接跳转
            Context context = getContext();
            if (!(context instanceof Activity)) {
                return;
            }
            // Only a destroyed activity is skipped here; a finishing one still navigates.
            if (((Activity) context).isDestroyed()) {
                return;
            }
            WebViewHelper.openNativeUrl((Activity) getContext(), linkUrl);
            //跳转统计
            EventTracker.getInstance().trackNamedEventPair("DocBtConClick", "ConID", conId, "DocID", docId);
        } else {
            //无跳转链接，用教材库跳转
            if (TextUtils.isEmpty(bookBean.getContentId())) {
                return;
            }
            ClassBookActivity.startWithSource(getContext(), bookBean.getContentId(), "");
            //跳转统计
            EventTracker.getInstance().trackNamedEventPair("DocBtConClick", "ConID", conId, "DocID", docId);
        }
    }

    @Override
    public void onViewAttached(View view) {
        // A null or empty list creates no adapter, so setDayNightModeThings later returns early.
        if (books == null || books.size() == 0) {
            return;
        }
        getView().getBinding().titleView.setVisibility(View.VISIBLE);
        relateAdapter = new BookListAdapter();
        getView().getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getView().getBinding().recyclerView.setAdapter(relateAdapter);
        relateAdapter.clearItems();
        relateAdapter.replaceItems(books);
        relateAdapter.setItemClickListener((v, position) -> {
            onBookClick(v, position);
        });
    }

    @Override
    public void setDayNightModeThings(boolean nightMode) {
        super.setDayNightModeThings(nightMode);
        if (null == this.relateAdapter) {
            return;
        }
        if (isViewBindingValid() && getView().getBinding().recyclerView != null) {

            if (this.relateAdapter != null
                    && isViewBindingValid()
                    && getView().getBinding().recyclerView != null) {

                RecyclerView recyclerView = getView().getBinding().recyclerView;
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Defaults to 0 when there is no layout manager; findFirstVisibleItemPosition
                // returns -1 when nothing is visible, and that skips the scroll below.
                int index = 0;
                if (null != lm) {
                    index = lm.findFirstVisibleItemPosition();
                }

                // Rebinds every item so it picks up the new mode, then scrolls back to the
                // remembered first visible item.
                relateAdapter.notifyDataSetChanged();

                if (index >= 0) {
                    recyclerView.scrollToPosition(index);
                }
            }
        }
    }
}
