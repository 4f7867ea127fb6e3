/*
 * Shows a chapter heading row in the library list. The title view is found once in the constructor
 * and set from the item's title on each bind, while onRecycle and onDetach do nothing.
 */
package app.lib.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.ItemLibListEntity;

/**
 * 库列表章节
 */
public class LibChapterViewHolder extends RecyclerView.ViewHolder {

    public TextView chapterTitleView;

    public Context context;
    public View rootView;

    public LibChapterViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        initViews();
    }

    public final void initViews() {
        chapterTitleView = rootView.findViewById(R.id.tv_chapter_title);
    }

    /**
     * The item must be non-null, because a null item makes this call throw.
     */
    public void bind(ItemLibListEntity itemEntity, int position) {
        chapterTitleView.setText(itemEntity.getTitle());
    }

    public void onRecycle(){

    }

    /***
     * 释放
     */
    public void onDetach() {
    }
}
