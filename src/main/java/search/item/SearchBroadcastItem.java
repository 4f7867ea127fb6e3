/*
 * Turns a SearchResultsEntity into a broadcast-style search row with a title, a subtitle, a
 * three-slot cover strip and an episode-count label, and opens the row's link on tap. fromEntity
 * also sets the highlight keyword from the entity index, and onViewAttached applies it to title
 * and subtitle after fixing the bottom margin. openLink reads linkUrl at tap time and takes its
 * Activity from getContext(), not from the tapped view.
 */
package search.item;

import app.databinding.SearchBroadcastBinding;
import app.search.HighlightViewModel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.List;

import app.router.WebViewHelper;

public class SearchBroadcastItem extends HighlightViewModel<ViewInterface<SearchBroadcastBinding>> {

    /**
     * Stays null when the entity has no covers. Otherwise fromEntity sets it to 3, whatever the
     * list size.
     */
    public ObservableField<Integer> coverCount = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> cover1 = new ObservableField<>();
    public ObservableField<String> cover2 = new ObservableField<>();
    public ObservableField<String> cover3 = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> totalSetLabel = new ObservableField<>();
    public ObservableField<String> linkUrl = new ObservableField<>();
    public ObservableField<List<String>> covers = new ObservableField<>();

    public static SearchBroadcastItem fromEntity(SearchResultsEntity entity) {
        SearchBroadcastItem vm = new SearchBroadcastItem();
        vm.setKeyword(entity.getIndex());
        vm.linkUrl.set(entity.getLinkUrl());
        vm.title.set(entity.getTitle());
        vm.subtitle.set(entity.getSubtitle());
        vm.covers.set(entity.getCovers());
        List<String> covers = vm.covers.get();
        // Fills all three slots by repeating the last available cover. One cover ["a"] gives
        // a,a,a; two covers ["a","b"] give a,b,b; three or more use the first three and ignore the
        // rest. With a null or empty list the cover fields stay null.
        if (covers != null && !covers.isEmpty()) {
            int size = covers.size();
            vm.coverCount.set(3);
            if (size == 1) {
                vm.cover1.set(covers.get(0));
                vm.cover2.set(covers.get(0));
                vm.cover3.set(covers.get(0));
            } else if (size == 2) {
                vm.cover1.set(covers.get(0));
                vm.cover2.set(covers.get(1));
                vm.cover3.set(covers.get(1));
            } else {
                vm.cover1.set(covers.get(0));
                vm.cover2.set(covers.get(1));
                vm.cover3.set(covers.get(2));
            }
        }
        String totalSet = entity.getTotalSet();
        // A total of "12" becomes "共12集". A null total leaves the label null instead of formatting
        // it into the text.
        vm.totalSetLabel.set(totalSet == null ? null : "共"+totalSet+"集");
        return vm;
    }

    /**
     * Returns early on a null or empty URL, a non-Activity context, or a finishing or destroyed
     * Activity. Any exception from opening the URL is printed and swallowed, so the tap does not
     * crash the list.
     */
    private void openLink(View v) {
        String url = linkUrl.get();
        if (url == null || url.equals(""))
            return;
        Context ctx = getContext();
        if (!(ctx instanceof Activity))
            return;
        Activity activity = (Activity) ctx;
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        try {
            WebViewHelper.openNativeUrl((Activity) ctx, linkUrl.get());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewAttached(View view) {
        //防止因为复用重置了之前的margin值
        View container = getView().getBinding().getRoot();
        // setLayoutParams is called only when the margin actually changes, which avoids requesting
        // a layout pass for nothing.
        RecyclerView.LayoutParams ps = (RecyclerView.LayoutParams) container.getLayoutParams();
        if (ps != null) {
            if (ps.bottomMargin != DIMEN_DP_15) {
                ps.bottomMargin = DIMEN_DP_15;
                container.setLayoutParams(ps);
            }
        }
        // title is highlighted into infoText and subtitle into titleText, so the layout must keep
        // those ids.
        applyHighlight(getView().getBinding().infoText, title.get());
        applyHighlight(getView().getBinding().titleText, subtitle.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_broadcast;
    }

    public View.OnClickListener getClickListener() {
        return v -> openLink(v);
    }
}
