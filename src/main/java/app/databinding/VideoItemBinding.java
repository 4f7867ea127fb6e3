/*
 * Fills a goods item view from a SearchRecommendGoodsModel set as variable id 2. setGoods observes
 * the model in slot 3, and executeBindings observes six of its fields in slots 0 to 2 and 4 to 6.
 * Each change only sets the matching bit in dirtyFlags. executeBindings takes and clears the bits,
 * re-reads only the groups whose masks match, then writes text, colours, visibility, the cover
 * image and the root click listener. With a null model every read value stays at its default:
 * texts and listener null, visibility flag false and no cover URL.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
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

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import search.item.SearchRecommendGoodsModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class VideoItemBinding extends SearchRecommendGoodsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit map: 0x1 hasPromotion, 0x2 placeholder drawable, 0x4 isNight, 0x8 the goods model, 0x10
     * promotionPriceText, 0x20 priceText, 0x40 coverUrl, 0x80 full invalidation.
     */
    public long dirtyFlags = -1L;

    public VideoItemBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // The 6 sizes the bound-view array (root plus five child views), while the super call
        // below reserves 7 observed-field slots, so the two numbers count different things.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, includedLayouts, viewIds));
    }

    public VideoItemBinding(DataBindingComponent bindings, View root, Object[] boundViews) {
        super(bindings, root, 7, (TextView) boundViews[5], (ImageView) boundViews[1], (TextView) boundViews[4],
                (TextView) boundViews[3], (TextView) boundViews[2]);
        this.nameView.setTag(null);
        this.coverView.setTag(null);
        this.rootLayout = (ConstraintLayout) boundViews[0];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.originView.setTag(null);
        this.salesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are taken and zeroed under the lock so that a change landing mid-pass is kept
        // for the following pass rather than cleared.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SearchRecommendGoodsModel goodsVar = this.mGoods;

        boolean visibleGoodsHasPromotion = false;
        int nameColor = 0;
        int priceColor = 0;
        int originColor = 0;
        String priceGetGoodsPromotionPriceText = null;
        String textGet = null;
        Drawable drawableGet = null;
        android.view.View.OnClickListener goodsGetClickListener = null;
        int salesColor = 0;
        String coverUrl = null;
        boolean goodsIsNightGet = false;

        if ((dirtyFlags & 0xffL) != 0) {

            // 0x89 covers hasPromotion, the model and full invalidation; a missing model or field
            // leaves the flag false.
            if ((dirtyFlags & 0x89L) != 0) {
                ObservableBoolean goodsHasPromotion = null;

                if (goodsVar != null) {
                    // read goods.hasPromotion
                    goodsHasPromotion = goodsVar.hasPromotion;
                }
                updateRegistration(0, goodsHasPromotion);


                if (goodsHasPromotion != null) {
                    // read goods.hasPromotion.get()
                    visibleGoodsHasPromotion = goodsHasPromotion.get();
                }
            }
            // 0xca is placeholder (0x2), model, coverUrl (0x40) or full invalidation, so a change
            // to either value re-reads both and calls bindImageLink with the pair; for example, a
            // new coverUrl alone still passes the current placeholder drawable.
            if ((dirtyFlags & 0xcaL) != 0) {
                ObservableField<Drawable> placeHolderDrawable = null;
                ObservableField<String> goodsCoverUrl = null;

                if (goodsVar != null) {
                    // read goods.placeHolderDrawable
                    placeHolderDrawable = goodsVar.getPlaceHolderDrawable();
                    // read goods.coverUrl
                    goodsCoverUrl = goodsVar.coverUrl;
                }
                // Both slots are registered together on each pass through this group, so after
                // setGoods swaps models the new drawable and URL fields are the ones observed.
                updateRegistration(1, placeHolderDrawable);
                updateRegistration(6, goodsCoverUrl);


                if (placeHolderDrawable != null) {
                    // read goods.placeHolderDrawable.get()
                    drawableGet = placeHolderDrawable.get();
                }
                if (goodsCoverUrl != null) {
                    // read goods.coverUrl.get()
                    coverUrl = goodsCoverUrl.get();
                }
            }
            // 0x8c is isNight, the model or full invalidation, so a night-mode toggle reloads the
            // four text colours.
            if ((dirtyFlags & 0x8cL) != 0) {
                ObservableBoolean goodsIsNight = null;

                if (goodsVar != null) {
                    // read goods.isNight
                    goodsIsNight = goodsVar.isNight;
                }
                updateRegistration(2, goodsIsNight);


                if (goodsIsNight != null) {
                    // read goods.isNight.get()
                    goodsIsNightGet = goodsIsNight.get();
                }
                if ((dirtyFlags & 0x8cL) != 0) {
                    if (goodsIsNightGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }

                nameColor = ViewDataBinding.getColorFromResource(this.nameView, R.color.color_txt_A1A8AD);
                salesColor = ViewDataBinding.getColorFromResource(this.salesView, R.color.color_txt_28354A);
                originColor = ViewDataBinding.getColorFromResource(this.originView, R.color.color_txt_A1A8AD);
                priceColor = ViewDataBinding.getColorFromResource(this.priceView, R.color.color_search_price);
            }
            if ((dirtyFlags & 0x98L) != 0) {
                ObservableField<String> goodsPromotionPriceText = null;

                if (goodsVar != null) {
                    // read goods.promotionPriceText
                    goodsPromotionPriceText = goodsVar.promotionPriceText;
                }
                updateRegistration(4, goodsPromotionPriceText);


                if (goodsPromotionPriceText != null) {
                    // read goods.promotionPriceText.get()
                    priceGetGoodsPromotionPriceText = goodsPromotionPriceText.get();
                }
            }
            // priceText is read here but is shown in nameView below, not in priceView.
            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableField<String> goodsPriceText = null;

                if (goodsVar != null) {
                    // read goods.priceText
                    goodsPriceText = goodsVar.priceText;
                }
                updateRegistration(5, goodsPriceText);


                if (goodsPriceText != null) {
                    // read goods.priceText.get()
                    textGet = goodsPriceText.get();
                }
            }
            // 0x88 is only the model bit or full invalidation, so the click listener is fetched
            // when goods is set or everything is invalidated; field changes leave it in place.
            if ((dirtyFlags & 0x88L) != 0) {

                if (goodsVar != null) {
                    // read goods.clickListener
                    goodsGetClickListener = goodsVar.getClickListener();
                }
            }
        }
        // nameView receives priceText and, below, its visibility follows hasPromotion; priceView
        // receives promotionPriceText.
        if ((dirtyFlags & 0xa8L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, textGet);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            this.nameView.setTextColor(nameColor);
            this.priceView.setTextColor(priceColor);
            this.originView.setTextColor(originColor);
            this.salesView.setTextColor(salesColor);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // A false flag, including the default when goods or hasPromotion is null, is what
            // reaches visible for nameView.
            BaseBindingAdapter.visible(this.nameView, visibleGoodsHasPromotion);
        }
        if ((dirtyFlags & 0xcaL) != 0) {

            ImageBindingAdapter.bindImageLink(this.coverView, coverUrl, drawableGet);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // A null model passes a null listener, clearing any earlier one on the root layout.
            this.rootLayout.setOnClickListener(goodsGetClickListener);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            TextViewBindingAdapter.setText(this.priceView, priceGetGoodsPromotionPriceText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Bit 0x80 is in every mask of executeBindings, so this forces every group to be read
            // and every view to be written.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a registration slot back to its observable's type; the slot numbers match
        // those used with updateRegistration in executeBindings and setGoods.
        switch (localFieldId) {
            case 0: {
                return onChangeGoodsHasPromotion((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeGoodsPlaceHolderDrawable((ObservableField<Drawable>) object, fieldId);
            }
            case 2: {
                return onChangeGoodsIsNight((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeGoods((SearchRecommendGoodsModel) object, fieldId);
            }
            case 4: {
                return onChangeGoodsPromotionPriceText((ObservableField<String>) object, fieldId);
            }
            case 5: {
                return onChangeGoodsPriceText((ObservableField<String>) object, fieldId);
            }
            case 6: {
                return onChangeGoodsCoverUrl((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setGoods(@Nullable SearchRecommendGoodsModel Goods) {
        // Slot 3 observes the model itself; a whole-object change (fieldId 0) later sets the same
        // bit 0x8 through onChangeGoods.
        updateRegistration(3, Goods);
        this.mGoods = Goods;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Notifies observers of variable id 2, the id that setVariable routes here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false and leave goods unchanged.
        if (2 == variableId) {
            setGoods((SearchRecommendGoodsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeGoodsHasPromotion(ObservableBoolean goodsHasPromotion, int fieldId) {
        // As in every onChange method here, fieldId 0 sets the method's own bit and returns true;
        // any other id returns false with no bit set.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeGoodsPlaceHolderDrawable(ObservableField<Drawable> goodsPlaceHolderDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeGoodsIsNight(ObservableBoolean goodsIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeGoods(SearchRecommendGoodsModel mGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeGoodsPromotionPriceText(ObservableField<String> goodsPromotionPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeGoodsPriceText(ObservableField<String> goodsPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeGoodsCoverUrl(ObservableField<String> goodsCoverUrl, int fieldId) {
        // A coverUrl change sets 0x40, which is part of the 0xca mask, so it also re-reads the
        // placeholder drawable.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
}
