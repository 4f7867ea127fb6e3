/*
 * Supplies a NoteViewHolder binder for every note item, whatever the view source id.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.NoteBean;

import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.ui.holder.NoteViewHolder;

/**
 * 笔记列表
 */
public class NoteAdapter extends BaseRecyclerAdapter<NoteBean> {
    @Override
    public ItemBinder<NoteBean> createItemBinder(int viewSourceId) {
        return new NoteViewHolder();
    }
}
