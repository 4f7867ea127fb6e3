/*
 * Recycler adapter that shows content cards, all rendered by one ContentViewHolder. Each bind
 * loads the cover through Glide and sets the card's start and end margins from its position and
 * whether a footer follows. It then fills the title, author, a video badge, a struck-through price
 * and a new-content tag from the bean. Tapping a card logs a tracking event and opens the
 * content's detail screen by content id.
 */
package app.adapter;

import app.common.CourseHelper;
import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

public class ContentDataAdapter extends BaseRecyclerAdapter<ContentDataBean> {

	@Override
	public ItemBinder<ContentDataBean> createItemBinder(int viewType) {
		return new ContentViewHolder();
	}


	public class ContentViewHolder extends AbstractItem<ContentDataBean>{


		public View rootView;
		public ImageView iv_cover;
		public ImageView ic_video;
		public TextView tvName;
		public TextView tvAuthor;
		public TextView tvType;
		public TextView tv_price;
		public int lastEndMargin; //最后一个item的自身的距离
		public int itemStartMargin; //item的左边距离
		public int firstStartMargin; //第一个item的左边距离




		/**
		 * Ignores rapid repeated taps, then sets the app's current user id, logs the click with
		 * the content id and starts ClassBookActivity with an empty source string, using the root
		 * view's context.
		 */
		private  void openContentDetail(ContentDataBean itemData, View view){
			if (ClickDebouncer.isFastClick()) return;
			AppContext.getInstance().setCurrentUserId("-204");
			EventTracker.getInstance().trackMpHotContentClick(itemData.getContentId());
			ClassBookActivity.startWithSource(rootView.getContext(), itemData.getContentId(), "");
		}

		@Override
		public void initView() {
			rootView= getView().findViewById(R.id.root_view);
			iv_cover = (ImageView) getView().findViewById(R.id.iv_cover);
			ic_video = (ImageView) getView().findViewById(R.id.ic_video);
			tvName = (TextView) getView().findViewById(R.id.tv_content_name);
			tvAuthor = (TextView) getView().findViewById(R.id.tv_author);
			tvType = (TextView) getView().findViewById(R.id.tv_type);
			tv_price = (TextView) getView().findViewById(R.id.tv_price);

			// Dimensions are converted from dp to pixels once per holder here and reused on every
			// bind.
			lastEndMargin= ScreenUtils2.dpToPxInt(7);
			itemStartMargin= ScreenUtils2.dpToPxInt(17);
			firstStartMargin= ScreenUtils2.dpToPxInt(20);
		}

		@SuppressLint("SetTextI18n")
		@Override
		public void bind(ContentDataBean itemData, final int position) {
			GlideHelper.displayDrawable(getContext2(),
					iv_cover,
					itemData.getSmallBackgroundImg(),
					new RequestOptions().dontAnimate()
							.centerCrop()
							.placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
			);


			View itemView = getView();
			if (itemView != null && itemView.getLayoutParams() != null) {
				RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
				if (layoutParams != null) {

					// Margins are reset on every bind because holders are recycled; without the
					// explicit zero end margin, a holder that was last could carry its end gap
					// into the middle of the list. Positions at or past getDataItemCount() keep
					// whatever margins they had. Example: with five data items and a footer,
					// position 0 gets a 20dp start, positions 1 to 4 get 17dp, and only position 4
					// gets the 7dp end margin.
					if(position<=getDataItemCount()-1){
						if(position==0){
							layoutParams.setMarginStart(firstStartMargin);
						}else{
							layoutParams.setMarginStart(itemStartMargin);
						}
						if (position==getDataItemCount()-1){
							//最后一个item,如果有footer
							if (getFooterCount()>0){
								layoutParams.setMarginEnd(lastEndMargin);
							}else{
								layoutParams.setMarginEnd(0);
							}
						}else{
							//中间数据
							layoutParams.setMarginEnd(0);

						}
					}
					itemView.setLayoutParams(layoutParams);

				}
			}
			tvName.setText(itemData.getTitle());
			tvAuthor.setText(itemData.getAuthor());
			if( CourseHelper.isVideoType( itemData.getMediaTypeEn())){
				ic_video.setVisibility(View.VISIBLE);
			}else{
				ic_video.setVisibility(View.GONE);
			}
			tv_price.setText(Constants.RMBSIGN+itemData.getCompleteClassPrice());
			tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
			// Items whose getIsVipOnly() is "1" hide the price; any other value, including null,
			// shows it.
			if(TextUtils.equals("1",itemData.getIsVipOnly())){
				tv_price.setVisibility(View.GONE);
			}else {
				tv_price.setVisibility(View.VISIBLE);
			}

			if(TextUtils.equals("1",itemData.getIsNew())){
				tvType.setText("上新");
				tvType.setVisibility(View.VISIBLE);
			}else {
				tvType.setVisibility(View.GONE);
			}
			// The listener is replaced on each bind so a tap opens the item currently bound, not
			// one from an earlier use of the holder.
			rootView.setOnClickListener(v -> {
				openContentDetail(itemData,v);
			});
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_bramevio_daily_hot;
		}
	}
}
