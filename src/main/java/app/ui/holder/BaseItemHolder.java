/*
 * Minimal RecyclerView holder whose onBind hook does nothing; subclasses override it for
 * per-position binding.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseItemHolder extends RecyclerView.ViewHolder {

    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    // 根据业务需要，可重写此方法
    public void onBind(View itemView, int position, int actuallyPos) {

    }
}
