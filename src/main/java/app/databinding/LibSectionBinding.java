/*
 * Binds a course header view model onto a fixed set of header views, copying text, visibility,
 * click listeners, colors and drawables from it. It watches eighteen observable slots: seventeen
 * fields of the model plus the model itself. A change in any slot is recorded as a bit in a dirty
 * mask, and only the views tied to changed bits are rewritten. Setting the model through
 * setVariable or setCourseHeader, or any watched field firing, sets bits and leads to a rebind.
 * executeBindings then snapshots and clears the mask, re-registers listeners on the current
 * model's fields, reads the values and applies them to the views. Bit 0x40000 means everything,
 * bit 0x4000 means a new or wholly changed model, and bit 1<<n matches local slot n for n from 0
 * to 17.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.reader.CourseHeaderViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Holds no view fields of its own; every view reference lives in the superclass and is filled by
 * the constructor from the mapped bindings array.
 */
public class LibSectionBinding extends LibReaderCourseHeaderBinding {

    /**
     * No layouts are pulled in through include tags, so mapBindings gets no include table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots in the bindings array for views that have an id but no bound
     * expression; mapBindings places each such view at the slot given here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 22 to 28 follow the tagged views in slots 0 to 21, and the highest slot, 28, must
        // stay below the array size of 29 passed to mapBindings.
        sViewsWithIds.put(R.id.fl_header_title, 22);
        sViewsWithIds.put(R.id.ll_section, 23);
        sViewsWithIds.put(R.id.ll_section1, 24);
        sViewsWithIds.put(R.id.iv_dot1, 25);
        sViewsWithIds.put(R.id.dot_base, 26);
        sViewsWithIds.put(R.id.tv_lib_dot, 27);
        sViewsWithIds.put(R.id.fl_play, 28);
    }

    /**
     * One bit per change source, read and written only under the object's lock; the start value of
     * -1 marks every bit pending until invalidateAll in the constructor narrows it to the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    /**
     * Finds every needed view under root in one pass into a 29-slot array and then delegates; the
     * size must stay one above the highest slot used, 28.
     */
    public LibSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Hands each slot to the superclass, cast to its view type. The 18 is the number of observable
     * slots this binding can register listeners on, 0 to 17 as routed in onFieldChange. The
     * argument order must match the superclass parameter order, or views land in the wrong fields.
     */
    public LibSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.view.View) bindings[26]
        , (android.widget.FrameLayout) bindings[22]
        , (android.widget.FrameLayout) bindings[28]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[25]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[17]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.TextView) bindings[21]
        , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[4]
        , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[6]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[13]
        , (com.elrelor.android.skinviews.SkinnableTextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[3]
        , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        );
        // Clears the tag that each bound view carried for mapBindings, leaving the tag free for
        // other use; views in slots 22 to 28 were found by id and get no such call.
        this.headerLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.coverImage.setTag(null);
        this.dividerBottom.setTag(null);
        this.spacer.setTag(null);
        this.arrowImage.setTag(null);
        this.tagLayout.setTag(null);
        this.shareImage.setTag(null);
        this.favoriteImage.setTag(null);
        this.courseTitle.setTag(null);
        this.courseAuthor.setTag(null);
        this.courseSubtitle.setTag(null);
        this.courseTime.setTag(null);
        this.courseStatus.setTag(null);
        this.courseDesc.setTag(null);
        this.courseTag.setTag(null);
        this.priceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.buyButton.setTag(null);
        this.freeText.setTag(null);
        this.moreText.setTag(null);
        // Links root to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views receive
        // defaults even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask. Bit 0x40000 alone is enough, because every
                // read and apply mask in executeBindings includes it, so all blocks run on the
                // next pass.
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit remains, including bits set after a rebind was scheduled but
        // before executeBindings cleared the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 2 returns false, so the caller learns that the variable does not
        // belong to this layout. The value is cast without a check, so a wrong type under id 2
        // throws ClassCastException.
        boolean variableSet = true;
        // 2 is the id of the courseHeader variable
        if (2 == variableId) {
            setCourseHeader((CourseHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseHeader(@Nullable CourseHeaderViewModel CourseHeader) {
        // Moves the slot 14 listener from the old model to the new one, or drops it when given
        // null, so later whole-model notifications reach onChangeViewModel.
        updateRegistration(14, CourseHeader);
        this.courseHeader = CourseHeader;
        synchronized(this) {
            // Bit 0x4000 is part of every read mask in executeBindings, so a new model refreshes
            // every value and moves every field listener to the new model's fields.
            mDirtyFlags |= 0x4000L;
        }
        // Tells outside observers of this binding that variable 2 changed, then asks for a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the library when a registered observable fires. localFieldId is the slot given
        // to updateRegistration, so slot n must keep matching the handler that sets bit 1<<n; for
        // example, slot 6 sets 0x40. A true return makes the library schedule a rebind, and an
        // unknown slot returns false with no effect.
        switch (localFieldId) {
            case 0 :
                return onChangeStringField0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStringField1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStringField2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStringField3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBooleanField4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeStringField5((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeBooleanField6((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeStringField7((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeStringField8((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeBooleanField9((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeStringField10((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeBooleanField11((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeStringField12((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeBooleanField13((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                // Slot 14 is the model itself rather than one of its fields.
                return onChangeViewModel((CourseHeaderViewModel) object, fieldId);
            case 15 :
                return onChangeStringField15((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeBooleanField16((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeBooleanField17((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(CourseHeaderViewModel ViewModel, int fieldId) {
        // Only fieldId 0, which the library sends for a whole-object notifyChange, marks the model
        // dirty. A change to a single named property, which has a nonzero id, returns false and
        // triggers nothing here; each observable field the model holds is watched through its own
        // slot instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField0(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        // Every field handler follows this pattern. Setting an ObservableField or
        // ObservableBoolean notifies with fieldId 0, so that id sets the slot's bit and returns
        // true, while any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField1(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField2(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField3(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanField4(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 4 holds a boolean, isAudio in executeBindings, and maps to bit 0x10
                    // like any string slot would.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField5(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanField6(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField7(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField8(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanField9(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField10(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanField11(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField12(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanField13(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringField15(androidx.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 15 uses bit 0x8000 because 0x4000 already belongs to the model in slot
                    // 14.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanField16(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanField17(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 17 sets 0x20000, the highest field bit, directly below the full-rebind
                    // bit 0x40000.
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a field that fires while the views are
        // being updated sets a fresh bit and gets its own rebind, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that a setCourseHeader on another thread cannot swap the model
        // partway through this pass.
        CourseHeaderViewModel courseHeader = this.courseHeader;
        // These defaults are what the views get when the model or a field is null: null text,
        // false flags and zero colors.
        java.lang.String sectionTitleGet = null;
        java.lang.String subTitleTextGet = null;
        boolean subTitleTextNotEmpty = false;
        java.lang.String updateDateTextString = null;
        View.OnClickListener pauseClickListener = null;
        View.OnClickListener playClickListener = null;
        java.lang.String wordCountTextGet = null;
        boolean wordCountTextNotEmpty = false;
        boolean courseHeaderIsAudio = false;
        java.lang.String titleTextGet = null;
        boolean isPlayingGet = false;
        boolean notPlaying = false;
        java.lang.String statusTextGet = null;
        boolean statusTextNotEmpty = false;
        java.lang.String commentCountTextGet = null;
        boolean canPlayAudioGet = false;
        java.lang.String chapterTitleGet = null;
        boolean courseHeaderHasAiReading = false;
        java.lang.String durationStrTextGet = null;
        java.lang.String aiVoiceLabelGet = null;
        boolean titleTooWideGet = false;
        boolean notTitleTooWide = false;
        boolean courseHeaderHasComments = false;
        boolean nightMode = false;
        int headerLayoutBackground = 0;
        Drawable coverImageDrawable = null;
        int dividerBottomBackground = 0;
        int spacerBackground = 0;
        Drawable shareImageDrawable = null;
        int courseTitleColor = 0;
        int courseAuthorColor = 0;
        int courseSubtitleColor = 0;
        int courseTimeColor = 0;
        int courseStatusColor = 0;
        int courseDescColor = 0;
        int courseTagColor = 0;
        int priceTextColor = 0;
        int originalPriceTextColor = 0;
        int buyButtonColor = 0;
        int freeTextColor = 0;
        int moreTextColor = 0;

        // 0x7ffff covers bits 0 to 18, every source this binding tracks; with none of them set, no
        // value is read at all.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // Mask 0x44001 is bit 18 (everything), bit 14 (new model) and bit 0 (this field). The
            // same three-part shape repeats for every slot below, each with its own low bit.
            if ((dirtyFlags & 0x44001L) != 0) {
                    // read header.sectionTitle.get()
                    ObservableField<String> sectionTitle = null;
                    if (courseHeader != null) {
                        sectionTitle = courseHeader.sectionTitle;
                    }
                    // The registration runs even when the field is null. Passing null to slot 0
                    // drops the listener on a previous model's field, so an old model can no
                    // longer mark this binding dirty.
                    updateRegistration(0, sectionTitle);
                    if (sectionTitle != null) {
                        sectionTitleGet = sectionTitle.get();
                    }
            }
            if ((dirtyFlags & 0x44002L) != 0) {
                    // read header.subTitleText.get()
                    ObservableField<String> subTitleText = null;
                    if (courseHeader != null) {
                        subTitleText = courseHeader.mSubTitle;
                    }
                    updateRegistration(1, subTitleText);
                    if (subTitleText != null) {
                        subTitleTextGet = subTitleText.get();
                    }
                    // TextUtils.isEmpty treats both null and "" as empty, so a missing model, a
                    // null field or an empty string all give false here.
                    subTitleTextNotEmpty = !TextUtils.isEmpty(subTitleTextGet);
            }
            if ((dirtyFlags & 0x44004L) != 0) {
                    // read header.updateDateText.get()
                    ObservableField<String> updateDateText = null;
                    if (courseHeader != null) {
                        updateDateText = courseHeader.updateDate;
                    }
                    updateRegistration(2, updateDateText);
                    if (updateDateText != null) {
                        updateDateTextString = updateDateText.get();
                    }
            }
            // The listeners come from plain getters, not observables, so they refresh only with a
            // new model or a full rebind. With a null model both stay null, and the apply step
            // then clears any listeners set earlier.
            if ((dirtyFlags & 0x44000L) != 0 && courseHeader != null) {
                    pauseClickListener = courseHeader.getPauseClickListener();
                    playClickListener = courseHeader.getAiPlayClickListener();
            }
            if ((dirtyFlags & 0x44008L) != 0) {
                // read header.wordCountText.get()
                ObservableField<String> wordCountText = null;
                if (courseHeader != null) {
                    wordCountText = courseHeader.wordCount;
                }
                updateRegistration(3, wordCountText);
                if (wordCountText != null) {
                    wordCountTextGet = wordCountText.get();
                }
                wordCountTextNotEmpty = !TextUtils.isEmpty(wordCountTextGet);
            }
            if ((dirtyFlags & 0x44010L) != 0) {
                    // read header.isAudio.get()
                    ObservableBoolean isAudio = null;
                    if (courseHeader != null) {
                        isAudio = courseHeader.isAudio;
                    }
                    updateRegistration(4, isAudio);
                    if (isAudio != null) {
                        courseHeaderIsAudio = isAudio.get();
                    }
            }
            if ((dirtyFlags & 0x44020L) != 0) {
                    // read header.titleText.get()
                    ObservableField<String> titleText = null;
                    if (courseHeader != null) {
                        titleText = courseHeader.mTitle;
                    }
                    updateRegistration(5, titleText);
                    if (titleText != null) {
                        titleTextGet = titleText.get();
                    }
            }
            if ((dirtyFlags & 0x44040L) != 0) {
                    // read header.isPlaying.get()
                    ObservableBoolean isPlaying = null;
                    if (courseHeader != null) {
                        isPlaying = courseHeader.isPlaying;
                    }
                    updateRegistration(6, isPlaying);
                    if (isPlaying != null) {
                        isPlayingGet = isPlaying.get();
                    }
                    // Computed here so that the apply step can switch two views in opposite
                    // directions: with isPlaying false, notPlaying is true.
                    notPlaying = !isPlayingGet;
            }
            if ((dirtyFlags & 0x44080L) != 0) {
                    // read header.statusText.get()
                    ObservableField<String> statusText = null;
                    if (courseHeader != null) {
                        statusText = courseHeader.statusPrefix;
                    }
                    updateRegistration(7, statusText);
                    if (statusText != null) {
                        statusTextGet = statusText.get();
                    }
                    statusTextNotEmpty = !TextUtils.isEmpty(statusTextGet);
            }
            if ((dirtyFlags & 0x44100L) != 0) {
                    // read header.commentCountText.get()
                    ObservableField<String> commentCountText = null;
                    if (courseHeader != null) {
                        commentCountText = courseHeader.commentCount;
                    }
                    updateRegistration(8, commentCountText);
                    if (commentCountText != null) {
                        commentCountTextGet = commentCountText.get();
                    }
            }
            if ((dirtyFlags & 0x44200L) != 0) {
                    // read header.canPlayAudio.get()
                    ObservableBoolean canPlayAudio = null;
                    if (courseHeader != null) {
                        canPlayAudio = courseHeader.canPlayAudio;
                    }
                    updateRegistration(9, canPlayAudio);
                    if (canPlayAudio != null) {
                        canPlayAudioGet = canPlayAudio.get();
                    }
            }
            if ((dirtyFlags & 0x44400L) != 0) {
                    // read header.chapterTitle.get()
                    ObservableField<String> chapterTitle = null;
                    if (courseHeader != null) {
                        chapterTitle = courseHeader.chapterTitle;
                    }
                    updateRegistration(10, chapterTitle);
                    if (chapterTitle != null) {
                        chapterTitleGet = chapterTitle.get();
                    }
            }
            if ((dirtyFlags & 0x44800L) != 0) {
                    // read header.hasAiReading.get()
                    ObservableBoolean hasAiReading = null;
                    if (courseHeader != null) {
                        hasAiReading = courseHeader.hasAiReading;
                    }
                    updateRegistration(11, hasAiReading);
                    if (hasAiReading != null) {
                        courseHeaderHasAiReading = hasAiReading.get();
                    }
            }
            // Mask 0x45000 is bits 18, 14 and 12, where 12 is the durationStr slot.
            if ((dirtyFlags & 0x45000L) != 0) {
                    // read header.durationStrText.get()
                    ObservableField<String> durationStrText = null;
                    if (courseHeader != null) {
                        durationStrText = courseHeader.durationStr;
                    }
                    updateRegistration(12, durationStrText);
                    if (durationStrText != null) {
                        durationStrTextGet = durationStrText.get();
                    }
            }
            // Mask 0x46000 is bits 18, 14 and 13, so every color and drawable below is reloaded on
            // a full rebind, a new model or a change to the night-mode flag.
            if ((dirtyFlags & 0x46000L) != 0) {
                    // read header.getNightMode().get()
                    ObservableBoolean courseHeaderNightMode = null;
                    if (courseHeader != null) {
                        courseHeaderNightMode = courseHeader.getNightMode();
                    }
                    updateRegistration(13, courseHeaderNightMode);
                    if (courseHeaderNightMode != null) {
                        nightMode = courseHeaderNightMode.get();
                    }

                // This is the same test as the enclosing block, so it always passes here. It ORs
                // bits above bit 18 into the local copy only, and mDirtyFlags is left untouched.
                if((dirtyFlags & 0x46000L) != 0) {
                    // With night mode on, bits 20, 22 and so on up to 52 are set; otherwise bits
                    // 19, 21 and so on up to 51 are set, seventeen bits either way.
                    if(nightMode) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x40000000000L;
                            dirtyFlags |= 0x100000000000L;
                            dirtyFlags |= 0x400000000000L;
                            dirtyFlags |= 0x1000000000000L;
                            dirtyFlags |= 0x4000000000000L;
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x80000000000L;
                            dirtyFlags |= 0x200000000000L;
                            dirtyFlags |= 0x800000000000L;
                            dirtyFlags |= 0x2000000000000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                }

                    // getColorFromResource resolves each color id against the given view's
                    // context, so the value follows that view's current resources.
                    priceTextColor = getColorFromResource(priceText, R.color.color_2E4E6F_E5CC89);
                    courseAuthorColor = getColorFromResource(courseAuthor, R.color.color_A1A8AD_8B8F91);
                    courseSubtitleColor = getColorFromResource(courseSubtitle, R.color.color_A1A8AD_8B8F91);


                    if(nightMode) {
                        shareImageDrawable = AppCompatResources.getDrawable(shareImage.getContext(), R.drawable.ic_play_btn_dfc681);
                    }
                    else {
                        shareImageDrawable = AppCompatResources.getDrawable(shareImage.getContext(), R.drawable.ic_play_btn_dfc681);
                    }


                    courseStatusColor = getColorFromResource(courseStatus, R.color.color_txt_A1A8AD);


                    if(nightMode) {
                        courseTitleColor = getColorFromResource(courseTitle, R.color.color_C6B178_E5CC89);
                    }
                    else {
                        courseTitleColor = getColorFromResource(courseTitle, R.color.color_C6B178_E5CC89);
                    }


                    if(nightMode) {
                        headerLayoutBackground = getColorFromResource(headerLayout, R.color.color_bg_FBFBFB);
                    }
                    else {
                        headerLayoutBackground = getColorFromResource(headerLayout, R.color.color_bg_FBFBFB);
                    }


                    if(nightMode) {
                        buyButtonColor = getColorFromResource(buyButton, R.color.color_A1A8AD_8B8F91);
                    }
                    else {
                        buyButtonColor = getColorFromResource(buyButton, R.color.color_A1A8AD_8B8F91);
                    }


                    if(nightMode) {
                        courseTimeColor = getColorFromResource(courseTime, R.color.color_txt_A1A8AD);
                    }
                    else {
                        courseTimeColor = getColorFromResource(courseTime, R.color.color_txt_A1A8AD);
                    }


                    if(nightMode) {
                        coverImageDrawable = AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.ic_lib_title_dot);
                    }
                    else {
                        coverImageDrawable = AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.ic_lib_title_dot);
                    }


                    if(nightMode) {
                        courseDescColor = getColorFromResource(courseDesc, R.color.color_txt_A1A8AD);
                    }
                    else {
                        courseDescColor = getColorFromResource(courseDesc, R.color.color_txt_A1A8AD);
                    }


                    if(nightMode) {
                        originalPriceTextColor = getColorFromResource(originalPriceText, R.color.color_2E4E6F_E5CC89);
                    }
                    else {
                        originalPriceTextColor = getColorFromResource(originalPriceText, R.color.color_2E4E6F_E5CC89);
                    }


                    if(nightMode) {
                        moreTextColor = getColorFromResource(moreText, R.color.color_txt_A1A8AD);
                    }
                    else {
                        moreTextColor = getColorFromResource(moreText, R.color.color_txt_A1A8AD);
                    }


                    // These three colors and the three above are loaded the same way whatever the
                    // night-mode value.
                    spacerBackground = getColorFromResource(spacer, R.color.color_DDDDDD_444444);
                    freeTextColor = getColorFromResource(freeText, R.color.color_2E4E6F_EAECED);
                    courseTagColor = getColorFromResource(courseTag, R.color.color_2E4E6F_EAECED);


                    if(nightMode) {
                        dividerBottomBackground = getColorFromResource(dividerBottom, R.color.color_DDDDDD_444444);
                    }
                    else {
                        dividerBottomBackground = getColorFromResource(dividerBottom, R.color.color_DDDDDD_444444);
                    }
            }
            // Mask 0x4c000 is bits 18, 15 and 14.
            if ((dirtyFlags & 0x4c000L) != 0) {
                    // read header.aiVoiceLabel.get()
                    ObservableField<String> aiVoiceLabel = null;
                    if (courseHeader != null) {
                        aiVoiceLabel = courseHeader.aiVoiceLabel;
                    }
                    updateRegistration(15, aiVoiceLabel);
                    if (aiVoiceLabel != null) {
                        aiVoiceLabelGet = aiVoiceLabel.get();
                    }
            }
            // Mask 0x54000 is bits 18, 16 and 14; titleTooWide drives two views in opposite
            // states, so when it is true infoLayout gets false and actionLayout gets true.
            if ((dirtyFlags & 0x54000L) != 0) {
                    // read header.titleTooWide.get()
                    ObservableBoolean titleTooWide = null;
                    if (courseHeader != null) {
                        titleTooWide = courseHeader.titleTooWide;
                    }
                    updateRegistration(16, titleTooWide);
                    if (titleTooWide != null) {
                        titleTooWideGet = titleTooWide.get();
                    }
                    notTitleTooWide = !(titleTooWideGet);
            }
            // Mask 0x64000 adds bit 17 for hasComments to the full-rebind and model bits.
            if ((dirtyFlags & 0x64000L) != 0) {
                    // read header.hasComments.get()
                    ObservableBoolean hasComments = null;
                    if (courseHeader != null) {
                        hasComments = courseHeader.hasComments;
                    }
                    updateRegistration(17, hasComments);
                    if (hasComments != null) {
                        courseHeaderHasComments = hasComments.get();
                    }
            }
        }
        // The apply phase begins here, and each block below tests the same mask as the read that
        // produced its values.
        if ((dirtyFlags & 0x54000L) != 0) {
            BaseBindingAdapter.visible(this.infoLayout, notTitleTooWide);
            BaseBindingAdapter.visible(this.actionLayout, titleTooWideGet);
        }
        if ((dirtyFlags & 0x44400L) != 0) {
            // courseAuthor and courseSubtitle both display the chapter title.
            TextViewBindingAdapter.setText(this.courseAuthor, chapterTitleGet);
            TextViewBindingAdapter.setText(this.courseSubtitle, chapterTitleGet);
        }
        if ((dirtyFlags & 0x46000L) != 0) {
            // Applies the whole color and drawable set at once; when only the night-mode flag
            // changed (bit 13), no text value is rewritten.
            BaseBindingAdapter.backgroundColor(this.headerLayout, headerLayoutBackground);
            ImageViewBindingAdapter.setImageDrawable(this.coverImage, coverImageDrawable);
            BaseBindingAdapter.backgroundColor(this.dividerBottom, dividerBottomBackground);
            BaseBindingAdapter.backgroundColor(this.spacer, spacerBackground);
            ImageViewBindingAdapter.setImageDrawable(this.shareImage, shareImageDrawable);
            this.courseTitle.setTextColor(courseTitleColor);
            this.courseAuthor.setTextColor(courseAuthorColor);
            this.courseSubtitle.setTextColor(courseSubtitleColor);
            this.courseTime.setTextColor(courseTimeColor);
            this.courseStatus.setTextColor(courseStatusColor);
            this.courseDesc.setTextColor(courseDescColor);
            this.courseTag.setTextColor(courseTagColor);
            this.priceText.setTextColor(priceTextColor);
            this.originalPriceText.setTextColor(originalPriceTextColor);
            this.buyButton.setTextColor(buyButtonColor);
            this.freeText.setTextColor(freeTextColor);
            this.moreText.setTextColor(moreTextColor);
        }
        if ((dirtyFlags & 0x44100L) != 0) {
            // courseTime shows the comment count text, while its visibility comes separately from
            // hasComments under mask 0x64000.
            TextViewBindingAdapter.setText(this.courseTime, commentCountTextGet);
        }
        if ((dirtyFlags & 0x44200L) != 0) {
            BaseBindingAdapter.visible(this.tagLayout, canPlayAudioGet);
        }
        if ((dirtyFlags & 0x44800L) != 0) {
            BaseBindingAdapter.visible(this.courseTitle, courseHeaderHasAiReading);
        }
        if ((dirtyFlags & 0x44040L) != 0) {
            // For any isPlaying value exactly one of shareImage and favoriteImage gets true.
            BaseBindingAdapter.visible(this.shareImage, notPlaying);
            BaseBindingAdapter.visible(this.favoriteImage, isPlayingGet);
        }
        if ((dirtyFlags & 0x44008L) != 0) {
            // The arrow and the tag text share one emptiness test, so both are shown or hidden
            // together; a word count of "" gives false for both.
            BaseBindingAdapter.visible(this.arrowImage, wordCountTextNotEmpty);
            TextViewBindingAdapter.setText(this.courseTag, wordCountTextGet);
            BaseBindingAdapter.visible(this.courseTag, wordCountTextNotEmpty);
        }
        if ((dirtyFlags & 0x44001L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, sectionTitleGet);
            TextViewBindingAdapter.setText(this.originalPriceText, sectionTitleGet);
        }
        if ((dirtyFlags & 0x44002L) != 0) {
            // buyButton displays the subtitle field and gets true for visibility only when that
            // text is non-empty.
            TextViewBindingAdapter.setText(this.buyButton, subTitleTextGet);
            BaseBindingAdapter.visible(this.buyButton, subTitleTextNotEmpty);
        }
        if ((dirtyFlags & 0x44020L) != 0) {
            TextViewBindingAdapter.setText(this.freeText, titleTextGet);
        }
        if ((dirtyFlags & 0x44000L) != 0) {
            // Uses the model-level mask because the listeners change only with the model:
            // shareImage gets the play listener and favoriteImage the pause listener.
            this.shareImage.setOnClickListener(playClickListener);
            this.favoriteImage.setOnClickListener(pauseClickListener);
        }
        if ((dirtyFlags & 0x4c000L) != 0) {
            // courseTitle takes its text from aiVoiceLabel, its visibility from hasAiReading and
            // its color from the night-mode block, so each part updates on its own bit.
            TextViewBindingAdapter.setText(this.courseTitle, aiVoiceLabelGet);
        }
        if ((dirtyFlags & 0x45000L) != 0) {
            // courseStatus takes its text from durationStr under 0x45000, and its visibility from
            // isAudio under 0x44010 below.
            TextViewBindingAdapter.setText(this.courseStatus, durationStrTextGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            BaseBindingAdapter.visible(this.courseTime, courseHeaderHasComments);
        }
        if ((dirtyFlags & 0x44010L) != 0) {
            // With a null model or a null isAudio field, the flag stays false and courseStatus is
            // passed false.
            BaseBindingAdapter.visible(this.courseStatus, courseHeaderIsAudio);
        }
        if ((dirtyFlags & 0x44080L) != 0) {
            // courseDesc shows the status prefix and is passed true for visibility only when that
            // prefix is non-empty, so a null or "" prefix hides the view's content.
            TextViewBindingAdapter.setText(this.courseDesc, statusTextGet);
            BaseBindingAdapter.visible(this.courseDesc, statusTextNotEmpty);
        }
        if ((dirtyFlags & 0x44004L) != 0) {
            // moreText shows the update date field; with a null model or a null field it receives
            // null text.
            TextViewBindingAdapter.setText(this.moreText, updateDateTextString);
        }
    }
}
