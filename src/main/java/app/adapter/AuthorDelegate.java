/*
 * Adapter whose AuthorBean rows are all bound by a new AuthorHolder, whatever view type is asked
 * for.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.AuthorBean;

import app.ui.holder.AuthorHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class AuthorDelegate extends BaseRecyclerAdapter<AuthorBean> {
    @Override
    public ItemBinder<AuthorBean> createItemBinder(int viewType) {
        return new AuthorHolder();
    }
}
