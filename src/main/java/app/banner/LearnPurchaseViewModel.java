/*
 * Price footer for a learning album. On view attach it formats the pack and complete prices with a
 * yuan sign and sets the pack and charge flags from "1" strings. It also strikes through the first
 * text view. A click opens the album detail page for the album id. The albums list starts empty
 * and this class never fills it.
 */
package app.banner;

import android.graphics.Paint;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.AlbumEntity;
import com.elrelor.android.entity.LearnEntity;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemAlbumBottomBinding;

public class LearnPurchaseViewModel extends BaseViewModel<ViewInterface<ItemAlbumBottomBinding>> {
    public ObservableField<String> packPriceDesc = new ObservableField<>();
    public ObservableField<String> packPrice = new ObservableField<>();
    public ObservableField<String> completePrice = new ObservableField<>();
    public ObservableBoolean isPack = new ObservableBoolean(false);
    public ObservableBoolean isCharge = new ObservableBoolean(false);
    public List<AlbumEntity> albums;
    public LearnEntity learn;

    public LearnPurchaseViewModel(LearnEntity learn) {
        albums = new ArrayList<>();
        this.learn = learn;
    }

    public void bindPrices() {
        // Prices are prefixed as received, with no number formatting; for example, "29.9" becomes
        // "¥29.9".
        packPrice.set("¥" + learn.getPackPrice());
        packPriceDesc.set(learn.getPackPriceDesc());
        completePrice.set("¥" + learn.getCompletePrice());
        // True only for the exact string "1"; calling equals on the constant means null or "0"
        // gives false instead of throwing.
        isPack.set("1".equals(learn.getIsPack()));
        isCharge.set("1".equals(learn.getIsCharge()));
    }

    @Override
    public void onViewAttached(View view) {
        bindPrices();
        // Adds the strike-through flag to the paint's existing flag set.
        Paint paint = getView().getBinding().textView1.getPaint();
        // This runs on every attach; OR-ing a flag that is already set changes nothing.
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public ObservableField<String> getCompletePrice() {
        return completePrice;
    }

    public ObservableField<String> getPackPrice() {
        return packPrice;
    }

    public ObservableField<String> getPackPriceDesc() {
        return packPriceDesc;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_album_bottom;
    }

    public View.OnClickListener getOpenDetailListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumDetailActivity.launch(getContext(), learn.getAlbumId());
            }
        };
    }
}
