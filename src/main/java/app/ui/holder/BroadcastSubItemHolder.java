/*
 * Binds a section header row with a title and one of two actions. TypeTitleCreate items get a
 * create icon; other types get a container that is shown only when the item has a link. Both click
 * handlers take the Activity from the clicked view at click time and do nothing once it is
 * finishing or destroyed.
 */
package app.ui.holder;

import app.util.ClickDebouncer;
import app.common.ResourceUtils;
import app.router.WebViewHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.model.bean.BroadcastSubItem;
import com.elrelor.android.newFramework.ui.activity.MyBroadcastListActivity;
import com.elrelor.android.newFramework.ui.activity.MyCreatedBroadcastActivity;

import io.galvafen.utils.R;

/**
 * Description:broadcast list title item holder
 */
public class BroadcastSubItemHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView titleView;
    public View createContainer;
    public View moreContainer;
    public View createIcon;

    public final int edgePadding = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);

    public Context itemContext;
    public BroadcastSubItemHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView.findViewById(com.elrelor.android.R.id.root_view);
        titleView = itemView.findViewById(com.elrelor.android.R.id.tv_title);
        createContainer = itemView.findViewById(com.elrelor.android.R.id.ll_create);
        moreContainer = itemView.findViewById(com.elrelor.android.R.id.ll_more);
        createIcon = itemView.findViewById(com.elrelor.android.R.id.iv_create);
        itemContext = itemView.getContext();
    }

    public void bind(BroadcastSubItem broadcastSubItem, int pos) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // Both branches set visibility on both action views, so a recycled row never keeps the
        // other type's action.
        BroadcastSubItem.Type itemType = broadcastSubItem.getItemType();
        String linkUrl = broadcastSubItem.getLinkUrl();
        titleView.setText(broadcastSubItem.getTitleStr());
        if (itemType == BroadcastSubItem.Type.TypeTitleCreate) {
            createIcon.setVisibility(View.VISIBLE);
            moreContainer.setVisibility(View.GONE);
        } else {
            createIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(linkUrl)) {
                moreContainer.setVisibility(View.VISIBLE);
            } else {
                moreContainer.setVisibility(View.GONE);
            }
        }
        // The create action only does something inside MyBroadcastListActivity or
        // MyCreatedBroadcastActivity, where it calls their showCreateDialog. In any other Activity
        // the click passes the checks and then does nothing.
        createIcon.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) return;
            Context context = v.getContext();
            if (!(context instanceof Activity)) return;
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (context instanceof MyBroadcastListActivity) {
                ((MyBroadcastListActivity) context).showCreateDialog();
            } else if (context instanceof MyCreatedBroadcastActivity) {
                ((MyCreatedBroadcastActivity) context).showCreateDialog();
            }
        });
        // linkUrl is the value captured at bind. It is checked again here, even though the
        // container is hidden when the link is empty.
        moreContainer.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) return;
            Context context = v.getContext();
            if (!(context instanceof Activity)) return;
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (TextUtils.isEmpty(linkUrl)) {
                return;
            }
            WebViewHelper.openNativeUrl(activity, linkUrl);
        });
    }
}
