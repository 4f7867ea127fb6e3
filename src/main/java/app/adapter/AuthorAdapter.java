/*
 * Supplies a new AuthorHolder as the item binder for every view type, so all author rows bind the
 * same way.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.AuthorBean;

import app.ui.holder.AuthorHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class AuthorAdapter extends BaseRecyclerAdapter<AuthorBean> {

    @Override
    public ItemBinder<AuthorBean> createItemBinder(int viewType) {
        return new AuthorHolder();
    }

}
