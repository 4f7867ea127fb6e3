/*
 * Binds a list item to the inherited salon card by unwrapping the content data of its salon bean;
 * items without either are skipped.
 */
package app.ui.holder2;

import android.view.View;

import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.model.bean.SalonInfoBean;

/*
    沙龙报名，卡片与会员沙龙相同
 */
public class SalonHolder extends SalonViewHolder {

    public SalonHolder(View view) {
        super(view);
    }

    public void bind(BramevioBean data, int position) {
        SalonInfoBean salon = data.getSalonBean();
        if (salon == null || salon.getContentDataBean() == null) {
            return;
        }
        bind(salon.getContentDataBean(), position);
    }
}
