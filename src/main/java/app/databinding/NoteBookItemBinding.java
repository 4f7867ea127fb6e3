/*
 * Binds one note item view model to a fixed tree of 22 child views. The constructor pulls the
 * views out of the inflated layout, setNote stores the model, and executeBindings copies the
 * model's observable values onto text, visibility, colors, backgrounds, images and click
 * listeners. Changes are tracked as dirty bits in one long, guarded by this object's lock: bits 0
 * to 21 match the registration slots of the observables read from the model, bit 14 also marks the
 * model itself, and bit 22 means rebind everything. Each observable registered through
 * updateRegistration reports back through onFieldChange, whose handler sets its bit so the base
 * class schedules executeBindings. That method snapshots and clears the bits, then updates only
 * the views whose masks overlap them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.book.viewmodel.BookClubNoteItemViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Fills the view fields declared by ItemReadBookNoteBinding and adds four more: the root layout,
 * the subtitle text, the frame container and the status text.
 */
public class NoteBookItemBinding extends ItemReadBookNoteBinding {

    /**
     * No layouts are included into this item, so mapBindings gets null for the include table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the IDs of children that carry no binding expression to their slots in the bindings
     * array, so mapBindings can still find them by ID. It is filled once, in the static block.
     */
    @Nullable
    public static final SparseIntArray viewIdsMap;

