/*
 * Shows a list of saved addresses. The adapter hands out one AddressViewHolder as its item binder.
 * The holder looks up its views once in initView and then fills them from an AddressBean in bind.
 * Tapping a row's edit icon opens EditAddressActivity for that row's bean and records a tracking
 * event.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.AddressBean;
import com.elrelor.android.newFramework.ui.activity.EditAddressActivity;

import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.EventTracker;

public class AddressDelegate extends BaseRecyclerAdapter<AddressBean> {
    @Override
    public ItemBinder<AddressBean> createItemBinder(int viewType) {
        // The viewType argument is ignored, so every row uses this holder and its single layout.
        return new AddressViewHolder();
    }

    public class AddressViewHolder extends AbstractItem<AddressBean> {
        public TextView userNameView;
        public TextView phoneView;
        public TextView defaultTextView;
        public TextView localTextView;
        public ImageView editView;
        public View divider;
        public View defaultView;

        /**
         * Must run before bind, because bind uses every field set here.
         */
        @Override
        public void initView() {
            divider = getView().findViewById(R.id.address_diving_line);
            defaultView = getView().findViewById(R.id.address_default_view);
            userNameView = (TextView) getView().findViewById(R.id.address_user_name);
            phoneView = (TextView) getView().findViewById(R.id.address_phone_num);
            defaultTextView = (TextView) getView().findViewById(R.id.address_default_tv);
            localTextView = (TextView) getView().findViewById(R.id.address_local_tv);
            editView = (ImageView) getView().findViewById(R.id.address_edit);
        }

        @Override
        public void bind(final AddressBean bean, int index) {
            // The top divider shows only on the first row (index 0) and is hidden on every other
            // row, even when a recycled holder moves to a new position.
            if (index == 0) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            // The default label shows only when isDefault is exactly the string "1"; null or any
            // other value hides it, and putting the literal first keeps a null from throwing.
            if ("1".equals(bean.getIsDefault())) {
                defaultTextView.setVisibility(View.VISIBLE);
            } else {
                defaultTextView.setVisibility(View.GONE);
            }

            // Each branch sets visibility explicitly so a recycled row never keeps the marker from
            // the bean it showed before.
            if (bean.isSelect()) {
                defaultView.setVisibility(View.VISIBLE);
            } else {
                defaultView.setVisibility(View.GONE);
            }

            userNameView.setText(bean.getRealName());
            phoneView.setText(bean.getPhone());
            // Only the province is followed by a space; city, district and street are joined
            // directly, so "P", "C", "D", "A" gives "P CDA".
            localTextView.setText(bean.getProvince() + " " + bean.getCity() + bean.getDistrict() + bean.getAddress());

            // A new listener is set on every bind, so a click always uses the bean currently
            // shown, not one from an earlier binding.
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditAddressActivity.start(getContext2(), bean, false);
                    EventTracker.getInstance().trackSimpleEvent("AddressEdit");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_address;
        }
    }
}
