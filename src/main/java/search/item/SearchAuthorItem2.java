/*
 * Builds one author-style search result row from a SearchResultsEntity and opens its link when the
 * row is tapped. fromEntity copies the entity into observable fields and picks which price texts
 * to show from the subscription flag. onViewAttached then fixes the bottom margin, strikes through
 * nameText, loads the icon with Glide and highlights title and subtitle. getClickListener sends
 * taps to openLink, which reads linkUrl at click time.
 */
package search.item;

import app.util.ClickDebouncer;
import app.databinding.SearchLibAuthorBinding;
import app.router.WebViewHelper;
import app.search.HighlightViewModel;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.viewmodel.view.ViewInterface;

public class SearchAuthorItem2 extends HighlightViewModel<ViewInterface<SearchLibAuthorBinding>> {

    public ObservableField<String> icon = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> shareDesc = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> price = new ObservableField<>();
    public ObservableField<String> completePrice = new ObservableField<>();
    public ObservableBoolean notSubscribed = new ObservableBoolean();
    public String itemId;
    public ObservableField<String> linkUrl = new ObservableField<>();

    /**
     * Price rule: if the subscription flag is anything but "1" (null included), only completePrice
     * is filled and price is blank. If it is "1", price takes the entity price when present;
     * otherwise it takes the complete price and completePrice is blanked. Example: subscribed,
     * price "9.9", complete "19.9" gives price RMBSIGN+"9.9" and completePrice RMBSIGN+"19.9".
     */
    public static SearchAuthorItem2 fromEntity(SearchResultsEntity entity) {
        SearchAuthorItem2 vm = new SearchAuthorItem2();
        vm.itemId = entity.getId();
        vm.icon.set(entity.getIcon());
        vm.title.set(entity.getTitle());
        vm.shareDesc.set(entity.getShareDesc());
        vm.subtitle.set(entity.getSubtitle());
        if(!TextUtils.equals("1",entity.getIsSubscribed())) {
            vm.notSubscribed.set(true);
            vm.completePrice.set(Constants.RMBSIGN+entity.getCompletePrice());
            vm.price.set("");
        }else {
            vm.notSubscribed.set(false);
            if (TextUtils.isEmpty(entity.getPrice())) {
                vm.price.set(Constants.RMBSIGN+ entity.getCompletePrice());
                vm.completePrice.set("");
            } else {
                vm.price.set(Constants.RMBSIGN+ entity.getPrice());
                vm.completePrice.set(Constants.RMBSIGN+ entity.getCompletePrice());
            }
        }
        vm.linkUrl.set(entity.getLinkUrl());
        return vm;
    }


    /**
     * Each guard returns silently: an empty URL, a tap the debouncer counts as too fast, a view
     * whose context is not an Activity, or an Activity that is finishing or destroyed. The
     * Activity comes from the tapped view, not from getContext().
     */
    private void openLink(View v) {
        if (TextUtils.isEmpty(linkUrl.get()))
            return;
        if (ClickDebouncer.isFastClick())
            return;
        Context ctx = v.getContext();
        if (!(ctx instanceof Activity))
            return;
        Activity activity = (Activity) ctx;
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        WebViewHelper.openNativeUrl((Activity) ctx, linkUrl.get());
    }

    @Override
    public void onViewAttached(View view) {
        //防止因为复用重置了之前的margin值
        View container = getView().getBinding().getRoot();
        // The cast needs the root to sit directly in a RecyclerView, or it throws
        // ClassCastException. In this row setLayoutParams runs even when the margin already
        // matched.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) container.getLayoutParams();
        if (params != null) {
            if (params.bottomMargin != DIMEN_DP_15) {
                params.bottomMargin = DIMEN_DP_15;
            }
            container.setLayoutParams(params);
        }
        // The flags are OR'd onto the current ones, so strike-through and anti-aliasing are added
        // to whatever the TextView's paint already had.
        getView().getBinding().nameText.setPaintFlags(getView().getBinding().nameText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GlideHelper.displayDrawable(getContext(), getView().getBinding().avatarImage, icon.get(), new RequestOptions().centerCrop().dontAnimate().placeholder(R.color.color_bg_EDEDED));
        // title is highlighted into countText and subtitle into followButton, so the layout must
        // keep those ids.
        applyHighlight(getView().getBinding().countText, title.get());
        applyHighlight(getView().getBinding().followButton, subtitle.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_lib_author;
    }

    public View.OnClickListener getClickListener() {
        return v -> openLink(v);
    }

}
