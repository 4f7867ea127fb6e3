/*
 * Adapter that binds every last-update entry with a LastUpdateHolder, whatever the position.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.LastUpdateBean;

import app.ui.holder.LastUpdateHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class LastUpdateDelegate extends BaseRecyclerAdapter<LastUpdateBean> {
    @Override
    public ItemBinder<LastUpdateBean> createItemBinder(int i) {
        return new LastUpdateHolder();
    }
}
