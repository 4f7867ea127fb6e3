/*
 * Binds a LibraryArticlePlayerViewModel to the start page views: the cover image, the root layout,
 * the container, the pause button, three text views and an included toolbar binding. Observable
 * fields of the model are registered under local ids 0 to 5. Each change sets one bit in
 * dirtyFlags through onFieldChange and its matching onChange method. executeBindings then takes
 * and clears those bits under the lock, reads only the model values the set bits cover, writes
 * them into the views, and finally runs the toolbar's pending bindings. setVideo, invalidateAll
 * and the change callbacks only mark bits and request a rebind; all view work happens in
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.reader.LibraryArticlePlayerViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * The views used below (coverImage, rootLayout, toolbar, pauseButton, titleText, subtitleText,
 * durationText) are not declared here; they come from LibReaderVideoBinding, whose constructor
 * receives them cast from the bindings array.
 */
public class StartPageBinding extends LibReaderVideoBinding  {

    /**
     * Filled in the static block: the root at slot 0 holds one included layout, which is bound at
     * array index 7 and exposed as toolbar.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the five views that have ids but no bound values to indexes 8 to 12 of the bindings
     * array.
     */
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Taken from index 0 of the bindings array; its background is switched by night mode in
     * executeBindings.
     */
    @NonNull
    public final com.zhy.android.percent.support.PercentLinearLayout container;
    // Bit set of the bindings that still have to be evaluated
    public long dirtyFlags = -1L;

