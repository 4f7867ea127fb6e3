/*
 * Binds a course-card layout to a MineClassBookViewModel held in the inherited data field, keeping
 * texts, colors, visibility, click handlers and a check box in step with the model's observable
 * fields. Each observable is registered under a local field id, and a change to it sets one bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose masks match. The view-model bit 0x1000 and the full-invalidation bit
 * 0x20000 are in every view mask, so either one refreshes all views. The included child bindings
 * header and includedLine are invalidated, given the lifecycle owner and executed along with this
 * binding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel2.MineClassBookViewModel;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Views that exist in both this layout and the parent type are passed up through super and only
 * have their tags cleared here. Views unique to this layout are held in the final fields below.
 */
public class CourseCardBinding2 extends IncludeMineClassBookBinding {

    /**
     * Describes the two included layouts, placed in binding slots 20 and 21, so mapBindings can
     * inflate their child bindings into those slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Inverse half of the two-way binding on the check box. When the user toggles it, the new
     * checked state is written back into the model's getChecked() observable. That write fires
     * slot 10, which sets bit 0x400, and a later rebind pushes the same value back to the box.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isChecked
            //         is viewModel.isChecked.set((boolean) checked)
            boolean checked = checkBox.isChecked();
            // Reads the field at call time, so a listener installed earlier always writes to
            // whatever model is bound now. With no model, or a null observable, the toggle is
            // dropped.
            MineClassBookViewModel viewModel = data;
            if (viewModel != null) {
                ObservableBoolean isChecked = viewModel.getChecked();
                if (isChecked != null) {
                    isChecked.set(checked);
                }
            }
        }
    };

    static  {
        // 22 is the total number of binding slots, numbered 0 to 21. It must match the count
        // passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Index 0 is the root coursesContainer. Its include is placed in slot 20, which the
        // constructor casts to CoursesCoverBinding and passes up as header.
        sIncludes.setIncludes(0, new String[] {"include_common_courses_cover"}, new int[]{20}, new int[] {R.layout.include_common_courses_cover});
        // Index 1 is priceContainer. Its include goes into slot 21, which becomes includedLine.
        sIncludes.setIncludes(1, new String[] {"include_common_line"}, new int[]{21}, new int[] {R.layout.include_common_line});
        // With no id table, mapBindings fills the array only from tagged views and the included
        // layouts.
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout coursesContainer;
    @NonNull
    public final LinearLayout priceContainer;
    @Nullable
    public final IncludeCommonLineBinding includedLine;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView enterButton;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20000
     * before any binding runs. Every read or write of it below is done under synchronized(this),
     * because observable callbacks and executeBindings may run on different threads.
     */
    public long dirtyFlags = -1L;

