/*
 * Abstract RecyclerView view holder whose subclasses implement bind to fill a row view with one
 * data item and its position.
 */
package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemHolder2<E> extends RecyclerView.ViewHolder {

    public BaseItemHolder2(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(View rootView, E data, int position);
}
