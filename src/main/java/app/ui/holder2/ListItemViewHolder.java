/*
 * Binds a section row with a title, an optional blue or red side tag, an optional HTML description
 * and a more button. The more button is shown only for four item types: TypeRecPlayList,
 * TypeAlbumNonVip, TypeContentNonVip and TypeHotSpeaker. Only for those types does its tap open
 * data.getMore(). bind and onMoreClick each test this same set, so the two checks must change
 * together.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

/*
   内列表item项的更多按钮
 */
public class ListItemViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public TextView blueTagText;
    public TextView redTagText;
    public TextView descText;
    public TextView checkAllText;
    public View checkAllButton;
    public View divider;


    public ListItemViewHolder(View view) {
        super(view);
        divider = view.findViewById(R.id.view_divider);
        titleText = view.findViewById(R.id.tv_title);
        blueTagText = view.findViewById(R.id.tv_blue_tag);
        redTagText = view.findViewById(R.id.tv_red_tag);
        descText = view.findViewById(R.id.tv_desc);
        checkAllButton = view.findViewById(R.id.check_all_btn);
        checkAllText = view.findViewById(R.id.check_all_tv);
    }

    /**
     * The type is tested again here, so a listener attached for a type whose button is hidden does
     * nothing. An empty more-url also ends the tap, and an exception from opening the url is
     * printed.
     */
    private void onMoreClick(BramevioBean data, BramevioBean.ItemType itemType, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (data == null) {
            return;
        }
        if (itemType == BramevioBean.ItemType.TypeRecPlayList
                || itemType == BramevioBean.ItemType.TypeAlbumNonVip
                || itemType == BramevioBean.ItemType.TypeContentNonVip
                || itemType == BramevioBean.ItemType.TypeHotSpeaker) {
            String url = data.getMore();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            try {
                WebViewHelper.openNativeUrl((Activity) checkAllButton.getContext(), url);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void bind(BramevioBean data, int position) {

        titleText.setText(data.getName());

        // INVISIBLE rather than GONE keeps the divider's space, so the row height does not change.
        if (data.isTopDividerNotShow()) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // The tag needs both a non-empty tip and isShowRedBlue. isBlueTag then picks which of the
        // two text views shows it, and the other is hidden.
        if (!TextUtils.isEmpty(data.getTitleSideTip()) && data.isShowRedBlue()) {
            if (data.isBlueTag()) {
                blueTagText.setText(data.getTitleSideTip());
                blueTagText.setVisibility(View.VISIBLE);
                redTagText.setVisibility(View.GONE);
            } else {
                redTagText.setText(data.getTitleSideTip());
                blueTagText.setVisibility(View.GONE);
                redTagText.setVisibility(View.VISIBLE);
            }
        } else {
            blueTagText.setVisibility(View.GONE);
            redTagText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getDesc())) {
            // The description is parsed as HTML, so its markup renders as styled text. It is
            // cleared when empty so a recycled row shows nothing stale.
            descText.setText(Html.fromHtml(data.getDesc()));
            descText.setVisibility(View.VISIBLE);
        } else {
            descText.setText("");
            descText.setVisibility(View.GONE);
        }

        BramevioBean.ItemType itemType = data.getOwnType();

        if (itemType == BramevioBean.ItemType.TypeRecPlayList
                || itemType == BramevioBean.ItemType.TypeAlbumNonVip
                || itemType == BramevioBean.ItemType.TypeContentNonVip
                || itemType == BramevioBean.ItemType.TypeHotSpeaker) {

            checkAllText.setVisibility(View.VISIBLE);
            checkAllText.setText("更多");
            checkAllButton.setVisibility(View.VISIBLE);
        } else {
            //隐藏查看全部
            checkAllButton.setVisibility(View.GONE);
        }

        // The listener is set for any non-null type, including types whose button is hidden above;
        // onMoreClick filters those out.
        if (itemType != null) {
            checkAllButton.setOnClickListener(v -> {
                onMoreClick(data, itemType, v);
            });
        }


    }


}
