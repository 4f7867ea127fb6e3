/*
 * Lists ThematicBean items, binding each row through a new ThematicHolder whatever its position.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.ThematicBean;

import app.ui.holder.ThematicHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class ThematicAdapter extends BaseRecyclerAdapter<ThematicBean> {

    @Override
    public ItemBinder<ThematicBean> createItemBinder(int position) {
        return new ThematicHolder();
    }

}
