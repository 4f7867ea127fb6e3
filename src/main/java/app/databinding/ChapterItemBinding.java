/*
 * Keeps a chapter list row's views in step with a PartItemViewModel4, covering text, colours,
 * drawables, visibility, margins and click listeners. setData and the onChange handlers only
 * record which inputs changed: they set bits in mDirtyFlags under the object lock and ask for a
 * rebind. executeBindings later snapshots and clears those bits, recomputes only the values whose
 * inputs are marked, and pushes them to the views. Derived bits set during that pass carry the
 * outcome of earlier conditions forward, so later steps read only the observables a result depends
 * on. The checkbox is two-way: checkedListener writes user toggles back into the view model's
 * checked field.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.elrelor.android.R;

import app.book.viewmodel.PartItemViewModel4;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;

/**
 * The fields checkBox, frameContainer, imageIcon, buttonMore, imageArrow, layoutRoot, textTitle,
 * textSubtitle, textNumber, textStatus and mData are used here but not declared here, so they come
 * from ItemClassBookDirectoryTitleBinding. This class adds eleven more views and all of the
 * binding logic.
 */
public class ChapterItemBinding extends ItemClassBookDirectoryTitleBinding {

    /**
     * Both tables are null, so mapBindings finds all 21 views through their binding tags alone. No
     * included layouts or id-only lookups are involved.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.checked
            boolean dataCheckedJava = checkBox.isChecked();
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            PartItemViewModel4 data = ChapterItemBinding.this.mData;
            // data.checked
            ObservableBoolean dataChecked = null;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                dataChecked = data.getChecked();

                boolean dataCheckedJavaLangObjectNull = false;
                dataCheckedJavaLangObjectNull = (dataChecked) != (null);
                if (dataCheckedJavaLangObjectNull) {
                    dataChecked.set(((boolean) (dataCheckedJava)));
                }
            }
        }
    };
    /**
     * In mDirtyFlags, bits 0 to 22 mirror local field ids (id n sets 1 << n) and 0x800000 marks a
     * full invalidation. Higher bits appear only in executeBindings' local copy. The initial -1 is
     * replaced by invalidateAll before the constructor returns. Both words are read and written
     * only under the object lock.
     */
    public long mDirtyFlags = -1L;
    public long mDirtyFlags1 = -1L;
    // views
    @NonNull
    public final LinearLayout layoutRoot2;
    @NonNull
    public final ImageView imageViewCover;
    @NonNull
    public final ImageView imageViewPlay;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final ImageView imageViewComment;
    @NonNull
    public final TextView textViewComment;
    @NonNull
    public final ImageView imageViewLock;
    @NonNull
    public final TextView textViewChapter;
    @NonNull
    public final FlexboxLayout flexboxTags;
    @NonNull
    public final ImageView imageViewArrow;
    @NonNull
    public final TextView textViewSubtitle;

