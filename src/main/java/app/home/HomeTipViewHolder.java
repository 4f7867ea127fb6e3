/*
 * Shows a fixed tip line at the foot of the home list that opens the full content page when
 * tapped. The constructor gives the row equal top and bottom margins, and bind sets the text and
 * click handler. onTipClick writes shared ids into AppContext, tracks the tap and starts
 * AllContentDetailActivity with the category levels saved in AppPrefs.
 */
package app.home;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.common.ResourceUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;

public class HomeTipViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView tipView;
    public View rootView;

    public HomeTipViewHolder(@NonNull View view) {
        super(view);
        context = view.getContext();
        tipView = view.findViewById(R.id.tv_tip);
        rootView = view.findViewById(R.id.root_view);

        RecyclerView.LayoutParams l = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (l != null) {
            // Top and bottom both get twice shadow_limit; when there are no layout params, the
            // inflated margins stay as they are.
            l.topMargin = l.bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.shadow_limit) * 2;
        }
    }

    public void bind(HomePageBean bean) {
        // The bean is not read, so every tip shows the same text.
        tipView.setText("听见不同 看见理想 查看全部节目 >>>");
        tipView.setOnClickListener(this::onTipClick);
    }

    private void onTipClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Shared ids are set before the level check, so they change even when no page opens.
        AppContext.getInstance().setCurrentUserId("-43");
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().addModelExtra("-43", "");

        EventTracker.getInstance().trackHpAllContent();

        // 使用保存的默认分类层级进入全部内容页
        String classId = AppPrefs.getInstance().getString("default_class_id");
        String l1Id = AppPrefs.getInstance().getString("default_level1_id");
        String l2Id = AppPrefs.getInstance().getString("default_level2_id");
        // Without a saved level-1 id nothing opens; the class and level-2 ids are passed as read,
        // whether empty or not.
        if(!TextUtils.isEmpty(l1Id)) {
            AllContentDetailActivity.startWithLevels(context, classId, l1Id, l2Id);
        }

    }

}
