/*
 * Binds a CourseNoteViewModel to a course-progress row. The constructor maps the inflated view
 * tree into a 19-slot array, passes most slots to the superclass, keeps four extra references and
 * links two included layouts as child bindings. Changes are tracked in one long bitmask,
 * mDirtyFlags: setData and the onChange handlers set bits in it under the object lock.
 * executeBindings then takes and clears the mask and refreshes only the views whose masks overlap
 * it. Bit 0x400 is the full-refresh bit and is part of every mask, so invalidateAll repaints
 * everything, and the child bindings are invalidated, checked and executed together with this one.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.viewmodel.CourseNoteViewModel;

import com.elrelor.android.R;

/**
 * Extends CourseAndNoteBinding, whose constructor receives fifteen entries of the bindings array
 * (the cover binding plus fourteen views). This class adds the root LinearLayout, the
 * ConstraintLayout, the included line binding and titleText3.
 */
public class CourseProgressBinding extends CourseAndNoteBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 19 matches the array that mapBindings fills in the first constructor. The first
        // setIncludes argument is the index of the parent view, so index 0 (rootLayout) hosts
        // include_common_courses_cover at slot 16 and index 1 (constraintRoot) hosts
        // include_common_line at slot 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_common_courses_cover"},
            new int[] {16},
            new int[] {com.elrelor.android.R.layout.include_common_courses_cover});
        sIncludes.setIncludes(1, 
            new String[] {"include_common_line"},
            new int[] {17},
            new int[] {com.elrelor.android.R.layout.include_common_line});
        // Views with an id but no binding expression are found by id, and each is given a fixed
        // slot in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_progress lands in slot 18, which the constructor passes to the superclass as its
        // third view argument.
        sViewsWithIds.put(com.elrelor.android.R.id.ll_progress, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    /**
     * Slot 17 of the bindings array, filled from the include registered under parent index 1.
     */
    @Nullable
    public final app.databinding.IncludeCommonLineBinding commonLine;
    /**
     * Slot 0, the outermost view; it receives the course click listener during executeBindings.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Slot 12; only its text color is bound, and it is set whenever the night mask 0x40c is dirty.
     */
    @NonNull
    public final android.widget.TextView titleText3;

    /**
     * Entry point for an already inflated root. mapBindings walks the tree once and returns the
     * 19-element array that the second constructor casts by index.
     */
    public CourseProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public CourseProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots this binding can register, matching
        // localFieldId cases 0 to 9 in onFieldChange; each later cast assumes the layout put that
        // exact view type at that index.
        super(bindingComponent, root, 10
            , (app.databinding.CoursesCoverBinding) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (com.elrelor.android.newFramework.widget.typefacet.SpectralBoldTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[4]
            , (com.elrelor.android.newFramework.widget.typefacet.SpectralBoldTextView) bindings[14]
            , (com.elrelor.android.newFramework.widget.typefacet.SpectralBoldTextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            );
        // Makes this binding the container of the cover binding, so a rebind request from the
        // child is scheduled through this parent.
        this.setContainedBinding(this.includedHeader);
        // Clearing the tags placed by the layout leaves the views with a null tag once binding has
        // taken over.
        this.avatar.setTag(null);
        this.rightColumn.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.commonLine = (app.databinding.IncludeCommonLineBinding) bindings[17];
        this.setContainedBinding(this.commonLine);
        this.titleText3 = (android.widget.TextView) bindings[12];
        this.titleText3.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.authorText.setTag(null);
        this.serifText.setTag(null);
        this.spectralText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.tagText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        // Tags the root with this binding, so the binding can later be looked up from the view.
        setRootTag(root);
        // Called last, after every field is assigned, because executeBindings dereferences all of
        // them and both child bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the initial -1 and any pending bits. Nothing
                // is lost, because 0x400 is in every mask and so makes the next pass rewrite every
                // view.
                mDirtyFlags = 0x400l;
        }
        // Both children must be reset as well, or their own views would keep stale values after a
        // full refresh.
        includedHeader.invalidateAll();
        commonLine.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this row or either included binding still has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (commonLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the data variable and is also the id sent with notifyPropertyChanged in setData.
        // Any other id returns false, which tells the caller the variable was not accepted.
        if (2 == variableId) {
            // A value that is not a CourseNoteViewModel throws ClassCastException here.
            setData((CourseNoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
        public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
        commonLine.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setData(@Nullable CourseNoteViewModel Data) {
        // Moves listener slot 3 from the previous model to the new one, so the model's own change
        // notifications arrive as onFieldChange with localFieldId 3; a null model drops the
        // listener.
        updateRegistration(3, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 appears in every field mask (0x409, 0x40a, 0x40c, 0x408 and so on), so a new
            // model makes the next pass reread all of its fields and listeners.
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings; the bits set above decide which views it touches.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePercent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeData((CourseNoteViewModel) object, fieldId);
            case 4 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeAction((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeCommonCover((app.databinding.CoursesCoverBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only fieldId 0, the id data binding uses for a change of the whole observable, marks the
        // bit; any other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePercent(androidx.databinding.ObservableField<java.lang.String> Percent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNight(androidx.databinding.ObservableBoolean Night, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the field handlers, this reacts only to a whole-object change of the model; it sets the
     * same bit 0x8 as setData but does not re-register or replace mData.
     */
    public final boolean onChangeData(CourseNoteViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHint(androidx.databinding.ObservableField<java.lang.String> Hint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePrice(androidx.databinding.ObservableField<java.lang.String> Price, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabel(androidx.databinding.ObservableField<java.lang.String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAction(androidx.databinding.ObservableField<java.lang.String> Action, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCommonCover(app.databinding.CoursesCoverBinding CommonCover, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set by another thread during this pass
        // stay in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data
        CourseNoteViewModel data = this.mData;
        // data.title
        ObservableField<String> dataTitle = null;
        // dataTitle.get()
        String dataTitleGet = null;
        // data.percent
        ObservableField<String> dataPercent = null;
        // dataPercent.get() + menu_percent
        String dataPercentGet = null;
        // data.isNight
        ObservableBoolean dataIsNight = null;
        // dataIsNight.get()
        boolean dataIsNightBoolean = false;
        int titleText3Color = 0;
        int contentTypeTextColor = 0;
        int progressTextColor = 0;
        int subtitleTextColor = 0;
        int authorTextColor = 0;
        int timeTextColor = 0;
        int noteCountTextColor = 0;
        int titleTextColor = 0;
        int studyTimeTextColor = 0;
        int courseTimeTextColor = 0;
        Drawable firstDotBackground = null;
        Drawable secondDotBackground = null;
        View.OnClickListener imageClickListener = null;
        View.OnClickListener rootClickListener = null;
        View.OnClickListener containerClickListener = null;
        // data.subtitle
        ObservableField<String> dataSubtitle = null;
        String dataSubtitleGet = null;
        // data.hint
        ObservableField<String> dataHint = null;
        String dataHintGet = null;
        // data.price
        ObservableField<String> dataPrice = null;
        String dataPriceGet = null;
        // data.label
        ObservableField<String> dataLabel = null;
        String dataLabelGet = null;
        // data.action
        ObservableField<String> dataAction = null;
        String dataActionGet = null;

        // 0x5ff covers bits 0x1 to 0x100 plus 0x400, so every read below sits inside it. For
        // example, if only the price changed, dirtyFlags is 0x40, this test passes and then only
        // the 0x448 block reads anything.
        if ((dirtyFlags & 0x5ffl) != 0) {


            // 0x409 is full refresh, model replaced or title changed.
            if ((dirtyFlags & 0x409l) != 0) {

                    if (data != null) {
                        // read data.title
                        dataTitle = data.title;
                    }
                    // Re-registers slot 0 on the current title field so a swapped model's field is
                    // watched instead of the old one; if data is null, the slot is registered with
                    // null.
                    updateRegistration(0, dataTitle);


                    if (dataTitle != null) {
                        // read data.title.get()
                        dataTitleGet = dataTitle.get();
                    }
            }

            // 0x40a adds the percent bit 0x2. The value comes from data.progress, and the text
            // shown is that value followed by the menu_percent string.
            if ((dirtyFlags & 0x40al) != 0) {

                    if (data != null) {
                        // read data.progress
                        dataPercent = data.progress;
                    }
                    updateRegistration(1, dataPercent);


                    if (dataPercent != null) {
                        // read data.percent.get()
                        dataPercentGet = dataPercent.get();
                    }


                    // read (data.percent.get()) + (subtitleText.getResources().getString(R.string.menu_percent))
                    dataPercentGet = (dataPercentGet) + (subtitleText.getResources().getString(R.string.menu_percent));
            }

            // 0x40c adds the night bit 0x4. All colors and dot drawables are resolved inside this
            // block, so outside it they stay 0 or null, and the apply step under the same mask
            // never sees those defaults.
            if ((dirtyFlags & 0x40cl) != 0) {

                    if (data != null) {
                        // read data.isNight
                        dataIsNight = data.isNight;
                    }
                    updateRegistration(2, dataIsNight);


                    if (dataIsNight != null) {
                        // read data.isNight.get()
                        dataIsNightBoolean = dataIsNight.get();
                    }
                if((dirtyFlags & 0x40cl) != 0) {
                    if(dataIsNightBoolean) {
                            dirtyFlags |= 0x1000l;
                            dirtyFlags |= 0x4000l;
                            dirtyFlags |= 0x10000l;
                            dirtyFlags |= 0x40000l;
                            dirtyFlags |= 0x100000l;
                            dirtyFlags |= 0x400000l;
                            dirtyFlags |= 0x1000000l;
                            dirtyFlags |= 0x4000000l;
                            dirtyFlags |= 0x10000000l;
                            dirtyFlags |= 0x40000000l;
                            dirtyFlags |= 0x100000000l;
                            dirtyFlags |= 0x400000000l;
                    }
                    else {
                            dirtyFlags |= 0x800l;
                            dirtyFlags |= 0x2000l;
                            dirtyFlags |= 0x8000l;
                            dirtyFlags |= 0x20000l;
                            dirtyFlags |= 0x80000l;
                            dirtyFlags |= 0x200000l;
                            dirtyFlags |= 0x800000l;
                            dirtyFlags |= 0x2000000l;
                            dirtyFlags |= 0x8000000l;
                            dirtyFlags |= 0x20000000l;
                            dirtyFlags |= 0x80000000l;
                            dirtyFlags |= 0x200000000l;
                    }
                }


                    // Each color is resolved against the view it will be applied to, and the local
                    // names do not follow the views (authorTextColor goes to serifText), so match
                    // each one to its setTextColor call below before changing a resource.
                    titleText3Color = ViewDataBinding.getColorFromResource(titleText3, R.color.color_txt_333333);
                    authorTextColor = ViewDataBinding.getColorFromResource(serifText, R.color.color_txt_A1A8AD);
                    timeTextColor = ViewDataBinding.getColorFromResource(spectralText, R.color.color_txt_333333);
                    courseTimeTextColor = ViewDataBinding.getColorFromResource(tagText, R.color.color_txt_A1A8AD);
                    firstDotBackground = AppCompatResources.getDrawable(topDivider.getContext(), R.drawable.shape_dot_d8d8d8);
                    progressTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_333333);
                    noteCountTextColor = ViewDataBinding.getColorFromResource(countText, R.color.color_txt_333333);
                    contentTypeTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_C6B178);
                    // both night and day use the same resources
                    titleTextColor = dataIsNightBoolean ? ViewDataBinding.getColorFromResource(dateText, R.color.color_txt_333333) : ViewDataBinding.getColorFromResource(dateText, R.color.color_txt_333333);
                    secondDotBackground = AppCompatResources.getDrawable(dataIsNightBoolean ? bottomDivider.getContext() : bottomDivider.getContext(), R.drawable.shape_dot_d8d8d8);
                    studyTimeTextColor = ViewDataBinding.getColorFromResource(dataIsNightBoolean ? statusText : statusText, R.color.color_txt_A1A8AD);
                    subtitleTextColor = ViewDataBinding.getColorFromResource(dataIsNightBoolean ? authorText : authorText, R.color.color_txt_333333);
            }

            // Listeners are rebuilt only when the model is replaced or on a full refresh, not on
            // field changes; with a null model all three stay null, which clears the listeners
            // when they are applied.
            if ((dirtyFlags & 0x408l) != 0) {

                    if (data != null) {
                        imageClickListener = data.createBookClickListener();
                        rootClickListener = data.createCourseClickListener();
                        containerClickListener = data.createCourseLongClickListener();
                    }
            }

            // 0x418 adds bit 0x10 for slot 4, the courseTimeTotal field, whose text goes to
            // tagText.
            if ((dirtyFlags & 0x418l) != 0) {

                    if (data != null) {
                        // read data.courseTimeTotal
                        dataSubtitle = data.courseTimeTotal;
                    }
                    updateRegistration(4, dataSubtitle);


                    if (dataSubtitle != null) {
                        // read data.subtitle.get()
                        dataSubtitleGet = dataSubtitle.get();
                    }
            }

            // 0x428 adds bit 0x20 for slot 5, the noteCount field, shown in countText.
            if ((dirtyFlags & 0x428l) != 0) {

                    if (data != null) {
                        // read data.noteCount
                        dataHint = data.noteCount;
                    }
                    updateRegistration(5, dataHint);


                    if (dataHint != null) {
                        // read data.hint.get()
                        dataHintGet = dataHint.get();
                    }
            }

            // 0x448 adds bit 0x40 for slot 6, the price field, shown in serifText.
            if ((dirtyFlags & 0x448l) != 0) {

                    if (data != null) {
                        // read data.price
                        dataPrice = data.price;
                    }
                    updateRegistration(6, dataPrice);


                    if (dataPrice != null) {
                        // read data.price.get()
                        dataPriceGet = dataPrice.get();
                    }
            }

            // 0x488 adds bit 0x80 for slot 7, the contentType field, shown in dateText.
            if ((dirtyFlags & 0x488l) != 0) {

                    if (data != null) {
                        // read data.contentType
                        dataLabel = data.contentType;
                    }
                    updateRegistration(7, dataLabel);


                    if (dataLabel != null) {
                        // read data.label.get()
                        dataLabelGet = dataLabel.get();
                    }
            }

            // 0x508 adds bit 0x100 for slot 8, the studyTime field, shown in statusText.
            if ((dirtyFlags & 0x508l) != 0) {

                    if (data != null) {
                        // read data.studyTime
                        dataAction = data.studyTime;
                    }
                    updateRegistration(8, dataAction);


                    if (dataAction != null) {
                        // read data.action.get()
                        dataActionGet = dataAction.get();
                    }
            }
        }
        // The apply step repeats the masks of the read step, so each view is written only when the
        // value it depends on was just recomputed.
        if ((dirtyFlags & 0x408l) != 0) {

                this.avatar.setOnClickListener(imageClickListener);
                // rightColumn receives the listener from createCourseLongClickListener through
                // setOnClickListener, and avatar receives the book listener.
                this.rightColumn.setOnClickListener(containerClickListener);
                this.rootLayout.setOnClickListener(rootClickListener);
        }
        // Every text color and both dot backgrounds are written together, so a night-mode change
        // repaints the whole row in one pass.
        if ((dirtyFlags & 0x40cl) != 0) {

                this.titleText3.setTextColor(titleText3Color);
                this.titleText.setTextColor(contentTypeTextColor);
                this.subtitleText.setTextColor(progressTextColor);
                this.authorText.setTextColor(subtitleTextColor);
                this.serifText.setTextColor(authorTextColor);
                this.spectralText.setTextColor(timeTextColor);
                this.countText.setTextColor(noteCountTextColor);
                this.dateText.setTextColor(titleTextColor);
                this.statusText.setTextColor(studyTimeTextColor);
                this.tagText.setTextColor(courseTimeTextColor);
                // The background is applied through the adapter for both divider views; a null
                // drawable clears the background.
                ViewBindingAdapter.setBackground(this.topDivider, firstDotBackground);
                ViewBindingAdapter.setBackground(this.bottomDivider, secondDotBackground);
        }
        if ((dirtyFlags & 0x409l) != 0) {

                // read data.title.get()
                TextViewBindingAdapter.setText(this.titleText, dataTitleGet);
        }
        if ((dirtyFlags & 0x40al) != 0) {

                // read data.percent.get()
                TextViewBindingAdapter.setText(this.subtitleText, dataPercentGet);
        }
        if ((dirtyFlags & 0x448l) != 0) {

                // read data.price.get()
                TextViewBindingAdapter.setText(this.serifText, dataPriceGet);
        }
        if ((dirtyFlags & 0x428l) != 0) {

                // read data.hint.get()
                TextViewBindingAdapter.setText(this.countText, dataHintGet);
        }
        if ((dirtyFlags & 0x488l) != 0) {

                // read data.label.get()
                TextViewBindingAdapter.setText(this.dateText, dataLabelGet);
        }
        if ((dirtyFlags & 0x508l) != 0) {

                // read data.action.get()
                TextViewBindingAdapter.setText(this.statusText, dataActionGet);
        }
        if ((dirtyFlags & 0x418l) != 0) {

                // read data.subtitle.get()
                TextViewBindingAdapter.setText(this.tagText, dataSubtitleGet);
        }
        // Runs pending work of each included binding in the same pass, after this row's own views
        // are updated.
        executeBindingsOn(includedHeader);
        executeBindingsOn(commonLine);
    }
    // dirty flag
    public  long mDirtyFlags = -1l;
}
