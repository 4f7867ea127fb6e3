/*
 * Binds one row of a member-equity table: the title and content come from MemberStateBean, and the
 * bottom divider is hidden on the last row. Which row is last comes from totalCount passed to the
 * constructor, not from the adapter.
 */
package app.ui.holder2;

import android.view.View;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.MemberStateBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;

import app.ui.list.AbstractItem;

/**
 * 描述: 会员权益表
 */
public class MemberEquityHolder extends AbstractItem<MemberStateBean> {

    public TextView titleText;
    public TextView equityText;
    public View bottomDivider;
    public ReusableDialog dialog;
    public int totalCount;

    public MemberEquityHolder(ReusableDialog dialog, int totalCount) {
        this.dialog = dialog;
        this.totalCount = totalCount;
    }

    @Override
    public void initView() {
        titleText = getView().findViewById(R.id.tv_title);
        equityText = getView().findViewById(R.id.tv_equity);
        bottomDivider = getView().findViewById(R.id.view_bottom);
    }

    @Override
    public void bind(MemberStateBean item, int position) {
        // A null item leaves the previous texts in place but still updates the divider.
        if (item != null) {
            titleText.setText(item.getTitle());
            equityText.setText(item.getContent());
        }
        // With totalCount 4, positions 0 to 2 show the divider and position 3 hides it. With
        // totalCount 0 or 1, even position 0 hides it.
        if (position >= totalCount - 1) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tab_equities;
    }
}