    public CourseCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 22-slot array that the second
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public CourseCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of local field ids this binding can register, 0 through 16. It matches
        // the cases handled in onFieldChange.
        super(bindingComponent, root, 17
                , (CheckBox) bindings[18]
                , (CoursesCoverBinding) bindings[20]
                , (ImageView) bindings[19]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[2]
                , (SerifBoldTextView) bindings[11]
                , (TextView) bindings[10]
                , (SerifBoldTextView) bindings[4]
                , (SerifBoldTextView) bindings[15]
                , (SerifBoldTextView) bindings[14]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (View) bindings[5]
                , (View) bindings[7]
        );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // so they no longer hold layout tag strings.
        this.checkBox.setTag(null);
        // Registering the included binding as contained ties it to this binding's lifecycle and
        // rebind cycle.
        setContainedBinding(this.header);
        this.coverImage.setTag(null);
        this.container.setTag(null);
        this.coursesContainer = (LinearLayout) bindings[0];
        this.coursesContainer.setTag(null);
        this.priceContainer = (LinearLayout) bindings[1];
        this.priceContainer.setTag(null);
        // includedLine is declared Nullable, but invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings call it without a null check. The include in slot
        // 21 must therefore always be inflated.
        this.includedLine = (IncludeCommonLineBinding) bindings[21];
        setContainedBinding(this.includedLine);
        this.actionLayout = (LinearLayout) bindings[12];
        this.actionLayout.setTag(null);
        this.titleView = (TextView) bindings[13];
        this.titleView.setTag(null);
        this.priceView = (TextView) bindings[16];
        this.priceView.setTag(null);
        this.enterButton = (TextView) bindings[17];
        this.enterButton.setTag(null);
        this.authorText.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.descText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.tagText.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind. Nothing is shown until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any earlier bits are replaced by the single
                // full-refresh bit. Because 0x20000 is in every mask in executeBindings, one pass
                // still updates every view and installs checkedListener.
                dirtyFlags = 0x20000L;
        }
        // The child bindings keep their own dirty state, so they must be invalidated on their own
        // for a full refresh to reach their views.
        header.invalidateAll();
        includedLine.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first and then each child, so any pending work
            // anywhere in the tree reports true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (includedLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "data" variable
        if (2 == variableId) {
            setData((MineClassBookViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setData(@Nullable MineClassBookViewModel Data) {
        // Slot 12 observes the model object itself, so a whole-object change notification on it
        // reaches onChangeViewModel and sets the same 0x1000 bit. Passing null drops the old
        // registration.
        updateRegistration(12, Data);
        this.data = Data;
        synchronized(this) {
            // 0x1000 is part of every view mask, so a new model, or null, re-reads all of its
            // observables. The reads in executeBindings also move each slot's registration to the
            // new model's fields.
            dirtyFlags |= 0x1000L;
        }
        // Notifies anyone observing this binding that its data variable (id 2) changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner so any LiveData they bind follows the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
        includedLine.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Each case maps one slot to one
        // dirty bit: slot n sets bit 1 shifted left by n, for example slot 7 gives 0x80. The case
        // method names do not always match what executeBindings registers in that slot; slot 10
        // holds getChecked() and slot 11 holds getNightState(). Slots outside 0 to 16 return false
        // and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCoverVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCourseName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeAvailable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeLabelText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeAddedState((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeFavorite((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangePriceText((ObservableField<String>) object, fieldId);
            case 8 :
                // Slot 8 maps to bit 0x100, which the outer mask 0x3feff leaves out. Setting only
                // that bit changes no view in this class.
                return onChangeSecondaryBinding((CoursesCoverBinding) object, fieldId);
            case 9 :
                return onChangePercentText((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeVip((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModel((MineClassBookViewModel) object, fieldId);
            case 13 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeDiscountText((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeBadgeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange method below works the same way. Field id 0 means the whole observable
     * changed, so the slot's bit is set and true tells the framework to schedule a rebind. Any
     * other property id returns false and changes nothing. ObservableBoolean and ObservableField
     * report their changes with id 0.
     */
    public final boolean onChangeCoverVisible(ObservableBoolean ObservableCoverVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCourseName(ObservableField<String> ObservableCourseName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAvailable(ObservableBoolean ObservableAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabelText(ObservableField<String> ObservableLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAddedState(ObservableBoolean ObservableAddedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleText(ObservableField<String> ObservableTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFavorite(ObservableBoolean ObservableFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePriceText(ObservableField<String> ObservablePriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The parameter is typed as the header binding class, but no shown code registers anything in
     * slot 8.
     */
    public final boolean onChangeSecondaryBinding(CoursesCoverBinding SecondaryBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePercentText(ObservableField<String> ObservablePercentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVip(ObservableBoolean ObservableVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabled(ObservableBoolean ObservableEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the bound model raises a whole-object change through its slot-12 registration.
     * The effect is the same as calling setData with the same model again.
     */
    public final boolean onChangeViewModel(MineClassBookViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(ObservableBoolean ObservableLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDiscountText(ObservableField<String> ObservableDiscountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(ObservableField<String> ObservableSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBadgeText(ObservableField<String> ObservableBadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Local copy of the flags. Bits above 0x20000 are later ORed into this copy only, never
        // into the field, to record which branch a boolean took during this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock. A change that arrives while
            // binding is in progress sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setData runs on another thread
        // meanwhile.
        MineClassBookViewModel data = this.data;
        boolean dataCoverVisibleGet = false;
        String dataCourseNameGet = null;
        boolean dataIsCollectedGetNot = false;
        String dataLabelTextGet = null;
        View.OnClickListener dataCheckClickListener = null;
        View.OnClickListener dataTitleClickListener = null;
        View.OnClickListener dataItemClickListener = null;
        View.OnClickListener dataCoverClickListener = null;
        boolean dataAddedStateGet = false;
        String dataTitleTextGet = null;
        boolean dataFavoriteGet = false;
        String menuRenminbiDataPriceText = null;
        String dataPercentTextMenuPercent = null;
        boolean dataCheckedGet = false;
        boolean dataLoadingGet = false;
        String dataDiscountTextGet = null;
        String dataSubtitleGet = null;
        String dataBadgeTextGet = null;
        Drawable enterButtonBackground = null;
        Drawable priceViewBackground = null;
        Drawable dividerTopBackground = null;
        Drawable dividerBottomBackground = null;
        int titleViewTextColor = 0;
        int enterButtonTextColor = 0;
        int priceViewTextColor = 0;
        int nameTextColor = 0;
        int priceTextColor = 0;
        int tagTextColor = 0;
        int titleTextColor = 0;
        int descTextColor = 0;
        int authorTextColor = 0;
        int dateTextColor = 0;
        int statusTextColor = 0;
        int countTextColor = 0;

        // 0x3feff covers bits 0x1 to 0x20000 except 0x100. If only bits outside it are set, every
        // read is skipped and only the child bindings are executed.
        if ((dirtyFlags & 0x3feffL) != 0) {

            // Each block below follows one pattern: its mask is the field's own bit plus 0x1000
            // (new model) plus 0x20000 (full refresh). Example: with flags 0x1 the mask 0x21001
            // matches, so only the isNoteVisible observable is read, and the later block under the
            // same mask updates container and actionLayout.
            if ((dirtyFlags & 0x21001L) != 0) {
                    ObservableBoolean dataCoverVisible = null;
                    if (data != null) {
                        // read viewModel.coverVisible
                        dataCoverVisible = data.isNoteVisible;
                    }
                    // Called even when the observable is null, so a slot that held the old model's
                    // field is unregistered rather than left listening.
                    updateRegistration(0, dataCoverVisible);

                    if (dataCoverVisible != null) {
                        // read viewModel.coverVisible.get()
                        dataCoverVisibleGet = dataCoverVisible.get();
                    }
            }
            if ((dirtyFlags & 0x21002L) != 0) {
                    ObservableField<String> dataCourseName = null;
                    if (data != null) {
                        // read viewModel.courseName
                        dataCourseName = data.author;
                    }
                    updateRegistration(1, dataCourseName);

                    if (dataCourseName != null) {
                        // read viewModel.courseName.get()
                        dataCourseNameGet = dataCourseName.get();
                    }
            }
            if ((dirtyFlags & 0x21004L) != 0) {
                    ObservableBoolean dataIsCollected = null;
                    if (data != null) {
                        // read viewModel.isCollected
                        dataIsCollected = data.getIsCollected();
                    }
                    // The value is negated before use, and a missing observable reads as false. So
                    // with no model, or a null field, the flag becomes true and priceView is
                    // shown.
                    updateRegistration(2, dataIsCollected);

                    // read !viewModel.isCollected.get()
                    dataIsCollectedGetNot = !(dataIsCollected != null ? dataIsCollected.get() : false);
            }
            if ((dirtyFlags & 0x21008L) != 0) {
                    ObservableField<String> dataLabelText = null;
                    if (data != null) {
                        // read viewModel.labelText
                        dataLabelText = data.contentTypeLabel;
                    }
                    updateRegistration(3, dataLabelText);

                    if (dataLabelText != null) {
                        // read viewModel.labelText.get()
                        dataLabelTextGet = dataLabelText.get();
                    }
            }
            // The click listeners are not observed; they are re-read only when the model or the
            // whole binding is invalidated. With a null model all four stay null, which clears the
            // views' existing handlers.
            if ((dirtyFlags & 0x21000L) != 0) {

                    if (data != null) {
                        // read viewModel.getCheckClickListener()
                        dataCheckClickListener = data.createCheckClickListener();
                        // read viewModel.getTitleClickListener()
                        dataTitleClickListener = data.getTitleClickListener();
                        // read viewModel.getItemClickListener()
                        dataItemClickListener = data.createClickListener();
                        // read viewModel.getCoverClickListener()
                        dataCoverClickListener = data.getCoverClickListener();
                    }
            }
            // isCollected is registered twice, in slot 4 here and in slot 6 below. One change to
            // it therefore sets both 0x10 and 0x40, refreshing coverImage and enterButton.
            if ((dirtyFlags & 0x21010L) != 0) {
                    ObservableBoolean dataAddedState = null;
                    if (data != null) {
                        // read viewModel.addedState
                        dataAddedState = data.isCollected;
                    }
                    updateRegistration(4, dataAddedState);

                    if (dataAddedState != null) {
                        // read viewModel.addedState.get()
                        dataAddedStateGet = dataAddedState.get();
                    }

                // Records the outcome as a high bit in the local copy. 0x2000000000 means added
                // state true, and it is tested after this block to decide whether
                // getVisibleProperty() must be read.
                if((dirtyFlags & 0x21010L) != 0) {
                    if(dataAddedStateGet) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x21020L) != 0) {
                    ObservableField<String> dataTitleText = null;
                    if (data != null) {
                        // read viewModel.titleText
                        dataTitleText = data.title;
                    }
                    updateRegistration(5, dataTitleText);

                    if (dataTitleText != null) {
                        // read viewModel.titleText.get()
                        dataTitleTextGet = dataTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x21040L) != 0) {
                    ObservableBoolean dataFavorite = null;
                    if (data != null) {
                        // read viewModel.favorite
                        dataFavorite = data.isCollected;
                    }
                    updateRegistration(6, dataFavorite);

                    if (dataFavorite != null) {
                        // read viewModel.favorite.get()
                        dataFavoriteGet = dataFavorite.get();
                    }
            }
            if ((dirtyFlags & 0x21080L) != 0) {
                    ObservableField<String> dataPriceText = null;
                    if (data != null) {
                        // read viewModel.priceText
                        dataPriceText = data.price;
                    }
                    updateRegistration(7, dataPriceText);

                    // If the observable is null the value is null, and it is still joined to the
                    // menu_renminbi prefix below. For a price of 99 the result is that prefix
                    // followed by 99.
                    String dataPriceTextGet = dataPriceText != null ? dataPriceText.get() : null;

                    // read priceView.getResources().getString(R.string.menu_renminbi) + viewModel.priceText.get()
                    menuRenminbiDataPriceText = this.priceView.getResources().getString(R.string.menu_renminbi) + dataPriceTextGet;
            }
            if ((dirtyFlags & 0x21200L) != 0) {
                    // Raw ObservableField, so the value is cast to String and then followed by the
                    // menu_percent suffix; the combined text goes to titleText.
                    ObservableField dataPercentText = null;
                    if (data != null) {
                        // read viewModel.percentText
                        dataPercentText = data.completedPercent;
                    }
                    updateRegistration(9, dataPercentText);

                    // read viewModel.percentText.get() + titleText.getResources().getString(R.string.menu_percent)
                    dataPercentTextMenuPercent = (dataPercentText != null ? (String) dataPercentText.get() : null) + this.titleText.getResources().getString(R.string.menu_percent);
            }
            // Slot 10 holds the checked state. The value read here is what setChecked pushes to
            // the box. User toggles flow back through checkedListener into the same observable.
            if ((dirtyFlags & 0x21400L) != 0) {
                    ObservableBoolean dataIsChecked = null;
                    if (data != null) {
                        // read viewModel.isChecked
                        dataIsChecked = data.getChecked();
                    }
                    updateRegistration(10, dataIsChecked);

                    if (dataIsChecked != null) {
                        // read viewModel.isChecked.get()
                        dataCheckedGet = dataIsChecked.get();
                    }
            }
            // getNightState() is registered in slot 11 and drives every text color, background and
            // divider drawable set under mask 0x21800.
            if ((dirtyFlags & 0x21800L) != 0) {
                    ObservableBoolean dataVip = null;
                    if (data != null) {
                        // read viewModel.vipState
                        dataVip = data.getNightState();
                    }
                    updateRegistration(11, dataVip);

                    boolean dataVipGet = false;
                    if (dataVip != null) {
                        // read viewModel.vipState.get()
                        dataVipGet = dataVip.get();
                    }

                // Each high bit marks the branch taken for one of the colors and drawables below,
                // in the local copy only. None of these bits is tested later in this method.
                if((dirtyFlags & 0x21800L) != 0) {
                    if(dataVipGet) {
                            dirtyFlags |= 0x80000L|0x200000L|0x800000L|0x2000000L|0x8000000L|0x20000000L|0x80000000L|0x200000000L|0x800000000L|0x8000000000L|0x20000000000L|0x80000000000L|0x200000000000L|0x800000000000L|0x2000000000000L|0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L|0x100000L|0x400000L|0x1000000L|0x4000000L|0x10000000L|0x40000000L|0x100000000L|0x400000000L|0x4000000000L|0x10000000000L|0x40000000000L|0x100000000000L|0x400000000000L|0x1000000000000L|0x4000000000000L;
                    }
                }

                    // Both vip states resolve to the same resources
                    enterButtonBackground = AppCompatResources.getDrawable(this.enterButton.getContext(), R.drawable.ripple_corner_f0dd71_dp100);
                    // getColorFromResource resolves the color id against the given view's context
                    // and theme. Each color is therefore read from the view it will be applied to.
                    titleViewTextColor = ViewDataBinding.getColorFromResource(this.titleView, R.color.color_txt_333333);
                    enterButtonTextColor = ViewDataBinding.getColorFromResource(this.enterButton, R.color.color_txt_333333);
                    priceViewTextColor = ViewDataBinding.getColorFromResource(this.priceView, R.color.color_txt_333333);
                    priceViewBackground = AppCompatResources.getDrawable((dataVipGet) ? (this.priceView.getContext()) : (this.priceView.getContext()), R.drawable.ripple_corner_f0dd71_dp100);
                    nameTextColor = ViewDataBinding.getColorFromResource(this.nameText, R.color.color_txt_A1A8AD);
                    priceTextColor = ViewDataBinding.getColorFromResource((dataVipGet) ? (this.priceText) : (this.priceText), R.color.color_txt_333333);
                    tagTextColor = ViewDataBinding.getColorFromResource((dataVipGet) ? (this.tagText) : (this.tagText), R.color.color_txt_A1A8AD);
                    dividerTopBackground = AppCompatResources.getDrawable(this.dividerTop.getContext(), R.drawable.shape_dot_d8d8d8);
                    titleTextColor = ViewDataBinding.getColorFromResource((dataVipGet) ? (this.titleText) : (this.titleText), R.color.color_txt_333333);
                    descTextColor = ViewDataBinding.getColorFromResource(this.descText, R.color.color_txt_333333);
                    authorTextColor = ViewDataBinding.getColorFromResource((dataVipGet) ? (this.authorText) : (this.authorText), R.color.color_txt_C6B178);
                    dateTextColor = ViewDataBinding.getColorFromResource((dataVipGet) ? (this.dateText) : (this.dateText), R.color.color_txt_333333);
                    dividerBottomBackground = AppCompatResources.getDrawable((dataVipGet) ? (this.dividerBottom.getContext()) : (this.dividerBottom.getContext()), R.drawable.shape_dot_d8d8d8);
                    statusTextColor = ViewDataBinding.getColorFromResource((dataVipGet) ? (this.statusText) : (this.statusText), R.color.color_txt_A1A8AD);
                    countTextColor = ViewDataBinding.getColorFromResource((dataVipGet) ? (this.countText) : (this.countText), R.color.color_txt_333333);
            }
            // The mask pairs bit 0x2000 (slot 13, isEnabled) with 0x1000. The value read here
            // controls whether the check box is shown.
            if ((dirtyFlags & 0x23000L) != 0) {
                    ObservableBoolean dataLoading = null;
                    if (data != null) {
                        // read viewModel.loading
                        dataLoading = data.isEnabled;
                    }
                    updateRegistration(13, dataLoading);

                    if (dataLoading != null) {
                        // read viewModel.loading.get()
                        dataLoadingGet = dataLoading.get();
                    }
            }
            // studyTime is read here and ends up as descText's text.
            if ((dirtyFlags & 0x25000L) != 0) {
                    ObservableField<String> dataDiscountText = null;
                    if (data != null) {
                        // read viewModel.discountText
                        dataDiscountText = data.studyTime;
                    }
                    updateRegistration(14, dataDiscountText);

                    if (dataDiscountText != null) {
                        // read viewModel.discountText.get()
                        dataDiscountTextGet = dataDiscountText.get();
                    }
            }
            // courseTime is read here and ends up as nameText's text.
            if ((dirtyFlags & 0x29000L) != 0) {
                    ObservableField<String> dataSubtitle = null;
                    if (data != null) {
                        // read viewModel.subtitle
                        dataSubtitle = data.courseTime;
                    }
                    updateRegistration(15, dataSubtitle);

                    if (dataSubtitle != null) {
                        // read viewModel.subtitle.get()
                        dataSubtitleGet = dataSubtitle.get();
                    }
            }
            // noteCount is read here and ends up as statusText's text.
            if ((dirtyFlags & 0x31000L) != 0) {
                    ObservableField<String> dataBadgeText = null;
                    if (data != null) {
                        // read viewModel.badgeText
                        dataBadgeText = data.noteCount;
                    }
                    updateRegistration(16, dataBadgeText);

                    if (dataBadgeText != null) {
                        // read viewModel.badgeText.get()
                        dataBadgeTextGet = dataBadgeText.get();
                    }
            }
        }
        // Defaults to hidden. It becomes true only when added state is true and the visible
        // property is false.
        boolean coverImageVisible = false;
        // Set only by the added-state branch above. The property is read just when it can affect
        // the result.
        if ((dirtyFlags & 0x2000000000L) != 0) {
                RxProperty<Boolean> dataVisibleProperty = null;
                if (data != null) {
                    // read viewModel.getVisibleProperty()
                    dataVisibleProperty = data.getVisibleProperty();
                }

                // read !safeUnbox(viewModel.getVisibleProperty().get())
                coverImageVisible = !ViewDataBinding.safeUnbox(dataVisibleProperty != null ? dataVisibleProperty.get() : null);
        }
        // read (viewModel.addedState.get()) ? (!safeUnbox(viewModel.getVisibleProperty().get())) : (false)
        if ((dirtyFlags & 0x21010L) == 0 || !dataAddedStateGet) {
                // Covers both cases where the cover stays hidden: the added-state block did not
                // run in this pass, or added state was false. Example: added true and property
                // value null gives safeUnbox(null), which is false, then negated to true, so the
                // image is shown; with added false the image stays hidden whatever the property
                // holds.
                coverImageVisible = false;
        }

        // Runs before setListeners on a full bind, so the initial checked state is applied before
        // checkedListener is attached.
        if ((dirtyFlags & 0x21400L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, dataCheckedGet);
        }
        // coursesContainer, priceView and enterButton all share the item listener, so a tap on any
        // of them runs the same handler.
        if ((dirtyFlags & 0x21000L) != 0) {
            this.checkBox.setOnClickListener(dataCheckClickListener);
            this.coverImage.setOnClickListener(dataTitleClickListener);
            this.coursesContainer.setOnClickListener(dataItemClickListener);
            this.actionLayout.setOnClickListener(dataCoverClickListener);
            this.priceView.setOnClickListener(dataItemClickListener);
            this.enterButton.setOnClickListener(dataItemClickListener);
        }
        if ((dirtyFlags & 0x23000L) != 0) {
            // The check box is shown or hidden by the isEnabled observable from slot 13,
            // separately from its checked state.
            BaseBindingAdapter.visible(this.checkBox, dataLoadingGet);
        }
        // Only on a full refresh, never on a model change. checkedListener is attached once per
        // invalidateAll, and the enter label comes from a fixed string resource.
        if ((dirtyFlags & 0x20000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
            TextViewBindingAdapter.setText(this.enterButton, this.enterButton.getResources().getString(R.string.menu_enter_into_class));
        }
        // Uses coverImageVisible worked out above, which combines the added state with
        // getVisibleProperty().
        if ((dirtyFlags & 0x21010L) != 0) {
            BaseBindingAdapter.visible(this.coverImage, coverImageVisible);
        }
        // container and actionLayout are both tied to the one isNoteVisible flag, so they are
        // always shown or hidden together.
        if ((dirtyFlags & 0x21001L) != 0) {
            BaseBindingAdapter.visible(this.container, dataCoverVisibleGet);
            BaseBindingAdapter.visible(this.actionLayout, dataCoverVisibleGet);
        }
        // Applies all values built in the slot-11 block together, so colors and drawables never
        // come from different passes.
        if ((dirtyFlags & 0x21800L) != 0) {
            this.titleView.setTextColor(titleViewTextColor);
            ViewBindingAdapter.setBackground(this.priceView, priceViewBackground);
            this.priceView.setTextColor(priceViewTextColor);
            ViewBindingAdapter.setBackground(this.enterButton, enterButtonBackground);
            this.enterButton.setTextColor(enterButtonTextColor);
            this.authorText.setTextColor(authorTextColor);
            this.titleText.setTextColor(titleTextColor);
            this.countText.setTextColor(countTextColor);
            this.nameText.setTextColor(nameTextColor);
            this.priceText.setTextColor(priceTextColor);
            this.descText.setTextColor(descTextColor);
            this.dateText.setTextColor(dateTextColor);
            this.statusText.setTextColor(statusTextColor);
            this.tagText.setTextColor(tagTextColor);
            ViewBindingAdapter.setBackground(this.dividerTop, dividerTopBackground);
            ViewBindingAdapter.setBackground(this.dividerBottom, dividerBottomBackground);
        }
        // Sets the prefixed text built above; the prefix is resolved from priceView's own
        // resources.
        if ((dirtyFlags & 0x21080L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, menuRenminbiDataPriceText);
        }
        // priceView is shown only while getIsCollected() is false or missing, using the negated
        // value from slot 2.
        if ((dirtyFlags & 0x21004L) != 0) {
            BaseBindingAdapter.visible(this.priceView, dataIsCollectedGetNot);
        }
        if ((dirtyFlags & 0x21040L) != 0) {
            // enterButton is shown only while isCollected is true, read through slot 6.
            BaseBindingAdapter.visible(this.enterButton, dataFavoriteGet);
        }
        if ((dirtyFlags & 0x21002L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, dataCourseNameGet);
        }
        if ((dirtyFlags & 0x21200L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, dataPercentTextMenuPercent);
        }
        if ((dirtyFlags & 0x29000L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, dataSubtitleGet);
        }
        if ((dirtyFlags & 0x25000L) != 0) {
            TextViewBindingAdapter.setText(this.descText, dataDiscountTextGet);
        }
        if ((dirtyFlags & 0x21020L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dataTitleTextGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, dataBadgeTextGet);
        }
        if ((dirtyFlags & 0x21008L) != 0) {
            TextViewBindingAdapter.setText(this.tagText, dataLabelTextGet);
        }
        // The child bindings run after this binding's views are set, and they run on every pass,
        // even when none of this binding's bits were dirty.
        executeBindingsOn(header);
        executeBindingsOn(includedLine);
    }
}
