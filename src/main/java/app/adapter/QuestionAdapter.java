/*
 * Renders every QustionItemBean row with a new QuestionItemHolder whatever the item type, and
 * relies on BaseRecyclerAdapter for the list itself.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.QustionItemBean;

import app.ui.holder.QuestionItemHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class QuestionAdapter extends BaseRecyclerAdapter<QustionItemBean> {

    public QuestionAdapter() {

    }


    @Override
    public ItemBinder<QustionItemBean> createItemBinder(int itemType) {
        return new QuestionItemHolder();
    }
}
