/*
 * Renders one downloaded-book row from a DownloadRecordBean: cover, author, name, on-disk size, an
 * entitlement badge, and a checkbox shown in edit mode. initView finds the views in the layout
 * from getLayoutId; bind uses those fields, so it must run after initView. bind also sets
 * needBuyTip and oldVipType. The row's click handler reads needBuyTip through showVipTipIfNeeded
 * and either shows a purchase dialog or opens the detail screen. The dialog uses oldVipType to
 * pick its text and its purchase link from AppPrefs. In edit mode, checkbox changes are written
 * back to the record and posted on RxBus code 3.
 */
package app.ui.holder;

import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.user.UserSession;
import app.common.ResourceUtils;
import app.util.AppPrefs;
import app.util.FileCacheUtils2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;
import com.elrelor.android.newFramework.ui.activity.LocalBookDetailActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.skinviews.SkinnableTextView;

import java.io.File;

public class LocalBookViewHolder extends AbstractItem<DownloadRecordBean> {

    public View bookLayout;
    public ImageView cover;
    public TextView author;
    public TextView name;
    public TextView size;
    public CheckBox chooseBox;
    public TextView vipFlag;
    /**
     * Assigned only in bind's branch for items that cannot be listened to; other binds leave the
     * value from an earlier bind on this holder.
     */
    public String oldVipType = "";
    public boolean needBuyTip;

    @Override
    public void initView() {
        bookLayout = getView().findViewById(R.id.local_book_layout);
        cover = (ImageView) getView().findViewById(R.id.book_cover);
        author = (TextView) getView().findViewById(R.id.book_author);
        name = (TextView) getView().findViewById(R.id.book_name);
        size = (TextView) getView().findViewById(R.id.book_size);
        chooseBox = (CheckBox) getView().findViewById(R.id.book_choose);
        vipFlag = (TextView) getView().findViewById(R.id.tv_vip_flag);
    }

    @Override
    public void bind(final DownloadRecordBean download, int position) {
        // The edit flag is read at click time, so taps are ignored while the record is in edit
        // mode even if it was bound earlier.
        bookLayout.setOnClickListener(v -> {
            if (download.getIsEdit()) {
                return;
            }
            // needBuyTip is read at click time, so it reflects the latest bind on this holder.
            if (showVipTipIfNeeded(download)) {
                return;
            }
            LocalBookDetailActivity.start(getContext2(), download.getContentId());
        });
        Glide.with(getContext2())
                .load(download.getSmallBgImg())
                .apply(new RequestOptions().centerCrop())
                .into(cover);
        author.setText(download.getContentAuthor());
        name.setText(download.getContentName());
        // Walks the book's folder on every bind on the calling thread; the result is also stored
        // on the record through setPartSize.
        long partSize = FileCacheUtils2.getFolderSize(new File(FileCacheUtils2.getBookDir(download.getUserId(), download.getContentId())));
        download.setPartSize(partSize);
        size.setText(FileCacheUtils2.formatFileSize(partSize));

        // Decision: type "free" or isPurchased "1" hides the badge. Otherwise, isVipFree "1" with
        // a non-empty vipType, or isLimitedFree "1", also hides it. Failing those, isListen "0"
        // shows the grey badge and sets needBuyTip; any other isListen hides the badge and empties
        // its text.
        needBuyTip = false;
        String type = download.getType();
        String isPurchased = download.getIsPurchased();
        String isVipFree = download.getIsVipFree();
        AppContext.logAudioPlay("CID = " + download.getContentId() + " ：" + isPurchased + "\n");
        // 免费或已购买的内容不显示标记
        if (TextUtils.equals("free", type) || TextUtils.equals("1", isPurchased)) {
            needBuyTip = false;
            vipFlag.setVisibility(View.GONE);
        } else {
            vipFlag.setVisibility(View.VISIBLE);
            UserAuthEntity auth = UserSession.getInstance().getUserAuth().get();
            // With no auth entity vipType is null, so the vip-free condition cannot pass and only
            // limited-free can hide the badge.
            String vipType = auth != null ? auth.getVipType() : null;
            String isLimitedFree = download.getIsLimitedFree();
            // vip免费且有vip类型，或限免
            if ((TextUtils.equals("1", isVipFree) && !TextUtils.isEmpty(vipType))
                    || TextUtils.equals("1", isLimitedFree)) {
                needBuyTip = false;
                vipFlag.setBackgroundResource(R.drawable.shape_corner_cfbd8c_dp1);
                vipFlag.setTextColor(ResourceUtils.getColor(R.color.white));
                vipFlag.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals("0", download.getIsListen())) {
                    UserAuthEntity userAuthEntity = UserSession.getInstance().getUserAuth().get();
                    // Falls back to "" when auth or its user entity is missing; the dialog then
                    // keeps the layout's default texts and the default link.
                    oldVipType = userAuthEntity != null && userAuthEntity.getUserEntity() != null ? userAuthEntity.getUserEntity().getOldVipType() : "";
                    needBuyTip = true;
                    vipFlag.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                    vipFlag.setBackgroundResource(R.drawable.shape_corner_e4e8ea_dp1);
                    if (vipFlag instanceof SkinnableTextView) {
                        ((SkinnableTextView) vipFlag).setTextColorByRes(R.color.color_txt_A1A8AD);
                    } else {
                        vipFlag.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                    }
                    vipFlag.setBackgroundResource(R.drawable.shape_corner_e4e8ea_dp1);
                    // Only this branch sets badge text; the hidden branch clears it so reuse shows
                    // no stale label.
                    vipFlag.setText("权益失效");
                    vipFlag.setVisibility(View.VISIBLE);
                } else {
                    vipFlag.setVisibility(View.GONE);
                    vipFlag.setText("");
                }
            }
        }

