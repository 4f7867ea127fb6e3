/*
 * Binds one purchase record row to a PurchaseRecordViewModel: a ConstraintLayout root, a divider
 * View, four TextViews and an included header layout bound as a nested CoursesCoverBinding named
 * headerBar. Each observable field of the model is registered in its own local slot, and a change
 * sets that slot's bit in mDirtyFlags. executeBindings takes and clears those bits under the lock,
 * re-reads only the fields whose masks they hit, and then writes the views in a separate pass. The
 * header binding is invalidated, checked for pending work, rebound and given the lifecycle owner
 * together with this one, and its visibility follows data.hasCover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import app.viewmodel.PurchaseRecordViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class CommonCoursesCoverBinding extends ItemMineAccountRecordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are seven view slots for mapBindings. Root slot 0 includes
        // include_common_courses_cover, whose binding is placed in bindings[6].
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_common_courses_cover"}, new int[]{6}, new
                int[]{R.layout.include_common_courses_cover});
        sViewsWithIds = null;
    }

    /**
     * Pending-work bits: 1 hasCover, 2 price, 4 hasRedeem, 8 isNight, 16 model, 32 date, 64
     * redeemTitle, 128 content, 256 headerBar, 512 full refresh. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final View mboundView1;

    @NonNull
    public final ConstraintLayout mboundView0;

    public CommonCoursesCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of bound views (indices 0 to 6), which is separate from the 9 observable
        // slots passed to super.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CommonCoursesCoverBinding(DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        // 9 local observable slots, ids 0 to 8 as dispatched in onFieldChange.
        super(bindingComponent, root, 9
                , (CoursesCoverBinding) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        // Ties headerBar to this binding as its container, so the two are rebound together.
        this.setContainedBinding(this.headerBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.tvContent.setTag((Object) null);
        this.tvDate.setTag((Object) null);
        this.tvRedeem.setTag((Object) null);
        this.tvPrice.setTag((Object) null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is in every read and write mask, so the next pass refreshes everything. The
            // header keeps its own flags, so it is invalidated separately.
            this.mDirtyFlags = 512L;
        }
        this.headerBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the header also counts, because the header's bindings are run from this
        // binding's executeBindings.
        if (this.headerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled. Any other id returns false and leaves this binding
        // unchanged.
        if (2 == variableId) {
            this.setData((PurchaseRecordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable PurchaseRecordViewModel Data) {
        // Slot 4 holds the model itself, so its whole-object changes reach onViewModelChanged.
        this.updateRegistration(4, Data);
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 hasCover, 1 price, 2 hasRedeem, 3 isNight,
        // 4 model, 5 date, 6 redeemTitle, 7 content, 8 header binding. Go by the slot number to
        // see which field a handler serves.
        switch (localFieldId) {
            case 0:
                return onVisibilityFlagChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onSelectedFlagChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onViewModelChanged((PurchaseRecordViewModel) object, fieldId);
            case 5:
                return onSubtitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onPriceChanged((ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onLabelChanged((ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onCoverChanged((CoursesCoverBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to fieldId 0, a whole-value change, by setting its slot's bit.
     * Returning true asks the base class to schedule a rebind.
     */
    public final boolean onVisibilityFlagChanged(ObservableBoolean visibilityFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSelectedFlagChanged(ObservableBoolean selectedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNightModeChanged(ObservableBoolean nightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(PurchaseRecordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubtitleChanged(ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPriceChanged(ObservableField<java.lang.String> Price, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLabelChanged(ObservableField<java.lang.String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * onFieldChange routes slot 8 here with the header binding, and this sets bit 256.
     */
    public final boolean onCoverChanged(CoursesCoverBinding cover, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so changes made during this pass set fresh bits for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PurchaseRecordViewModel data = this.mData;
        java.lang.String dataPriceGet = null;
        int dataVisibilityInt8Visible0 = 0;
        android.view.View.OnClickListener dataCreateRedeemClickListener = null;
        java.lang.String dataContentGet = null;
        boolean dataHasRedeemGet = false;
        int dataIsNightGetDataIsNightGetColorTxt333333Colo = 0;
        android.view.View.OnClickListener dataCreateLinkClickListener = null;
        java.lang.String dataRedeemTitleGet = null;
        boolean dataCoverHasCoverGet = false;
        java.lang.String dataDateGet = null;
        int dividerBackgroundColor = 0;
        int contentTextColor = 0;
        int redeemTextColor = 0;
        int priceTextColor = 0;

        // 0x2ff covers bits 1 to 128 plus 512. A pass with only bit 256 set skips every read.
        if ((dirtyFlags & 0x2ffL) != 0) {


            // 0x211 = 512|16|1. A null model or a null hasCover yields false, so the header root
            // becomes View.GONE.
            if ((dirtyFlags & 0x211L) != 0) {
                ObservableBoolean dataHasCover = null;
                if (data != null) {
                    // read data.hasCover
                    dataHasCover = data.hasCover;
                }
                this.updateRegistration(0, dataHasCover);
                if (dataHasCover != null) {
                    dataCoverHasCoverGet = dataHasCover.get();
                }
                if ((dirtyFlags & 0x211L) != 0) {
                    if (dataCoverHasCoverGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read data.hasCover ? View.VISIBLE : View.GONE
                dataVisibilityInt8Visible0 = dataCoverHasCoverGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x212 = 512|16|2: price is read through slot 1 and later written to tvPrice.
            if ((dirtyFlags & 0x212L) != 0) {
                ObservableField<java.lang.String> dataPrice = null;
                if (data != null) {
                    // read data.price
                    dataPrice = data.price;
                }
                this.updateRegistration(1, dataPrice);
                if (dataPrice != null) {
                    dataPriceGet = dataPrice.get();
                }
            }
            // 0x214 = 512|16|4: hasRedeem is read through slot 2 and controls tvRedeem's
            // visibility.
            if ((dirtyFlags & 0x214L) != 0) {
                ObservableBoolean dataHasRedeem = null;
                if (data != null) {
                    // read data.hasRedeem
                    dataHasRedeem = data.hasRedeem;
                }
                this.updateRegistration(2, dataHasRedeem);
                if (dataHasRedeem != null) {
                    dataHasRedeemGet = dataHasRedeem.get();
                }
            }
            // 0x218 = 512|16|8: the five colours below are fetched whenever isNight or the model
            // changes, and are written together in the matching 0x218 write block.
            if ((dirtyFlags & 0x218L) != 0) {
                ObservableBoolean dataIsNight = null;
                if (data != null) {
                    // read data.isNight
                    dataIsNight = data.isNight;
                }
                this.updateRegistration(3, dataIsNight);
                // A missing model or field counts as false.
                boolean dataIsNightGet = dataIsNight != null ? dataIsNight.get() : false;
                if ((dirtyFlags & 0x218L) != 0) {
                    if (dataIsNightGet) {
                        dirtyFlags |= 0x800L | 0x8000L | 0x20000L | 0x80000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x4000L | 0x10000L | 0x40000L;
                        dirtyFlags |= 0x100000L;
                    }
                }


                // these colours do not depend on isNight
                dividerBackgroundColor = ViewDataBinding.getColorFromResource(this.mboundView1, R.color.color_bg_EDEDED);
                contentTextColor = ViewDataBinding.getColorFromResource(this.tvContent, R.color.color_txt_A1A8AD);
                redeemTextColor = ViewDataBinding.getColorFromResource(this.tvRedeem, R.color.color_txt_C6B178);
                dataIsNightGetDataIsNightGetColorTxt333333Colo = ViewDataBinding.getColorFromResource(this.tvDate, R.color.color_txt_333333);
                priceTextColor = ViewDataBinding.getColorFromResource(this.tvPrice, R.color.color_txt_333333);
            }
            // 0x230 = 512|32|16: date is read through slot 5 and later written to tvDate.
            if ((dirtyFlags & 0x230L) != 0) {
                ObservableField<java.lang.String> dataDate = null;
                if (data != null) {
                    // read data.date
                    dataDate = data.date;
                }
                this.updateRegistration(5, dataDate);
                if (dataDate != null) {
                    dataDateGet = dataDate.get();
                }
            }
            // 0x210: the listeners come from the model itself, not from an observable, so they are
            // only rebuilt on a new model or a full refresh. With a null model both stay null, and
            // the write below removes the click handlers.
            if ((dirtyFlags & 0x210L) != 0) {
                if (data != null) {
                    // read data.createLinkClickListener()
                    dataCreateLinkClickListener = data.createLinkClickListener();
                    // read data.createRedeemClickListener()
                    dataCreateRedeemClickListener = data.createRedeemClickListener();
                }
            }
            // 0x250 = 512|64|16: redeemTitle is read through slot 6 and later written as
            // tvRedeem's text.
            if ((dirtyFlags & 0x250L) != 0) {
                ObservableField<java.lang.String> dataRedeemTitle = null;
                if (data != null) {
                    // read data.redeemTitle
                    dataRedeemTitle = data.redeemTitle;
                }
                this.updateRegistration(6, dataRedeemTitle);
                if (dataRedeemTitle != null) {
                    dataRedeemTitleGet = dataRedeemTitle.get();
                }
            }
            // 0x290 = 512|128|16: content is read through slot 7 and later written to tvContent.
            if ((dirtyFlags & 0x290L) != 0) {
                ObservableField<java.lang.String> dataContent = null;
                if (data != null) {
                    // read data.content
                    dataContent = data.content;
                }
                this.updateRegistration(7, dataContent);
                if (dataContent != null) {
                    dataContentGet = dataContent.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x211L) != 0) {

            // Applies the hasCover result to the header's root view rather than to a view of this
            // layout.
            BaseBindingAdapter.visibility(this.headerBar.getRoot(), dataVisibilityInt8Visible0);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            // The row root and tvRedeem each get their own listener, so a tap on tvRedeem goes to
            // the redeem listener and a tap elsewhere on the row goes to the link listener.
            this.mboundView0.setOnClickListener(dataCreateLinkClickListener);
            this.tvRedeem.setOnClickListener(dataCreateRedeemClickListener);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            BaseBindingAdapter.backgroundColor(this.mboundView1, dividerBackgroundColor);
            this.tvContent.setTextColor(contentTextColor);
            this.tvDate.setTextColor(dataIsNightGetDataIsNightGetColorTxt333333Colo);
            this.tvRedeem.setTextColor(redeemTextColor);
            this.tvPrice.setTextColor(priceTextColor);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            TextViewBindingAdapter.setText(this.tvContent, dataContentGet);
        }
        if ((dirtyFlags & 0x230L) != 0) {

            TextViewBindingAdapter.setText(this.tvDate, dataDateGet);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            TextViewBindingAdapter.setText(this.tvRedeem, dataRedeemTitleGet);
        }
        // tvRedeem's visibility is written under its own mask, separate from its text, so a
        // hasRedeem change alone does not rewrite the text.
        if ((dirtyFlags & 0x214L) != 0) {

            BaseBindingAdapter.visible(this.tvRedeem, dataHasRedeemGet);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            TextViewBindingAdapter.setText(this.tvPrice, dataPriceGet);
        }
        // Runs the header's pending bindings on every pass, after this layout's views have been
        // written.
        executeBindingsOn(headerBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The header receives the same lifecycle owner, so both bindings observe under one owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBar.setLifecycleOwner(lifecycleOwner);
    }

}
