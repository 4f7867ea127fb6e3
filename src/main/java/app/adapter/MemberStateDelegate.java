/*
 * Adapter for MemberStateBean rows that gives every MemberEquityHolder the dialog passed to its
 * constructor.
 */
package app.adapter;

import com.elrelor.android.newFramework.model.bean.MemberStateBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;

import app.ui.holder2.MemberEquityHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

public class MemberStateDelegate extends BaseRecyclerAdapter<MemberStateBean> {
    public ReusableDialog dialog;

    public MemberStateDelegate(ReusableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public ItemBinder<MemberStateBean> createItemBinder(int viewType) {
        // getItemCount is read when the binder is created, so a binder keeps that count even after
        // the list changes.
        return new MemberEquityHolder(this.dialog, getItemCount());
    }
}
