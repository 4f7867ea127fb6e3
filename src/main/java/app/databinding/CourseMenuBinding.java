/*
 * Keeps a course bottom-menu view tree in step with one KeywordMenuItem: the download label, the
 * count/progress label, colors and backgrounds, click listeners and the visibility of two optional
 * rows. setMenu and the observables inside the item each set a bit in mDirtyFlags and request a
 * rebind, and onFieldChange routes observable callbacks to the bit for their local field id.
 * executeBindings later takes and clears those bits under the object lock, re-registers the item's
 * current observables, and updates only the views whose mask overlaps the taken bits. The
 * constructor ends in invalidateAll so the first pass sets every view, including the fixed
 * start-study text.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel.KeywordMenuItem;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class CourseMenuBinding extends KeywordBottomMenuBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.TextView startStudyText;
    @NonNull
    public final android.widget.LinearLayout downloadLayout;
    @NonNull
    public final android.widget.TextView downloadText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout extraLayout;
    @NonNull
    public final android.widget.TextView extraText;
    @NonNull
    public final android.widget.LinearLayout lastLayout;
    @NonNull
    public final android.widget.TextView lastText;

    // one bit per observed field, 0x80 requests the full initial bind
    public long mDirtyFlags = -1L;
    /**
     * 11 is the number of view slots mapBindings fills from the inflated root; the second
     * constructor reads slots 0 through 10, with slot 9 being the label handed to the superclass.
     */
    public CourseMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public CourseMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of local field ids this binding observes, 0 to 6 as handled in
        // onFieldChange, and bindings[9] becomes the inherited label that shows the count/progress
        // text.
        super(bindingComponent, root, 7
            , (SerifBoldTextView) bindings[9]
            );
        this.rootLayout =  (LinearLayout)  bindings[0];
        // The tag was only needed for mapBindings to locate the view, so it is cleared once the
        // view is stored in its field.
        this.rootLayout .setTag(null);
        this.frameLayout =  (android.widget.FrameLayout)  bindings[1];
        this.frameLayout .setTag(null);
        this.startStudyText =  (android.widget.TextView)  bindings[10];
        this.startStudyText .setTag(null);
        this.downloadLayout =  (android.widget.LinearLayout)  bindings[2];
        this.downloadLayout .setTag(null);
        this.downloadText =  (android.widget.TextView)  bindings[3];
        this.downloadText .setTag(null);
        this.divider =  (android.view.View)  bindings[4];
        this.divider .setTag(null);
        this.extraLayout =  (android.widget.LinearLayout)  bindings[5];
        this.extraLayout .setTag(null);
        this.extraText =  (android.widget.TextView)  bindings[6];
        this.extraText .setTag(null);
        this.lastLayout =  (android.widget.LinearLayout)  bindings[7];
        this.lastLayout .setTag(null);
        this.lastText =  (android.widget.TextView)  bindings[8];
        this.lastText .setTag(null);
        this.label.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is recognised, and it is routed through setMenu so registration and
        // the dirty bit are handled; any other id returns false and the value is ignored.
        boolean variableSet = true;
            if (2 == variableId) {

                setMenu((KeywordMenuItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setMenu(@Nullable KeywordMenuItem Menu) {
        // Registers the item under local field id 3, so a whole-object change on it later arrives
        // at onChangeViewModel; passing null drops that registration.
        updateRegistration(3, Menu);
        this.menu = Menu;
        synchronized(this) {
            // Bit 0x8 is in every mask of executeBindings except the start-study-text one, so a
            // new item refreshes all values read from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to bits as follows: 0 isDownloaded 0x1, 1 progress 0x2, 2 isNight 0x4, 3
        // the item 0x8, 4 enabled 0x10, 5 count 0x20, 6 selected 0x40. An unknown id returns
        // false, which the data-binding base treats as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIsDownloaded((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 2 :
                return onChangeIsNight((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((KeywordMenuItem) object, fieldId);
            case 4 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 6 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(KeywordMenuItem menu, int fieldId) {
        // Field id 0 is the whole-object notification; other property ids raised by the item
        // return false, so a single-property change on it does not mark it dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCount(ObservableInt count, int fieldId) {
        // As in every handler here, only field id 0 sets the bit and returns true, which asks for
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelected(ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsDownloaded(ObservableBoolean isDownloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgress(ObservableInt progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsNight(ObservableBoolean isNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change that lands during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local. Every computed value below starts at 0, false or
        // null, and that default is what views receive when the item or one of its observables is
        // null.
        KeywordMenuItem viewModel = menu;
        int progressTextColor = 0;
        int lastTextColor = 0;
        int startStudyTextColor = 0;
        Drawable downloadLayoutBackground = null;
        int downloadTextColor = 0;
        boolean extraLayoutVisible = false;
        String downloadTextString = null;
        String progressString = null;
        View.OnClickListener viewModelOnLastClickListener = null;
        View.OnClickListener viewModelOnShowMainListener = null;
        View.OnClickListener viewModelOnShortListener = null;
        View.OnClickListener viewModelOnDownloadListener = null;
        int lastLayoutBackgroundColor = 0;
        int frameLayoutBackgroundColor = 0;
        Drawable dividerBackground = null;
        int extraTextColor = 0;
        Drawable startStudyTextBackground = null;
        boolean lastLayoutVisible = false;
        int extraLayoutBackgroundColor = 0;

        // 0xff covers the seven field bits plus the full-bind bit; when none of them is set,
        // nothing is read from the item.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0x89 means full bind, item, or isDownloaded. For example, if isDownloaded flips to
            // true, the flags become 0x1, this block re-reads the value and picks the update
            // string; a null item or field counts as not downloaded and yields the course string.
            if ((dirtyFlags & 0x89L) != 0) {
                ObservableBoolean viewModelIsDownloaded = null;
                if (viewModel != null) {
                    viewModelIsDownloaded = viewModel.isDownloaded;
                }
                // Re-registering here moves local id 0 onto the current item's observable, so
                // after a setMenu the old item's field no longer triggers rebinds.
                updateRegistration(0, viewModelIsDownloaded);
                boolean isDownloaded = false;
                if (viewModelIsDownloaded != null) {
                    isDownloaded = viewModelIsDownloaded.get();
                }
                // These high bits are ORed only into the local copy taken after mDirtyFlags was
                // cleared, so they never leave a binding pending.
                dirtyFlags |= (isDownloaded) ? 0x800000L : 0x400000L;
                downloadTextString = downloadText.getResources()
                        .getString(isDownloaded ? R.string.menu_download_update : R.string.menu_download_course);
            }
            // 0xaa means full bind, item, progress or count. The label text is count, then the
            // slash string resource, then progress: with count 10 and progress 3 it reads 10, that
            // resource's text, then 3, and a missing observable contributes 0.
            if ((dirtyFlags & 0xaaL) != 0) {
                ObservableInt viewModelProgress = null;
                ObservableInt viewModelCount = null;
                if (viewModel != null) {
                    viewModelProgress = viewModel.progress;
                    viewModelCount = viewModel.count;
                }
                updateRegistration(1, viewModelProgress);
                updateRegistration(5, viewModelCount);
                int progress = viewModelProgress != null ? viewModelProgress.get() : 0;
                String countWithSlash = (viewModelCount != null ? viewModelCount.get() : 0)
                        + label.getResources().getString(R.string.menu_download_slash);
                progressString = countWithSlash + progress;
            }
            // Listeners are read only when the item or full-bind bit is set. With a null item all
            // four stay null, and the later setOnClickListener calls then clear any earlier
            // listeners.
            if ((dirtyFlags & 0x88L) != 0 && viewModel != null) {
                viewModelOnLastClickListener = viewModel.getOnLastClick();
                viewModelOnShowMainListener = viewModel.getOnShowMain();
                viewModelOnShortListener = viewModel.getOnShort();
                viewModelOnDownloadListener = viewModel.getOnDownload();
            }
            // 0x8c means full bind, item or isNight. The night value selects which group of high
            // bits is ORed into the local copy, and the colors and drawables below are resolved
            // against each view's own resources or context.
            if ((dirtyFlags & 0x8cL) != 0) {
                ObservableBoolean viewModelIsNight = null;
                if (viewModel != null) {
                    viewModelIsNight = viewModel.isNight;
                }
                updateRegistration(2, viewModelIsNight);
                boolean isNight = false;
                if (viewModelIsNight != null) {
                    isNight = viewModelIsNight.get();
                }
                if (isNight) {
                    dirtyFlags |= 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x2000000L
                            | 0x8000000L | 0x20000000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x1000000L
                            | 0x4000000L | 0x10000000L | 0x40000000L;
                }
                frameLayoutBackgroundColor = ViewDataBinding.getColorFromResource(frameLayout, R.color.color_bg_FFFFFF);
                downloadTextColor = ViewDataBinding.getColorFromResource(downloadText, R.color.color_txt_333333);
                progressTextColor = ViewDataBinding.getColorFromResource(label, R.color.color_txt_333333);
                downloadLayoutBackground = AppCompatResources.getDrawable(downloadLayout.getContext(), R.drawable.ripple_white);
                startStudyTextColor = ViewDataBinding.getColorFromResource(startStudyText, R.color.color_txt_333333);
                startStudyTextBackground = AppCompatResources.getDrawable(startStudyText.getContext(), R.drawable.shape_square_f0dd71);
                extraLayoutBackgroundColor = ViewDataBinding.getColorFromResource(extraLayout, R.color.color_bg_FFFFFF);
                lastTextColor = ViewDataBinding.getColorFromResource(lastText, R.color.color_txt_333333);
                lastLayoutBackgroundColor = ViewDataBinding.getColorFromResource(lastLayout, R.color.color_bg_FFFFFF);
                dividerBackground = AppCompatResources.getDrawable(divider.getContext(), R.drawable.shape_square_f0dd71);
                extraTextColor = ViewDataBinding.getColorFromResource(extraText, R.color.color_txt_333333);
            }
            // 0x98 means full bind, item or enabled; a null item or observable leaves
            // extraLayoutVisible false.
            if ((dirtyFlags & 0x98L) != 0) {
                ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.enabled;
                }
                updateRegistration(4, viewModelEnabled);
                if (viewModelEnabled != null) {
                    extraLayoutVisible = viewModelEnabled.get();
                }
            }
            // 0xc8 means full bind, item or selected; lastLayoutVisible likewise falls back to
            // false.
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean viewModelSelected = null;
                if (viewModel != null) {
                    viewModelSelected = viewModel.selected;
                }
                updateRegistration(6, viewModelSelected);
                if (viewModelSelected != null) {
                    lastLayoutVisible = viewModelSelected.get();
                }
            }
        }

        // Each apply block tests the same mask as the block that computed its values, so a view is
        // written only with values computed in this pass. For example, a change to isDownloaded
        // alone (0x1) leaves the color locals at 0 but never applies them.
        if ((dirtyFlags & 0x8cL) != 0) {
            BaseBindingAdapter.backgroundColor(this.frameLayout, frameLayoutBackgroundColor);
            ViewBindingAdapter.setBackground(this.startStudyText, startStudyTextBackground);
            this.startStudyText.setTextColor(startStudyTextColor);
            ViewBindingAdapter.setBackground(this.downloadLayout, downloadLayoutBackground);
            this.downloadText.setTextColor(downloadTextColor);
            ViewBindingAdapter.setBackground(this.divider, dividerBackground);
            BaseBindingAdapter.backgroundColor(this.extraLayout, extraLayoutBackgroundColor);
            this.extraText.setTextColor(extraTextColor);
            BaseBindingAdapter.backgroundColor(this.lastLayout, lastLayoutBackgroundColor);
            this.lastText.setTextColor(lastTextColor);
            this.label.setTextColor(progressTextColor);
        }
        // A null item yields null listeners here, which removes click handling from all four
        // views.
        if ((dirtyFlags & 0x88L) != 0) {
            this.startStudyText.setOnClickListener(viewModelOnShowMainListener);
            this.downloadLayout.setOnClickListener(viewModelOnDownloadListener);
            this.extraLayout.setOnClickListener(viewModelOnShortListener);
            this.lastLayout.setOnClickListener(viewModelOnLastClickListener);
        }
        // The start-study text depends on no observable, so only the full-bind bit 0x80 set by
        // invalidateAll writes it.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setText(this.startStudyText, this.startStudyText.getResources().getString(R.string.menu_start_study));
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.downloadText, downloadTextString);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            BaseBindingAdapter.visible(this.extraLayout, extraLayoutVisible);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BaseBindingAdapter.visible(this.lastLayout, lastLayoutVisible);
        }
        // label is the inherited view from bindings[9]; its text is rewritten whenever progress,
        // count, the item or the full-bind bit is dirty.
        if ((dirtyFlags & 0xaaL) != 0) {
            TextViewBindingAdapter.setText(this.label, progressString);
        }
    }

}
