/*
 * An entrance item in the reader that leads from a reader detail to its class book page. A click
 * looks at the media type of the first part. For video-like content it goes back from the current
 * activity. Otherwise it records two tracking events and opens the class book activity for bookId
 * with a fixed source label.
 */
package app.viewmodel4;

import app.util.EventTracker;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.CourseHelper;
import app.common.EventTracker2;

import app.databinding.ReaderClassEntranceBinding;

public class ReaderEntranceViewModel extends BaseViewModel<ViewInterface<ReaderClassEntranceBinding>> {
    public ReaderDetailEntity readerDetail;
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();
    public ObservableField<String> tagText = new ObservableField<>();
    public String bookId;

    /**
     * readerDetail is not set here; setReaderDetail must be called before any click.
     */
    public ReaderEntranceViewModel(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_class_entrance;
    }

    public View.OnClickListener createEntranceClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs readerDetail set, with at least one part entity; only part 0 decides the
                // branch.
                if (CourseHelper.isVideoLike(readerDetail.getPartEntities().get(0).getMediaTypeEn())){
                    // For video-like content the current activity's back handling is used instead
                    // of opening a page.
                    AppManager.currentActivity().onBackPressed();
                }else {
                    // This event is keyed by the detail's content id and the first part's article
                    // id.
                    EventTracker.getInstance().trackDocTable(readerDetail.getContentId(), readerDetail.getPartEntities().get(0).getArticleId());
                    EventTracker2.getInstance().onArticleCatalogClick(readerDetail);
                    ClassBookActivity.startWithSource(getContext(), bookId, "读者课堂入口");
                }
            }
        };
    }

    public ReaderEntranceViewModel setTitleText(String titleText) {
        this.titleText.set(titleText);
        return this;
    }

    public ReaderEntranceViewModel setTagText(String tagText) {
        this.tagText.set(tagText);
        return this;
    }

    public ReaderEntranceViewModel setSubtitleText(String subtitleText) {
        this.subtitleText.set(subtitleText);
        return this;
    }

    /**
     * Returns this, so it can be chained with the text setters when the item is built.
     */
    public ReaderEntranceViewModel setReaderDetail(ReaderDetailEntity readerDetail) {
        this.readerDetail = readerDetail;
        return this;
    }
}
