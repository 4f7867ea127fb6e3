/*
 * Shows a command-code search result whose icon and caption reflect one of three states: expired,
 * all claimed, or claimable. fromEntity turns the entity's "1" flags into booleans. onViewAttached
 * picks the icon, text colour and caption for the current state, and the click listener opens
 * linkUrl only in the claimable state. No keyword is set here and nothing is highlighted.
 */
package search.item;

import app.databinding.SearchCommandCodeBinding;
import app.router.WebViewHelper;
import app.search.HighlightViewModel;
import app.common.ResourceUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;

public class SearchCommandCodeItem extends HighlightViewModel<ViewInterface<SearchCommandCodeBinding>> {
    public ObservableField<String> overtimeText = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> linkUrl = new ObservableField<>();
    /**
     * fromEntity always sets both flags to a non-null Boolean. onViewAttached and the click
     * listener unbox them, so an instance built any other way must set both before it attaches or
     * is tapped.
     */
    public ObservableField<Boolean> isExpired = new ObservableField<>();
    public ObservableField<Boolean> isSentOut = new ObservableField<>();


    public static SearchCommandCodeItem fromEntity(SearchResultsEntity entity) {
        SearchCommandCodeItem vm = new SearchCommandCodeItem();
        vm.title.set(entity.getTitle());
        vm.subtitle.set(entity.getSubtitle());
        // Only the exact string "1" counts as true; "0", null or any other value gives false.
        vm.isExpired.set("1".equals(entity.getIsExpired()));
        vm.isSentOut.set("1".equals(entity.getIsSendOut()));
        vm.linkUrl.set(entity.getLinkUrl());
        return vm;
    }


    @Override
    public void onViewAttached(View view) {
        //口令码状态(已被领完，已超过领取时间，正常)
        if (isExpired.get()) {
            getView().getBinding().iconImage.setVisibility(View.VISIBLE);
            getView().getBinding().iconImage.setBackgroundResource(R.drawable.ic_command_code_overtime);
            getView().getBinding().titleText.setTextColor(Color.parseColor("#CCA1A8AD"));
            getView().getBinding().titleText.setText("口令码已超过领取时间");
        } else if (isSentOut.get()) {
            getView().getBinding().iconImage.setVisibility(View.VISIBLE);
            getView().getBinding().iconImage.setBackgroundResource(R.drawable.ic_command_code_hasfinish);
            getView().getBinding().titleText.setTextColor(Color.parseColor("#CCA1A8AD"));
            getView().getBinding().titleText.setText("口令码礼包已被领完");
        } else {
            // Views are reused, so the icon must be hidden here. A row that earlier showed an
            // unavailable state would otherwise keep that icon.
            getView().getBinding().iconImage.setVisibility(View.GONE);
            getView().getBinding().titleText.setTextColor(ResourceUtils.getColor(R.color.color_txt_C6B178));
            getView().getBinding().titleText.setText("立即领取 >>");
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_command_code;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on an expired or fully claimed code do nothing, whichever flag is set.
                if (isExpired.get() || isSentOut.get())
                    return;
                Context ctx = getContext();
                if (!(ctx instanceof Activity))
                    return;
                // Only a destroyed Activity is skipped here. Exceptions from opening the URL are
                // printed and swallowed.
                if (((Activity) ctx).isDestroyed())
                    return;
                try {
                    WebViewHelper.openNativeUrl((Activity) ctx, linkUrl.get());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }
}
