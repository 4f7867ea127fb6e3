/*
 * Builds the card shown at a trial lock in the reader, filled from the reader detail with author,
 * study count, total course time and full price. Tapping it asks for login first. Once logged in,
 * it reports an unlock-all event and runs the caller's click action.
 */
package app.reader;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.ReaderDetailEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.ItemReaderTrialLockBinding;

import app.list.ThemeViewModel;

import app.common.EventTracker2;

import app.user.UserSession;

public class ReaderTrialLockItem extends ThemeViewModel<ViewInterface<ItemReaderTrialLockBinding>> {
    public ObservableField<String> authorName = new ObservableField<>("张三");
    public ObservableField<String> studyTrans = new ObservableField<>("7/10");
    public ObservableField<String> courseTime = new ObservableField<>("326分钟");
    public ObservableField<String> price = new ObservableField<>("￥69:00");
    public ReaderDetailEntity readerDetail;

    /**
     * detail must be non-null. Every display field is overwritten here from it, and the price gets
     * a "¥" prefix.
     */
    public ReaderTrialLockItem(ReaderDetailEntity detail) {
        this.readerDetail = detail;
        authorName.set(detail.getAuthor());
        studyTrans.set(detail.getPublishStudyTrans());
        courseTime.set(detail.getCourseTimeTotal());
        price.set("¥" + detail.getCompleteClassPrice());
    }

    public Action0 clickAction;

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the login prompt is shown, the tap ends there.
                if (UserSession.getInstance().showLoginIfNeeded()) {
                    return;
                }
                // The unlock-all event is tracked only when an action is set, so taps without a
                // handler are neither tracked nor acted on.
                if (clickAction != null) {
                    EventTracker2.getInstance().onUnlockAll();
                    clickAction.call();
                }
            }
        };
    }

    public ReaderTrialLockItem setClickAction(Action0 action) {
        this.clickAction = action;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_trial_lock;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }
}
