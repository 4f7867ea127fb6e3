/*
 * Holds what a data-bound chapter header item shows. The static factory fills it from a course
 * entity by chaining the fluent setters, and a tap opens the class book screen for the stored
 * chapter id.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.CourseInfoEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.databinding.ItemBookChapterHeaderBinding;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Numbers;

/**
 * 章节头部view model
 */

public class ChapterHeaderViewModel extends BaseViewModel<ViewInterface<ItemBookChapterHeaderBinding>> {
    /**
     * Each observable field starts with a preset value. fromCourse replaces every one of them, so
     * the presets are only seen on an instance built with the no-arg constructor whose setters are
     * never called.
     */
    public ObservableField<String> imageUrl = new ObservableField<>("http://img1.3lian.com/2015/a1/95/d/105.jpg");
    public ObservableField<String> author = new ObservableField<>("张三");
    public ObservableField<String> title = new ObservableField<>("全球化与反全球化");
    public ObservableInt matchCount = new ObservableInt(0);
    /**
     * Plain String rather than observable, so changing it does not touch the layout; openChapter
     * and getChapterId are its only readers.
     */
    public String chapterId;

    /**
     * The course id becomes the chapter id and the small background image becomes the header
     * image. The match count arrives as a value converted with Numbers.toInt before it is stored.
     */
    public static ChapterHeaderViewModel fromCourse(CourseInfoEntity course) {

        ChapterHeaderViewModel result = new ChapterHeaderViewModel()
                .setAuthor(course.getAuthor())
                .setChapterId(course.getId())
                .setImageUrl(course.getSmallBackgroundImg())
                .setTitle(course.getTitle())
                .setMatchCount(Numbers.toInt(course.getMatchCount()));
        return result;
    }

    public String getChapterId() {
        return chapterId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_book_chapter_header;
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * Passes the stored chapterId and a fixed source label. If neither fromCourse nor setChapterId
     * ran, the id passed is null.
     */
    public void openChapter() {
        ClassBookActivity.startWithSource(getContext(), chapterId, "章节头部");
    }

    /**
     * Every setter returns this so calls can be chained. The observable ones notify bound views
     * through set.
     */
    public ChapterHeaderViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }

    public ChapterHeaderViewModel setChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public ChapterHeaderViewModel setImageUrl(String imageUrl) {
        this.imageUrl.set(imageUrl);
        return this;
    }

    public ChapterHeaderViewModel setMatchCount(int matchCount) {
        this.matchCount.set(matchCount);
        return this;
    }

    public ChapterHeaderViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }
}
