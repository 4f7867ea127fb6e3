/*
 * Binds one row layout to a ClassBookChildViewModel through eleven observer slots, numbered 0 to
 * 10, each of which owns one bit of the long mDirtyFlags mask. setModel (or setVariable with id 2)
 * registers the model in slot 5 and sets bit 0x20, which every update mask contains. onFieldChange
 * routes a slot's callback to an onChange method that ORs in that slot's bit, and invalidateAll
 * sets bit 0x800. executeBindings copies and clears the mask under the lock, then re-reads only
 * the model fields whose masks match. It re-registers those observables in their slots and finally
 * writes the values to the views, group by group.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import ui.binding.ViewBindingAdapters;
import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import app.viewmodel2.ClassBookChildViewModel;

/**
 * mContainer, mTextFirst and mTextSecond are taken from the mapped array in this class, and the
 * other views reach the superclass through its constructor.
 */
public class MenuItemBindingImpl extends IncludeClassBookChildBinding
{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout mContainer;
    @NonNull
    public final TextView mTextFirst;
    @NonNull
    public final TextView mTextSecond;

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x800. Bits 0x1
     * to 0x400 belong to observer slots 0 to 10, and 0x800 marks a full refresh.
     */
    public long mDirtyFlags = -1L;

    public MenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Asks mapBindings for 11 slots: index 0 is the root container and indices 1 to 10 are the
        // child views cast in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public MenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The third argument, 11, is the number of observer slots that updateRegistration and
        // onFieldChange use, indices 0 to 10.
        super(bindingComponent, root, 11, (ImageView) bindings[1],
                (SerifBoldTextView) bindings[5], (SerifBoldTextView) bindings[2],
                (SerifBoldTextView) bindings[8], (TextView) bindings[4],
                (View) bindings[6], (View) bindings[7], (View) bindings[3]);
        // mapBindings has already located each view, so each one's tag is cleared once its
        // reference is held.
        this.icon.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        // Indices 10 and 9 are read here, so mTextFirst and mTextSecond sit at the end of the
        // mapped array.
        this.mTextFirst = (TextView) bindings[10];
        this.mTextFirst.setTag(null);
        this.mTextSecond = (TextView) bindings[9];
        this.mTextSecond.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthView.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.thirdDivider.setTag(null);
        // setRootTag attaches this binding to the root view. invalidateAll runs last so that the
        // first rebind refreshes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 2048 is 0x800, a bit contained in every mask tested in executeBindings. A full
            // invalidation therefore recomputes every value, including the fixed mTextFirst text
            // that only this bit triggers.
            mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any bit that executeBindings has not yet consumed, from a field change, a new model
            // or an invalidation, counts as pending.
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Only variable id 2 is handled. The cast throws ClassCastException if the value is not a
        // ClassBookChildViewModel. Other ids return false, so the caller can tell the variable was
        // not used.
        if (2 == variableId)
        {
            setModel((ClassBookChildViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ClassBookChildViewModel Model)
    {
        // Moves the slot 5 listener from the old model to the new one, and passing null drops it,
        // so later whole-model notifications reach onChangeViewModel.
        updateRegistration(5, Model);
        this.model = Model;
        synchronized (this)
        {
            // Bit 0x20 is part of every update mask, so replacing the model refreshes all
            // model-driven views on the next pass, but not the fixed 0x800-only text.
            mDirtyFlags |= 0x20L;
        }
        // Reports variable id 2, the same id setVariable accepts, to property-change listeners,
        // then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slot numbers follow the updateRegistration calls in executeBindings, not the handler
        // names: 0 is Model.source, 1 coverImage, 2 purchased, 3 the placeholder drawable, 4 the
        // night-mode flag, 5 the model itself, 6 duration, 7 teacher, 8 progress, 9 comment and 10
        // typeLabel.
        switch (localFieldId)
        {
            case 0:
                return onChangeModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelSubtitle((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelPlaceholder((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4:
                return onChangeModelFlag((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModel((ClassBookChildViewModel) object, fieldId);
            case 6:
                return onChangeModelHint((ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangeModelLabel((ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangeModelCount((ObservableInt) object, fieldId);
            case 9:
                return onChangeModelSummary((ObservableField<java.lang.String>) object, fieldId);
            case 10:
                return onChangeModelPrice((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a notification with fieldId 0 marks work. Any other property id returns false and
     * leaves the mask unchanged, and the same rule holds in every handler below.
     */
    public final boolean onChangeViewModel(ClassBookChildViewModel ViewModel, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 0, which executeBindings registers with Model.source. Bit 0x1 lies only in mask
     * 0x821, so only secondTextView's text is recomputed.
     */
    public final boolean onChangeModelTitle(ObservableField<java.lang.String> ModelTitle, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, registered with Model.coverImage. Bit 0x2 lies in mask 0x82a, which reloads
     * the icon image.
     */
    public final boolean onChangeModelSubtitle(ObservableField<java.lang.String> ModelSubtitle, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, registered with Model.purchased. Bit 0x4 lies in mask 0x824, which resets
     * the visibility of mTextFirst and mTextSecond.
     */
    public final boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, registered with the placeholder drawable field. Bit 0x8 shares mask 0x82a
     * with the cover image, so the icon is reloaded with both values.
     */
    public final boolean onChangeModelPlaceholder(ObservableField<android.graphics.drawable.Drawable> ModelPlaceholder, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 4, registered with the night-mode flag. Bit 0x10 lies in mask 0x830, which
     * re-resolves and reapplies all colors and backgrounds.
     */
    public final boolean onChangeModelFlag(ObservableBoolean ModelFlag, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 6, registered with Model.duration. Bit 0x40 in mask 0x860 updates
     * thirdTextView's text.
     */
    public final boolean onChangeModelHint(ObservableField<java.lang.String> ModelHint, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 7, registered with Model.teacher. Bit 0x80 in mask 0x8a0 updates
     * firstTextView's text.
     */
    public final boolean onChangeModelLabel(ObservableField<java.lang.String> ModelLabel, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 8, registered with Model.progress. Bit 0x100 in mask 0x920 resets the container
     * width.
     */
    public final boolean onChangeModelCount(ObservableInt ModelCount, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 9, registered with Model.comment. Bit 0x200 in mask 0xa20 updates fourthView's
     * text.
     */
    public final boolean onChangeModelSummary(ObservableField<java.lang.String> ModelSummary, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 10, registered with Model.typeLabel. Bit 0x400 in mask 0xc20 rebuilds
     * mTextSecond's price text.
     */
    public final boolean onChangeModelPrice(ObservableField<java.lang.String> ModelPrice, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // The mask is copied and cleared under the lock, so a field change that arrives while
            // views are being written sets fresh bits for another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once for the whole pass. With no model, every local keeps the default
        // declared below, so views receive null text, false and 0.
        ClassBookChildViewModel Model = this.model;
        String modelCoverImageGet = null;
        Drawable modelPlaceholderGet = null;
        int textFirstColor = 0;
        int durationColor = 0;
        int sourceColor = 0;
        String priceText = null;
        String modelCommentGet = null;
        String modelSourceGet = null;
        Drawable dotFirstBackground = null;
        int textSecondColor = 0;
        int commentColor = 0;
        int dividerColor = 0;
        String modelDurationGet = null;
        String modelTeacherGet = null;
        View.OnClickListener modelClickListener = null;
        boolean modelPurchasedGet = false;
        int modelProgressGet = 0;
        boolean modelNotPurchased = false;
        Drawable textSecondBackground = null;
        Drawable textFirstBackground = null;
        Drawable dotSecondBackground = null;

        // 0xfff covers bits 0x1 to 0x800, every bit the handlers and invalidateAll can set.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each group's mask is its own slot bit plus 0x20 and 0x800. For example, 0x821 = 0x1
            // | 0x20 | 0x800, so a source change, a new model or a full refresh all rerun this
            // group.
            if ((dirtyFlags & 0x821L) != 0) {
                ObservableField<String> modelSource = null;
                if (Model != null) {
                    // read Model.source
                    modelSource = Model.source;
                }
                // Registering on every recompute keeps slot 0 pointed at whichever ObservableField
                // the current model holds. With no model, null is registered and the old listener
                // is dropped.
                updateRegistration(0, modelSource);
                if (modelSource != null) {
                    // read Model.source.get()
                    modelSourceGet = modelSource.get();
                }
            }
            // coverImage and the placeholder share one group because both feed the single image
            // call below.
            if ((dirtyFlags & 0x82aL) != 0) {
                ObservableField<String> modelCoverImage = null;
                ObservableField<Drawable> modelPlaceholder = null;
                if (Model != null) {
                    // read Model.coverImage
                    modelCoverImage = Model.coverImage;
                    // read Model.getPlaceHolderDrawable()
                    modelPlaceholder = Model.getPlaceHolderDrawable();
                }
                updateRegistration(1, modelCoverImage);
                updateRegistration(3, modelPlaceholder);
                if (modelCoverImage != null) {
                    // read Model.coverImage.get()
                    modelCoverImageGet = modelCoverImage.get();
                }
                if (modelPlaceholder != null) {
                    // read Model.getPlaceHolderDrawable().get()
                    modelPlaceholderGet = modelPlaceholder.get();
                }
            }
            // Both visibility values come from one boolean. With purchased true, mTextFirst gets
            // true and mTextSecond false. With no model or no purchased field, the default false
            // flips them, so only mTextSecond gets true.
            if ((dirtyFlags & 0x824L) != 0) {
                ObservableBoolean modelPurchased = null;
                if (Model != null) {
                    // read Model.purchased
                    modelPurchased = Model.purchased;
                }
                updateRegistration(2, modelPurchased);
                if (modelPurchased != null) {
                    // read Model.purchased.get()
                    modelPurchasedGet = modelPurchased.get();
                }

                // read !Model.purchased.get()
                modelNotPurchased = !modelPurchasedGet;
            }
            // Besides registering slot 4, this group resolves all ten colors and drawables for the
            // buttons, labels and dividers, which the 0x830 block further down applies together.
            if ((dirtyFlags & 0x830L) != 0) {
                ObservableBoolean modelNightMode = null;
                if (Model != null) {
                    // read Model.getNightMode()
                    modelNightMode = Model.getNightMode();
                }
                updateRegistration(4, modelNightMode);
                boolean modelNightModeGet = false;
                if (modelNightMode != null) {
                    // read Model.getNightMode().get()
                    modelNightModeGet = modelNightMode.get();
                }
                if((dirtyFlags & 0x830L) != 0) {
                    if(modelNightModeGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                    }
                }
                // Each resource is resolved against its target view's own context, and the results
                // wait in locals until the apply phase.
                textFirstBackground = AppCompatResources.getDrawable(mTextFirst.getContext(), R.drawable.ripple_corner_f0dd71_dp100);
                textFirstColor = ViewDataBinding.getColorFromResource(mTextFirst, R.color.color_txt_333333);
                textSecondBackground = AppCompatResources.getDrawable(mTextSecond.getContext(), R.drawable.ripple_corner_f0dd71_dp100);
                durationColor = ViewDataBinding.getColorFromResource(thirdTextView, R.color.color_txt_A1A8AD);
                dotFirstBackground = AppCompatResources.getDrawable(firstDivider.getContext(), R.drawable.shape_dot_d8d8d8);
                commentColor = ViewDataBinding.getColorFromResource(fourthView, modelNightModeGet ? R.color.color_txt_333333 : R.color.color_txt_333333);
                dividerColor = ViewDataBinding.getColorFromResource(thirdDivider, R.color.color_bg_D3D7DA);
                dotSecondBackground = AppCompatResources.getDrawable(secondDivider.getContext(), modelNightModeGet ? R.drawable.shape_dot_d8d8d8 : R.drawable.shape_dot_d8d8d8);
                textSecondColor = ViewDataBinding.getColorFromResource(mTextSecond, modelNightModeGet ? R.color.color_txt_333333 : R.color.color_txt_333333);
                sourceColor = ViewDataBinding.getColorFromResource(secondTextView, R.color.color_txt_C6B178);
            }
            if ((dirtyFlags & 0x860L) != 0) {
                ObservableField<String> modelDuration = null;
                if (Model != null) {
                    // read Model.duration
                    modelDuration = Model.duration;
                }
                updateRegistration(6, modelDuration);
                if (modelDuration != null) {
                    // read Model.duration.get()
                    modelDurationGet = modelDuration.get();
                }
            }
            if ((dirtyFlags & 0x8a0L) != 0) {
                ObservableField<String> modelTeacher = null;
                if (Model != null) {
                    // read Model.teacher
                    modelTeacher = Model.teacher;
                }
                updateRegistration(7, modelTeacher);
                if (modelTeacher != null) {
                    // read Model.teacher.get()
                    modelTeacherGet = modelTeacher.get();
                }
            }
            // modelProgressGet stays 0 when there is no model or no progress field, and that 0 is
            // still passed to setLayoutWidth below.
            if ((dirtyFlags & 0x920L) != 0) {
                ObservableInt modelProgress = null;
                if (Model != null) {
                    // read Model.progress
                    modelProgress = Model.progress;
                }
                updateRegistration(8, modelProgress);
                if (modelProgress != null) {
                    // read Model.progress.get()
                    modelProgressGet = modelProgress.get();
                }
            }
            // No observable is registered for the listener. It is rebuilt only when the model is
            // replaced or everything is invalidated (0x820), and it stays null without a model.
            if ((dirtyFlags & 0x820L) != 0 && Model != null) {
                // read Model.createClickListener()
                modelClickListener = Model.createClickListener();
            }
            if ((dirtyFlags & 0xa20L) != 0) {
                ObservableField<String> modelComment = null;
                if (Model != null) {
                    // read Model.comment
                    modelComment = Model.comment;
                }
                updateRegistration(9, modelComment);
                if (modelComment != null) {
                    // read Model.comment.get()
                    modelCommentGet = modelComment.get();
                }
            }
            // The label is appended to a string resource. If the model or the field is missing,
            // the label is null and Java string concatenation appends the four characters "null"
            // after the resource text.
            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableField<String> modelTypeLabelName = null;
                if (Model != null) {
                    // read Model.typeLabel
                    modelTypeLabelName = Model.typeLabel;
                }
                updateRegistration(10, modelTypeLabelName);
                // read Model.typeLabelName.get()
                String modelTypeLabelNameGet = modelTypeLabelName != null ? modelTypeLabelName.get() : null;
                // read mTextSecond.getResources().getString(R.string.menu_renminbi) + Model.typeLabelName.get()
                priceText = mTextSecond.getResources().getString(R.string.menu_renminbi) + modelTypeLabelNameGet;
            }
        }

        // In the apply phase, each block reuses the mask of the group that computed its values, so
        // a view is written only when its inputs may have changed.
        if ((dirtyFlags & 0x82aL) != 0) {
            ImageBindingAdapter.bindImageLink(icon, modelCoverImageGet, modelPlaceholderGet);
        }
        // The container and both text buttons share one listener instance, and all three get null
        // when there is no model.
        if ((dirtyFlags & 0x820L) != 0) {
            this.mContainer.setOnClickListener(modelClickListener);
            this.mTextFirst.setOnClickListener(modelClickListener);
            this.mTextSecond.setOnClickListener(modelClickListener);
        }
        if ((dirtyFlags & 0x920L) != 0) {
            // The progress value is passed to setLayoutWidth as the container's width argument.
            ViewBindingAdapters.setLayoutWidth(this.mContainer, modelProgressGet);
        }
        // These ten writes run together because their values were all resolved in the night-mode
        // group.
        if ((dirtyFlags & 0x830L) != 0) {
            ViewBindingAdapter.setBackground(this.mTextFirst, textFirstBackground);
            this.mTextFirst.setTextColor(textFirstColor);
            ViewBindingAdapter.setBackground(this.mTextSecond, textSecondBackground);
            this.mTextSecond.setTextColor(textSecondColor);
            this.secondTextView.setTextColor(sourceColor);
            this.thirdTextView.setTextColor(durationColor);
            this.fourthView.setTextColor(commentColor);
            ViewBindingAdapter.setBackground(this.firstDivider, dotFirstBackground);
            ViewBindingAdapter.setBackground(this.secondDivider, dotSecondBackground);
            // thirdDivider gets a color value through a different adapter, while the two dot
            // dividers get drawables.
            BaseBindingAdapter.backgroundColor(this.thirdDivider, dividerColor);
        }
        // Only a full invalidation (0x800) sets this fixed string, and a model swap alone leaves
        // the text as it was.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setText(this.mTextFirst, mTextFirst.getResources().getString(R.string.menu_enter_into_class));
        }
        if ((dirtyFlags & 0x824L) != 0) {
            BaseBindingAdapter.visible(this.mTextFirst, modelPurchasedGet);
            BaseBindingAdapter.visible(this.mTextSecond, modelNotPurchased);
        }
        // The price text built in the 0xc20 group is written only when the label, the model or
        // everything changed.
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.mTextSecond, priceText);
        }
        if ((dirtyFlags & 0x8a0L) != 0) {
            TextViewBindingAdapter.setText(this.firstTextView, modelTeacherGet);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.secondTextView, modelSourceGet);
        }
        if ((dirtyFlags & 0x860L) != 0) {
            TextViewBindingAdapter.setText(this.thirdTextView, modelDurationGet);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            TextViewBindingAdapter.setText(this.fourthView, modelCommentGet);
        }
    }
}
