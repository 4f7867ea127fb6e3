/*
 * Binds a single "see all content" text. Its tap opens AllContentDetailActivity with class and
 * level ids read from AppPrefs, and the bound item itself is not used.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;
import app.util.AppPrefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;

/*
  更多内容（查看全部内容）
 */
public class MoreContentViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView moreText;

    public MoreContentViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        moreText = itemView.findViewById(R.id.tv_more_content);

    }

    public Context getContext() {
        return context;
    }


    @SuppressLint("SetTextI18n")
    public void bind(BramevioBean item, int position) {
        // Rebinding only replaces the click listener; the text comes from the layout.
        moreText.setOnClickListener(v -> {
            jumpToAllContent(v);
        });
    }

    public static void jumpToAllContent(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // The three ids are read at tap time, so the latest stored defaults are used. Nothing
        // opens unless the level 1 id is non-empty, while empty class or level 2 ids are passed on
        // as they are.
        String class_id = AppPrefs.getInstance().getString("default_class_id");
        String level_1_id = AppPrefs.getInstance().getString("default_level1_id");
        String level_2_id = AppPrefs.getInstance().getString("default_level2_id");
        if (!TextUtils.isEmpty(level_1_id)) {
            AllContentDetailActivity.startWithLevels(v.getContext(), class_id, level_1_id, level_2_id);
        }
    }


}
