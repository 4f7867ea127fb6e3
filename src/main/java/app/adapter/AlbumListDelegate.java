/*
 * Adapter that binds every album position with the HomeAlbumHolder from the home package.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.AlbumBean;

import app.home.HomeAlbumHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class AlbumListDelegate extends BaseRecyclerAdapter<AlbumBean> {
    @Override
    public ItemBinder<AlbumBean> createItemBinder(int i) {
        return new HomeAlbumHolder();
    }
}
