/*
 * Title bar row view model. Builder-style setters only store the title, the edit and more flags
 * and two listeners, so they must be called before the view attaches to take effect. On attach,
 * the more icon is tinted, the row's image views are wired to the ActionListener, and the edit
 * icon is shown or hidden. `bindIcon` then sets the more image's visibility and schedules
 * `layoutOne` to match `layoutTwo`'s width. Only the more click is debounced.
 */
package app.browser;

import app.util.ClickDebouncer;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.CommonTitleBinding2;

public class CommonTitleViewModel extends BaseViewModel<ViewInterface<CommonTitleBinding2>> {
    /**
     * Besides showing `imageTwo`, this flag also hides the more image in `bindIcon`.
     */
    public boolean showEdit = false;
    public String title;
    /**
     * Filled with the default drawable at attach only when nothing was set, and re-tinted on every
     * attach.
     */
    public ObservableField<Drawable> moreIcon = new ObservableField<>();
    public boolean showMore;

    public OnMoreClickListener moreListener;
    public ActionListener actionListener;

    /**
     * Runs through `post` so that `layoutTwo` has been laid out. Read earlier, `getWidth` would
     * return 0 and collapse `layoutOne`.
     */
    private void alignIconWidth() {
        // layoutOne 与 layoutTwo 保持等宽
        final int twoWidth = getView().getBinding().layoutTwo.getWidth();
        final ViewGroup.LayoutParams layoutParams = getView().getBinding().layoutOne.getLayoutParams();
        layoutParams.width = twoWidth;
        getView().getBinding().layoutOne.setLayoutParams(layoutParams);
    }

    private void onMoreClick(View v) {
        // Rapid repeat taps are dropped before reaching the listener.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // With no listener set, the click is silently ignored.
        if (moreListener != null) {
            moreListener.onMore();
        }
    }

    /**
     * Unlike the more click, the three action clicks are not debounced.
     */
    private void onFirstAction(View view) {
        if (actionListener != null) {
            actionListener.onFirstAction();
        }
    }

    private void onSecondAction(View view) {
        if (actionListener != null) {
            actionListener.onSecondAction();
        }
    }

    private void onThirdAction(View view) {
        if (actionListener != null) {
            actionListener.onThirdAction();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_common_title;
    }

    public CommonTitleViewModel setActionListener(ActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    public CommonTitleViewModel setMoreListener(OnMoreClickListener listener) {
        this.moreListener = listener;
        return this;
    }

    public CommonTitleViewModel setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
        return this;
    }

    public CommonTitleViewModel setShowMore(boolean showMore) {
        this.showMore = showMore;
        return this;
    }

    public CommonTitleViewModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean getShowMore() {
        return showMore;
    }

    /**
     * The more image is shown only when `showMore` is true and `showEdit` is false. For example,
     * `showMore=true` with `showEdit=true` gives GONE. The click listener is set even when the
     * image is hidden. Being public, this can be called again after `setShowMore` to refresh the
     * visibility.
     */
    public final void bindIcon() {
        final ImageView moreImage = getView().getBinding().imageThree;
        if (showMore && !showEdit) {
            moreImage.setVisibility(View.VISIBLE);
        } else {
            moreImage.setVisibility(View.GONE);
        }
        moreImage.post(this::alignIconWidth);
        moreImage.setOnClickListener(this::onMoreClick);
    }

    @Override
    public void onViewAttached(View view) {
        // A custom icon set before attach is kept; only an empty field gets the default drawable.
        if (moreIcon.get() == null) {
            moreIcon.set(getDrawables(R.drawable.ic_option_more));
        }
        // `mutate` gives this drawable its own state, so the color filter does not tint other
        // users of the same resource. Any exception here is printed and the rest of attach still
        // runs.
        try {
            moreIcon.get().mutate().setColorFilter(getColors(R.color.color_bg_333333), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // `imageOne` and `imageFour` always get listeners; `imageTwo` gets one only in edit mode.
        getView().getBinding().imageOne.setOnClickListener(this::onFirstAction);
        getView().getBinding().textView.setText(title);
        if (showEdit) {
            getView().getBinding().imageTwo.setVisibility(View.VISIBLE);
            getView().getBinding().imageTwo.setOnClickListener(this::onSecondAction);
        } else {
            getView().getBinding().imageTwo.setVisibility(View.GONE);
        }
        getView().getBinding().imageFour.setOnClickListener(this::onThirdAction);
        // Runs last, after `showEdit` has already decided the edit icon, because the more image's
        // visibility depends on the same flag.
        bindIcon();
    }

    public interface OnMoreClickListener {
        void onMore();
    }

    /**
     * 点击行为监听
     */
    public interface ActionListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }
}
