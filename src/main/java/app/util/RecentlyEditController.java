/*
 * Drives the empty-state tip of a recently listened list and the edit mode of its adapter. The
 * constructor validates the root view, keeps its Activity weakly, and binds the tip text and a
 * check-out button. Clicks on that button are debounced and then passed to an optional listener.
 * handleEditAction reads the action code of an EditListenBean and either toggles edit flags,
 * deletes selected items through the presenter, or toggles select-all. It reports the outcome as
 * an int code that the caller decodes.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.EditListenBean;
import com.elrelor.android.newFramework.model.bean.RecentlyBean;

import io.galvafen.library.rx.bus.RxBus;

import java.lang.ref.WeakReference;
import java.util.List;

import app.adapter.RecentlyBeanAdapter;
import app.contract.FentaLioContract;

/**
 * <p>
 * 管理最近收听
 **/
public class RecentlyEditController {
    /*-- 模块
       属性变量
    --------------------------------------*/

    public OnCheckOutClickListener listener;

    /**
     * Held weakly so the controller does not keep a finished Activity alive. Clicks are dropped
     * once the Activity is gone or destroyed.
     */
    public WeakReference<Activity> activityRef;

    public View rootView;

    /**
     * Values 1, 2 and 3 pick the tip text. Any other value leaves the layout's own text and
     * visibility.
     */
    public int tipType;

