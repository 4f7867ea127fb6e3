/*
 * Binds a NoteContentViewModel to a swipe-menu row: a SwipeMenuLayout root holding a content
 * LinearLayout, four text views, an indicator View and a delete ImageButton. setNotes,
 * invalidateAll and the eleven onChange handlers each set one bit of dirtyFlags: 0x1 to 0x400 for
 * slots 0 to 10, and 0x800 for everything. executeBindings snapshots and clears those bits and
 * re-reads and re-registers only the fields they select. It then adds local bits for the night/day
 * choice and for whether the headline is empty, and writes text, colors, drawables, listeners,
 * alpha, visibility and margin to the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.swipemenu.SwipeMenuLayout;

import app.reader.NoteContentViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.util.Strings;

public class ItemSwipeMenuBinding extends ReaderNotesContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout swipeContent;
    @NonNull
    public final View indicatorView;
    @NonNull
    public final ImageButton deleteButton;
    /**
     * Pending bits, guarded by synchronized(this). 0x1 to 0x400 are slots 0 to 10 in the order
     * listed in onFieldChange, and 0x800 is full invalidation. Bits from 0x1000 upward are set
     * only on the local copy inside executeBindings, never on this field.
     */
    public long dirtyFlags = -1L;

    public ItemSwipeMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of mapped views, indices 0 to 7, with index 0 as the root
        // SwipeMenuLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemSwipeMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, ids 0 to 10, shared by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 11
            , (SwipeMenuLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.headlineView.setTag(null);
        this.date.setTag(null);
        this.edit.setTag(null);
        this.delete.setTag(null);
        // The three views declared in this class take indices 1, 6 and 7; the superclass receives
        // the others.
        this.swipeContent = (LinearLayout) bindings[1];
        this.swipeContent.setTag(null);
        this.indicatorView = (View) bindings[6];
        this.indicatorView.setTag(null);
        this.deleteButton = (ImageButton) bindings[7];
        this.deleteButton.setTag(null);
        this.swipeMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is part of every mask in executeBindings, so this bit alone rebinds every
                // view.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false and leave the binding unchanged.
        if (2 == variableId) {
            setNotes((NoteContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotes(@Nullable NoteContentViewModel Notes) {
        // Slot 2 follows the current model, so notices from a replaced model no longer reach
        // onFieldChange.
        updateRegistration(2, Notes);
        this.notes = Notes;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the slots used with updateRegistration in executeBindings. For
        // example, slot 0 is the dateText field, 4 is verticalPadding, 6 is getLightAlpha and 10
        // is horizontalPadding.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((NoteContentViewModel) object, fieldId);
            case 3 :
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 4 :
                return onChangeMarginTop((ObservableInt) object, fieldId);
            case 5 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeScale((ObservableFloat) object, fieldId);
            case 7 :
                return onChangeSecondaryText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeDescription((ObservableField<CharSequence>) object, fieldId);
            case 10 :
                return onChangeMarginBottom((ObservableInt) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(NoteContentViewModel ViewModel, int fieldId) {
        // Like every handler below, this reacts only to field id 0, the whole-value notice, and
        // returns true to ask for a rebind. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescription(ObservableField<CharSequence> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAlpha(ObservableFloat Alpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondaryText(ObservableField<String> SecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMarginTop(ObservableInt MarginTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMarginBottom(ObservableInt MarginBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeScale(ObservableFloat Scale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen in one locked step, so changes that arrive during the pass set
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NoteContentViewModel viewModel = this.notes;
        String secondaryText = null;
        boolean descriptionNotEmpty = false;
        boolean visible = false;
        String title = null;
        boolean nightMode = false;
        View.OnClickListener deleteClickListener = null;
        Drawable deleteDrawable = null;
        int contentTextColor = 0;
        int headlineColor = 0;
        int secondaryTextColor = 0;
        View.OnClickListener itemClickListener = null;
        Drawable deleteBackground = null;
        int dateColor = 0;
        String subtitle = null;
        CharSequence description = null;
        boolean subtitleNotEmpty = false;

        // 0xfff holds every slot bit plus 0x800. Every writing mask below lies inside it, so with
        // none of these set no view is touched.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0x805 is everything, the model or the dateText slot; the text read here is later set
            // on the edit view.
            if ((dirtyFlags & 0x805L) != 0) {
                ObservableField<String> titleField = null;
                if (viewModel != null) {
                    titleField = viewModel.dateText;
                }
                updateRegistration(0, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
            }
            // 0x84e adds the two alpha slots, 0x8 and 0x40, to the night-mode triggers. Choosing
            // which alpha to show needs the current nightMode even when only an alpha value
            // changed.
            if ((dirtyFlags & 0x84eL) != 0) {
                ObservableBoolean nightModeField = null;
                if (viewModel != null) {
                    nightModeField = viewModel.getNightMode();
                }
                updateRegistration(1, nightModeField);
                if (nightModeField != null) {
                    nightMode = nightModeField.get();
                }
                // Night mode also feeds the colors and drawables, which are rebuilt only under
                // 0x806: model, night mode or everything. A change to an alpha alone does not
                // rebuild them.
                if ((dirtyFlags & 0x806L) != 0) {
                    if (nightMode) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // 0x200000 selects the dark alpha field and 0x100000 the light one, so only one of
                // slots 3 and 6 is read and re-registered in a pass. Example: nightMode true sets
                // 0x200000, and the block reading getDarkAlpha runs.
                if ((dirtyFlags & 0x84eL) != 0) {
                    if (nightMode) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x806L) != 0) {
                    // Each drawable and color is picked by nightMode from a pair of resources and
                    // loaded through the context of the view that will use it.
                    deleteDrawable = AppCompatResources.getDrawable(this.deleteButton.getContext(),
                            nightMode ? R.drawable.night_delete : R.drawable.no_night_delete);
                    contentTextColor = nightMode ? getColorFromResource(this.date, R.color.a888888)
                            : getColorFromResource(this.date, R.color.color_txt_333333);
                    dateColor = nightMode ? getColorFromResource(this.edit, R.color.a555555)
                            : getColorFromResource(this.edit, R.color.color_txt_A1A8AD);
                    secondaryTextColor = nightMode ? getColorFromResource(this.delete, R.color.a555555)
                            : getColorFromResource(this.delete, R.color.color_txt_A1A8AD);
                    deleteBackground = AppCompatResources.getDrawable(this.deleteButton.getContext(),
                            nightMode ? R.drawable.ripple_oval_333333 : R.drawable.ripple_oval_f5f5f5);
                    headlineColor = nightMode ? getColorFromResource(this.headlineView, R.color.a888888)
                            : getColorFromResource(this.headlineView, R.color.color_txt_333333);
                }
            }
            // Both listeners are created fresh from the model when the model or everything
            // changed. With a null model both stay null, and setting null later clears the clicks.
            if ((dirtyFlags & 0x804L) != 0 && viewModel != null) {
                deleteClickListener = viewModel.createDeleteClickListener();
                itemClickListener = viewModel.createCallbackClickListener();
            }
            if ((dirtyFlags & 0x824L) != 0) {
                ObservableBoolean visibleField = null;
                if (viewModel != null) {
                    visibleField = viewModel.visible;
                }
                updateRegistration(5, visibleField);
                if (visibleField != null) {
                    visible = visibleField.get();
                }
            }
            if ((dirtyFlags & 0x884L) != 0) {
                ObservableField<String> secondaryTextField = null;
                if (viewModel != null) {
                    secondaryTextField = viewModel.content;
                }
                updateRegistration(7, secondaryTextField);
                if (secondaryTextField != null) {
                    secondaryText = secondaryTextField.get();
                }
            }
            // 0xd14 is everything, the model, the headline or either padding slot. The indicator
            // margin depends on whether the headline is empty and on the padding that choice
            // selects, so a change to any of them recomputes it.
            long subtitleFlags = dirtyFlags & 0xd14L;
            if (subtitleFlags != 0) {
                ObservableField<String> subtitleField = null;
                if (viewModel != null) {
                    subtitleField = viewModel.headline;
                }
                updateRegistration(8, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
                subtitleNotEmpty = Strings.isNotEmpty(new String[]{subtitle});
                // 0x80000 selects verticalPadding (slot 4) for a non-empty headline; 0x40000
                // selects horizontalPadding (slot 10) for an empty one.
                if (subtitleFlags != 0) {
                    if (subtitleNotEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                ObservableField<CharSequence> descriptionField = null;
                if (viewModel != null) {
                    descriptionField = viewModel.contentText;
                }
                updateRegistration(9, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                }
                // Emptiness also decides whether the date view is visible, not only what text it
                // shows.
                descriptionNotEmpty = Strings.isNotEmpty(description);
            }
        }
        // The zero default is used only when no night-mode trigger is set, and in that case no
        // alpha is written.
        float defaultAlpha = 0.0F;
        float nightAlpha = 0.0F;
        // These reads come after the main block because their bits are derived there; each reads
        // and registers only the field that nightMode or headline emptiness picked.
        if ((dirtyFlags & 0x200000L) != 0) {
            ObservableFloat nightAlphaField = null;
            if (viewModel != null) {
                nightAlphaField = viewModel.getDarkAlpha();
            }
            updateRegistration(3, nightAlphaField);
            if (nightAlphaField != null) {
                nightAlpha = nightAlphaField.get();
            }
        }
        int marginTop = 0;
        if ((dirtyFlags & 0x80000L) != 0) {
            ObservableInt marginTopField = null;
            if (viewModel != null) {
                marginTopField = viewModel.verticalPadding;
            }
            updateRegistration(4, marginTopField);
            if (marginTopField != null) {
                marginTop = marginTopField.get();
            }
        }
        float dayAlpha = 0.0F;
        if ((dirtyFlags & 0x100000L) != 0) {
            ObservableFloat dayAlphaField = null;
            if (viewModel != null) {
                dayAlphaField = viewModel.getLightAlpha();
            }
            updateRegistration(6, dayAlphaField);
            if (dayAlphaField != null) {
                dayAlpha = dayAlphaField.get();
            }
        }
        int indicatorMarginTop = 0;
        if ((dirtyFlags & 0x40000L) != 0) {
            ObservableInt emptyMarginTopField = null;
            if (viewModel != null) {
                emptyMarginTopField = viewModel.horizontalPadding;
            }
            updateRegistration(10, emptyMarginTopField);
            if (emptyMarginTopField != null) {
                indicatorMarginTop = emptyMarginTopField.get();
            }
        }
        // Example: a non-empty headline with verticalPadding 12 sets 0x80000, reads marginTop 12
        // and ends with a top margin of 12. An empty headline with horizontalPadding 4 sets
        // 0x40000 and ends with 4.
        long subtitleFlags = dirtyFlags & 0xd14L;
        // the indicator's top margin depends on whether a subtitle is shown
        if (subtitleFlags != 0) {
            if (subtitleNotEmpty) {
                indicatorMarginTop = marginTop;
            }
        } else {
            indicatorMarginTop = 0;
        }
        long nightModeFlags = dirtyFlags & 0x84eL;
        // Example: nightMode true and a dark alpha of 0.5 give the indicator 0.5. dayAlpha stays 0
        // because its block was skipped, and it is not used.
        float indicatorAlpha = nightModeFlags != 0 ? (nightMode ? nightAlpha : dayAlpha) : defaultAlpha;

        if ((dirtyFlags & 0x804L) != 0) {
                this.swipeContent.setOnClickListener(itemClickListener);
                this.deleteButton.setOnClickListener(deleteClickListener);
        }
        // View.setAlpha exists from API level 11 on, which is why the SDK check is here.
        if (nightModeFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
                this.indicatorView.setAlpha(indicatorAlpha);
        }
        if ((dirtyFlags & 0x824L) != 0) {
                BaseBindingAdapter.visible(this.indicatorView, visible);
        }
        // Uses the same 0xd14 mask that computed indicatorMarginTop; only the top value varies
        // between calls.
        if (subtitleFlags != 0) {
                BaseBindingAdapter.setMargin(this.indicatorView, 0, indicatorMarginTop, 0, 0);
        }
        // The delete button's background and icon and all four text colors are refreshed together
        // under the mask that computed them.
        if ((dirtyFlags & 0x806L) != 0) {
                ViewBindingAdapter.setBackground(this.deleteButton, deleteBackground);
                ImageViewBindingAdapter.setImageDrawable(this.deleteButton, deleteDrawable);
                this.headlineView.setTextColor(headlineColor);
                this.date.setTextColor(contentTextColor);
                this.edit.setTextColor(dateColor);
                this.delete.setTextColor(secondaryTextColor);
        }
        // 0x904 lies inside 0xd14, so subtitle and subtitleNotEmpty were computed in this pass.
        // The headline gets its text and is shown or hidden by its emptiness.
        if ((dirtyFlags & 0x904L) != 0) {
                TextViewBindingAdapter.setText(this.headlineView, subtitle);
                BaseBindingAdapter.visible(this.headlineView, subtitleNotEmpty);
        }
        // 0xa04 is the same mask that read contentText, so description and its emptiness are
        // current here.
        if ((dirtyFlags & 0xa04L) != 0) {
                TextViewBindingAdapter.setText(this.date, description);
                BaseBindingAdapter.visible(this.date, descriptionNotEmpty);
        }
        // The title is shown in the edit view.
        if ((dirtyFlags & 0x805L) != 0) {
                TextViewBindingAdapter.setText(this.edit, title);
        }
        // secondaryText goes into the delete view, whose color comes from the 0x806 block above.
        if ((dirtyFlags & 0x884L) != 0) {
                TextViewBindingAdapter.setText(this.delete, secondaryText);
        }
    }
}
