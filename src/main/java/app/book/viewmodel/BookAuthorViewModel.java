/*
 * Holds an author's avatar URL, name and biography as observable fields that the author-info item
 * layout binds to. Each field starts with a non-empty default, and the fluent setters replace the
 * value inside the existing field, so a binding to the field sees the change.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import app.databinding.ClassBookAuthorInfoBinding;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

/**
 * 课程作者
 */

public class BookAuthorViewModel extends BaseViewModel<ViewInterface<ClassBookAuthorInfoBinding>> {

    /**
     * Starts non-empty, so the layout shows content before any setter runs.
     */
    public ObservableField<String> avatarUrl = new ObservableField<>("http://pic38.nipic.com/20140226/18064511_101736603151_2.jpg");
    public ObservableField<String> authorName = new ObservableField<>("梁文道");
    public ObservableField<String> authorBio = new ObservableField<>("梁文道，1970年生于香港。1988年开始撰写艺评、文化及时事评论，并曾参与各种类型的文化及社会活动。现为凤凰卫视评论员，《南方周末》、《南方都市报》等中国内地、香港及马来西亚十余份报刊杂志专栏作家。主要著作有《常识》、《我执》。");

    public ObservableField<String> getAvatarUrl() {
        return avatarUrl;
    }

    public ObservableField<String> getAuthorName() {
        return authorName;
    }

    public ObservableField<String> getAuthorBio() {
        return authorBio;
    }

    /**
     * Sets the value inside the existing field instead of replacing the field, and returns this so
     * calls can be chained.
     */
    public BookAuthorViewModel setAvatarUrl(String avatarUrl) {
        this.avatarUrl.set(avatarUrl);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_author_info;
    }

    public BookAuthorViewModel setAuthorName(String authorName) {
        this.authorName.set(authorName);
        return this;
    }

    public BookAuthorViewModel setAuthorBio(String authorBio) {
        this.authorBio.set(authorBio);
        return this;
    }
    @Override
    public void onViewAttached(View view) {

    }
}