    /**
     * mapBindings collects the row's 21 tagged views into an array indexed by binding position.
     * The other constructor then casts each entry to its expected type.
     */
    public ChapterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 23 passed to super is the number of observable slots, local ids 0 through 22, that
     * onFieldChange can dispatch. The casts by index assume the inflated layout has the matching
     * view type at each position; a mismatch throws ClassCastException here.
     */
    public ChapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
            , (CheckBox) bindings[3]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[18]
            , (ImageButton) bindings[17]
            , (ImageView) bindings[19]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[20]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            );
        // The tags were needed only to locate the views, so each is reset to null once its field
        // holds the view.
        this.checkBox.setTag(null);
        this.frameContainer.setTag(null);
        this.imageIcon.setTag(null);
        this.buttonMore.setTag(null);
        this.imageArrow.setTag(null);
        this.layoutRoot2 = (LinearLayout) bindings[1];
        this.layoutRoot2.setTag(null);
        this.imageViewCover = (ImageView) bindings[10];
        this.imageViewCover.setTag(null);
        this.imageViewPlay = (ImageView) bindings[11];
        this.imageViewPlay.setTag(null);
        this.textViewTitle = (TextView) bindings[12];
        this.textViewTitle.setTag(null);
        this.imageViewComment = (ImageView) bindings[13];
        this.imageViewComment.setTag(null);
        this.textViewComment = (TextView) bindings[14];
        this.textViewComment.setTag(null);
        this.imageViewLock = (ImageView) bindings[4];
        this.imageViewLock.setTag(null);
        this.textViewChapter = (TextView) bindings[5];
        this.textViewChapter.setTag(null);
        this.flexboxTags = (FlexboxLayout) bindings[7];
        this.flexboxTags.setTag(null);
        this.imageViewArrow = (ImageView) bindings[8];
        this.imageViewArrow.setTag(null);
        this.textViewSubtitle = (TextView) bindings[9];
        this.textViewSubtitle.setTag(null);
        this.layoutRoot.setTag(null);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        this.textNumber.setTag(null);
        this.textStatus.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then marks everything
        // dirty so that the first executeBindings fills every view and attaches checkedListener.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, because 0x800000 alone is part of every group mask in
     * executeBindings and so forces every value to be recomputed. That bit is also the only
     * trigger for attaching checkedListener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
                mDirtyFlags1 = 0L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while either word has any bit set. That is the window between a change
     * being recorded and executeBindings clearing the words.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is recognised; it is routed to setData with a cast, so an object of
     * another type throws ClassCastException. Any other id returns false, telling the caller this
     * layout has no such variable. Passing null for id 2 is accepted and clears the row.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setData((PartItemViewModel4) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(12, data) moves the listener for local id 12 from the old model to the
     * new one. Bit 0x1000 is part of every group mask except the listener-attach mask. A new model
     * therefore refreshes every view and re-registers every field, but checkedListener is not
     * reattached. notifyPropertyChanged(2) tells observers of this binding that variable 2
     * changed.
     */
    @Override
    public void setData(@Nullable PartItemViewModel4 data) {
        updateRegistration(12, data);
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId notifies; the id selects a handler
     * that ORs 1 << id into mDirtyFlags. The handler names are only labels: the observable behind
     * each id is whatever executeBindings registers for it, for example data.timeText for id 1. An
     * unknown id returns false, so no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocked((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePlaying((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeMarked((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeSelectable((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeOffline((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeTagLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeReadState((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeFavorite((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModel((app.book.viewmodel.PartItemViewModel4) object, fieldId);
            case 13 :
                return onChangeBookmarked((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeDownloaded((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeFlagged((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeHighlight((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeChapterName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeTimestamp((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 21 :
                return onChangeCount((androidx.databinding.ObservableInt) object, fieldId);
            case 22 :
                return onChangePurchased((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 holds data.isLocked (bit 0x1). fieldId 0 is the library's all-properties id, which
     * ObservableBoolean and ObservableField send on set. Any other fieldId is ignored and returns
     * false. The bit feeds the lock icon's visibility, the checkbox's visibility and imageIcon's
     * drawable.
     */
    public final boolean onChangeLocked(ObservableBoolean ObservableLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 holds data.timeText (bit 0x2), whose text goes to both textViewChapter and
     * textViewSubtitle.
     */
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> ObservableSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 holds data.enabled (bit 0x4). It decides which of imageViewCover and imageViewPlay is
     * visible.
     */
    public final boolean onChangeEnabled(ObservableBoolean ObservableEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 holds data.listenedStatus (bit 0x8), the text of textStatus.
     */
    public final boolean onChangeName(androidx.databinding.ObservableField<java.lang.String> ObservableName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 holds data.isPlayingState (bit 0x10). It affects imageArrow, buttonMore and textNumber
     * visibility, always in combination with other fields.
     */
    public final boolean onChangePlaying(ObservableBoolean ObservablePlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 holds data.showRecent (bit 0x20), which controls textViewSubtitle visibility.
     */
    public final boolean onChangeVisible(ObservableBoolean ObservableVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 holds data.lastListened (bit 0x40). It shows textTitle directly and also takes part in
     * the imageIcon and buttonMore visibility rules.
     */
    public final boolean onChangeMarked(ObservableBoolean ObservableMarked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 holds data.isTrialEnabled (bit 0x80), one of the two inputs that allow textNumber to
     * show.
     */
    public final boolean onChangeSelectable(ObservableBoolean ObservableSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 holds data.localEnter (bit 0x100). A change to it makes textStatus fetch its colour
     * from getTextColorValue() again.
     */
    public final boolean onChangeOffline(ObservableBoolean ObservableOffline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 holds data.subscriptionTypeText (bit 0x200), the text of textSubtitle.
     */
    public final boolean onChangeTagLabel(androidx.databinding.ObservableField<java.lang.String> ObservableTagLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 holds the field from data.getChecked() (bit 0x400), the forward side of the checkbox's
     * two-way state.
     */
    public final boolean onChangeReadState(ObservableBoolean ObservableReadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 holds the field from data.getNightMode() (bit 0x800). It drives all of the colour and
     * drawable resources, and it also routes lock changes to imageIcon's drawable.
     */
    public final boolean onChangeFavorite(ObservableBoolean ObservableFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 is the view model itself. It shares bit 0x1000 with setData, so a whole-object
     * notification refreshes the row as fully as replacing the model does.
     */
    public final boolean onChangeViewModel(app.book.viewmodel.PartItemViewModel4 dataViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 holds data.favorite (bit 0x2000). It is read only when textNumber could be shown at
     * all.
     */
    public final boolean onChangeBookmarked(ObservableBoolean ObservableBookmarked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 holds data.listened (bit 0x4000). It controls textViewChapter visibility and
     * textStatus's top padding.
     */
    public final boolean onChangeDownloaded(ObservableBoolean ObservableDownloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 holds data.isVipLocked (bit 0x8000), one of the inputs to buttonMore's visibility.
     */
    public final boolean onChangeFlagged(ObservableBoolean ObservableFlagged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 holds data.experienceVisible (bit 0x10000). It disables the checkbox and shows
     * imageViewArrow.
     */
    public final boolean onChangeHighlight(ObservableBoolean ObservableHighlight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17 holds data.commentCount (bit 0x20000), the text and visibility of the comment count
     * and its icon.
     */
    public final boolean onChangeChapterName(androidx.databinding.ObservableField<java.lang.String> ObservableChapterName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 holds data.title (bit 0x40000), the text of textViewTitle.
     */
    public final boolean onChangeDescription(androidx.databinding.ObservableField<java.lang.String> ObservableDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 holds the field returned by getVisibleProperty().getValue() (bit 0x80000). It selects
     * between the checkbox/lock mode and the arrow/icon/play mode of the row.
     */
    public final boolean onChangeTimestamp(androidx.databinding.ObservableField<java.lang.Boolean> ObservableTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20 holds data.listenedFlag (bit 0x100000). It sets textStatus's selected state and feeds
     * imageIcon's visibility.
     */
    public final boolean onChangeExpanded(ObservableBoolean ObservableExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21 holds data.textMarginStart (bit 0x200000), an ObservableInt applied to
     * frameContainer's margin.
     */
    public final boolean onChangeCount(androidx.databinding.ObservableInt ObservableCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22 holds data.isVipPreview (bit 0x400000), which controls textSubtitle visibility.
     */
    public final boolean onChangePurchased(ObservableBoolean ObservablePurchased, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages. First it reads each observable whose group mask hits a dirty bit.
     * Then it combines those values, reading extra observables only when an earlier derived bit
     * says the result needs them. Finally it pushes each output to its view, again guarded by the
     * mask of that output's inputs.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags1;
        long dirtyFlags;
        // Fields are cleared inside the lock, so a change that arrives during this pass sets a
        // fresh bit and causes its own rebind rather than being lost. The derived bits below are
        // added only to the local copies.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags1 = mDirtyFlags1;
            mDirtyFlags1 = 0L;
        }
        PartItemViewModel4 data = this.mData;
        boolean selectableValue;
        String tagLabelText;
        float statusPaddingTop;
        boolean chapterNameNotEmpty;
        String nameText;
        boolean downloadedValue;
        int textViewChapterColor;
        int textNumberColor;
        boolean notEnabled;
        View.OnClickListener unlockListener;
        int textViewSubtitleBackgroundColor;
        Drawable commentDrawable;
        int countValue;
        boolean notTimestamp;
        int textViewTitleColor;
        boolean purchasedValue;
        int textTitleBackgroundColor;
        View.OnClickListener checkListener;
        int textViewCommentColor;
        String descriptionText;
        int textSubtitleColor;
        Drawable playDrawable;
        boolean enabledValue;
        int layoutRoot2BackgroundColor;
        View.OnClickListener playListener;
        int frameContainerBackgroundColor;
        Drawable checkDrawable;
        boolean notHighlight;
        boolean timestampValue;
        boolean checkedValue;
        int textTitleColor;
        boolean visibleValue;
        int layoutRootBackgroundColor;
        boolean highlightValue;
        String chapterNameText;
        int textViewSubtitleColor;
        ObservableBoolean expanded;
        boolean expandedValue;
        ObservableBoolean marked;
        boolean markedValue;
        View.OnClickListener toggleListener;
        String subtitleText;
        // 0xffffff covers bits 0 to 23. If none is set, every value takes its default, and no view
        // setter fires because each one needs either a low bit or a derived bit that only this
        // block sets.
        if ((0xffffffL & dirtyFlags) != 0L) {
            // Listeners are rebuilt only for a new model or a full invalidation. Play, unlock and
            // toggle each get the result of their own createClickListener4() call. With no model,
            // all four are null, which clears the views' click listeners when they are applied.
            if ((dirtyFlags & 0x801000L) != 0L && data != null) {
                playListener = data.createClickListener4();
                checkListener = data.createCheckClickListener();
                unlockListener = data.createClickListener4();
                toggleListener = data.createClickListener4();
            } else {
                playListener = null;
                checkListener = null;
                unlockListener = null;
                toggleListener = null;
            }
            // Group masks follow one pattern: 0x800000 for a full invalidation, 0x1000 for a new
            // model, plus the field's own bit. Here that is 0x801002 for id 1.
            if ((dirtyFlags & 0x801002L) != 0L) {
                ObservableField<String> subtitle;
                if (data != null) {
                    subtitle = data.timeText;
                } else {
                    subtitle = null;
                }
                // Re-registering on every read moves id 1's listener to whatever observable the
                // current model holds, or drops it for null. Later set calls on timeText therefore
                // come back through onFieldChange.
                updateRegistration(1, subtitle);
                if (subtitle != null) {
                    subtitleText = subtitle.get();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
            if ((dirtyFlags & 0x801004L) != 0L) {
                ObservableBoolean enabled;
                if (data != null) {
                    enabled = data.enabled;
                } else {
                    enabled = null;
                }
                updateRegistration(2, enabled);
                if (enabled != null) {
                    enabledValue = enabled.get();
                } else {
                    enabledValue = false;
                }
                // notEnabled is computed here so that imageViewCover and imageViewPlay are always
                // given opposite visibilities.
                notEnabled = !enabledValue;
            } else {
                enabledValue = false;
                notEnabled = false;
            }
            if ((dirtyFlags & 0x801008L) != 0L) {
                ObservableField<String> name;
                if (data != null) {
                    name = data.listenedStatus;
                } else {
                    name = null;
                }
                updateRegistration(3, name);
                if (name != null) {
                    nameText = name.get();
                } else {
                    nameText = null;
                }
            } else {
                nameText = null;
            }
            // The mask 0x989051 joins the bits of every field that is later combined with the
            // visible property: isLocked, isPlayingState, lastListened, isVipLocked and
            // listenedFlag. timestampValue is therefore fresh whenever any of those outputs is
            // recomputed. safeUnbox turns a null Boolean into false.
            if ((dirtyFlags & 0x989051L) != 0L) {
                RxProperty<Boolean> timestampProperty;
                if (data != null) {
                    timestampProperty = data.getVisibleProperty();
                } else {
                    timestampProperty = null;
                }
                ObservableField<Boolean> timestampField;
                if (timestampProperty != null) {
                    timestampField = timestampProperty.getValue();
                } else {
                    timestampField = null;
                }
                updateRegistration(19, timestampField);
                timestampValue = ViewDataBinding.safeUnbox(timestampField != null ? timestampField.get() : null);
                // Records which way the visible property went, for the locked outputs. A true
                // value sets 0x80000000000 and dirtyFlags1 0x800; together these later make the
                // locked stage read isLocked and compute notLocked. A false value sets the partner
                // bits instead, and showLock and showCheckBox both come out false.
                if ((dirtyFlags & 0x881001L) != 0L) {
                    if (timestampValue) {
                        dirtyFlags |= 0x80000000000L;
                        dirtyFlags1 |= 0x800L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags1 |= 0x400L;
                    }
                }
                // This mask leaves out isLocked, because notTimestamp is used only by the
                // play-button, arrow and icon outputs. Each sub-mask below records notTimestamp's
                // branch for one of those outputs. For example, a false visible property on a
                // model change sets 0x20000000, which later causes isVipLocked to be read.
                if ((dirtyFlags & 0x989050L) != 0L) {
                    notTimestamp = !timestampValue;
                    if ((dirtyFlags & 0x889050L) != 0L) {
                        if (notTimestamp) {
                            dirtyFlags |= 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                    if ((dirtyFlags & 0x881010L) != 0L) {
                        dirtyFlags |= notTimestamp ? 35184372088832L : 17592186044416L;
                    }
                    if ((dirtyFlags & 0x981040L) != 0L) {
                        dirtyFlags |= notTimestamp ? 562949953421312L : 281474976710656L;
                    }
                } else {
                    notTimestamp = false;
                }
            } else {
                timestampValue = false;
                notTimestamp = false;
            }
            if ((dirtyFlags & 0x801020L) != 0L) {
                ObservableBoolean visible;
                if (data != null) {
                    visible = data.showRecent;
                } else {
                    visible = null;
                }
                updateRegistration(5, visible);
                if (visible != null) {
                    visibleValue = visible.get();
                } else {
                    visibleValue = false;
                }
            } else {
                visibleValue = false;
            }
            if ((0x801040L & dirtyFlags) != 0L) {
                if (data != null) {
                    marked = data.lastListened;
                } else {
                    marked = null;
                }
                updateRegistration(6, marked);
                if (marked != null) {
                    markedValue = marked.get();
                } else {
                    markedValue = false;
                }
            } else {
                marked = null;
                markedValue = false;
            }
            // Records the branch of isTrialEnabled. When it is false, the resulting bit later
            // makes the code read isPlayingState, since playing then decides whether textNumber
            // may show. When it is true, playing is not needed for that result.
            long selectableMask = dirtyFlags & 0x803090L;
            if (selectableMask != 0L) {
                ObservableBoolean selectable;
                if (data != null) {
                    selectable = data.isTrialEnabled;
                } else {
                    selectable = null;
                }
                updateRegistration(7, selectable);
                if (selectable != null) {
                    selectableValue = selectable.get();
                } else {
                    selectableValue = false;
                }
                if (selectableMask != 0L) {
                    dirtyFlags |= selectableValue ? Long.MIN_VALUE : 4611686018427387904L;
                }
            } else {
                selectableValue = false;
            }
            // The offline value only picks one of two bits, and the later colour step accepts
            // either one. textStatus's colour is therefore refetched whenever localEnter changes
            // or a new model or full invalidation is marked, whatever the value.
            long offlineMask = dirtyFlags & 0x801100L;
            if (offlineMask != 0L) {
                ObservableBoolean offline;
                if (data != null) {
                    offline = data.localEnter;
                } else {
                    offline = null;
                }
                updateRegistration(8, offline);
                boolean offlineValue = offline != null ? offline.get() : false;
                if (offlineMask != 0L) {
                    dirtyFlags |= offlineValue ? 9007199254740992L : 4503599627370496L;
                }
            }
            if ((0x801200L & dirtyFlags) != 0L) {
                ObservableField<String> tagLabel;
                if (data != null) {
                    tagLabel = data.subscriptionTypeText;
                } else {
                    tagLabel = null;
                }
                updateRegistration(9, tagLabel);
                if (tagLabel != null) {
                    tagLabelText = tagLabel.get();
                } else {
                    tagLabelText = null;
                }
            } else {
                tagLabelText = null;
            }
            if ((0x801400L & dirtyFlags) != 0L) {
                ObservableBoolean checked;
                if (data != null) {
                    checked = data.getChecked();
                } else {
                    checked = null;
                }
                updateRegistration(10, checked);
                if (checked != null) {
                    checkedValue = checked.get();
                } else {
                    checkedValue = false;
                }
            } else {
                checkedValue = false;
            }
            // colours and drawables that depend on the night-mode flag
            nightModeColors: {
                // The mask includes bit 0 (isLocked). A lock change alone still reads the
                // night-mode field, so that one bit of the pair below is set for the lock-drawable
                // stage.
                if ((dirtyFlags & 0x801801L) != 0L) {
                    ObservableBoolean nightMode;
                    if (data != null) {
                        nightMode = data.getNightMode();
                    } else {
                        nightMode = null;
                    }
                    updateRegistration(11, nightMode);
                    boolean nightModeValue;
                    if (nightMode != null) {
                        nightModeValue = nightMode.get();
                    } else {
                        nightModeValue = false;
                    }
                    // Each value is resolved from a colour or drawable resource through the target
                    // view's own context. Configuration-qualified resource variants therefore
                    // apply to these views.
                    if ((dirtyFlags & 0x801800L) != 0L) {
                        long flags1;
                        long extraFlag;
                        if (nightModeValue) {
                            dirtyFlags = dirtyFlags | 0x8000000L | 0x80000000L | 0x200000000L | 0x8000000000L | 0x800000000000L
                                    | 0x80000000000000L | 0x200000000000000L | 0x2000000000000000L;
                            flags1 = dirtyFlags1 | 2L | 8L | 0x20L | 0x80L | 0x200L | 0x2000L;
                            extraFlag = 524288L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x4000000L | 0x40000000L | 0x100000000L | 0x4000000000L | 0x400000000000L
                                    | 0x40000000000000L | 0x100000000000000L | 0x1000000000000000L;
                            flags1 = dirtyFlags1 | 1L | 4L | 0x10L | 0x40L | 0x100L | 0x1000L;
                            extraFlag = 262144L;
                        }
                        dirtyFlags1 = flags1 | extraFlag;
                    }
                    // Either result sets one bit of a pair, and the locked stage tests both bits.
                    // A change to isLocked or the night-mode field, a new model, or a full
                    // invalidation therefore makes imageIcon's drawable get re-chosen from
                    // lockedValue.
                    if ((dirtyFlags & 0x801801L) != 0L) {
                        dirtyFlags |= nightModeValue ? 34359738368L : 17179869184L;
                    }
                    if ((dirtyFlags & 0x801800L) != 0L) {
                        if (nightModeValue) {
                            textViewSubtitleBackgroundColor = ViewDataBinding.getColorFromResource(textViewSubtitle,
                                    R.color.color_D3E1F0_353E46);
                        } else {
                            textViewSubtitleBackgroundColor = ViewDataBinding.getColorFromResource(textViewSubtitle,
                                    R.color.color_D3E1F0_353E46);
                        }
                        textViewTitleColor = ViewDataBinding.getColorFromResource(textViewTitle, R.color.color_txt_A1A8AD);
                        textViewCommentColor = ViewDataBinding.getColorFromResource(textViewComment, R.color.color_txt_A1A8AD);
                        if (nightModeValue) {
                            playDrawable = AppCompatResources.getDrawable(buttonMore.getContext(), R.drawable.ic_play_small);
                        } else {
                            playDrawable = AppCompatResources.getDrawable(buttonMore.getContext(), R.drawable.ic_play_small);
                        }
                        if (nightModeValue) {
                            textViewChapterColor = ViewDataBinding.getColorFromResource(textViewChapter,
                                    R.color.color_6E97BC_A3BDD4);
                        } else {
                            textViewChapterColor = ViewDataBinding.getColorFromResource(textViewChapter,
                                    R.color.color_6E97BC_A3BDD4);
                        }
                        if (nightModeValue) {
                            commentDrawable = AppCompatResources.getDrawable(imageViewComment.getContext(), R.drawable.book_chapter_comment);
                        } else {
                            commentDrawable = AppCompatResources.getDrawable(imageViewComment.getContext(), R.drawable.book_chapter_comment);
                        }
                        layoutRoot2BackgroundColor = ViewDataBinding.getColorFromResource(layoutRoot2, R.color.color_bg_FFFFFF);
                        if (nightModeValue) {
                            textNumberColor = ViewDataBinding.getColorFromResource(textNumber, R.color.color_bg_CFBD8C);
                        } else {
                            textNumberColor = ViewDataBinding.getColorFromResource(textNumber, R.color.color_bg_CFBD8C);
                        }
                        if (nightModeValue) {
                            textTitleBackgroundColor = ViewDataBinding.getColorFromResource(textTitle, R.color.color_bg_E8ECF2);
                        } else {
                            textTitleBackgroundColor = ViewDataBinding.getColorFromResource(textTitle, R.color.color_bg_E8ECF2);
                        }
                        RelativeLayout rootView;
                        if (nightModeValue) {
                            rootView = layoutRoot;
                        } else {
                            rootView = layoutRoot;
                        }
                        layoutRootBackgroundColor = ViewDataBinding.getColorFromResource(rootView, R.color.color_bg_FFFFFF);
                        Context checkBoxContext;
                        if (nightModeValue) {
                            checkBoxContext = checkBox.getContext();
                        } else {
                            checkBoxContext = checkBox.getContext();
                        }
                        checkDrawable = AppCompatResources.getDrawable(checkBoxContext, R.drawable.selector_checked);
                        FrameLayout frameView;
                        if (nightModeValue) {
                            frameView = frameContainer;
                        } else {
                            frameView = frameContainer;
                        }
                        frameContainerBackgroundColor = ViewDataBinding.getColorFromResource(frameView, R.color.color_bg_FFFFFF);
                        if (nightModeValue) {
                            textViewSubtitleColor = ViewDataBinding.getColorFromResource(textViewSubtitle,
                                    R.color.color_2E4E6F_A3BDD4);
                        } else {
                            textViewSubtitleColor = ViewDataBinding.getColorFromResource(textViewSubtitle,
                                    R.color.color_2E4E6F_A3BDD4);
                        }
                        TextView subtitleView;
                        if (nightModeValue) {
                            subtitleView = textSubtitle;
                        } else {
                            subtitleView = textSubtitle;
                        }
                        textSubtitleColor = ViewDataBinding.getColorFromResource(subtitleView, R.color.color_txt_A1A8AD);
                        textTitleColor = ViewDataBinding.getColorFromResource(textTitle, R.color.color_txt_28354A);
                        break nightModeColors;
                    }
                }
                textSubtitleColor = 0;
                textViewTitleColor = 0;
                textTitleColor = 0;
                textViewSubtitleBackgroundColor = 0;
                textViewCommentColor = 0;
                playDrawable = null;
                textViewChapterColor = 0;
                commentDrawable = null;
                frameContainerBackgroundColor = 0;
                layoutRoot2BackgroundColor = 0;
                textNumberColor = 0;
                textTitleBackgroundColor = 0;
                layoutRootBackgroundColor = 0;
                checkDrawable = null;
                textViewSubtitleColor = 0;
            }
            // When listened is true, textStatus gets top padding from dp_6; when it is false, from
            // dp_16. Both are read from textStatus's resources. The same value controls
            // textViewChapter's visibility.
            long downloadedMask = dirtyFlags & 0x805000L;
            if (downloadedMask != 0L) {
                ObservableBoolean downloaded;
                if (data != null) {
                    downloaded = data.listened;
                } else {
                    downloaded = null;
                }
                updateRegistration(14, downloaded);
                if (downloaded != null) {
                    downloadedValue = downloaded.get();
                } else {
                    downloadedValue = false;
                }
                if (downloadedMask != 0L) {
                    dirtyFlags |= downloadedValue ? 2199023255552L : 1099511627776L;
                }
                if (downloadedValue) {
                    statusPaddingTop = textStatus.getResources().getDimension(io.galvafen.utils.R.dimen.dp_6);
                } else {
                    statusPaddingTop = textStatus.getResources().getDimension(io.galvafen.utils.R.dimen.dp_16);
                }
            } else {
                statusPaddingTop = 0.0F;
                downloadedValue = false;
            }
            if ((dirtyFlags & 0x811000L) != 0L) {
                ObservableBoolean highlight;
                if (data != null) {
                    highlight = data.experienceVisible;
                } else {
                    highlight = null;
                }
                updateRegistration(16, highlight);
                if (highlight != null) {
                    highlightValue = highlight.get();
                } else {
                    highlightValue = false;
                }
                // When experienceVisible is true, the checkbox is disabled and imageViewArrow is
                // shown; when it is false, the reverse.
                notHighlight = !highlightValue;
            } else {
                highlightValue = false;
                notHighlight = false;
            }
            long chapterNameMask = dirtyFlags & 0x821000L;
            if (chapterNameMask != 0L) {
                ObservableField<String> chapterName;
                if (data != null) {
                    chapterName = data.commentCount;
                } else {
                    chapterName = null;
                }
                updateRegistration(17, chapterName);
                if (chapterName != null) {
                    chapterNameText = chapterName.get();
                } else {
                    chapterNameText = null;
                }
                // isNotEmpty is given a one-element array holding the comment text. Its result
                // picks a bit, so the zero check after this block runs only for non-empty text.
                chapterNameNotEmpty = Strings.isNotEmpty(new String[]{chapterNameText});
                if (chapterNameMask != 0L) {
                    if (chapterNameNotEmpty) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            } else {
                chapterNameText = null;
                chapterNameNotEmpty = false;
            }
            if ((dirtyFlags & 0x841000L) != 0L) {
                ObservableField<String> description;
                if (data != null) {
                    description = data.title;
                } else {
                    description = null;
                }
                updateRegistration(18, description);
                if (description != null) {
                    descriptionText = description.get();
                } else {
                    descriptionText = null;
                }
            } else {
                descriptionText = null;
            }
            // listenedFlag is kept in the outer variable expanded. The later icon step can then
            // re-register the same observable when it needs the value again.
            if ((dirtyFlags & 0x901000L) != 0L) {
                if (data != null) {
                    expanded = data.listenedFlag;
                } else {
                    expanded = null;
                }
                updateRegistration(20, expanded);
                if (expanded != null) {
                    expandedValue = expanded.get();
                } else {
                    expandedValue = false;
                }
            } else {
                expandedValue = false;
                expanded = null;
            }
            if ((dirtyFlags & 0xa01000L) != 0L) {
                ObservableInt count;
                if (data != null) {
                    count = data.textMarginStart;
                } else {
                    count = null;
                }
                // textMarginStart is passed as the first of setMargin's four values for
                // frameContainer; the other three are 0. A null field gives 0.
                updateRegistration(21, count);
                if (count != null) {
                    countValue = count.get();
                } else {
                    countValue = 0;
                }
            } else {
                countValue = 0;
            }
            if ((dirtyFlags & 0xc01000L) != 0L) {
                ObservableBoolean purchased;
                if (data != null) {
                    purchased = data.isVipPreview;
                } else {
                    purchased = null;
                }
                updateRegistration(22, purchased);
                if (purchased != null) {
                    purchasedValue = purchased.get();
                } else {
                    purchasedValue = false;
                }
            } else {
                purchasedValue = false;
            }
        } else {
            chapterNameText = null;
            checkDrawable = null;
            frameContainerBackgroundColor = 0;
            textViewChapterColor = 0;
            commentDrawable = null;
            textViewSubtitleColor = 0;
            textViewCommentColor = 0;
            checkedValue = false;
            layoutRoot2BackgroundColor = 0;
            textViewSubtitleBackgroundColor = 0;
            playDrawable = null;
            textViewTitleColor = 0;
            expanded = null;
            purchasedValue = false;
            selectableValue = false;
            timestampValue = false;
            marked = null;
            markedValue = false;
            tagLabelText = null;
            visibleValue = false;
            statusPaddingTop = 0.0F;
            notTimestamp = false;
            subtitleText = null;
            descriptionText = null;
            enabledValue = false;
            notEnabled = false;
            countValue = 0;
            toggleListener = null;
            playListener = null;
            unlockListener = null;
            checkListener = null;
            highlightValue = false;
            notHighlight = false;
            textSubtitleColor = 0;
            textTitleColor = 0;
            textTitleBackgroundColor = 0;
            layoutRootBackgroundColor = 0;
            expandedValue = false;
            chapterNameNotEmpty = false;
            nameText = null;
            downloadedValue = false;
            textNumberColor = 0;
        }
        // Evaluated only when the non-empty bit was set; otherwise false. With commentCount "0",
        // the text is non-empty, so isEqualsZero is consulted, and a zero result keeps the comment
        // icon and count hidden. "12" shows them.
        boolean chapterNameNotZero = (dirtyFlags & 0x2000000000L) != 0L ? !Strings.isEqualsZero(chapterNameText) : false;
        boolean lockedValue;
        boolean flaggedValue;
        boolean notLocked;
        int statusTextColor;
        boolean playingValue;
        Drawable lockDrawable;
        ObservableBoolean playing;
        // This second stage is skipped when no derived bit asks for isLocked, isPlayingState,
        // getTextColorValue(), isVipLocked or listenedFlag, and the visible-true bit in
        // dirtyFlags1 is clear. Those values then stay at their defaults.
        if ((dirtyFlags & 0x4032280c20000000L) == 0L && (dirtyFlags1 & 0x800L) == 0L) {
            playing = null;
            lockedValue = false;
            flaggedValue = false;
            notLocked = false;
            lockDrawable = null;
            statusTextColor = 0;
            playingValue = false;
        } else {
            // isLocked is needed when either night-mode bit is set, to choose the lock drawable,
            // or when the visible property was true, for showLock and showCheckBox. In every other
            // case, both of those visibilities come out false anyway.
            if ((dirtyFlags & 0x80c00000000L) == 0L && (dirtyFlags1 & 0x800L) == 0L) {
                lockDrawable = null;
                lockedValue = false;
                notLocked = false;
            } else {
                ObservableBoolean locked;
                if (data != null) {
                    locked = data.isLocked;
                } else {
                    locked = null;
                }
                updateRegistration(0, locked);
                if (locked != null) {
                    lockedValue = locked.get();
                } else {
                    lockedValue = false;
                }
                if ((dirtyFlags & 0xc00000000L) != 0L) {
                    dirtyFlags |= lockedValue ? 2251799813685248L : 1125899906842624L;
                }
                if ((dirtyFlags & 0x80000000000L) != 0L) {
                    notLocked = !lockedValue;
                } else {
                    notLocked = false;
                }
                // The lock drawable depends on isLocked, not on night mode. True gives
                // ic_circle_lock_ed_a1a8ad and false gives no_night_toc_lock, both from
                // imageIcon's context.
                if ((dirtyFlags & 0xc00000000L) != 0L) {
                    Context lockContext;
                    int lockDrawableId;
                    if (lockedValue) {
                        lockContext = imageIcon.getContext();
                        lockDrawableId = R.drawable.ic_circle_lock_ed_a1a8ad;
                    } else {
                        lockContext = imageIcon.getContext();
                        lockDrawableId = R.drawable.no_night_toc_lock;
                    }
                    lockDrawable = AppCompatResources.getDrawable(lockContext, lockDrawableId);
                } else {
                    lockDrawable = null;
                }
            }
            // isPlayingState is read when isTrialEnabled was false, where playing decides
            // textNumber, or when notTimestamp was true in the arrow group, where playing decides
            // imageArrow.
            if ((dirtyFlags & 0x4000200000000000L) != 0L) {
                if (data != null) {
                    playing = data.isPlayingState;
                } else {
                    playing = null;
                }
                updateRegistration(4, playing);
                playingValue = playing != null ? playing.get() : false;
            } else {
                playingValue = false;
                playing = null;
            }
            // Either offline bit selects getTextColorValue(). Without a model, the colour is 0.
            statusTextColor = (dirtyFlags & 0x30000000000000L) != 0L && data != null ? data.getTextColorValue() : 0;
            // isVipLocked is read only when notTimestamp was true for the play button. True sets
            // 0x2000000. False sets 0x1000000, which later makes lastListened decide flagged ||
            // marked.
            long flaggedMask = dirtyFlags & 0x20000000L;
            if (flaggedMask != 0L) {
                ObservableBoolean flagged;
                if (data != null) {
                    flagged = data.isVipLocked;
                } else {
                    flagged = null;
                }
                updateRegistration(15, flagged);
                if (flagged != null) {
                    flaggedValue = flagged.get();
                } else {
                    flaggedValue = false;
                }
                if (flaggedMask != 0L) {
                    dirtyFlags |= flaggedValue ? 33554432L : 16777216L;
                }
            } else {
                flaggedValue = false;
            }
            // listenedFlag is re-read when notTimestamp was true in the icon group. If there is no
            // model, the expanded value from the first stage is kept.
            if ((dirtyFlags & 0x2000000000000L) != 0L) {
                if (data != null) {
                    expanded = data.listenedFlag;
                }
                updateRegistration(20, expanded);
                if (expanded != null) {
                    expandedValue = expanded.get();
                }
            }
        }
        // The lock drawable is applied under this same mask, so clearing it here only affects
        // passes where imageIcon's drawable is not touched.
        if ((dirtyFlags & 0x801801L) == 0L) {
            lockDrawable = null;
        }
        boolean showComment;
        if ((dirtyFlags & 0x821000L) != 0L) {
            showComment = !chapterNameNotEmpty ? false : chapterNameNotZero;
        } else {
            showComment = false;
        }
        boolean showCheckBox;
        boolean showLock;
        // Example: the visible property is true and isLocked is true, so the lock icon shows and
        // the checkbox hides. With isLocked false, the checkbox shows instead. When the visible
        // property is false, both are hidden.
        if ((dirtyFlags & 0x881001L) != 0L) {
            showLock = !timestampValue ? false : lockedValue;
            showCheckBox = !timestampValue ? false : notLocked;
        } else {
            showCheckBox = false;
            showLock = false;
        }
        // imageArrow shows only when the visible property is false and isPlayingState is true.
        boolean showArrow = (dirtyFlags & 0x881010L) != 0L ? notTimestamp ? playingValue : false : false;
        long iconMask = dirtyFlags & 0x981040L;
        boolean notTimestampExpanded;
        // notTimestampExpanded is true only when the visible property is false and listenedFlag is
        // true. In that case dirtyFlags1 0x20000 asks for lastListened, which the icon rule needs.
        if (iconMask != 0L) {
            if (notTimestamp) {
                notTimestampExpanded = expandedValue;
            } else {
                notTimestampExpanded = false;
            }
            if (iconMask != 0L) {
                if (notTimestampExpanded) {
                    dirtyFlags1 |= 0x20000L;
                } else {
                    dirtyFlags1 |= 0x10000L;
                }
            }
        } else {
            notTimestampExpanded = false;
        }
        int textStatusColor = (dirtyFlags & 0x801100L) != 0L ? statusTextColor : 0;
        long selectableOrPlayingMask = dirtyFlags & 0x803090L;
        boolean selectableOrPlaying;
        // This is isTrialEnabled || isPlayingState. A true result sets the bit that makes favorite
        // be read.
        if (selectableOrPlayingMask != 0L) {
            if (selectableValue) {
                selectableOrPlaying = true;
            } else {
                selectableOrPlaying = playingValue;
            }
            if (selectableOrPlayingMask != 0L) {
                dirtyFlags |= selectableOrPlaying ? 576460752303423488L : 288230376151711744L;
            }
        } else {
            selectableOrPlaying = false;
        }
        boolean notMarked;
        // lastListened is re-read when isVipLocked was false, where it decides flagged || marked,
        // or when notTimestampExpanded is true, where it decides showIcon. notMarked is computed
        // only in the second case.
        if ((dirtyFlags & 0x1000000L) == 0L && (dirtyFlags1 & 0x20000L) == 0L) {
            notMarked = false;
        } else {
            if (data != null) {
                marked = data.lastListened;
            }
            updateRegistration(6, marked);
            if (marked != null) {
                markedValue = marked.get();
            }
            if ((dirtyFlags1 & 0x20000L) != 0L) {
                notMarked = !markedValue;
            } else {
                notMarked = false;
            }
        }
        boolean bookmarkedValue;
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            ObservableBoolean bookmarked;
            if (data != null) {
                bookmarked = data.favorite;
            } else {
                bookmarked = null;
            }
            updateRegistration(13, bookmarked);
            if (bookmarked != null) {
                bookmarkedValue = bookmarked.get();
            } else {
                bookmarkedValue = false;
            }
        } else {
            bookmarkedValue = false;
        }
        // Runs only when the visible property was false. flagged || marked decides whether the
        // playing state must be checked for the play button, via dirtyFlags1 0x8000 or 0x4000.
        long playMask = dirtyFlags & 0x20000000L;
        boolean flaggedOrMarked;
        if (playMask != 0L) {
            if (flaggedValue) {
                flaggedOrMarked = true;
            } else {
                flaggedOrMarked = markedValue;
            }
            if (playMask != 0L) {
                dirtyFlags1 |= flaggedOrMarked ? 32768L : 16384L;
            }
        } else {
            flaggedOrMarked = false;
        }
        long numberMask = dirtyFlags & 0x803090L;
        // textNumber visibility works out to (isTrialEnabled || isPlayingState) && favorite. The
        // value read from favorite is discarded when the first half is false.
        if (numberMask == 0L || !selectableOrPlaying) {
            bookmarkedValue = false;
        }
        long iconVisibleMask = dirtyFlags & 0x981040L;
        boolean showIcon;
        if (iconVisibleMask != 0L) {
            // imageIcon shows only when the visible property is false, listenedFlag is true and
            // lastListened is false.
            showIcon = !notTimestampExpanded ? false : notMarked;
        } else {
            showIcon = false;
        }
        boolean showPlayButton;
        // The play button wants playback to be stopped. If the observable is missing, it falls
        // back to the playingValue found earlier.
        if ((dirtyFlags1 & 0x8000L) != 0L) {
            if (data != null) {
                playing = data.isPlayingState;
            }
            updateRegistration(4, playing);
            showPlayButton = !(playing != null ? playing.get() : playingValue);
        } else {
            showPlayButton = false;
        }
        // The two clamps limit buttonMore to rows where the visible property is false, isVipLocked
        // or lastListened is true, and nothing is playing. Example: false, false, true, not
        // playing gives a visible button; starting playback hides it.
        if (playMask == 0L || !flaggedOrMarked) {
            showPlayButton = false;
        }
        long playVisibleMask = dirtyFlags & 0x889050L;
        if (playVisibleMask == 0L || !notTimestamp) {
            showPlayButton = false;
        }
        // Application stage. Each setter is guarded by the mask of its inputs, so views whose
        // inputs did not change are left untouched.
        if ((dirtyFlags & 0x801400L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBox, checkedValue);
        }
        // All night-mode resources are applied together, matching the single branch that computed
        // them.
        if ((dirtyFlags & 0x801800L) != 0L) {
            TextViewBindingAdapter.setDrawableBottom(checkBox, checkDrawable);
            BaseBindingAdapter.backgroundColor(frameContainer, frameContainerBackgroundColor);
            ImageViewBindingAdapter.setImageDrawable(buttonMore, playDrawable);
            BaseBindingAdapter.backgroundColor(layoutRoot2, layoutRoot2BackgroundColor);
            textViewTitle.setTextColor(textViewTitleColor);
            ImageViewBindingAdapter.setImageDrawable(imageViewComment, commentDrawable);
            textViewComment.setTextColor(textViewCommentColor);
            textViewChapter.setTextColor(textViewChapterColor);
            BaseBindingAdapter.backgroundColor(textViewSubtitle, textViewSubtitleBackgroundColor);
            textViewSubtitle.setTextColor(textViewSubtitleColor);
            BaseBindingAdapter.backgroundColor(layoutRoot, layoutRootBackgroundColor);
            BaseBindingAdapter.backgroundColor(textTitle, textTitleBackgroundColor);
            textTitle.setTextColor(textTitleColor);
            textSubtitle.setTextColor(textSubtitleColor);
            textNumber.setTextColor(textNumberColor);
        }
        if ((0x811000L & dirtyFlags) != 0L) {
            checkBox.setEnabled(notHighlight);
            BaseBindingAdapter.visible(imageViewArrow, highlightValue);
        }
        // The same toggleListener instance is set on layoutRoot2, flexboxTags and textStatus, so
        // those three areas share one click action.
        if ((dirtyFlags & 0x801000L) != 0L) {
            checkBox.setOnClickListener(checkListener);
            imageIcon.setOnClickListener(unlockListener);
            buttonMore.setOnClickListener(playListener);
            layoutRoot2.setOnClickListener(toggleListener);
            flexboxTags.setOnClickListener(toggleListener);
            textStatus.setOnClickListener(toggleListener);
        }
        if ((dirtyFlags & 0x881001L) != 0L) {
            BaseBindingAdapter.visible(checkBox, showCheckBox);
            BaseBindingAdapter.visible(imageViewLock, showLock);
        }
        // This mask is the full-invalidation bit alone, so checkedListener is attached after
        // construction or invalidateAll. A new model from setData does not reattach it.
        if ((0x800000L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkedListener);
        }
        if ((0xa01000L & dirtyFlags) != 0L) {
            BaseBindingAdapter.setMargin(frameContainer, countValue, 0, 0, 0);
        }
        if ((dirtyFlags & 0x801801L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(imageIcon, lockDrawable);
        }
        if (iconVisibleMask != 0L) {
            BaseBindingAdapter.visible(imageIcon, showIcon);
        }
        if (playVisibleMask != 0L) {
            BaseBindingAdapter.visible(buttonMore, showPlayButton);
        }
        if ((dirtyFlags & 0x881010L) != 0L) {
            BaseBindingAdapter.visible(imageArrow, showArrow);
        }
        if ((0x801004L & dirtyFlags) != 0L) {
            // notEnabled and enabledValue are opposites when this group runs, so exactly one of
            // the cover and play images is visible.
            BaseBindingAdapter.visible(imageViewCover, notEnabled);
            BaseBindingAdapter.visible(imageViewPlay, enabledValue);
        }
        if ((0x841000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textViewTitle, descriptionText);
        }
        if ((dirtyFlags & 0x821000L) != 0L) {
            BaseBindingAdapter.visible(imageViewComment, showComment);
            TextViewBindingAdapter.setText(textViewComment, chapterNameText);
            BaseBindingAdapter.visible(textViewComment, showComment);
        }
        if ((0x801002L & dirtyFlags) != 0L) {
            // The same timeText string is written to both views. Their visibilities are decided
            // separately, by listened and showRecent.
            TextViewBindingAdapter.setText(textViewChapter, subtitleText);
            TextViewBindingAdapter.setText(textViewSubtitle, subtitleText);
        }
        // listened controls both textViewChapter visibility and textStatus padding, so the two are
        // updated under one mask.
        if ((0x805000L & dirtyFlags) != 0L) {
            BaseBindingAdapter.visible(textViewChapter, downloadedValue);
            ViewBindingAdapter.setPaddingTop(textStatus, statusPaddingTop);
        }
        if ((0x801020L & dirtyFlags) != 0L) {
            BaseBindingAdapter.visible(textViewSubtitle, visibleValue);
        }
        if ((0x801040L & dirtyFlags) != 0L) {
            BaseBindingAdapter.visible(textTitle, markedValue);
        }
        if ((0x801200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textSubtitle, tagLabelText);
        }
        if ((0xc01000L & dirtyFlags) != 0L) {
            BaseBindingAdapter.visible(textSubtitle, purchasedValue);
        }
        // numberMask includes the bits of isTrialEnabled, isPlayingState and favorite, so a change
        // to any of them re-evaluates textNumber.
        if (numberMask != 0L) {
            BaseBindingAdapter.visible(textNumber, bookmarkedValue);
        }
        // listenedFlag sets textStatus's selected state, which a state-list background or colour
        // on that view can react to.
        if ((0x901000L & dirtyFlags) != 0L) {
            BaseBindingAdapter.selected(textStatus, expandedValue);
        }
        if ((0x801008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textStatus, nameText);
        }
        // textStatusColor is 0 whenever the offline group did not run, but the colour is set only
        // under that same mask, so the 0 never reaches the view.
        if ((dirtyFlags & 0x801100L) != 0L) {
            textStatus.setTextColor(textStatusColor);
        }
    }
}
