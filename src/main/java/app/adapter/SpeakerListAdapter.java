/*
 * Lists authors, each bound by SpeakerHolder from item_home_sub_speaker. Each row shows a
 * circle-cropped avatar loaded through Glide over a grey placeholder, the author's name and the
 * author's description. Tapping the row opens SpeakerDetailActivity for the author's id and then
 * records an "HpSpkClick" event with that id under "SpkID".
 */
package app.adapter;

import app.util.EventTracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.newFramework.ui.activity.SpeakerDetailActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;

public class SpeakerListAdapter extends BaseRecyclerAdapter<AuthorBean> {

    @Override
    public ItemBinder<AuthorBean> createItemBinder(int viewSourceId) {
        return new SpeakerHolder();
    }

    public class SpeakerHolder extends AbstractItem<AuthorBean> {
        public LinearLayout layout;
        public ImageView headImage;
        public TextView authorText;
        public TextView descText;

        /**
         * Views are looked up once per holder here, so bind only fills them.
         */
        @Override
        public void initView() {
            layout = getView().findViewById(R.id.speaker_layout);
            headImage = getView().findViewById(R.id.speaker_head_img);
            authorText = getView().findViewById(R.id.speaker_author);
            descText = getView().findViewById(R.id.speaker_desc);
        }

        @Override
        public void bind(final AuthorBean data, int position) {
            RequestOptions options = new RequestOptions().dontAnimate().circleCrop()
                    .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED));
            //主播头像
            GlideHelper.displayDrawable(getContext2(), headImage, data.getAvatar(), options);

            authorText.setText(data.getName());
            descText.setText(data.getDesc());
            // A new listener is set on each bind and captures the current data, so a recycled row
            // opens the author it now shows.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen starts before the click event is recorded.
                    SpeakerDetailActivity.start(getContext2(), data.getId());
                    EventTracker.getInstance().trackNamedEvent("HpSpkClick", "SpkID", data.getId());
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_sub_speaker;
        }
    }

}
