/*
 * Shows a list of authors inside one card row and sets the card's heading from a role string.
 * setAuthors and setRole must be called before the view attaches. onViewAttached reads both once
 * to choose a horizontal or vertical list, fill an AuthorDelegate2 adapter and set the heading
 * text. setDayNightModeThings later reuses that adapter to redraw the rows without moving the
 * scroll position.
 */
package app.book.viewmodel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.AuthorBean;

import app.adapter.AuthorDelegate2;
import app.databinding.ClassBookProfileAvatarBinding;
import app.ui.list.BaseRecyclerAdapter;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.List;

public class AuthorListViewModel extends BaseViewModel<ViewInterface<ClassBookProfileAvatarBinding>> {
    /**
     * Read only when the view attaches, so replacing it afterwards does not change the adapter.
     */
    public List<AuthorBean> authors;
    public AuthorDelegate2 adapter;
    public String role;

    public String getRole() {
        return role;
    }

    public AuthorListViewModel setAuthors(List<AuthorBean> authors) {
        this.authors = authors;
        return this;
    }

    public AuthorListViewModel setRole(String role) {
        this.role = role;
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        // With no author list nothing is bound and the adapter stays null, so
        // setDayNightModeThings also returns early.
        if( authors==null ) return;
        adapter = new AuthorDelegate2();
        LinearLayoutManager linearLayoutManager;
        // More than two authors scroll sideways, while one or two stack vertically: 3 authors give
        // a horizontal list and 2 give a vertical one.
        if (authors.size()>2) {
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            getView().getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            getView().getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        }
        getView().getBinding().recyclerView.setAdapter(adapter);
        adapter.replaceItems(authors);

        // TextUtils.equals accepts null, so a null role gets the second label, like any other
        // value that is not "1".
        if (TextUtils.equals("1", role)) {
            getView().getBinding().nameText.setText("作者");
        } else {
            getView().getBinding().nameText.setText("主讲人");
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_profile_avatar;
    }

    @Override
    public void setDayNightModeThings(boolean isDayMode) {
        super.setDayNightModeThings(isDayMode);

        if (adapter == null) return;

        if (!isViewBindingValid() || getView().getBinding().recyclerView == null) return;

        if (adapter == null) return;
        if (!isViewBindingValid() || getView().getBinding().recyclerView == null) return;
        RecyclerView recyclerView = getView().getBinding().recyclerView;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Remembers the first visible row so that redrawing every row does not jump the list back
        // to the start.
        int pos = 0;
        if (layoutManager!=null){
            pos= layoutManager.findFirstVisibleItemPosition();
        }
        adapter.notifyDataSetChanged();
        // findFirstVisibleItemPosition returns -1 when no row is laid out, and then the scroll is
        // skipped; with no layout manager pos stays 0.
        if( pos>= 0 ) {
            recyclerView.scrollToPosition(pos);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An inner class, so it inflates the footer layout with the enclosing view model's context;
     * bind leaves the view unchanged.
     */
    public class AuthorFooter implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(getContext())
                    .inflate(R.layout.item_class_book_author_footer, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }
}
