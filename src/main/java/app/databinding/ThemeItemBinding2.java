/*
 * Binds a PlayerControlViewModel to a ten-view item layout and keeps the views in step with the
 * model's observable fields. setItem or an observable change sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits, reads only the model
 * values whose bits are set, and pushes them into the views. Seven observables are tracked under
 * local field ids 0 to 6, each with its own flag bit, and bit 0x80 stands for a full refresh.
 * Change callbacks and the binding pass share mDirtyFlags, and the methods here touch it only
 * inside synchronized(this) blocks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.idle.PlayerControlViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ThemeItemBinding2 extends ItemIdlePlayerBinding  {

    /**
     * Both tables are null, so mapBindings works with no included layouts and no extra id lookups.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Filled from bindings index 6; executeBindings writes the model's subtitle and a resource
     * color into it.
     */
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout badgeLayout;
    // holds the calculated flags for detecting changes
    public long mDirtyFlags = -1L;

    /**
     * Maps the tagged views of root into a ten-slot bindings array (indices 0 to 9) and hands it
     * to the main constructor.
     */
    public ThemeItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));

    }

    public ThemeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven is the number of local observable ids, 0 to 6, that onFieldChange routes. Indices
        // 1 to 5, 7 and 9 go to the superclass view fields, and 0, 6 and 8 fill the fields
        // declared here.
        super(bindingComponent, root, 7
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[7]
        );
        // Each mapped view's tag is cleared once the view has been captured.
        this.coverImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView ) bindings[6];
        this.titleView.setTag(null);
        this.badgeLayout = (android.widget.FrameLayout) bindings[8];
        this.badgeLayout.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.playButton.setTag(null);
        this.durationText.setTag(null);
        this.topMask.setTag(null);
        this.bottomMask.setTag(null);
        // Links root to this binding. invalidateAll then marks everything dirty, so the first
        // executeBindings fills every view, even before setItem is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the full-refresh bit. Every mask tested in executeBindings includes it, so
            // each section runs on the next pass.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one set by a change callback after the last pass, means
            // the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the item, is accepted. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (2 == variableId) {
            setItem((PlayerControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PlayerControlViewModel item) {
        // Registers the new model as local field 3, so its notifications reach onViewModelChanged;
        // this replaces any earlier registration under that id.
        updateRegistration(3, item);
        this.item = item;
        synchronized(this) {
            // Bit 0x8 is in every section mask of executeBindings. A new model therefore rereads
            // all model values and re-registers each nested observable.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that property id 2 changed, then schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable, by its local id, to a handler that sets that
     * id's bit. The mapping is 0 to 0x1 (playing), 1 to 0x2 (duration), 2 to 0x4 (isNight), 3 to
     * 0x8 (the model), 4 to 0x10 (author), 5 to 0x20 (title) and 6 to 0x40 (subtitle). These
     * sources are fixed by the registrations made in executeBindings. A true result means a rebind
     * is needed, and an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((PlayerControlViewModel) object, fieldId);
            case 4 :
                return onCaptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 dirty. A change to any other property id of the observable is
     * ignored and returns false. The same rule holds for each handler below.
     */
    public final boolean onSelectedChanged(ObservableBoolean selected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, which only mask 0x8a tests, so a duration change rewrites durationText alone.
     */
    public final boolean onLabelChanged(ObservableField<String> label, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x4, which only mask 0x8c tests; that section reloads every color and drawable.
     */
    public final boolean onNightChanged(ObservableBoolean night, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8, the same bit setItem uses, so a whole-model notification reruns every section.
     */
    public final boolean onViewModelChanged(PlayerControlViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x10 for mask 0x98, which rewrites titleText from the author field.
     */
    public final boolean onCaptionChanged(ObservableField<String> caption, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x20 for mask 0xa8, which rewrites timeText from the title field.
     */
    public final boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x40 for mask 0xc8, which rewrites titleView from the subtitle field.
     */
    public final boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two phases: it first reads model values for each dirty group, then writes them to
     * the views, with each group guarded by its own mask. For example, when only 0x2 is set, 0x2 &
     * 0xff is nonzero but only mask 0x8a matches. Duration is the one value read, and durationText
     * is the one view touched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that lands while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no model set, every model read below is skipped. Texts become null, the click
        // listener is cleared and playing counts as false, yet colors and drawables are still
        // loaded.
        PlayerControlViewModel viewModel = item;
        boolean viewModelPlayingGet = false;
        int coverImageVisibility = 0;
        int timeTextVisibility = 0;
        String viewModelLabel = null;
        String viewModelCaption = null;
        String viewModelTitle = null;
        String viewModelSubtitle = null;
        int titleViewTextColor = 0;
        int badgeLayoutBackgroundColor = 0;
        int titleTextColor = 0;
        int timeTextColor = 0;
        int durationTextColor = 0;
        int bottomMaskBackgroundColor = 0;
        Drawable playButtonDrawable = null;
        Drawable topMaskDrawable = null;
        View.OnClickListener viewModelClickListener = null;

        // 0xff covers bits 0x1 through 0x80. If none is set, all locals keep their defaults, and
        // since every write mask below lies within 0xff, no write runs either.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0x89L) != 0) {
                ObservableBoolean viewModelPlaying = null;
                if (viewModel != null) {
                    // read viewModel.playing
                    viewModelPlaying = viewModel.getPlaying();
                }
                // Registering on every pass keeps the listener on the model's current playing
                // observable. If that observable is null, playing stays false.
                updateRegistration(0, viewModelPlaying);
                if (viewModelPlaying != null) {
                    // read viewModel.playing.get()
                    viewModelPlayingGet = viewModelPlaying.get();
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModelPlayingGet) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // read viewModel.playing.get() ? View.VISIBLE : View.INVISIBLE
                coverImageVisibility = viewModelPlayingGet ? View.VISIBLE : View.INVISIBLE;

                // read !viewModel.playing.get()
                boolean notPlaying = !viewModelPlayingGet;
                if ((dirtyFlags & 0x89L) != 0) {
                    if (notPlaying) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read !viewModel.playing.get() ? View.VISIBLE : View.INVISIBLE
                timeTextVisibility = notPlaying ? View.VISIBLE : View.INVISIBLE;
            }
            // The label shown in durationText is read from the model's duration field.
            if ((dirtyFlags & 0x8aL) != 0) {
                ObservableField<String> viewModelLabelField = null;
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabelField = viewModel.duration;
                }
                updateRegistration(1, viewModelLabelField);
                if (viewModelLabelField != null) {
                    viewModelLabel = viewModelLabelField.get();
                }
            }
            // Entered for an isNight change, a new model or a full refresh. Each color and
            // drawable below comes from the same resource whatever isNight holds, and is resolved
            // through its target view's context.
            if ((dirtyFlags & 0x8cL) != 0) {
                ObservableBoolean viewModelIsNight = null;
                if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelIsNight = viewModel.isNight;
                }
                updateRegistration(2, viewModelIsNight);
                // A missing isNight observable is read as false.
                boolean viewModelIsNightGet = viewModelIsNight != null ? viewModelIsNight.get() : false;
                if ((dirtyFlags & 0x8cL) != 0) {
                    if (viewModelIsNightGet) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }

                titleTextColor = getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                durationTextColor = getColorFromResource(durationText, R.color.selector_333333_555555);
                bottomMaskBackgroundColor = getColorFromResource(bottomMask, R.color.color_bg_D3D7DA);
                timeTextColor = getColorFromResource(timeText, R.color.color_txt_A1A8AD);
                badgeLayoutBackgroundColor = getColorFromResource(badgeLayout, R.color.color_bg_F3F4F6);
                titleViewTextColor = getColorFromResource(titleView, R.color.color_txt_A1A8AD);
                topMaskDrawable = AppCompatResources.getDrawable(topMask.getContext(), R.drawable.shape_dot_d8d8d8);
                playButtonDrawable = AppCompatResources.getDrawable(playButton.getContext(), R.drawable.shape_square_f0dd71);
            }
            // The caption shown in titleText is read from the model's author field.
            if ((dirtyFlags & 0x98L) != 0) {
                ObservableField<String> viewModelCaptionField = null;
                if (viewModel != null) {
                    // read viewModel.caption
                    viewModelCaptionField = viewModel.author;
                }
                updateRegistration(4, viewModelCaptionField);
                if (viewModelCaptionField != null) {
                    viewModelCaption = viewModelCaptionField.get();
                }
            }
            // The model's title field feeds timeText.
            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableField<String> viewModelTitleField = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleField = viewModel.title;
                }
                updateRegistration(5, viewModelTitleField);
                if (viewModelTitleField != null) {
                    viewModelTitle = viewModelTitleField.get();
                }
            }
            // The model's subtitle field feeds titleView.
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<String> viewModelSubtitleField = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitleField = viewModel.subtitle;
                }
                updateRegistration(6, viewModelSubtitleField);
                if (viewModelSubtitleField != null) {
                    viewModelSubtitle = viewModelSubtitleField.get();
                }
            }
            // A new listener is created only when the model changes or on a full refresh, never on
            // a nested field change.
            if ((dirtyFlags & 0x88L) != 0 && viewModel != null) {
                // read viewModel.createClickListener()
                viewModelClickListener = viewModel.createClickListener();
            }
        }
        // While playing, coverImage is VISIBLE and timeText INVISIBLE, and the reverse otherwise;
        // INVISIBLE keeps their space in the layout. badgeLayout receives the same boolean, and
        // durationText's selected state follows it.
        if ((dirtyFlags & 0x89L) != 0) {
            BaseBindingAdapter.visibility(this.coverImage, coverImageVisibility);
            BaseBindingAdapter.visible(this.badgeLayout, viewModelPlayingGet);
            BaseBindingAdapter.visibility(this.timeText, timeTextVisibility);
            this.durationText.setSelected(viewModelPlayingGet);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // A null listener, as when no model is set, removes the click handler.
            this.rootLayout.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // A null subtitle, from a missing model or field, clears the text.
            TextViewBindingAdapter.setText(this.titleView, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // All eight values are applied together because the 0x8c section above loaded them
            // together.
            this.titleView.setTextColor(titleViewTextColor);
            BaseBindingAdapter.backgroundColor(this.badgeLayout, badgeLayoutBackgroundColor);
            this.titleText.setTextColor(titleTextColor);
            this.timeText.setTextColor(timeTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.playButton, playButtonDrawable);
            this.durationText.setTextColor(durationTextColor);
            ViewBindingAdapter.setBackground(this.topMask, topMaskDrawable);
            BaseBindingAdapter.backgroundColor(this.bottomMask, bottomMaskBackgroundColor);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            // titleText takes the author value read under mask 0x98.
            TextViewBindingAdapter.setText(this.titleText, viewModelCaption);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // timeText takes the title value read under mask 0xa8.
            TextViewBindingAdapter.setText(this.timeText, viewModelTitle);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // durationText takes the duration value read under mask 0x8a.
            TextViewBindingAdapter.setText(this.durationText, viewModelLabel);
        }
    }
}
