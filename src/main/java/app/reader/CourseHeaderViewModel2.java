/*
 * Backs the header of a course detail page. Observable fields carry the title, category, tag,
 * summary, description, author, date, cover, subtitle, free, purchased and progress state bound
 * into item_reader_course_header, and chainable setters fill them. A ReaderDetailEntity stored
 * with setDetail is what the action button listener reads when clicked. That listener looks at the
 * media type of the detail's first part and either backs out of the current activity or opens
 * ClassBookActivity and records a tracking event.
 */
package app.reader;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemReaderCourseHeaderBinding;

import app.common.CourseHelper;

import app.util.EventTracker;

import app.list.ThemeViewModel;

/**
 * 知识详情-头部
 */
public class CourseHeaderViewModel2 extends ThemeViewModel<ViewInterface<ItemReaderCourseHeaderBinding>> {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> category = new ObservableField<>();
    public ObservableField<String> tag = new ObservableField<>();
    public ObservableField<String> summary = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    /**
     * authorName and date start with placeholder text, shown until setAuthorName and setDate
     * replace it.
     */
    public ObservableField<String> authorName = new ObservableField<>("张三");
    public ObservableField<String> date = new ObservableField<>("2018.10.01");
    public ObservableBoolean free = new ObservableBoolean(false);
    /**
     * Starts false, as a no-argument ObservableBoolean does; free has the same start value.
     */
    public ObservableBoolean purchased = new ObservableBoolean();
    public ObservableInt progress = new ObservableInt(0);
    public ObservableField<String> coverUrl = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();

    public String courseKey;
    /**
     * Must be set through setDetail before the action button is clicked. It must also hold at
     * least one part, since the click reads the first one, and an empty part list throws there.
     */
    public ReaderDetailEntity detail;

    public CourseHeaderViewModel2() {
    }

    @Override
    public void onViewAttached(View view) {
    }

    public CourseHeaderViewModel2 setAuthorName(String authorName) {
        this.authorName.set(authorName);
        return this;
    }

    public CourseHeaderViewModel2 setCoverUrl(String coverUrl) {
        this.coverUrl.set(coverUrl);
        return this;
    }

    public CourseHeaderViewModel2 setDate(String date) {
        this.date.set(date);
        return this;
    }

    public CourseHeaderViewModel2 setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public CourseHeaderViewModel2 setDescription(String description) {
        this.description.set(description);
        return this;
    }

    public CourseHeaderViewModel2 setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public CourseHeaderViewModel2 setPurchased(boolean purchased) {
        this.purchased.set(purchased);
        return this;
    }


    public CourseHeaderViewModel2 setSummary(String summary) {
        this.summary.set(summary);
        return this;
    }

    public CourseHeaderViewModel2 setDetail(ReaderDetailEntity detail) {
        this.detail = detail;
        return this;
    }

    public CourseHeaderViewModel2 setTag(String tag) {
        this.tag.set(tag);
        return this;
    }

    public CourseHeaderViewModel2 setCategory(String category) {
        this.category.set(category);
        return this;
    }

    /**
     * Reads detail when clicked, not when the listener is made, so setDetail may come after this
     * call.
     */
    public View.OnClickListener createActionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A video-like first part sends a back press to the current activity instead of
                // opening a new screen.
                if (CourseHelper.isVideoLike(detail.getPartEntities().get(0).getMediaTypeEn()))
                    AppManager.currentActivity().onBackPressed();
                else {
                    // Other media types open ClassBookActivity for the content id with a fixed
                    // source label, then log DocConClick with the content id and the first part's
                    // article id.
                    ClassBookActivity.startWithSource(getContext(), detail.getContentId(), "读者课堂入口");
                    EventTracker.getInstance().trackNamedEventPair("DocConClick", "ConID", detail.getContentId(), "DocID", detail.getPartEntities().get(0).getArticleId());
                }
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_course_header;
    }

    @Override
    public ObservableFloat getLightAlpha() {
        return super.getLightAlpha();
    }

    @Override
    public ObservableFloat getDarkAlpha() {
        return super.getDarkAlpha();
    }

    @Override
    public ObservableInt getProgressResValue() {
        return super.getProgressResValue();
    }

    @Override
    public ObservableInt getColorSchemeResValue() {
        return super.getColorSchemeResValue();
    }
}
