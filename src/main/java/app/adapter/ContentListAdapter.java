/*
 * Shows ContentDataBean items with a cover, title, author and a video icon for video media types.
 * Start and end margins give the first and last items a 20 dp outer gap and 14 dp between
 * neighbours. A tap sets values on AppContext, then either shows a toast for online status "2" or
 * opens ClassBookActivity for the content id.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

public class ContentListAdapter extends BaseRecyclerAdapter<ContentDataBean> {
    @Override
    public ItemBinder<ContentDataBean> createItemBinder(int itemType) {
        return new ContentViewHolder();
    }

    public class ContentViewHolder extends AbstractItem<ContentDataBean> {
        public View rootView;
        public ImageView coverImage;
        public ImageView videoIcon;
        public TextView titleText;
        public TextView authorText;

        /**
         * Pixel size of 14 dp, used as the gap before every item except the first.
         */
        public int innerMargin;
        /**
         * Pixel size of 20 dp, used before the first item and after the last one.
         */
        public int edgeMargin;

        @Override
        public int getLayoutId() {
            return R.layout.item_bramevio_spec;
        }

        @Override
        public void initView() {
            rootView = getView().findViewById(R.id.root);
            coverImage = (ImageView) getView().findViewById(R.id.iv_cover);
            videoIcon = (ImageView) getView().findViewById(R.id.ic_video);
            titleText = (TextView) getView().findViewById(R.id.tv_content_name);
            authorText = (TextView) getView().findViewById(R.id.tv_author);

            innerMargin = ScreenUtils2.dpToPxInt(14);
            edgeMargin = ScreenUtils2.dpToPxInt(20);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(ContentDataBean item, int position) {

            GlideHelper.displayDrawable(getContext2(), coverImage, item.getSmallBackgroundImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

            titleText.setText(item.getTitle());
            authorText.setText(item.getAuthor());

            if (CourseHelper.isVideoType(item.getMediaTypeEn())) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            View view = getView();
            if (view != null) {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (layoutParams != null) {
                    // Positions past the last data item keep whatever margins they had.
                    if (position <= getDataItemCount() - 1) {
                        //头 间距
                        if (position == 0) {
                            layoutParams.setMarginStart(edgeMargin);
                        } else {
                            layoutParams.setMarginStart(innerMargin);
                        }

                        //尾
                        if (position == getDataItemCount() - 1) {
                            layoutParams.setMarginEnd(edgeMargin);
                        } else {
                            // The end margin is reset to 0 because a reused holder may have been
                            // the last item before.
                            layoutParams.setMarginEnd(0);
                        }
                    }
                    view.setLayoutParams(layoutParams);

                }
            }

            rootView.setOnClickListener(v ->
            {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                // These AppContext values are set on every accepted tap, before the status check,
                // so they change even when the tap ends at the toast.
                AppContext.getInstance().setCurrentUserId("-203");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-203", "");

                // Status "2" stops navigation. The toast shows only when the item provides
                // non-empty text.
                if (TextUtils.equals("2", item.getOnlineStatus())) {
                    String toast = item.getToast();
                    if (!TextUtils.isEmpty(toast)) {
                        ToastUtil.showToastReusing(toast);
                    }
                    return;
                }
                // Opens the content by its id, passing an empty string as the third argument.
                ClassBookActivity.startWithSource(rootView.getContext(), item.getContentId(),"");
            });

        }
    }
}
