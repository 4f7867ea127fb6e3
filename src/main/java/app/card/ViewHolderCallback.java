/*
 * Reports a bound RecyclerView holder with its position and a view.
 */
package app.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {
    void onViewHolderBound(RecyclerView.ViewHolder viewHolder, int position, View view);
}
