/*
 * Binds a LearningCourseViewModel to a book-info row. The row shows a cover image, four text
 * views, a percent label, resource colors and backgrounds, and two click listeners. Each
 * observable the model exposes is registered under a local slot from 0 to 8. A change in a slot
 * sets that slot's bit in dirtyFlags through onFieldChange and the matching onChange handler.
 * executeBindings takes a snapshot of those bits, re-reads only the fields whose masks overlap
 * them, and writes only the views that depend on those fields. Setting the model (bit 0x10) or
 * calling invalidateAll (bit 0x200) sets a bit that every mask contains, so every field is read
 * again and every view is rewritten.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.banner.LearningCourseViewModel;
import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Adds the dirty-bit bookkeeping and change handlers on top of the views and model reference that
 * ItemLearningChildBinding holds.
 */
public class BookInfoBinding extends ItemLearningChildBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps a view id to its slot in the bindings array, so the view can be found by id; slot 12
     * becomes the LinearLayout passed to the superclass.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ll_book_info, 12);
    }

    // views
    @NonNull
    public final LinearLayout bookInfoLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView coverImageView;
    /**
     * Bits 0x1 to 0x100 match observable slots 0 to 8 (slot n sets bit 1 << n), and 0x200 means
     * rebind everything. The constructor's invalidateAll replaces the initial -1 with 0x200.
     */
    public long dirtyFlags = -1L;

    public BookInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates a 13-entry bindings array (indices 0 to 12), which the three-argument
        // constructor casts into typed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A field that changes while this pass runs
        // sets its bit again, and the next pass picks it up.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String coverFieldGet = null;
        Drawable coverFieldPlaceHolderDrawable2 = null;
        String authorFieldGet = null;
        String detailFieldGet = null;
        String subtitleFieldGet = null;
        LearningCourseViewModel model = this.mModel;
        ObservableField percentField = null;
        ObservableField<String> coverUrlField = null;
        ObservableField<Drawable> placeHolderDrawableField = null;
        ObservableBoolean themeFlagField = null;
        ObservableField<String> durationField = null;
        ObservableField<String> authorField = null;
        ObservableField<String> summaryField = null;
        ObservableField<String> lessonCountField = null;
        boolean themeFlag = false;
        View.OnClickListener itemClickListener = null;
        View.OnClickListener actionClickListener = null;
        Drawable drawable1 = null;
        Drawable drawable2 = null;
        Drawable labelBackgroundDrawable = null;
        int rootBackgroundColor = 0;
        int labelTextColor = 0;
        int titleTextColor = 0;
        int subtitleTextColor = 0;
        int metaTextColor = 0;
        int boldTitleTextColor = 0;
        int tagTextColor = 0;
        int extraTextColor = 0;
        String percentText = null;
        String priceFieldGet = null;

        // 0x3ff is the union of bits 0x1 through 0x200. If none of them is set, no field is read.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x211 is the percent bit 0x1, the model bit 0x10 and the full-rebind bit 0x200.
            if ((dirtyFlags & 0x211L) != 0) {
                if (model != null) {
                    percentField = model.percent;
                }
                // Points slot 0 at the percent field the model holds now, so later changes to it
                // set bit 0x1.
                updateRegistration(0, percentField);

                // Appends the menu_percent string to the percent value. For example, a value of
                // "45" is followed directly by that resource string.
                percentText = ((percentField != null ? (String) percentField.get() : null)) + this.boldTitleView.getResources().getString(R.string.menu_percent);
            }
            // The cover URL (slot 1, bit 0x2) and the placeholder drawable (slot 2, bit 0x4) share
            // one mask because one image call uses both. A change to either one reloads the image
            // with both current values.
            if ((dirtyFlags & 0x216L) != 0) {
                if (model != null) {
                    coverUrlField = model.coverUrl;
                    placeHolderDrawableField = model.getPlaceHolderDrawable();
                }
                updateRegistration(1, coverUrlField);
                updateRegistration(2, placeHolderDrawableField);

                if (coverUrlField != null) {
                    coverFieldGet = coverUrlField.get();
                }
                if (placeHolderDrawableField != null) {
                    coverFieldPlaceHolderDrawable2 = placeHolderDrawableField.get();
                }
            }
            if ((dirtyFlags & 0x218L) != 0) {
                if (model != null) {
                    themeFlagField = model.getNightState();
                }
                // Slot 3 watches the night-state flag, so toggling it sets 0x8 and reruns every
                // color and background below.
                updateRegistration(3, themeFlagField);

                if (themeFlagField != null) {
                    themeFlag = themeFlagField.get();
                }
                // mark the expressions that depend on the flag as dirty
                if ((dirtyFlags & 0x218L) != 0) {
                    if (themeFlag) {
                        dirtyFlags |= 0x800L;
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
                    } else {
                        dirtyFlags |= 0x400L;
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
                // Each color is resolved through the context of the view that will receive it.
                rootBackgroundColor = getColorFromResource(this.rootLayout, R.color.color_bg_FFFFFF);
                subtitleTextColor = getColorFromResource(this.subtitleText, R.color.color_txt_A1A8AD);
                tagTextColor = getColorFromResource(this.tagText, R.color.color_txt_A1A8AD);
                labelTextColor = getColorFromResource(this.label, R.color.color_txt_333333);
                // Drawables are loaded with AppCompatResources, using the context of the target
                // view.
                drawable1 = AppCompatResources.getDrawable(this.separator.getContext(), R.drawable.shape_dot_d8d8d8);
                extraTextColor = getColorFromResource(this.extraText, R.color.color_txt_333333);
                titleTextColor = getColorFromResource(this.titleView, R.color.color_txt_A1A8AD);
                drawable2 = AppCompatResources.getDrawable(this.footer.getContext(), R.drawable.shape_dot_d8d8d8);
                TextView boldTitleColorView;
                if (themeFlag) {
                    boldTitleColorView = this.boldTitleView;
                } else {
                    boldTitleColorView = this.boldTitleView;
                }
                boldTitleTextColor = getColorFromResource(boldTitleColorView, R.color.color_txt_333333);
                labelBackgroundDrawable = AppCompatResources.getDrawable(this.label.getContext(), R.drawable.ripple_corner_f0dd71_dp100);
                TextView metaColorView;
                if (themeFlag) {
                    metaColorView = this.metaText;
                } else {
                    metaColorView = this.metaText;
                }
                metaTextColor = getColorFromResource(metaColorView, R.color.color_txt_A1A8AD);
            }
            // Slot 5 watches duration (bit 0x20), which fills metaText.
            if ((dirtyFlags & 0x230L) != 0) {
                if (model != null) {
                    durationField = model.duration;
                }
                updateRegistration(5, durationField);

                if (durationField != null) {
                    detailFieldGet = durationField.get();
                }
            }
            // Slot 6 watches author (bit 0x40), which fills titleView.
            if ((dirtyFlags & 0x250L) != 0) {
                if (model != null) {
                    authorField = model.author;
                }
                updateRegistration(6, authorField);

                if (authorField != null) {
                    authorFieldGet = authorField.get();
                }
            }
            // Slot 7 watches summary (bit 0x80), which fills extraText.
            if ((dirtyFlags & 0x290L) != 0) {
                if (model != null) {
                    summaryField = model.summary;
                }
                updateRegistration(7, summaryField);

                if (summaryField != null) {
                    subtitleFieldGet = summaryField.get();
                }
            }
            // New listeners are built only when the model is replaced or a full rebind is due.
            // With no model, both stay null, and the setters below then clear the listeners on the
            // views.
            if ((dirtyFlags & 0x210L) != 0 && model != null) {
                itemClickListener = model.createBookClickListener();
                actionClickListener = model.createPlayClickListener();
            }
            // Slot 8 watches lessonCount (bit 0x100), which fills tagText.
            if ((dirtyFlags & 0x310L) != 0) {
                if (model != null) {
                    lessonCountField = model.lessonCount;
                }
                updateRegistration(8, lessonCountField);

                if (lessonCountField != null) {
                    priceFieldGet = lessonCountField.get();
                }
            }
        }
        // From here on, views are only written. Each block uses the same mask as the read step
        // that filled its values, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x210L) != 0) {
            this.bookInfoLayout.setOnClickListener(itemClickListener);
            this.label.setOnClickListener(actionClickListener);
        }
        // Applies all values that depend on the theme flag in one group.
        if ((dirtyFlags & 0x218L) != 0) {
            BaseBindingAdapter.backgroundColor(this.rootLayout, rootBackgroundColor);
            ViewBindingAdapter.setBackground(this.label, labelBackgroundDrawable);
            this.label.setTextColor(labelTextColor);
            this.titleView.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.metaText.setTextColor(metaTextColor);
            this.boldTitleView.setTextColor(boldTitleTextColor);
            this.tagText.setTextColor(tagTextColor);
            this.extraText.setTextColor(extraTextColor);
            ViewBindingAdapter.setBackground(this.separator, drawable1);
            ViewBindingAdapter.setBackground(this.footer, drawable2);
        }
        if ((dirtyFlags & 0x216L) != 0) {
            // Passes the current URL and placeholder together, either of which may be null when
            // the model or the field is absent.
            ImageBindingAdapter.bindImageLink(this.coverImageView, coverFieldGet, coverFieldPlaceHolderDrawable2);
        }
        if ((dirtyFlags & 0x250L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, authorFieldGet);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            TextViewBindingAdapter.setText(this.metaText, detailFieldGet);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.boldTitleView, percentText);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.tagText, priceFieldGet);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            TextViewBindingAdapter.setText(this.extraText, subtitleFieldGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-rebind bit 0x200, means executeBindings still has work
        // to do.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which loses nothing: 0x200 already selects every block in
            // executeBindings.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the model. Any other id returns false, so the caller knows the variable
        // was not applied.
        if (2 == variableId) {
            setModel((LearningCourseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable LearningCourseViewModel model) {
        // Moves slot 4 to the new model so that its change notifications set 0x10. The model's
        // inner fields are registered again during the next executeBindings.
        updateRegistration(4, model);
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Reports that property 2 changed, then schedules a rebind. Because bit 0x10 is in every
        // mask, the rebind refreshes all views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public BookInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots (0 to 8). The casts fix which bindings entry becomes
        // each superclass view, so entry order must match the layout.
        super(bindingComponent, root, 9
                , (LinearLayout) bindings[12]
                , (TextView) bindings[8]
                , (SerifBoldTextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (SerifBoldTextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (View) bindings[4]
                , (View) bindings[6]
        );
        // Each tag is cleared after mapping, once the view has been pulled out of the bindings
        // array.
        this.bookInfoLayout = (LinearLayout) bindings[0];
        this.bookInfoLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.coverImageView = (ImageView) bindings[11];
        this.coverImageView.setTag(null);
        this.label.setTag(null);
        this.titleView.setTag(null);
        this.subtitleText.setTag(null);
        this.metaText.setTag(null);
        this.boldTitleView.setTag(null);
        this.tagText.setTag(null);
        this.extraText.setTag(null);
        this.separator.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Sets 0x200 and requests the first pass, so every view is filled as soon as the binding
        // exists.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change to the handler for the slot it came from. An unknown slot returns false,
        // and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeNameField((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTitleField((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeCoverField((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3:
                return onChangeFlagField((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((LearningCourseViewModel) object, fieldId);
            case 5:
                return onChangeAuthorField((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeDetailField((ObservableField<String>) object, fieldId);
            case 7:
                return onChangePriceField((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeSubtitleField((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 counts as a change. It sets slot 0's bit 0x1 and returns true so a rebind
     * follows. Other ids return false, and the bits stay as they are.
     */
    public final boolean onChangeNameField(ObservableField<String> nameField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the cover URL, sets 0x2. Like the other handlers, it reacts only to field id 0.
     */
    public final boolean onChangeTitleField(ObservableField<String> titleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the placeholder drawable, sets 0x4.
     */
    public final boolean onChangeCoverField(ObservableField<android.graphics.drawable.Drawable> coverField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, the night-state flag, sets 0x8, which reruns all colors and backgrounds.
     */
    public final boolean onChangeFlagField(ObservableBoolean flagField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, the model itself, sets 0x10, which is in every mask, so every view is refreshed.
     */
    public final boolean onChangeViewModel(LearningCourseViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 sets 0x20, which reruns the duration read and the metaText write.
     */
    public final boolean onChangeAuthorField(ObservableField<String> authorField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 sets 0x40, which reruns the author read and the titleView write.
     */
    public final boolean onChangeDetailField(ObservableField<String> detailField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 sets 0x80, which reruns the summary read and the extraText write.
     */
    public final boolean onChangePriceField(ObservableField<String> priceField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 sets 0x100, which reruns the lessonCount read and the tagText write.
     */
    public final boolean onChangeSubtitleField(ObservableField<String> subtitleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
}