    /**
     * Outer layout from slot 0. It receives the background and the click listener that depend on
     * night mode and clickability.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TextView statusText;

    /**
     * Pending-change bits, read and written only inside synchronized(this). Bit i for i in 0..21
     * marks observable slot i, with bit 14 also standing for the note itself, and bit 22 requests
     * a full rebind. Starting at -1 sets every bit until the constructor's invalidateAll replaces
     * the value with bit 22 alone.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots 20 and 21 follow the tagged views in slots 0 to 19, which gives the 22 slots
        // passed to mapBindings.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.ll_user_info, 20);
        viewIdsMap.put(R.id.iv_share, 21);
    }

    /**
     * Entry point at inflation. It walks the view tree once, collects the views into an array
     * indexed by slot, and hands that array to the other constructor.
     */
    public NoteBookItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 22 is the number of slots, 0 to 21, that mapBindings fills.
        this(component, view, ViewDataBinding.mapBindings(component, view, 22, includedLayouts, viewIdsMap));
    }

    /**
     * Assigns each slot to its field by index. Each cast must agree with the layout's actual view
     * type, or construction throws ClassCastException.
     */
    public NoteBookItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The order here follows the parent constructor's parameter list, not slot order, so slot
        // 1 comes first and slot 19 last. Swapping two entries would put a view in the wrong field
        // without any compile error when the types match.
        super(component, view, 22
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[21]
                , (com.elrelor.android.newFramework.widget.ShadowImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (View) bindings[19]
        );
        // Clearing each tag removes the marker that mapBindings used to find the view, which
        // leaves the tag free for other code.
        this.avatar.setTag(null);
        this.cover.setTag(null);
        this.like.setTag(null);
        this.shadow.setTag(null);
        this.frame.setTag(null);
        this.container.setTag(null);
        this.actions.setTag(null);
        // These four fields exist only in this class, so they are read from slots 0, 11, 5 and 8
        // after the parent constructor has run.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[11];
        this.subtitleText.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[5];
        this.frameContainer.setTag(null);
        this.statusText = (TextView) bindings[8];
        this.statusText.setTag(null);
        this.list.setTag(null);
        this.heading.setTag(null);
        this.name.setTag(null);
        this.date.setTag(null);
        this.content.setTag(null);
        this.count.setTag(null);
        this.tag.setTag(null);
        this.summary.setTag(null);
        this.divider.setTag(null);
        // Marks the root view so the binding can later be looked up from it.
        setRootTag(view);
        // Sets bit 22 and requests a rebind, so the first executeBindings updates every view, even
        // before a note is set.
        invalidateAll();
    }

    /**
     * Replaces any partial bits with bit 22. Every view-update block in executeBindings checks a
     * mask that includes bit 22, so the next pass rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400000L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next pass collapse into one.
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including bits left by a change that arrived after the
     * last pass started.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a change from the observable registered under localFieldId to that slot's
     * handler. Each handler sets the bit numbered like its slot; for example, slot 12 sets 4096,
     * which is 1 << 12. Unknown slots return false, so no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onEditableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onTitleTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onExpandedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onHiddenChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onFavoriteChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9:
                return onPinnedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10:
                return onReadOnlyChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11:
                return onDateTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12:
                return onCoverDrawableChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 13:
                return onNightModeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14:
                return onViewModelChanged((app.book.viewmodel.BookClubNoteItemViewModel) object, fieldId);
            case 15:
                return onClickableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16:
                return onSummaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17:
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18:
                return onCoverUrlChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19:
                return onMoreVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 20:
                return onDeletableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 21:
                return onSubtitleVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to fieldId 0, the whole-value change an ObservableBoolean reports from set().
     * Any other id returns false, so no rebind is requested.
     */
    public final boolean onVisibleChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Sets bit 0. executeBindings reads it through mask 0x404001 to update the
                    // frame view's visibility.
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onEditableChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 3, which falls under mask 0x404008. That block rereads the nickname and updates the
     * heading text.
     */
    public final boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onTitleTextChanged(androidx.databinding.ObservableField<java.lang.String> viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onExpandedChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onHiddenChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 64L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onFavoriteChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 128L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCheckedChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 256L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onPinnedChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 512L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onReadOnlyChanged(androidx.databinding.ObservableField<java.lang.String> viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1024L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onDateTextChanged(androidx.databinding.ObservableField<java.lang.String> viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2048L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 12. Mask 0x445000 covers this bit together with bit 18, so a change to either the
     * placeholder drawable or the avatar URL reloads the avatar with both values.
     */
    public final boolean onCoverDrawableChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 4096L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 13 feeds mask 0x406000, which re-resolves every text color, the divider color and the
     * root background.
     */
    public final boolean onNightModeChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 8192L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 14 marks the view model, and every view-update mask in executeBindings includes it, so a
     * change reported here rereads every field. Only fieldId 0, a change of all properties, is
     * handled; notifications for a single property of the note return false.
     */
    public final boolean onViewModelChanged(app.book.viewmodel.BookClubNoteItemViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 16384L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onClickableChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 32768L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 18 is registered with the avatar URL field in executeBindings, so setting bit 18
     * (262144) triggers the avatar reload under mask 0x445000.
     */
    public final boolean onCoverUrlChanged(androidx.databinding.ObservableField<java.lang.String> viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 262144L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 20 holds the note's showReport flag. Setting bit 20 (1048576) re-evaluates the status
     * text visibility under mask 0x504000.
     */
    public final boolean onDeletableChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1048576L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 16 holds the share count text. Setting bit 16 (65536) updates the tag view's text under
     * mask 0x414000.
     */
    public final boolean onSummaryTextChanged(androidx.databinding.ObservableField<java.lang.String> viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 65536L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 17 holds the showComment flag. Setting bit 17 re-evaluates the divider visibility under
     * mask 0x424000.
     */
    public final boolean onSelectedChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 131072L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 19 holds the showMark flag. Setting bit 19 (524288) re-evaluates the count background
     * under mask 0x484000.
     */
    public final boolean onMoreVisibleChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 524288L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 21 holds the expandable flag. Setting bit 21 (2097152) re-evaluates the subtitle
     * visibility under mask 0x604000.
     */
    public final boolean onSubtitleVisibleChanged(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2097152L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two passes. The first reads the note's observables into locals, but only where a
     * block's mask overlaps the pending bits, and registers each observable under its slot so
     * later changes come back through onFieldChange. The second writes the results into the views
     * under the same masks.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the field under the lock. A change arriving during this pass
        // then sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The note is read once, so the whole pass works on the same note even if setNote runs
        // meanwhile.
        BookClubNoteItemViewModel note = mNote;
        // Each local keeps its default unless its block runs. Because the matching update block
        // uses the same mask, an observable-derived default reaches a view only when the note or
        // that observable is null.
        boolean noteListVisibleGet = false;
        boolean noteListVisibleGetNot = false;
        boolean noteClickableGet = false;
        boolean noteSubtitleVisibleGet = false;
        boolean noteStatusVisibleGet = false;
        java.lang.String noteHeadingTextGet = null;
        View.OnClickListener noteShadowClickListener = null;
        boolean noteCountVisibleGet = false;
        java.lang.String noteCountTextGet = null;
        View.OnClickListener noteStatusClickListener = null;
        int dividerVisibility = 0;
        boolean noteDateSelectedGet = false;
        boolean noteFrameContainerVisibleGet = false;
        boolean noteContentVisibleGet = false;
        boolean noteContentVisibleGetNot = false;
        Drawable notePlaceHolderDrawableGet = null;
        int dateTextColor = 0;
        int statusTextColor = 0;
        int summaryTextColor = 0;
        int headingTextColor = 0;
        int tagTextColor = 0;
        int nameTextColor = 0;
        int subtitleTextColor = 0;
        int countTextColor = 0;
        int contentTextColor = 0;
        java.lang.String noteTagTextGet = null;
        int dividerBackgroundColor = 0;
        boolean noteActionsVisibleGet = false;
        boolean noteShadowVisibleGet = false;
        View.OnClickListener noteDateClickListener = null;
        View.OnClickListener noteActionsClickListener = null;
        View.OnClickListener noteContainerClickListener = null;
        java.lang.String noteDateTextGet = null;
        java.lang.String noteSummaryTextGet = null;
        Drawable countBackground = null;
        java.lang.String noteAvatarUrlGet = null;
        boolean noteFrameVisibleGet = false;

        // 0x7fffff covers bits 0 to 22, so all reading is skipped when no tracked bit is pending.
        // Bits above 22 are set only in the local copy further down.
        if ((dirtyFlags & 0x7fffffL) != 0) {

            // Each mask is the slot's own bit plus bit 14 (note replaced) and bit 22 (full
            // rebind). Here 0x404001 is 0x1 + 0x4000 + 0x400000.
            if ((dirtyFlags & 0x404001L) != 0) {
                ObservableBoolean noteFrameVisible = null;
                if (note != null) {
                    // read note.frameVisible
                    noteFrameVisible = note.official;
                }
                // Re-registering on every pass moves slot 0's listener to whatever observable is
                // now current, or drops it when the note or field is null. This stops an old note
                // from triggering rebinds.
                updateRegistration(0, noteFrameVisible);
                if (noteFrameVisible != null) {
                    noteFrameVisibleGet = noteFrameVisible.get();
                }
            }
            if ((dirtyFlags & 0x404002L) != 0) {
                ObservableBoolean noteActionsVisible = null;
                if (note != null) {
                    // read note.actionsVisible
                    noteActionsVisible = note.getShowSupportStrip();
                }
                updateRegistration(1, noteActionsVisible);
                if (noteActionsVisible != null) {
                    noteActionsVisibleGet = noteActionsVisible.get();
                }
            }
            if ((dirtyFlags & 0x404004L) != 0) {
                ObservableBoolean noteShadowVisible = null;
                if (note != null) {
                    // read note.getVip()
                    noteShadowVisible = note.getVip();
                }
                updateRegistration(2, noteShadowVisible);
                if (noteShadowVisible != null) {
                    noteShadowVisibleGet = noteShadowVisible.get();
                }
            }
            if ((dirtyFlags & 0x404008L) != 0) {
                ObservableField<String> noteHeadingText = null;
                if (note != null) {
                    // read note.getNickname()
                    noteHeadingText = note.getNickname();
                }
                updateRegistration(3, noteHeadingText);
                if (noteHeadingText != null) {
                    noteHeadingTextGet = noteHeadingText.get();
                }
            }
            // The listeners are plain getters, not observables, so they are refreshed only when
            // the note itself is set or on a full rebind.
            if ((dirtyFlags & 0x404000L) != 0 && note != null) {
                noteShadowClickListener = note.getVipClickListener();
                noteStatusClickListener = note.getNoteIdClickListener();
                noteDateClickListener = note.getSupportClickListener();
                noteActionsClickListener = note.getContentClickListener();
                noteContainerClickListener = note.getShareClickListener();
            }
            if ((dirtyFlags & 0x404010L) != 0) {
                ObservableField<String> noteCountText = null;
                if (note != null) {
                    // read note.getMarkText()
                    noteCountText = note.getMarkText();
                }
                updateRegistration(4, noteCountText);
                if (noteCountText != null) {
                    noteCountTextGet = noteCountText.get();
                }
            }
            if ((dirtyFlags & 0x404020L) != 0) {
                ObservableBoolean noteCountVisible = null;
                if (note != null) {
                    // read note.getHasMark()
                    noteCountVisible = note.getHasMark();
                }
                updateRegistration(5, noteCountVisible);
                if (noteCountVisible != null) {
                    noteCountVisibleGet = noteCountVisible.get();
                }
            }
            if ((dirtyFlags & 0x404040L) != 0) {
                ObservableBoolean noteListVisible = null;
                if (note != null) {
                    // read note.listVisible
                    noteListVisible = note.hasMultipleImages;
                }
                updateRegistration(6, noteListVisible);
                if (noteListVisible != null) {
                    noteListVisibleGet = noteListVisible.get();
                }
                // The cover gets the negation of the list flag. With hasMultipleImages true the
                // list gets true and the cover false; with a null note or field the list gets
                // false and the cover true.
                noteListVisibleGetNot = !noteListVisibleGet;
            }
            if ((dirtyFlags & 0x404080L) != 0) {
                ObservableBoolean noteDateSelected = null;
                if (note != null) {
                    // read note.getSupported()
                    noteDateSelected = note.getSupported();
                }
                updateRegistration(7, noteDateSelected);
                if (noteDateSelected != null) {
                    noteDateSelectedGet = noteDateSelected.get();
                }
            }
            if ((dirtyFlags & 0x404100L) != 0) {
                ObservableBoolean noteFrameContainerVisible = null;
                if (note != null) {
                    // read note.frameContainerVisible
                    noteFrameContainerVisible = note.hasImages;
                }
                updateRegistration(8, noteFrameContainerVisible);
                if (noteFrameContainerVisible != null) {
                    noteFrameContainerVisibleGet = noteFrameContainerVisible.get();
                }
            }
            if ((dirtyFlags & 0x404200L) != 0) {
                ObservableBoolean noteContentVisible = null;
                if (note != null) {
                    // read note.contentVisible
                    noteContentVisible = note.hasContent;
                }
                updateRegistration(9, noteContentVisible);
                if (noteContentVisible != null) {
                    noteContentVisibleGet = noteContentVisible.get();
                }
                // Same pairing as the list and cover: the like view gets the negation, and content
                // gets the flag itself.
                noteContentVisibleGetNot = !noteContentVisibleGet;
            }
            if ((dirtyFlags & 0x404400L) != 0) {
                ObservableField<String> noteDateText = null;
                if (note != null) {
                    // read note.getSupportCountText()
                    noteDateText = note.getSupportCountText();
                }
                updateRegistration(10, noteDateText);
                if (noteDateText != null) {
                    noteDateTextGet = noteDateText.get();
                }
            }
            if ((dirtyFlags & 0x404800L) != 0) {
                ObservableField<String> noteSummaryText = null;
                if (note != null) {
                    // read note.getTimeText()
                    noteSummaryText = note.getTimeText();
                }
                updateRegistration(11, noteSummaryText);
                if (noteSummaryText != null) {
                    noteSummaryTextGet = noteSummaryText.get();
                }
            }
            // Placeholder and avatar URL share one block and one mask, 0x445000 (bits 12, 14, 18
            // and 22), because the image load below needs both values at once.
            if ((dirtyFlags & 0x445000L) != 0) {
                ObservableField<Drawable> notePlaceHolderDrawable = null;
                ObservableField<String> noteAvatarUrl = null;
                if (note != null) {
                    // read note.getPlaceHolderDrawable()
                    notePlaceHolderDrawable = note.getPlaceHolderDrawable();
                    // read note.getAvatarUrl()
                    noteAvatarUrl = note.getAvatarUrl();
                }
                updateRegistration(12, notePlaceHolderDrawable);
                updateRegistration(18, noteAvatarUrl);
                if (notePlaceHolderDrawable != null) {
                    notePlaceHolderDrawableGet = notePlaceHolderDrawable.get();
                }
                // A null URL is passed on as null, and loadImageUrl decides how to render it.
                noteAvatarUrlGet = noteAvatarUrl != null ? noteAvatarUrl.get() : null;
            }
            // Night-mode block: mask 0x406000 is bit 13 plus bits 14 and 22.
            if ((dirtyFlags & 0x406000L) != 0) {
                ObservableBoolean noteIsNight = null;
                boolean noteIsNightGet = false;
                if (note != null) {
                    // read note.isNight
                    noteIsNight = note.isNight;
                }
                updateRegistration(13, noteIsNight);
                if (noteIsNight != null) {
                    noteIsNightGet = noteIsNight.get();
                }
                // remember which night/day branch was taken
                if (noteIsNightGet) {
                    // Records which branch was taken, in bits above 22 of the local copy only;
                    // these bits never reach mDirtyFlags. Either branch sets one of bits 43 and
                    // 44, for example 0x100000000000 (bit 44) when night is true, so mask
                    // 0x180000000000 below is set whenever this block ran.
                    dirtyFlags |= 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L | 0x100000000L | 0x4000000000L
                            | 0x10000000000L | 0x40000000000L | 0x100000000000L | 0x400000000000L | 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x80000000L | 0x2000000000L
                            | 0x8000000000L | 0x20000000000L | 0x80000000000L | 0x200000000000L | 0x800000000000L;
                }
                // Colors are resolved from resources through each view's own context.
                dividerBackgroundColor = ViewDataBinding.getColorFromResource(this.divider, R.color.color_bg_F3F4F6);
                statusTextColor = noteIsNightGet
                        ? ViewDataBinding.getColorFromResource(this.statusText, R.color.color_txt_CB7136)
                        : ViewDataBinding.getColorFromResource(this.statusText, R.color.color_txt_CB7136);
                dateTextColor = ViewDataBinding.getColorFromResource(this.date, R.color.color_txt_A1A8AD);
                summaryTextColor = ViewDataBinding.getColorFromResource(this.summary, R.color.color_txt_A1A8AD);
                tagTextColor = ViewDataBinding.getColorFromResource(this.tag, R.color.color_txt_A1A8AD);
                nameTextColor = noteIsNightGet
                        ? ViewDataBinding.getColorFromResource(this.name, R.color.color_txt_note_book_content)
                        : ViewDataBinding.getColorFromResource(this.name, R.color.color_txt_note_book_content);
                subtitleTextColor = ViewDataBinding.getColorFromResource(
                        noteIsNightGet ? this.subtitleText : this.subtitleText, R.color.color_txt_A1A8AD);
                countTextColor = ViewDataBinding.getColorFromResource(
                        noteIsNightGet ? this.count : this.count, R.color.color_txt_FFFFFF);
                headingTextColor = noteIsNightGet
                        ? ViewDataBinding.getColorFromResource(this.heading, R.color.color_txt_note_book_name)
                        : ViewDataBinding.getColorFromResource(this.heading, R.color.color_txt_note_book_name);
                contentTextColor = ViewDataBinding.getColorFromResource(
                        noteIsNightGet ? this.content : this.content, R.color.color_txt_A1A8AD);
            }
            // Mask 0x40c000 is bit 15 plus bits 14 and 22. The result then sets bit 34 when
            // clickable and bit 33 otherwise, in the local copy.
            if ((dirtyFlags & 0x40c000L) != 0) {
                ObservableBoolean noteClickable = null;
                if (note != null) {
                    // read note.getClickable()
                    noteClickable = note.getClickable();
                }
                updateRegistration(15, noteClickable);
                if (noteClickable != null) {
                    noteClickableGet = noteClickable.get();
                }
                // Bit 34 (0x400000000) is what later makes actionsClickListener reread
                // getContentClickListener from the note.
                if (noteClickableGet) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x414000L) != 0) {
                ObservableField<String> noteTagText = null;
                if (note != null) {
                    // read note.getShareCountText()
                    noteTagText = note.getShareCountText();
                }
                updateRegistration(16, noteTagText);
                if (noteTagText != null) {
                    noteTagTextGet = noteTagText.get();
                }
            }
            // A true flag gives View.VISIBLE and false gives View.INVISIBLE, so the divider keeps
            // its space when hidden. A null note counts as false.
            if ((dirtyFlags & 0x424000L) != 0) {
                ObservableBoolean noteDividerVisible = null;
                boolean noteDividerVisibleGet = false;
                if (note != null) {
                    // read note.getShowComment()
                    noteDividerVisible = note.getShowComment();
                }
                updateRegistration(17, noteDividerVisible);
                if (noteDividerVisible != null) {
                    noteDividerVisibleGet = noteDividerVisible.get();
                }
                dirtyFlags |= noteDividerVisibleGet ? 0x1000000000L : 0x800000000L;
                dividerVisibility = noteDividerVisibleGet ? View.VISIBLE : View.INVISIBLE;
            }
            // Mask 0x484000 is bit 19 plus bits 14 and 22.
            if ((dirtyFlags & 0x484000L) != 0) {
                ObservableBoolean noteCountHighlighted = null;
                if (note != null) {
                    // read note.getShowMark()
                    noteCountHighlighted = note.getShowMark();
                }
                updateRegistration(19, noteCountHighlighted);
                boolean noteCountHighlightedGet = noteCountHighlighted != null ? noteCountHighlighted.get() : false;
                dirtyFlags |= noteCountHighlightedGet ? 0x4000000000000L : 0x2000000000000L;
                // Loaded through AppCompatResources with the count view's context, so the drawable
                // resolves as it would on that view.
                countBackground = AppCompatResources.getDrawable(this.count.getContext(), R.drawable.shape_square_cfbd8c);
            }
            if ((dirtyFlags & 0x504000L) != 0) {
                ObservableBoolean noteStatusVisible = null;
                if (note != null) {
                    // read note.statusVisible
                    noteStatusVisible = note.showReport;
                }
                updateRegistration(20, noteStatusVisible);
                if (noteStatusVisible != null) {
                    noteStatusVisibleGet = noteStatusVisible.get();
                }
            }
            if ((dirtyFlags & 0x604000L) != 0) {
                ObservableBoolean noteSubtitleVisible = null;
                if (note != null) {
                    // read note.getExpandable()
                    noteSubtitleVisible = note.getExpandable();
                }
                updateRegistration(21, noteSubtitleVisible);
                if (noteSubtitleVisible != null) {
                    noteSubtitleVisibleGet = noteSubtitleVisible.get();
                }
            }
        }
        // Bits 43 and 44 are set only inside the night block. The root background is therefore
        // fetched from the note only when that block ran and a note exists; otherwise it is null.
        Drawable noteRootBackground = (dirtyFlags & 0x180000000000L) != 0 && note != null ? note.getPlaceholderDrawable() : null;
        // When the note is clickable (bit 34), the actions listener is read again from the note.
        // Otherwise it keeps the value from the listener block, which is null unless bit 14 or 22
        // was set.
        View.OnClickListener actionsClickListener = (dirtyFlags & 0x400000000L) != 0 && note != null
                ? note.getContentClickListener() : noteActionsClickListener;
        // the root only reacts to clicks while the note is clickable
        View.OnClickListener rootClickListener = (dirtyFlags & 0x40c000L) != 0
                ? (noteClickableGet ? actionsClickListener : null) : null;
        // It is written only under mask 0x406000 below, the same mask whose block sets bit 43 or
        // 44. Whenever it is applied, it therefore equals noteRootBackground.
        Drawable rootBackground = (dirtyFlags & 0x406000L) != 0 ? noteRootBackground : null;

        // Second pass. Each block writes to views under the same mask that computed its values, so
        // a view is touched only when its inputs may have changed.
        if ((dirtyFlags & 0x445000L) != 0) {
            BaseGlideBindingAdapter.loadImageUrl(this.avatar, noteAvatarUrlGet, notePlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x404040L) != 0) {
            BaseBindingAdapter.visible(this.cover, noteListVisibleGetNot);
            BaseBindingAdapter.visible(this.list, noteListVisibleGet);
        }
        if ((dirtyFlags & 0x404200L) != 0) {
            BaseBindingAdapter.visible(this.like, noteContentVisibleGetNot);
            BaseBindingAdapter.visible(this.content, noteContentVisibleGet);
        }
        // The listeners are replaced together under bit 14 or 22, and passing null removes a
        // listener when the note is null. A change in clickability alone does not reach the
        // actions view here.
        if ((dirtyFlags & 0x404000L) != 0) {
            this.shadow.setOnClickListener(noteShadowClickListener);
            this.container.setOnClickListener(noteContainerClickListener);
            this.actions.setOnClickListener(actionsClickListener);
            this.statusText.setOnClickListener(noteStatusClickListener);
            this.date.setOnClickListener(noteDateClickListener);
        }
        if ((dirtyFlags & 0x404004L) != 0) {
            BaseBindingAdapter.visible(this.shadow, noteShadowVisibleGet);
        }
        if ((dirtyFlags & 0x404001L) != 0) {
            BaseBindingAdapter.visible(this.frame, noteFrameVisibleGet);
        }
        if ((dirtyFlags & 0x404002L) != 0) {
            BaseBindingAdapter.visible(this.actions, noteActionsVisibleGet);
        }
        // All colors and the root background change together under mask 0x406000, which keeps them
        // consistent with one night-mode reading.
        if ((dirtyFlags & 0x406000L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.statusText.setTextColor(statusTextColor);
            this.heading.setTextColor(headingTextColor);
            this.name.setTextColor(nameTextColor);
            this.date.setTextColor(dateTextColor);
            this.content.setTextColor(contentTextColor);
            this.count.setTextColor(countTextColor);
            this.tag.setTextColor(tagTextColor);
            this.summary.setTextColor(summaryTextColor);
            BaseBindingAdapter.backgroundColor(this.divider, dividerBackgroundColor);
        }
        // Under mask 0x40c000 the root listener is set even when it is null, which clears any
        // earlier listener.
        if ((dirtyFlags & 0x40c000L) != 0) {
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            BaseBindingAdapter.visible(this.subtitleText, noteSubtitleVisibleGet);
        }
        if ((dirtyFlags & 0x404100L) != 0) {
            BaseBindingAdapter.visible(this.frameContainer, noteFrameContainerVisibleGet);
        }
        if ((dirtyFlags & 0x504000L) != 0) {
            BaseBindingAdapter.visible(this.statusText, noteStatusVisibleGet);
        }
        if ((dirtyFlags & 0x404008L) != 0) {
            TextViewBindingAdapter.setText(this.heading, noteHeadingTextGet);
        }
        if ((dirtyFlags & 0x404080L) != 0) {
            // The date view's selected state and text come from two different fields with separate
            // bits, 7 and 10, so either can change alone.
            BaseBindingAdapter.selected(this.date, noteDateSelectedGet);
        }
        if ((dirtyFlags & 0x404400L) != 0) {
            TextViewBindingAdapter.setText(this.date, noteDateTextGet);
        }
        // The count view's background, text and visibility each have their own mask, 0x484000,
        // 0x404010 and 0x404020, so they update independently.
        if ((dirtyFlags & 0x484000L) != 0) {
            ViewBindingAdapter.setBackground(this.count, countBackground);
        }
        if ((dirtyFlags & 0x404010L) != 0) {
            TextViewBindingAdapter.setText(this.count, noteCountTextGet);
        }
        if ((dirtyFlags & 0x404020L) != 0) {
            BaseBindingAdapter.visible(this.count, noteCountVisibleGet);
        }
        if ((dirtyFlags & 0x414000L) != 0) {
            TextViewBindingAdapter.setText(this.tag, noteTagTextGet);
        }
        if ((dirtyFlags & 0x404800L) != 0) {
            TextViewBindingAdapter.setText(this.summary, noteSummaryTextGet);
        }
        // The divider takes a View visibility constant from its block, unlike the other views,
        // which take a boolean.
        if ((dirtyFlags & 0x424000L) != 0) {
            BaseBindingAdapter.visibility(this.divider, dividerVisibility);
        }
    }

    /**
     * Registers the new note in slot 14 before storing it, so the previous note's listener is
     * dropped and onViewModelChanged follows the new one. It then sets bit 14 so every field is
     * reread, notifies observers, and schedules a rebind. Passing null clears the registration and
     * makes the next pass write defaults.
     */
    @Override
    public void setNote(@Nullable app.book.viewmodel.BookClubNoteItemViewModel Note) {
        updateRegistration(14, Note);
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 16384L;
        }
        // Id 2 is the same variable id that setVariable accepts for the note.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Accepts only variable id 2 and routes it to setNote; any other id is ignored and reported by
     * returning false. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setNote((app.book.viewmodel.BookClubNoteItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
