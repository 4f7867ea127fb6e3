/*
 * Shows a chapter description row: the constructor looks up the text view once, and each bind
 * copies the entity's chapter description into it, keeping no other state between binds.
 */
package app.lib.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.ItemLibListEntity;

public class ChapterDescHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View rootView;

    public TextView descView;

    public ChapterDescHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.rootView = itemView;
        initViews();
    }

    public void onAttached() {
    }

    public final void initViews() {
        // Looked up once per holder in the constructor, so bind can set the text without searching
        // the view tree again.
        descView = rootView.findViewById(R.id.tv_desc);
    }

    public void bind(ItemLibListEntity entity, int position) {
        descView.setText(entity.getChapterDesc());
    }

    public void onRecycled() {
    }

}