        if (download.getIsEdit()) {
            chooseBox.setVisibility(View.VISIBLE);
            // Cleared before setChecked so restoring the saved selection does not fire a previous
            // bind's listener and post an event.
            chooseBox.setOnCheckedChangeListener(null);
            chooseBox.setChecked(download.getIsSelect());
            // Each toggle stores the new state on the record and posts it on RxBus code 3.
            chooseBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                download.setIsSelect(isChecked);
                RxBus.getInstance().post(3, isChecked);
            });
        } else {
            chooseBox.setVisibility(View.GONE);
        }
    }

    /**
     * 权益失效时弹出购买提示，返回是否拦截点击
     */
    public final boolean showVipTipIfNeeded(final DownloadRecordBean bean) {
        if (!needBuyTip) {
            return false;
        }
        // The cast requires the row's context to be a BaseActivity.
        final BaseActivity activity = (BaseActivity) bookLayout.getContext();
        ReusableDialog dialog = activity.getReusDialog();
        // With no dialog available, the click is still swallowed and nothing is shown.
        if (dialog == null) {
            return true;
        }
        dialog.setContentView(createVipTipView(activity, dialog));
        dialog.showDialog();
        // 记录"source_url"
        if (bean != null && !TextUtils.isEmpty(bean.getContentId())) {
            // Stores a content link under "source_url" only when the bean has a non-empty content
            // id.
            AppPrefs.getInstance().saveString("source_url", "exampleapp://content.example?content_id=" + bean.getContentId());
        }
        // needBuyTip is true here, so the click is always intercepted.
        return needBuyTip;
    }

    public final View createVipTipView(final BaseActivity activity, final ReusableDialog dialog) {
        // Inflated with no parent. The title and button keep the layout's texts unless oldVipType
        // equals one of the two checked values.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_buy_tip, null);
        TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView go = (TextView) contentView.findViewById(R.id.tv_renew);
        View close = contentView.findViewById(R.id.iv_close);
        if (TextUtils.equals("lixiangjia", oldVipType)) {
            title.setText(R.string.member_expired_renew_tip);
            go.setText(R.string.member_renew_tip_right_now);
        } else if (TextUtils.equals("lixiangjia_trial", oldVipType)) {
            title.setText(R.string.member_expired_renew_trail_local_tip);
            go.setText(R.string.text_join_vip_unlimited);
        }
        go.setOnClickListener(v -> onBuyVipClick(activity, dialog, v));
        close.setOnClickListener(v -> onCloseDialog(dialog, v));
        return contentView;
    }

    private void onBuyVipClick(BaseActivity activity, ReusableDialog dialog, View v) {
        // Starts from "vip_link" and overrides it for the two known oldVipType values. If the
        // resulting link is empty, the dialog just closes.
        String url = AppPrefs.getInstance().getString("vip_link");
        if (TextUtils.equals("lixiangjia", oldVipType)) {
            url = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
        } else if (TextUtils.equals("lixiangjia_trial", oldVipType)) {
            url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
        }
        if (!TextUtils.isEmpty(url)) {
            WebViewHelper.openNativeUrl(activity, url);
        }
        dialog.dismissDialog();
    }

    public static void onCloseDialog(ReusableDialog dialog, View v) {
        dialog.dismissDialog();
    }

    /*
     * 编辑
     */
    public static void onSelectChanged(final DownloadRecordBean record, CompoundButton buttonView, boolean isChecked) {
        record.setIsSelect(isChecked);
        RxBus.getInstance().post(3, isChecked);
    }

    @Override
    public int getLayoutId() {
        // The layout initView searches for every view this holder uses.
        return R.layout.item_local_book;
    }

}
