/*
 * Binds a LearnPurchaseViewModel to a ConstraintLayout holding priceText and three TextViews kept
 * by the superclass. Those TextViews show completePrice, packPriceDesc, and either packPrice or
 * the free_sub string. Seven observables sit in slots 0 to 6, and each sets one bit from 0x1 to
 * 0x40 when it changes; 0x80 is the full-pass bit. executeBindings reads only what the set bits
 * need. It then adds bits above 0xff to record the isPack and isPack && isCharge outcomes, so
 * isCharge and packPrice are read only when their value can be shown. The model's open-detail
 * listener goes on both the root and priceText.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelor.android.R;

public class PriceTitleBinding extends ItemAlbumBottomBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;


        // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.TextView priceText;

    public PriceTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots with no id map: 0 the root, 1 to 3 the superclass TextViews, 4
        // priceText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public PriceTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable slots. The TextViews from slots 3, 1 and 2 go to the
        // superclass in that order.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags of all five views removes the markers mapBindings used to find them.
        this.textView1.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.priceText = (android.widget.TextView) bindings[4];
        this.priceText.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every mask used later (0x89, 0xea, 0x8c, 0x98, 0x88, 0x8a), so
                // the first pass updates every view.
                mDirtyFlags = 0x80L;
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
        // Only variable id 2 is accepted and goes to setItem; the cast throws ClassCastException
        // for another type, and other ids return false.
        if (2 == variableId) {
            setItem((app.banner.LearnPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.banner.LearnPurchaseViewModel ViewModel) {
        // Slot 3 follows the model itself, so its whole-object change notices reach
        // onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mItem = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask too, so a new item also rebinds the click listener, which
            // has no observable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 packPriceDesc, 1 isPack, 2 isNight, 3 model, 4 completePrice, 5 isCharge, 6
        // packPrice. They match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPackPriceDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsPack((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((app.banner.LearnPurchaseViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelCompletePrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsCharge((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelPackPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelPackPriceDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelPackPriceDesc, int fieldId) {
        // Every handler below reacts only to field id 0, the id an observable reports from set(),
        // and sets just its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsPack(androidx.databinding.ObservableBoolean ViewModelIsPack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsNight(androidx.databinding.ObservableBoolean ViewModelIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.banner.LearnPurchaseViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCompletePrice(androidx.databinding.ObservableField<java.lang.String> ViewModelCompletePrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsCharge(androidx.databinding.ObservableBoolean ViewModelIsCharge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPackPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelPackPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive during the view
            // updates for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsPackViewModelIsCharge_get = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPackPriceDesc = null;
        java.lang.String viewModelPackPriceDescGet = null;
        boolean viewModelIsPack_get = false;
        androidx.databinding.ObservableBoolean viewModelIsCharge = null;
        int priceTextColor = 0;
        int textView1Color = 0;
        int textView2Color = 0;
        app.banner.LearnPurchaseViewModel viewModel = this.mItem;
        androidx.databinding.ObservableField<java.lang.String> viewModelCompletePrice = null;
        java.lang.String viewModelCompletePriceGet = null;
        boolean viewModelIsNight_get = false;
        boolean viewModelIsCharge_get = false;
        android.view.View.OnClickListener viewModelOpenDetailListener = null;
        androidx.databinding.ObservableBoolean viewModelIsNight = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPackPrice = null;
        java.lang.String viewModelPackPriceGet = null;
        androidx.databinding.ObservableBoolean viewModelIsPack = null;
        java.lang.String viewModelPackPriceAndroidStringFreeSub = null;

        if ((dirtyFlags & 0xffL) != 0) {



                // Text for textView2. It reruns when packPriceDesc, the model or a full pass is
                // dirty, and slot 0 is moved to the current model's field.
                if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.packPriceDesc
                        viewModelPackPriceDesc = viewModel.getPackPriceDesc();
                    }
                    updateRegistration(0, viewModelPackPriceDesc);


                    if(viewModelPackPriceDesc != null) {
                        // read viewModel.packPriceDesc.get()
                        viewModelPackPriceDescGet = viewModelPackPriceDesc.get();
                    }
                }

                // isPack drives visibility and the textView3 text. Its mask 0xea therefore also
                // takes isCharge (0x20) and packPrice (0x40), which that text depends on.
                if ((dirtyFlags & 0xeaL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isPack
                        viewModelIsPack = viewModel.isPack;
                    }
                    updateRegistration(1, viewModelIsPack);


                    if(viewModelIsPack != null) {
                        // read viewModel.isPack.get()
                        viewModelIsPack_get = viewModelIsPack.get();
                    }
                    // Records the isPack outcome: 0x2000 when true, 0x1000 when false. Only 0x2000
                    // is tested later, to decide whether isCharge is read.
                    if((dirtyFlags & 0xeaL) != 0) {
                        if(viewModelIsPack_get) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                // The colors below come from fixed resources whatever isNight holds. They are
                // resolved again whenever isNight, the model or a full pass is dirty.
                if ((dirtyFlags & 0x8cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isNight
                            viewModelIsNight = viewModel.isNight;
                        }
                        updateRegistration(2, viewModelIsNight);


                        if(viewModelIsNight != null) {
                            // read viewModel.isNight.get()
                            viewModelIsNight_get = viewModelIsNight.get();
                        }
                        if((dirtyFlags & 0x8cL) != 0) {
                            if(viewModelIsNight_get) {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x4000L;
                            }
                        }

                        priceTextColor = getColorFromResource(priceText, R.color.color_txt_C6B178);
                        textView1Color = getColorFromResource(textView1, R.color.color_txt_A1A8AD);
                        textView2Color = getColorFromResource(textView2, R.color.color_txt_A1A8AD);
                }
                // Text for textView1; slot 4 is moved to the current model's completePrice.
                if ((dirtyFlags & 0x98L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.completePrice
                            viewModelCompletePrice = viewModel.getCompletePrice();
                        }
                        updateRegistration(4, viewModelCompletePrice);


                        if(viewModelCompletePrice != null) {
                            // read viewModel.completePrice.get()
                            viewModelCompletePriceGet = viewModelCompletePrice.get();
                        }
                }

                // A plain getter, reread only for a new item or a full pass.
                if ((dirtyFlags & 0x88L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getOpenDetailListener()
                            viewModelOpenDetailListener = viewModel.getOpenDetailListener();
                        }
                }
        }

            // isCharge, and slot 5, are touched only when isPack is true, matching the
            // short-circuit of isPack && isCharge. While isPack is false, the isCharge value stays
            // false.
            if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isCharge
                    viewModelIsCharge = viewModel.isCharge;
                }
                updateRegistration(5, viewModelIsCharge);


                if(viewModelIsCharge != null) {
                    // read viewModel.isCharge.get()
                    viewModelIsCharge_get = viewModelIsCharge.get();
                }
            }
            // Example: isPack and isCharge both true add 0x20000, so packPrice is read. isPack
            // false adds 0x10000, and packPrice is left unread.
            if ((dirtyFlags & 0xeaL) != 0) {
                // read viewModel.isPack.get() && viewModel.isCharge.get()
                viewModelIsPackViewModelIsCharge_get = (viewModelIsPack_get) && (viewModelIsCharge_get);
                if((dirtyFlags & 0xeaL) != 0) {
                    if(viewModelIsPackViewModelIsCharge_get) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // packPrice and slot 6 are read and registered only when the price will be displayed.
            if ((dirtyFlags & 0x20000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.packPrice
                    viewModelPackPrice = viewModel.getPackPrice();
                }
                updateRegistration(6, viewModelPackPrice);


                if(viewModelPackPrice != null) {
                    // read viewModel.packPrice.get()
                    viewModelPackPriceGet = viewModelPackPrice.get();
                }
            }
            if ((dirtyFlags & 0xeaL) != 0) {
                // read viewModel.isPack.get() && viewModel.isCharge.get() ? viewModel.packPrice.get() : @string/free_sub
                viewModelPackPriceAndroidStringFreeSub = viewModelIsPackViewModelIsCharge_get ? viewModelPackPriceGet : this.textView3.getResources().getString(R.string.free_sub);
            }

        // batch finished
        if ((dirtyFlags & 0x98L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelCompletePriceGet);
        }
        // Example: a change to isCharge alone sets only 0x20. That bit is in 0xea but not in 0x89,
        // 0x8c, 0x98, 0x88 or 0x8a, so only textView3's text is recomputed.
        if ((dirtyFlags & 0x8cL) != 0) {
            this.textView1.setTextColor(textView1Color);
            this.priceText.setTextColor(priceTextColor);
            this.textView2.setTextColor(textView2Color);
        }
        // All three TextViews follow isPack alone; isCharge and packPrice changes never reach this
        // mask.
        if ((dirtyFlags & 0x8aL) != 0) {
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.textView1, viewModelIsPack_get);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.textView2, viewModelIsPack_get);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.textView3, viewModelIsPack_get);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The root and priceText share one listener, and a null listener removes the previous
            // handler.
            this.constraintLayout.setOnClickListener(viewModelOpenDetailListener);
            this.priceText.setOnClickListener(viewModelOpenDetailListener);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, viewModelPackPriceDescGet);
        }
        if ((dirtyFlags & 0xeaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewModelPackPriceAndroidStringFreeSub);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.packPriceDesc
        flag 1 (0x2L): viewModel.isPack
        flag 2 (0x4L): viewModel.isNight
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.completePrice
        flag 5 (0x20L): viewModel.isCharge
        flag 6 (0x40L): viewModel.packPrice
        flag 7 (0x80L): null
    flag mapping end*/
}
