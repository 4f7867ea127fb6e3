/*
 * Binds a reader screen layout to an ArticleReaderViewModel: a bubble's text, visibility and click
 * listener, plus day/night colors and backgrounds for several views. Views that take part in
 * bindings fill slots 0 to 7 of the bindings array, and views known only by id fill slots 8 to 30;
 * most views are handed to the base class through the super call. Four observables (bubble
 * visibility, night mode, the view model and bubble text) each own one bit in mDirtyFlags.
 * executeBindings takes a snapshot of the bits and redoes only the groups of view updates whose
 * masks they hit.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.TwoTriangleView;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.zhy.android.percent.support.PercentFrameLayout;

import app.viewmodel3.ArticleReaderViewModel;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ReaderLayoutBinding extends ReaderBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to its slot, 8 through 30, in the array that mapBindings fills; slots
     * below 8 are not listed here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView deltaIcon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout tipFrame;
    /**
     * Bit 1 is bubble visibility, bit 2 night mode, bit 4 the view model, bit 8 bubble text, and
     * bit 16 a full rebind; the constructor's invalidateAll replaces the -1 start value with 16.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootFrame;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.target, 8);
        sViewsWithIds.put(R.id.lly_status, 9);
        sViewsWithIds.put(R.id.reader_header, 10);
        sViewsWithIds.put(R.id.app_bar, 11);
        sViewsWithIds.put(R.id.lly_header, 12);
        sViewsWithIds.put(R.id.ll_pager, 13);
        sViewsWithIds.put(R.id.lly_list_footer, 14);
        sViewsWithIds.put(R.id.fl_loading, 15);
        sViewsWithIds.put(R.id.loading_view, 16);
        sViewsWithIds.put(R.id.ll_tips_laoyou_price, 17);
        sViewsWithIds.put(R.id.ll_mini_player, 18);
        sViewsWithIds.put(R.id.input_masker, 19);
        sViewsWithIds.put(R.id.ll_bottom_menu, 20);
        sViewsWithIds.put(R.id.ll_tips_limit_buy, 21);
        sViewsWithIds.put(R.id.tv_limit_buy, 22);
        sViewsWithIds.put(R.id.fl_float, 23);
        sViewsWithIds.put(R.id.iv_float, 24);
        sViewsWithIds.put(R.id.iv_float_close, 25);
        sViewsWithIds.put(R.id.ll_tip, 26);
        sViewsWithIds.put(R.id.blurView, 27);
        sViewsWithIds.put(R.id.tv_tip, 28);
        sViewsWithIds.put(R.id.iv_tip_close, 29);
        sViewsWithIds.put(R.id.ttv_up, 30);
    }

    public ReaderLayoutBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 31 is the total slot count, one more than the highest id-only slot, 30.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds)
        );
    }

    public ReaderLayoutBinding(final DataBindingComponent bindingComponent,
                               final View root,
                               final Object[] bindings) {
        // 4 is the number of observable slots, matching the four cases in onFieldChange. The casts
        // must agree with the view types at those slot numbers, or construction fails with a
        // ClassCastException.
        super(bindingComponent,
                root,
                4,
                (AppBarLayout) bindings[11],
                (BlurView) bindings[27],
                (FrameLayout) bindings[23],
                (PercentFrameLayout) bindings[15],
                (View) bindings[19],
                (SkinnableImageView) bindings[24],
                (ImageView) bindings[25],
                (ImageView) bindings[29],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[26],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[14],
                (FrameLayout) bindings[9],
                (MaterialProgressBar) bindings[16],
                (LinearLayout) bindings[10],
                (BlurTarget) bindings[8],
                (TwoTriangleView) bindings[30],
                (TextView) bindings[22],
                (TextView) bindings[28],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (FrameLayout) bindings[7]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag((Object) null);
        contentLayout = (ConstraintLayout) bindings[1];
        contentLayout.setTag((Object) null);
        tipFrame = (FrameLayout) bindings[2];
        tipFrame.setTag((Object) null);
        titleView = (TextView) bindings[5];
        titleView.setTag((Object) null);
        deltaIcon = (ImageView) bindings[6];
        deltaIcon.setTag((Object) null);
        // highlightText, bubbleTextView and bubbleLayout are base-class fields assigned by the
        // super call, so their tags can only be cleared after it returns.
        highlightText.setTag((Object) null);
        bubbleTextView.setTag((Object) null);
        bubbleLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((ArticleReaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final ArticleReaderViewModel ViewModel) {
        // Moves the slot-2 observer onto the new view model, then sets bit 4. That bit falls
        // inside all four group masks, so every bound view is refreshed.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        Drawable mBackground = null;
        String text = null;
        int size = 0;
        int deltaDown = 0;
        Drawable mForeground = null;
        boolean visibleSmall = false;
        int colorOpen = 0;
        int smallFont = 0;
        View.OnClickListener listenClickListener = null;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps changes made during the pass in
            // mDirtyFlags for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ArticleReaderViewModel viewModel = this.viewModel;
        // Group masks add bit 4 (view model) and bit 16 (full rebind) to each source bit: 20 for
        // the click listener, 21 for visibility, 22 for night colors, 28 for text. A bubble-text
        // change alone gives dirtyFlags 8: 8&20, 8&21 and 8&22 are 0 while 8&28 is 8, so only the
        // bubble text is reread and set.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 20L) != 0L &&
                    viewModel != null) {
                listenClickListener = viewModel.getListenClickListener();
            }
            if ((dirtyFlags & 21L) != 0L) {
                ObservableBoolean bubbleVisible = null;
                if (viewModel != null) {
                    bubbleVisible = viewModel.bubbleVisible;
                }
                // Re-registers slot 0 on whatever field the current view model exposes, so
                // visibility changes on it raise bit 1.
                updateRegistration(0, bubbleVisible);
                if (bubbleVisible != null) {
                    visibleSmall = bubbleVisible.get();
                }
            }
            if ((dirtyFlags & 22L) != 0L) {
                ObservableBoolean nightObservable = null;
                if (viewModel != null) {
                    nightObservable = viewModel.getNightMode();
                }
                updateRegistration(1, nightObservable);
                boolean integer2 = false;
                if (nightObservable != null) {
                    integer2 = nightObservable.get();
                }
                // These extra bits are set only on the local copy for this pass; mDirtyFlags is
                // not touched.
                if ((dirtyFlags & 22L) != 0L) {
                    if (integer2) {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 256L;
                        dirtyFlags |= 1024L;
                        dirtyFlags |= 4096L;
                        dirtyFlags |= 16384L;
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32L;
                        dirtyFlags |= 128L;
                        dirtyFlags |= 512L;
                        dirtyFlags |= 2048L;
                        dirtyFlags |= 8192L;
                        dirtyFlags |= 32768L;
                    }
                }

                // Resolves the colors and drawables through each target view's context on every
                // pass that hits mask 22. size, colorOpen, smallFont and deltaDown receive color
                // ints.
                size = getColorFromResource(bubbleTextView, R.color.color_txt_FFFFFF);
                colorOpen = getColorFromResource(contentLayout, R.color.color_bg_FBFBFB);
                smallFont = getColorFromResource(highlightText, R.color.color_txt_C94500);

                mForeground = AppCompatResources.getDrawable(deltaIcon.getContext(), R.drawable.ic_delta_down);
                mBackground = AppCompatResources.getDrawable(tipFrame.getContext(), R.drawable.shape_tip_pop_vip);
                deltaDown = getColorFromResource(titleView, R.color.color_txt_333333);
            }

            // Runs for bit 8, 4 or 16; with no view model the text stays null and the bubble text
            // view is set to null.
            if ((dirtyFlags & 28L) != 0L) {
                ObservableField<String> bubbleText = null;
                if (viewModel != null) {
                    bubbleText = viewModel.bubbleText;
                }
                updateRegistration(3, bubbleText);
                if (bubbleText != null) {
                    text = bubbleText.get();
                }
            }
        }

        // Applies the colors and drawables gathered under mask 22: a background color and text
        // colors, and background drawables for the tip frame and the delta icon.
        if ((22L & dirtyFlags) != 0) {
            BaseBindingAdapter.backgroundColor((View) contentLayout, (int) colorOpen);
            ViewBindingAdapter.setBackground((View) tipFrame, (Drawable) mBackground);
            titleView.setTextColor(deltaDown);
            ViewBindingAdapter.setBackground((View) deltaIcon, (Drawable) mForeground);
            highlightText.setTextColor(smallFont);
            bubbleTextView.setTextColor(size);
        }
        if ((dirtyFlags & 28L) != 0) {
            TextViewBindingAdapter.setText((TextView) this.bubbleTextView, text);
        }
        // With no view model the listener is null, which removes any earlier listener from the
        // bubble layout.
        if ((20L & dirtyFlags) != 0) {
            this.bubbleLayout.setOnClickListener(listenClickListener);
        }
        // visibleSmall stays false when the view model or its bubbleVisible field is null, so in
        // that case the bubble is passed false.
        if ((dirtyFlags & 21L) != 0) {
            BaseBindingAdapter.visible((View) this.bubbleLayout, visibleSmall);
        }
    }

    /**
     * Each of the four handlers below sets its own bit only when variableId is 0 and returns false
     * for every other id.
     */
    public final boolean onStateChanged(final ObservableBoolean state, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onBoolChanged(final ObservableBoolean bool, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onViewModelChanged(final ArticleReaderViewModel viewModel, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onTextChanged(final ObservableField<String> text, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int variableId) {
        // The localFieldId matches the slot used in updateRegistration: 0 bubble visibility, 1
        // night mode, 2 view model, 3 bubble text; unknown slots return false.
        return switch (localFieldId) {
            case 0 -> this.onStateChanged((ObservableBoolean) object, variableId);
            case 1 -> this.onBoolChanged((ObservableBoolean) object, variableId);
            case 2 -> this.onViewModelChanged((ArticleReaderViewModel) object, variableId);
            case 3 -> this.onTextChanged((ObservableField) object, variableId);
            default -> false;
        };
    }
}
