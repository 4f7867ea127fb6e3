/*
 * Holds a book's title and author as observable fields for the included book-info layout; the
 * chained setters update the fields, the data binding reads them, and attaching a view does
 * nothing extra.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.CommonBookInfoBinding;

/**
 * 书籍描述
 */
public class BookInfoViewModel extends BaseViewModel<ViewInterface<CommonBookInfoBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();

    public BookInfoViewModel() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_book_info;
    }

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * Returns this so setTitle and setAuthor can be chained after construction.
     */
    public BookInfoViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public BookInfoViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }
}