    /**
     * Collects 13 views, indexes 0 to 12, from the inflated tree using the include and id tables
     * below, then hands the array to the three-argument constructor.
     */
    public StartPageBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 13, includedLayouts, viewIds));
    }

    /**
     * Bit meanings, as set by the handlers below: 1 castStatus, 2 toolbar, 4 subtitleText, 8 night
     * mode, 16 view model, 32 isFree, 64 full invalidation. The flags are copied and cleared under
     * the lock. A change that arrives while the views are being updated therefore sets a fresh bit
     * and starts another pass, and is not lost.
     */
    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LibraryArticlePlayerViewModel video = this.video;
        android.view.View.OnClickListener libraryClickListener = null;
        String subtitle = null;
        android.view.View.OnClickListener backClickListener = null;
        int rootBackgroundColor = 0;
        int containerBackgroundColor = 0;
        boolean free = false;
        String castStatus = null;
        android.view.View.OnClickListener shareClickListener = null;
        // 125 = 64|32|16|8|4|1. The whole read block is skipped when only bit 2, the toolbar, is
        // dirty, because nothing in it depends on that bit.
        if ((flags & 125L) != 0L) {
            // 81 = 64|16|1: castStatus is read again after a full invalidation, after a new model
            // is set, or after the field itself changes.
            if ((flags & 81L) != 0L) {
                ObservableField castStatusField = null;
                if (video != null) {
                    castStatusField = video.castStatus;
                }
                // Registering under id 0 even when the field is null moves the listener to the
                // current field, or drops it. Later changes to the field then reach onChangeTitle.
                updateRegistration(0, castStatusField);
                if (castStatusField != null) {
                    castStatus = (String)castStatusField.get();
                }
            }

            // 84 = 64|16|4: the subtitle field is read after full invalidation, after a model
            // change, or after its own change.
            if ((flags & 84L) != 0L) {
                ObservableField subtitleField = null;
                if (video != null) {
                    subtitleField = video.subtitleText;
                }
                updateRegistration(2, subtitleField);
                if (subtitleField != null) {
                    subtitle = (String)subtitleField.get();
                }
            }

            // 88 = 64|16|8. If the model or its night flag is null, night stays false and the day
            // colors are used.
            if ((flags & 88L) != 0L) {
                ObservableBoolean nightMode = null;
                if (video != null) {
                    nightMode = video.getNightMode();
                }
                updateRegistration(3, nightMode);
                boolean night = false;
                if (nightMode != null) {
                    night = nightMode.get();
                }

                if ((flags & 88L) != 0L) {
                    if (night) {
                        flags |= 256L;
                        flags |= 1024L;
                    } else {
                        flags |= 128L;
                        flags |= 512L;
                    }
                }

                // Example: with night true the container gets R.color.a191919, otherwise
                // R.color.video_FFFFFF. The root color is the same in both cases but is reloaded
                // in this same pass.
                containerBackgroundColor = getColorFromResource(this.container, night ? R.color.a191919:R.color.video_FFFFFF);
                rootBackgroundColor = getColorFromResource(this.rootLayout, R.color.color_bg_FBFBFB);
            }

            // 80 = 64|16. The listeners are plain getters, not observables, so they are read only
            // on a model change or full invalidation. A null model leaves them null, which clears
            // the click handlers below.
            if ((flags & 80L) != 0L && video != null) {
                libraryClickListener = video.getLibraryClickListener();
                shareClickListener = video.getShareClickListener();
                backClickListener = video.getBackClickListener();
            }

            // 112 = 64|32|16. With no model or no field, free stays false.
            if ((flags & 112L) != 0L) {
                ObservableBoolean freeField = null;
                if (video != null) {
                    freeField = video.isFree;
                }
                updateRegistration(5, freeField);
                if (freeField != null) {
                    free = freeField.get();
                }
            }
        }

        // Each write below reuses the mask of the read that produced its value, so a view is
        // touched only when the value it shows was recomputed in this pass.
        if ((80L & flags) != 0L) {
            this.coverImage.setOnClickListener(backClickListener);
            this.pauseButton.setOnClickListener(shareClickListener);
            this.subtitleText.setOnClickListener(libraryClickListener);
        }

        if ((88L & flags) != 0L) {
            BaseBindingAdapter.backgroundColor(this.rootLayout, rootBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.container, containerBackgroundColor);
        }

        if ((flags & 112L) != 0L) {
            BaseBindingAdapter.visible(this.pauseButton, free);
        }

        if ((flags & 84L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, subtitle);
        }

        if ((flags & 81L) != 0L) {
            TextViewBindingAdapter.setText(this.durationText, castStatus);
        }

        // Runs the included toolbar binding's own pending bindings in the same pass as this one.
        executeBindingsOn(this.toolbar);
    }

    /**
     * Pending work exists if any bit here is set or if the toolbar binding still has its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.toolbar.hasPendingBindings();
    }

    /**
     * Replaces all bits with 64, which is part of every mask in executeBindings, so the next pass
     * recomputes every value. The toolbar is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }

        this.toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * The id 4 listener is moved to the new model before the field is assigned. Bit 16 is then
     * marked and id 2 is notified, the same id that setVariable accepts. View changes wait for the
     * scheduled executeBindings.
     */
    @Override
    public void setVideo(@Nullable LibraryArticlePlayerViewModel video) {
        this.updateRegistration(4, video);
        this.video = video;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the toolbar binding so that both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from the observable registered under localFieldId to its handler; a true
     * result requests a rebind. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch(localFieldId) {
            case 0:
                result = this.onChangeTitle((ObservableField)object, fieldId);
                break;
            case 1:
                result = this.onChangeIncludedLayout((IncludeVideoBinding)object, fieldId);
                break;
            case 2:
                result = this.onChangeSubtitle((ObservableField)object, fieldId);
                break;
            case 3:
                result = this.onChangeNight((ObservableBoolean)object, fieldId);
                break;
            case 4:
                result = this.onChangeViewModel((LibraryArticlePlayerViewModel)object, fieldId);
                break;
            case 5:
                result = this.onChangeVisible((ObservableBoolean)object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Accepts only variable id 2, the view model. Any other id returns false and leaves the
     * binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        if (2 == variableId) {
            this.setVideo((LibraryArticlePlayerViewModel)variable);
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Only fieldId 0 marks anything; other property ids return false. Bit 2 is in none of the read
     * masks, so it only keeps hasPendingBindings true until the next pass runs.
     */
    public final boolean onChangeIncludedLayout(IncludeVideoBinding binding, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Bit 16 is part of 81, 84, 88, 80 and 112, so a model change reruns every read block.
     */
    public final boolean onChangeViewModel(LibraryArticlePlayerViewModel viewModel, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Bit 4 leads to subtitleText being read and titleText being rewritten.
     */
    public final boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Bit 8 leads to both background colors being recomputed.
     */
    public final boolean onChangeNight(ObservableBoolean field, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Handles the field registered under id 0, which is castStatus; bit 1 refreshes durationText.
     */
    public final boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Bit 32 leads to isFree being reread and the pause button's visibility being updated.
     */
    public final boolean onChangeVisible(ObservableBoolean field, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    static {
        // The 13 slots match the size of the bindings array; setIncludes places the toolbar
        // layout, bound at index 7, inside the root view at index 0.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts = layouts;
        layouts.setIncludes(0, new String[]{"include_base_lib_common_new_video"}, new int[]{7}, new int[]{R.layout.include_base_lib_common_new_video});
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        // These views carry ids but no bound values; their indexes let the constructor pick them
        // out of the array by position.
        ids.put(R.id.iv_lib_start_bg, 8);
        ids.put(R.id.line, 9);
        ids.put(R.id.iv_lib_start_bg_bottom, 10);
        ids.put(R.id.imageButtonDlna, 11);
        ids.put(R.id.ic_more, 12);
    }

    /**
     * Passes 6, the number of local observer ids 0 to 5, to the superclass, together with the
     * views cast from their array indexes. Tags on the bound views are cleared, and the toolbar is
     * linked as a contained binding. The final invalidateAll replaces the initial -1 with 64 and
     * schedules the first full bind.
     */
    public StartPageBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 6, (ImageView)bindings[4], (ConstraintLayout)bindings[1], (IncludeVideoBinding)bindings[7], (ImageView)bindings[12], (ImageView)bindings[6], (ImageView)bindings[11], (ImageView)bindings[8], (ImageView)bindings[10], (View)bindings[9], (SerifRegularTextView)bindings[2], (SerifRegularTextView)bindings[3], (TextView)bindings[5]);
        this.coverImage.setTag(null);
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.toolbar);
        this.pauseButton.setTag(null);
        this.container = (com.zhy.android.percent.support.PercentLinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
