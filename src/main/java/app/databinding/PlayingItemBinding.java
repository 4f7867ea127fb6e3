/*
 * Binds a RecommendBroadcastViewModel to a row holding up to three cover images, two dividers,
 * three text views and a clickable root. Each observable field owns a local slot whose handler ORs
 * one bit into mDirtyFlags, while setModel and invalidateAll add the model and full-refresh bits.
 * executeBindings takes and clears the flags under the lock, re-reads only the fields whose masks
 * matched and writes only the views they touch. The column count decides which covers and dividers
 * are flagged visible, the one placeholder drawable serves all three covers, and a night change
 * re-resolves the three text colors from resources.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import search.item.RecommendBroadcastViewModel;

public class PlayingItemBinding extends SearchRecommendBroadcastBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 9, 10 and 11 are views with ids but no expressions. Listing them lets
        // mapBindings return them at those indices, for twelve binding slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 9);
        sViewsWithIds.put(R.id.iv_playing, 10);
        sViewsWithIds.put(R.id.music_ic, 11);
    }
    /**
     * Bits are 0x1 subtitle, 0x2 column count, 0x4 placeholder, 0x8 night, 0x10 model,
     * 0x20/0x40/0x80 covers 1 to 3 and 0x100 full refresh. The constructor's invalidateAll
     * replaces the -1 start value.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public PlayingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public PlayingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, ids 0 to 7 in onFieldChange. The eleven views
        // follow, taken by binding index.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
        );
        // These calls clear the tags mapBindings used to locate the views that carry expressions.
        this.leftIcon.setTag(null);
        this.centerIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is in every dependency mask in executeBindings, so this single bit
                // rewrites every view.
                mDirtyFlags = 0x100L;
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
        boolean variableSet = true;
        // Only variable id 2 is accepted, and other ids return false.
        if (2 == variableId) {
            setModel((RecommendBroadcastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable RecommendBroadcastViewModel Model) {
        // Slot 4 tracks the model itself. Bit 0x10 is in every mask, so a new model re-reads every
        // field and rewrites every view. That includes the click listener, which no observable
        // refreshes.
        updateRegistration(4, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A slot number is mapped to its handler, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelColumnCount((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeModelPlaceHolderDrawable((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onChangeModelIsNight((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModel((RecommendBroadcastViewModel) object, fieldId);
            case 5 :
                return onChangeModelCover1((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeModelCover2((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeModelCover3((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-object change sent on set. It ORs its own
     * bit and returns true so a rebind follows, while other field ids are ignored.
     */
    public final boolean onChangeModel(RecommendBroadcastViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelCover1(ObservableField<String> ModelCover1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelCover2(ObservableField<String> ModelCover2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelCover3(ObservableField<String> ModelCover3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelColumnCount(ObservableField<Integer> ModelColumnCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelIsNight(ObservableBoolean ModelIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelPlaceHolderDrawable(ObservableField<Drawable> ModelPlaceHolderDrawable, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendBroadcastViewModel model = this.model;
        boolean showThirdCover;
        int subtitleColor;
        String cover2Url;
        String cover3Url;
        View.OnClickListener clickListener;
        int hintColor;
        String subtitle;
        int titleColor;
        boolean showSecondCover;
        Drawable placeHolderDrawable;
        String cover1Url;

        // Mask 0x1ff covers all stored bits. When none is set, the else branch sets every local to
        // null, false or 0.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x111L) != 0) {
                ObservableField<String> modelSubtitle = model != null ? model.subtitle : null;
                updateRegistration(0, modelSubtitle);
                subtitle = modelSubtitle != null ? modelSubtitle.get() : null;
            } else {
                subtitle = null;
            }
            // A null model or null count unboxes to 0. Example: a count of 2 gives showSecondCover
            // true and showThirdCover false; 3 or more sets both, and 1 or less sets neither.
            if ((dirtyFlags & 0x112L) != 0) {
                ObservableField<Integer> modelColumnCount = model != null ? model.columnCount : null;
                updateRegistration(1, modelColumnCount);
                int columnCount = ViewDataBinding.safeUnbox(modelColumnCount != null ? modelColumnCount.get() : null);
                showSecondCover = columnCount >= 2;
                showThirdCover = columnCount >= 3;
            } else {
                showThirdCover = false;
                showSecondCover = false;
            }
            // Mask 0x1f4 joins the placeholder bit with the three cover bits. The placeholder is
            // therefore read whenever any cover is rebound, since bindImageLink needs both the url
            // and the placeholder.
            if ((dirtyFlags & 0x1f4L) != 0) {
                ObservableField<Drawable> modelPlaceHolderDrawable = model != null ? model.getPlaceHolderDrawable() : null;
                updateRegistration(2, modelPlaceHolderDrawable);
                placeHolderDrawable = modelPlaceHolderDrawable != null ? modelPlaceHolderDrawable.get() : null;
            } else {
                placeHolderDrawable = null;
            }
            // Mask 0x118 is night, model or full refresh. The three colors are looked up from
            // color resources through each text view's context, not from the isNight value.
            // Keeping slot 3 registered makes a night change rerun this lookup.
            long nightFlags = dirtyFlags & 0x118L;
            if (nightFlags != 0) {
                ObservableBoolean modelIsNight = model != null ? model.isNight : null;
                updateRegistration(3, modelIsNight);
                boolean isNight = modelIsNight != null ? modelIsNight.get() : false;
                if (nightFlags != 0) {
                    if (isNight) {
                        dirtyFlags |= 0x400L | 0x1000L | 0x4000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x800L | 0x2000L;
                    }
                }
                titleColor = ViewDataBinding.getColorFromResource(this.countText, R.color.color_txt_28354A);
                hintColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_txt_A1A8AD);
                subtitleColor = ViewDataBinding.getColorFromResource(this.detailText, R.color.color_A1A8AD_8B8F91);
            } else {
                titleColor = 0;
                subtitleColor = 0;
                hintColor = 0;
            }
            // Each cover mask holds its own cover bit, the placeholder bit 0x4, the model bit and
            // the full-refresh bit. A null model gives a null url.
            if ((dirtyFlags & 0x134L) != 0) {
                ObservableField<String> modelCover1 = model != null ? model.cover1 : null;
                updateRegistration(5, modelCover1);
                cover1Url = modelCover1 != null ? modelCover1.get() : null;
            } else {
                cover1Url = null;
            }
            if ((dirtyFlags & 0x154L) != 0) {
                ObservableField<String> modelCover2 = model != null ? model.cover2 : null;
                updateRegistration(6, modelCover2);
                cover2Url = modelCover2 != null ? modelCover2.get() : null;
            } else {
                cover2Url = null;
            }
            if ((dirtyFlags & 0x194L) != 0) {
                ObservableField<String> modelCover3 = model != null ? model.cover3 : null;
                updateRegistration(7, modelCover3);
                cover3Url = modelCover3 != null ? modelCover3.get() : null;
            } else {
                cover3Url = null;
            }
            // The click listener comes from a plain getter with no slot. It reaches the root only
            // when the model is set or everything is invalidated, and a null model clears it.
            if ((dirtyFlags & 0x110L) != 0 && model != null) {
                clickListener = model.getClickListener();
            } else {
                clickListener = null;
            }
        } else {
            hintColor = 0;
            titleColor = 0;
            showSecondCover = false;
            cover1Url = null;
            subtitleColor = 0;
            placeHolderDrawable = null;
            showThirdCover = false;
            cover2Url = null;
            cover3Url = null;
            clickListener = null;
            subtitle = null;
        }
        // Each write below reuses the mask that produced its value. Example: a placeholder change
        // sets only 0x4, which matches all three cover masks but none of 0x112, 0x110, 0x118 or
        // 0x111. The covers are rebound with their current urls and nothing else is touched.
        if ((dirtyFlags & 0x134L) != 0) {
            ImageBindingAdapter.bindImageLink(this.leftIcon, cover1Url, placeHolderDrawable);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // topDivider takes the second cover's flag and bottomDivider the third's. With a count
            // of 2, centerIcon and topDivider get true, and rightIcon and bottomDivider get false.
            BaseBindingAdapter.visible(this.centerIcon, showSecondCover);
            BaseBindingAdapter.visible(this.rightIcon, showThirdCover);
            BaseBindingAdapter.visible(this.topDivider, showSecondCover);
            BaseBindingAdapter.visible(this.bottomDivider, showThirdCover);
        }
        if ((dirtyFlags & 0x154L) != 0) {
            ImageBindingAdapter.bindImageLink(this.centerIcon, cover2Url, placeHolderDrawable);
        }
        if ((dirtyFlags & 0x194L) != 0) {
            ImageBindingAdapter.bindImageLink(this.rightIcon, cover3Url, placeHolderDrawable);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            // Each text view gets its own resource color: titleText the hint color, countText the
            // title color and detailText the subtitle color.
            this.titleText.setTextColor(hintColor);
            this.countText.setTextColor(titleColor);
            this.detailText.setTextColor(subtitleColor);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // detailText receives its color above and its text here, and a null subtitle is passed
            // to the adapter unchanged.
            TextViewBindingAdapter.setText(this.detailText, subtitle);
        }
    }
}
