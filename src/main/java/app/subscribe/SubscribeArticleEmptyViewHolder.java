/*
 * Shows the empty state of a subscribed-article list. bind picks the no-subscription panel for
 * emptyType 2, which also logs a display event, or the no-network panel for any other type, and
 * then wires the clicks. Tapping the no-network panel posts a refresh event on the bus. The
 * media-library button opens the content detail screen with category ids saved in app preferences.
 */
package app.subscribe;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SubArticleBean;
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;

import io.galvafen.library.rx.bus.RxBus;

public class SubscribeArticleEmptyViewHolder extends RecyclerView.ViewHolder {
  public Context context;
  public LinearLayout noNetworkLayout;
  public LinearLayout noBookingLayout;
  public ImageView noLoginImage;
  public TextView mediaLibText;
  public SubscribeArticleEmptyViewHolder(@NonNull View itemView) {
    super(itemView);
    context = itemView.getContext();
    noNetworkLayout = (LinearLayout) itemView.findViewById(R.id.sub_no_network);   // 没网
    noBookingLayout = (LinearLayout) itemView.findViewById(R.id.sub_no_booking);   // 没有订阅
    noLoginImage = (ImageView) itemView.findViewById(R.id.sub_no_login);
    mediaLibText = (TextView) itemView.findViewById(R.id.tv_media_lib);
  }
  //去媒资库
  private void onMediaLibClick(View view) {
    // Rapid repeat taps are ignored. The screen opens only when a level-one id is saved; the class
    // and level-two ids are passed as stored, even if empty.
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    String classId = AppPrefs.getInstance().getString("default_class_id");
    String classOneId = AppPrefs.getInstance().getString("default_level1_id");
    String classTwoId = AppPrefs.getInstance().getString("default_level2_id");
    if (!TextUtils.isEmpty(classOneId)) {
      AllContentDetailActivity.startWithLevels(context, classId, classOneId, classTwoId);
    }
  }
  /**
   * The no-login image is hidden in both branches, and the media-library button's text and
   * background are reset only for emptyType 2.
   */
  public void bind(SubArticleBean subArticleBean, int position) {
    if (subArticleBean.getEmptyType() == 2) {
      // 没有订阅
      EventTracker.getInstance().trackSimpleEvent("SubNodisplay");
      noLoginImage.setVisibility(View.GONE);
      noNetworkLayout.setVisibility(View.GONE);
      noBookingLayout.setVisibility(View.VISIBLE);
      mediaLibText.setBackgroundResource(R.drawable.shape_media_lib_normal);
      mediaLibText.setText(R.string.btn_txt_normal_media_lib);
    } else {
      // 没网空页面
      noNetworkLayout.setVisibility(View.VISIBLE);
      noLoginImage.setVisibility(View.GONE);
      noBookingLayout.setVisibility(View.GONE);
    }
    // Listeners are set on every bind and replace those of the previous item.
    noNetworkLayout.setOnClickListener(v -> onRefreshClick(v));
    mediaLibText.setOnClickListener(this::onMediaLibClick);
  }
  /**
   * Static, so it needs no holder; it sends a plain Object whose only meaning is the
   * event_refresh_subscribe tag.
   */
  public static void onRefreshClick(View v){
    //刷新空白页面的点击
    RxBus.getDefault().send(new Object(), "event_refresh_subscribe");
  }
}