    /*-- 模块
       生命周期
   --------------------------------------*/
    public RecentlyEditController(@NonNull View root, int type) {
        // @NonNull is only an annotation, so this check still runs. Each failed check throws
        // IllegalStateException. bindTips runs last because it reads rootView and tipType.
        if (root == null) {
            throw new IllegalStateException("The view should not be empty!");
        }

        Context context = root.getContext();
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("The context must be the type that is Activity!");
        }

        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            throw new IllegalStateException("The Activity had been destroy!");
        }

        if (!(root instanceof ViewGroup)) {
            throw new IllegalStateException("The context must be the type that is the sub of ViewGroup!");
        }

        this.activityRef = new WeakReference<>(activity);
        this.rootView = root;
        this.tipType = type;
        bindTips();
    }



    /*-- 模块
       点击事件
   --------------------------------------*/
    private void onCheckOutClicked(@NonNull View v) {
        // Uses the shared static ClickDebouncer state, so a debounced click elsewhere within 600
        // ms also swallows this one.
        if(ClickDebouncer.isFastClick()) {
            return;
        }
        if (this.activityRef == null || this.activityRef.get() == null || this.activityRef.get().isDestroyed()) {
            return;
        }
        if (this.listener != null) {
            listener.onClick(v);
        }
    }


    /*-- 模块
       方法
   --------------------------------------*/

    /**
     * 绑定提示
     */
    public final void bindTips() {

        // rootView must contain tv_tip and tv_check_out, otherwise the calls below throw
        // NullPointerException.
        TextView tv_tip = rootView.findViewById(R.id.tv_tip);
        TextView tv_check_out = rootView.findViewById(R.id.tv_check_out);
        tv_check_out.setBackgroundResource(R.drawable.shape_media_lib_normal);
        if (tipType == 1) {
            tv_tip.setText("暂无收听节目");
            tv_check_out.setText("查看全部节目");
            tv_check_out.setVisibility(View.VISIBLE);

        } else if (tipType == 2) {
            tv_tip.setText("暂无播单内容");
            tv_check_out.setText("推荐精选播单");
            tv_check_out.setVisibility(View.VISIBLE);

        } else if (tipType == 3) {
            tv_tip.setText("暂无收听单集");
            // INVISIBLE hides the button but keeps its space in the layout.
            tv_check_out.setVisibility(View.INVISIBLE);

        }

        tv_check_out.setOnClickListener(this::onCheckOutClicked);

    }



    /**
     * 处理编辑状态
     * @param editBean 编辑参数配置
     * @param type 列表标记
     * @param adapter 列表adapter
     * @param p 删除记录的presenter
     * @return 编辑状态启停 负数编辑 类型不对应或者adapter为空操作无效 0 未选中数据 0以上 选中总数目
     */
    public <T extends RecentlyBean> int handleEditAction(EditListenBean editBean, int type, RecentlyBeanAdapter<T> adapter, FentaLioContract.Presenter p) {
        // Return codes: -3 for a null bean or adapter, a type mismatch, an unknown action or a
        // null presenter. -1 means edit mode was left and -2 means it was entered. 0 means nothing
        // was selected or everything was deselected. Any other value is the count of selected
        // items.
        if (editBean == null) {
            return -3;
        }
        if (adapter == null) {
            return -3;
        }
        String action = editBean.getAction();
        int editBeanType = editBean.getType();

        // Action 0 leaves edit mode whatever the bean's type is, with no check against type.
        if (TextUtils.equals("0", action)) { // 退出编辑模式
            for (int i = 0; i < adapter.getItemCount() ; i++) {
                adapter.getItemAt(i).setEdit(false);
            }
            adapter.notifyDataSetChanged();
            return -1;
        }

        // 是否为编辑状态
        if (TextUtils.equals("1", action)) {

            if (editBeanType == type) {
                for (int i = 0; i < adapter.getItemCount() ; i++) {
                    adapter.getItemAt(i).setEdit(true);
                }
                adapter.notifyDataSetChanged();
            }else {
                return -3;
            }
            // 编辑模式的判断
            return -2;
        }

        // Actions 2 and 4 apply only to the list whose type matches the bean.
        if (editBean.getType() != type) {
            return -3;
        }



        int totalNum = 0;
        int selectedNum = 0;



        // 删除选中项目
        if (TextUtils.equals("2", action)) {
            StringBuilder stringBuilder = new StringBuilder();
            List<T> list = adapter.getItems();
            for (T data : list) {
                // Only content, playlist and article items count toward the totals or get deleted.
                // Other data types are skipped.
                boolean isType = data.getDataType() == RecentlyBean.Type.TypeContent || data.getDataType() == RecentlyBean.Type.TypePlayList || data.getDataType() == RecentlyBean.Type.TypeArticle;
                if (isType) {

                    if (data.isSelect()) {
                        selectedNum += 1;

                        String delId = data.getDelDataId();
                        if (type == 2) {
                            // For list type 2 the prefix is stripped, so broadcast_42 is sent as
                            // 42.
                            delId = delId.replace("broadcast_", "");
                        }

                        stringBuilder.append(delId).append(",");
                    }
                    totalNum += 1; // 包含了删除项目

                }
            }

            if (stringBuilder.length() == 0 || selectedNum <= 0) {

                ToastUtil.showToastReusing("请至少选择一条数据");
                return 0;
            }
            // Drops the trailing comma: ids 3 and 7 build 3,7, with a comma at the end, and this
            // yields 3,7.
            String delContent = stringBuilder.substring(0, stringBuilder.length() - 1);
            if (TextUtils.isEmpty(delContent) || TextUtils.equals(",", delContent)) {

                ToastUtil.showToastReusing("请至少选择一条数据");
                return 0;
            }
            // Passes 2 to the presenter when every eligible item is selected and 1 otherwise. A
            // presenter exception is logged and the selected count is still returned.
            if (selectedNum == totalNum) {
                if (p == null) {
                    return -3;
                }
                // 清空列表
                try {
                    p.searchRecentRecords(type, 2, delContent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }else {
                if (p == null) {
                    return -3;
                }
                // 编辑删除
                try {
                    p.searchRecentRecords(type, 1, delContent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            return selectedNum;

        }else if (TextUtils.equals("4", action)) {
            // 统计选中数目
            List<T> list = adapter.getItems();
            for (T data : list) {
                boolean isType = data.getDataType() == RecentlyBean.Type.TypeContent || data.getDataType() == RecentlyBean.Type.TypePlayList || data.getDataType() == RecentlyBean.Type.TypeArticle;
                if (isType) {
                    totalNum += 1;
                    if (data.isSelect()) {
                        selectedNum += 1;
                    }
                }
            }

            // True when every eligible item is already selected, including when there are none,
            // and then all are deselected. Otherwise all are selected. Example: three eligible
            // items with one selected give false, so all three are selected and 3 is returned.
            boolean select = totalNum == selectedNum;

            // 全选或者取消全选
            for (T data : list) {
                boolean isType = data.getDataType() == RecentlyBean.Type.TypeContent || data.getDataType() == RecentlyBean.Type.TypePlayList || data.getDataType() == RecentlyBean.Type.TypeArticle;
                if (isType) {
                    data.setSelect(!select);
                }
            }
            adapter.notifyDataSetChanged();
            // Sends an action 3 bean with the new counts on event_edit_recently_changed. Its
            // selected count matches the value returned.
            EditListenBean bean = new EditListenBean();
            bean.setType(type);
            bean.setAction("3");
            bean.setSelectedNum(select ? 0 : totalNum);
            bean.setTotalNum(totalNum);
            RxBus.getDefault().send(bean, "event_edit_recently_changed");
            return select ? 0 : totalNum;
        }




        return -3;

    }

    // 清理监听器
    public void clearListener() {
        this.listener = null;  // 显式清理监听器
    }

    // 添加提示替换的接口
    public void setListener(OnCheckOutClickListener listener) {
        this.listener = listener;
    }


    /*-- 模块
   自定义接口
   --------------------------------------*/
    public interface OnCheckOutClickListener {
        /**
         * 点击事件
         *
         * @param v 被点击的view
         */
        void onClick(@NonNull View v);
    }

}
