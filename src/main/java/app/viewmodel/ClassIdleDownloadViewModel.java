/*
 * Backs one row of a downloaded-item list that can switch into a selection mode. Display text is
 * copied from the DownloadEntity when the view attaches, so setDownload has to run before
 * attachment for the row to show anything, while the size text is pushed separately through
 * setSizeText. Taps go to the single onItemAction callback with the AvailableEntity and a flag:
 * true from the listener built by createClickListener3, false from onItemClicked.
 * animateVisibility swaps the checkbox and the cover image to enter or leave selection mode.
 */
package app.viewmodel;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.db.DownloadEntity;

import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action3;

import app.databinding.ClassIdleDownloadBinding;

import app.list.AnimatedStateViewModel;

public class ClassIdleDownloadViewModel extends AnimatedStateViewModel<ViewInterface<ClassIdleDownloadBinding>> {

    /**
     * Holds the last animateVisibility argument: true while the checkbox is shown in place of the
     * cover.
     */
    public ObservableBoolean checked4 = new ObservableBoolean(false);
    public ObservableBoolean selectable = new ObservableBoolean(false);
    public ObservableBoolean downloading = new ObservableBoolean(false);

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> author = new ObservableField<>("");
    public ObservableField<String> createDate = new ObservableField<>("");
    public ObservableField<String> timeText = new ObservableField<>("");
    public ObservableField<String> coverImage = new ObservableField<>("");
    public Action3<AvailableEntity, Boolean, View> onItemAction;
    public AvailableEntity available;
    public ObservableField<String> sizeText = new ObservableField<>("0MB");
    public DownloadEntity download;

    @Override
    public void onViewAttached(View view) {
        // With no download set, every text field keeps its empty-string default.
        if (download != null) {
            title.set(download.getTitle());
            author.set(download.getAuthor());
            // Fills the time_format string resource with the entity's formatted time.
            timeText.set(getStringFormatArgs(R.string.time_format, download.getTimeFormat()));
            createDate.set(download.getCreateYmd());
            coverImage.set(download.getSmallBackgroundImg());
        }
    }

    public ClassIdleDownloadViewModel setSizeText(String sizeText) {
        this.sizeText.set(sizeText);
        return this;
    }

    public CheckBox getCheckBox() {
        return getView().getBinding().checkBox;
    }

    /**
     * Reports taps with the flag true, which tells them apart from onItemClicked, which passes
     * false. Nothing happens if no callback is set.
     */
    public View.OnClickListener createClickListener3() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemAction() != null) {
                    getOnItemAction().call(getAvailable(), true, v);
                }
            }
        };
    }


    public ClassIdleDownloadViewModel setAvailable(AvailableEntity available) {
        this.available = available;
        return this;
    }

    public AvailableEntity getAvailable() {
        return available;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_idle_download;
    }

    public ClassIdleDownloadViewModel setDownload(DownloadEntity download) {
        this.download = download;
        return this;
    }

    public ClassIdleDownloadViewModel setOnItemAction(Action3<AvailableEntity, Boolean, View> onItemAction) {
        this.onItemAction = onItemAction;
        return this;
    }

    public Action3<AvailableEntity, Boolean, View> getOnItemAction() {
        return onItemAction;
    }

    /**
     * Returns null when no download is set, instead of failing on the missing entity.
     */
    public String getDownloadId() {
        return download == null ? null : download.getId();
    }

    /**
     * Returns 0 when no download is set, so summing sizes over rows counts such rows as empty.
     */
    public long getDownloadSize() {
        return download == null ? 0 : download.getSize();
    }

    @Override
    public void animateVisibility(boolean startAnim, long duration) {
        // Before attachment there is no binding to animate, so the call returns early and checked4
        // is left unchanged too.
        if (!isAttach()) {
            return;
        }
        // The two views animate in opposite directions over the same duration. With startAnim
        // true, the checkbox grows from 0 to full scale and opacity while the cover shrinks to 0;
        // false reverses both.
        getCheckBox().animate().scaleX(startAnim ? 1 : 0).scaleY(startAnim ? 1 : 0).alpha(startAnim ? 1 : 0).setDuration(duration).start();
        getCoverView().animate().scaleY(startAnim ? 0 : 1).scaleX(startAnim ? 0 : 1).alpha(startAnim ? 0 : 1).setDuration(duration).start();

        checked4.set(startAnim);

    }


    public ImageView getCoverView() {
        return getView().getBinding().imageButton;
    }

    @Override
    public View.OnClickListener createCheckClickListener() {
        return super.createCheckClickListener();
    }

    @Override
    public void onItemClicked(View v) {
        if (getOnItemAction() != null) {
            getOnItemAction().call(getAvailable(), false, v);
        }
    }

    @Override
    public RxProperty<Boolean> getVisibleProperty() {
        return super.getVisibleProperty();
    }

    @Override
    public void notifySelection(boolean selected) {
        super.notifySelection(selected);
    }
}
