/*
 * Shows a watch-all entry only for test accounts. For them, a debounced click writes fixed ids
 * into AppContext and opens AllContentDetailActivity with class and level ids read from AppPrefs.
 * For other accounts the view is hidden and its listener set to null.
 */
package app.home;

import app.util.AppPrefs;
import app.util.ClickDebouncer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;

public class WatchAllViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View watchAllView;

    public WatchAllViewHolder(@NonNull View itemView, boolean isTestAccount) {
        super(itemView);
        context = itemView.getContext();

        watchAllView = itemView.findViewById(R.id.tv_watch_all);
        if (isTestAccount) {
            watchAllView.setOnClickListener(view -> {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                AppContext.getInstance().setCurrentUserId("-102");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-102", "");

                String classId = AppPrefs.getInstance().getString("default_class_id");
                String level1Id = AppPrefs.getInstance().getString("default_level1_id");
                String level2Id = AppPrefs.getInstance().getString("default_level2_id");

                // The activity opens only when a level-one id is stored; without one, the click
                // has already written the ids to AppContext but navigates nowhere.
                if (!TextUtils.isEmpty(level1Id)) {
                    AllContentDetailActivity.startWithLevels(context, classId, level1Id, level2Id);
                }
            });
            watchAllView.setVisibility(View.VISIBLE);
        } else {
            watchAllView.setVisibility(View.GONE);
            watchAllView.setOnClickListener(null);
        }
    }
}
