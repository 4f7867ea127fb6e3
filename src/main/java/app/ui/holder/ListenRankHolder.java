/*
 * Holds a ranking-section item whose only interactive part is a "watch all" text. Binding attaches
 * a debounced click handler to it. The handler opens the content rank screen with fixed arguments,
 * and only when the context taken from the item view is an Activity that is not finishing.
 */
package app.ui.holder;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;
import com.elrelor.android.newFramework.ui.activity.ContentRankActivity;

import app.common.ResourceUtils;

@SuppressLint("NonConstantResourceId")
public class ListenRankHolder extends RecyclerView.ViewHolder {
    public TextView watchAllView;
    public View rootView;
    public Context context;
    public final int cardWidth;

    public ListenRankHolder(@NonNull View view) {
        super(view);
        context = view.getContext();
        rootView = view.findViewById(R.id.root);
        watchAllView = view.findViewById(R.id.tv_watch_out_all);
        cardWidth = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_260);
    }

    @SuppressLint("SetTextI18n")
    public void bind(ListenDataBean data, int position) {
        watchAllView.setOnClickListener(this::onWatchAllClicked);
    }

    private void onWatchAllClicked(View view) {
        if (ClickDebouncer.isFastClick()) return;
        // Any non-Activity context, such as an application context, ends the click here and
        // nothing opens.
        if (!(context instanceof Activity)) return;
        if (((Activity) context).isFinishing() || ((Activity) context).isFinishing()) return;
        ContentRankActivity.start(context, "content", "热门节目");
    }

}
