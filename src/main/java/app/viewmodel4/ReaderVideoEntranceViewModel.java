/*
 * A video-layout entrance item in the reader that leads to a class book page. A click looks at the
 * media type of the first part. For video-like content it goes back from the current activity.
 * Otherwise it records one catalogue-click event and opens the class book activity for bookId,
 * tagged with the reader as its source. The three text fields are observable and filled by chained
 * setters.
 */
package app.viewmodel4;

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

public class ReaderVideoEntranceViewModel extends BaseViewModel<ViewInterface<ReaderClassEntranceBinding>> {
    public ReaderDetailEntity readerDetail;
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();
    public ObservableField<String> tagText = new ObservableField<>();
    public String bookId;

    /**
     * readerDetail comes later through setReaderDetail and must be set before any click.
     */
    public ReaderVideoEntranceViewModel(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_class_entrance_video;
    }

    public View.OnClickListener createEntranceClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs readerDetail with at least one part entity; only part 0 is read to choose
                // the branch.
                if (CourseHelper.isVideoLike(readerDetail.getPartEntities().get(0).getMediaTypeEn())){
                    // Video-like content returns through the current activity's back handling
                    // instead of opening a page.
                    AppManager.currentActivity().onBackPressed();
                }else {
                    // Only the catalogue-click event is recorded on this path, using the whole
                    // detail.
                    EventTracker2.getInstance().onArticleCatalogClick(readerDetail);
                    ClassBookActivity.startWithSource(getContext(), bookId, "阅读器");
                }
            }
        };
    }

    public ReaderVideoEntranceViewModel setTitleText(String titleText) {
        this.titleText.set(titleText);
        return this;
    }

    public ReaderVideoEntranceViewModel setTagText(String tagText) {
        this.tagText.set(tagText);
        return this;
    }

    public ReaderVideoEntranceViewModel setSubtitleText(String subtitleText) {
        this.subtitleText.set(subtitleText);
        return this;
    }

    /**
     * Returns this, so it can be chained with the text setters when the item is built.
     */
    public ReaderVideoEntranceViewModel setReaderDetail(ReaderDetailEntity readerDetail) {
        this.readerDetail = readerDetail;
        return this;
    }
}
