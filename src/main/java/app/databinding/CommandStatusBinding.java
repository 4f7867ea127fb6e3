/*
 * Binds a SearchCommandCodeItem to a row made of a root RelativeLayout, a divider, a close image
 * and two text views. The title, subtitle and isNight fields are observable and are registered in
 * slots 0 to 2, with the item itself in slot 3. Their notifications set dirty bits 0x1, 0x2, 0x4
 * and 0x8, and 0x10 means a full rebind. executeBindings takes and clears those bits, re-reads
 * only the fields whose bits are set, and then writes to the views, so each text, the click
 * listener and the theme resources refresh independently.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import search.item.SearchCommandCodeItem;

public class CommandStatusBinding extends SearchCommandCodeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two views are found by id rather than by binding tag, and they land at slots 5 and 6 of
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.command_code_status, 5);
        sViewsWithIds.put(R.id.command_code_status_iv, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final View divider;

    public CommandStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven view slots are mapped: 0 is the root, 1 the divider, 2 to 4 the tagged views
        // passed to the parent, and 5 and 6 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CommandStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching local field ids 0 to 3 in onFieldChange;
        // it is separate from the seven view slots.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Only tagged views have their binding tag cleared; the views at slots 5 and 6 were found
        // by id and are left as they are.
        this.closeImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        this.descText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask tested in executeBindings, so this one bit forces every
                // view to refresh.
                mDirtyFlags = 0x10L;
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
        // Only variable id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setModel((SearchCommandCodeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SearchCommandCodeItem model) {
        // Slot 3 holds the item, so item-level notifications reach onFieldChange as localFieldId 3
        // and set 0x8; passing null unregisters the old item.
        updateRegistration(3, model);
        this.model = model;
        synchronized(this) {
            // 0x8 belongs to every field mask (0x19, 0x1a, 0x1c, 0x18), because a new item can
            // change every value that is read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (title) sets 0x1, slot 1 (subtitle) 0x2, slot 2 (isNight) 0x4 and slot 3 (the
        // item) 0x8. A true result asks the framework to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeNight((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((SearchCommandCodeItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> modelTitle, int fieldId) {
        // Only fieldId 0, the whole-value notification that ObservableField and ObservableBoolean
        // send on set, marks the row dirty. The same rule holds for the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(ObservableField<String> modelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeNight(ObservableBoolean modelNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(SearchCommandCodeItem modelVal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        boolean modelNight = false;
        int actionTextColor = 0;
        androidx.databinding.ObservableField<java.lang.String> modelSubtitle = null;
        java.lang.String modelSubtitleGet = null;
        androidx.databinding.ObservableBoolean modelNightObservableBoolean = null;
        int descTextColor = 0;
        Drawable dividerBackground = null;
        Drawable closeImageBackground = null;
        Drawable rootLayoutBackground = null;
        android.view.View.OnClickListener modelClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: after title.set only 0x1 is dirty, so this block re-reads and re-registers
            // the title while the subtitle, isNight and listener blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                }
                // Re-registering on every pass means a replaced title field is observed instead of
                // the old one. With a null item, null is passed and observation stops.
                updateRegistration(0, modelTitle);

                if (modelTitle != null) {
                    // read model.title.get()
                    modelTitleGet = modelTitle.get();
                }
            }


            if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    // read model.subtitle
                    modelSubtitle = model.subtitle;
                }
                updateRegistration(1, modelSubtitle);

                if (modelSubtitle != null) {
                    // read model.subtitle.get()
                    modelSubtitleGet = modelSubtitle.get();
                }
            }


            // 0x1c covers isNight, the item and a full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    // read model.isNight
                    modelNightObservableBoolean = model.isNight;
                }
                updateRegistration(2, modelNightObservableBoolean);

                if (modelNightObservableBoolean != null) {
                    // read model.isNight.get()
                    modelNight = modelNightObservableBoolean.get();
                }
                // isNight stays false when the item or its field is null, so that case takes the
                // else branch; the resources below are loaded either way.
                if(modelNight) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }

                // colors and backgrounds are the same in both modes
                actionTextColor = ViewDataBinding.getColorFromResource(actionText, R.color.color_txt_333333);
                dividerBackground = AppCompatResources.getDrawable(divider.getContext(), R.drawable.line_stroke_gray);
                descTextColor = ViewDataBinding.getColorFromResource(descText, R.color.color_txt_A1A8AD);
                closeImageBackground = AppCompatResources.getDrawable(closeImage.getContext(), R.drawable.thematic_visit_point);
                rootLayoutBackground = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.home_shape_corner_dp2);
            }


            // The click listener comes from a getter on the item, so only item or full-rebind bits
            // (0x18) refresh it.
            if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    // read model.clickListener
                    modelClickListener = model.getClickListener();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // All five theme writes share the 0x1c mask, so a change to isNight alone reapplies
            // the backgrounds and text colors without touching the texts.
            ViewBindingAdapter.setBackground(this.closeImage, closeImageBackground);
            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
            ViewBindingAdapter.setBackground(this.divider, dividerBackground);
            this.descText.setTextColor(descTextColor);
            this.actionText.setTextColor(actionTextColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null item gives a null listener, which clears any listener from a previously bound
            // item.
            this.rootLayout.setOnClickListener(modelClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Subtitle goes to descText and title to actionText, each written only when its own
            // field, the item or a full rebind is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, modelSubtitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, modelTitleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
