/*
 * Renders the placeholder row of the subscription list, switching one item view between three
 * looks by a status code: 1 shows the booking layout with a registration button, 2 shows it with a
 * media-library button and a tip picked by mode, and any other value shows the no-network layout.
 * bindState sets visibility and texts, then re-attaches both click listeners with the current
 * arguments. Button clicks go to handleButtonClick, which acts only for status 1 and 2, while a
 * click on the no-network layout posts a refresh event on the bus; both paths first pass through
 * ClickDebouncer.
 */
package app.subscribe;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.user.UserSession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;
import com.elrelor.android.newFramework.ui.activity.PlayTableListActivity;

import io.galvafen.library.rx.bus.RxBus;

@SuppressLint("NonConstantResourceId")
public class EmptyStateViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    /**
     * Last mode given to bindState; the status 2 branch reads it to choose the tip text.
     */
    public int mode;
    public LinearLayout noNetworkLayout;
    public LinearLayout noBookingLayout;
    public ImageView noLoginIcon;
    public TextView mediaLibButton;
    public TextView noneTipText;
    public View dividerLine;

    public EmptyStateViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        noNetworkLayout = itemView.findViewById(R.id.sub_no_network);
        noBookingLayout = itemView.findViewById(R.id.sub_no_booking);
        noLoginIcon = itemView.findViewById(R.id.sub_no_login);

        mediaLibButton = itemView.findViewById(R.id.tv_media_lib);
        noneTipText = itemView.findViewById(R.id.tv_none_tip);
        dividerLine = itemView.findViewById(R.id.view_line);
    }

    /**
     * Each call resets every view it touches for the chosen status, because a recycled holder may
     * still show another status; from only matters together with mode, where from 2 with mode 2
     * changes both the button text and its target.
     */
    public void bindState(int status, int mode, int from, int extra) {
        this.mode = mode;
        // Status 1 logs a display event and shows the booking layout without a tip, with the
        // button showing the R.string.btn_txt_normal_regist text; its click later calls
        // showLoginIfNeeded.
        if (status == 1) {
            EventTracker.getInstance().trackSimpleEvent("SubNotlogDisplay");
            noLoginIcon.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            noBookingLayout.setVisibility(View.VISIBLE);
            noneTipText.setVisibility(View.GONE);
            dividerLine.setBackgroundResource(R.color.translucent_bg);
            mediaLibButton.setBackgroundResource(R.color.color_sub_empty_bg);
            mediaLibButton.setText(R.string.btn_txt_normal_regist);
        } else if (status == 2) {
            EventTracker.getInstance().trackSimpleEvent("SubNodisplay");
            noLoginIcon.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            noBookingLayout.setVisibility(View.VISIBLE);
            dividerLine.setBackgroundResource(R.color.color_bg_D3D7DA);
            // Example: mode 1 shows "暂无订阅内容", mode 2 shows "暂无播放记录", and any other mode, such as
            // 0, hides the tip.
            if (this.mode == 1) {
                noneTipText.setText("暂无订阅内容");
                noneTipText.setVisibility(View.VISIBLE);
            } else if (this.mode == 2) {
                noneTipText.setText("暂无播放记录");
                noneTipText.setVisibility(View.VISIBLE);
            } else {
                noneTipText.setVisibility(View.GONE);
            }
            mediaLibButton.setBackgroundResource(R.color.color_sub_empty_bg);
            if(from == 2 && mode == 2){
                mediaLibButton.setText("查看全部播单");
            }else {
                mediaLibButton.setText(R.string.btn_txt_normal_media_lib);
            }

        } else {
            // Any status other than 1 or 2, including 0 or a negative value, ends here; the button
            // keeps whatever text and background an earlier bind gave it.
            dividerLine.setBackgroundResource(R.color.translucent_bg);
            noNetworkLayout.setVisibility(View.VISIBLE);
            noLoginIcon.setVisibility(View.GONE);
            noBookingLayout.setVisibility(View.GONE);
            noneTipText.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, even on hidden views, so each lambda captures this
        // bind's status, from and mode rather than those of the item the holder showed before.
        noNetworkLayout.setOnClickListener(EmptyStateViewHolder::sendRefreshEvent);
        mediaLibButton.setOnClickListener(v -> handleButtonClick(status, from, mode, v));
    }

    /**
     * For a status other than 1 or 2 the click passes the debounce check and then does nothing.
     */
    private void handleButtonClick(int status,int from, int mode, View view) {
        if (ClickDebouncer.isFastClick()) return;
        if (status == 1) {
            try{
                // Exceptions from the login prompt are printed and swallowed so the click cannot
                // crash the list.
                UserSession.getInstance().showLoginIfNeeded();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (status == 2) {
            if(from == 2 && mode == 2){
                PlayTableListActivity.start(context);
            }else {
                // The three ids come from saved preferences; only the level-one id is required, so
                // with it empty the click does nothing, while an empty class or level-two id is
                // still passed on.
                String curClassId = AppPrefs.getInstance().getString("default_class_id");
                String curFirstDirectoryId = AppPrefs.getInstance().getString("default_level1_id");
                String curSecondDirectoryId = AppPrefs.getInstance().getString("default_level2_id");
                if (!TextUtils.isEmpty(curFirstDirectoryId)) {
                    AllContentDetailActivity.startWithLevels(context,curClassId,curFirstDirectoryId,curSecondDirectoryId);

                }
            }
        }

    }

    /**
     * Static so it can serve as a method reference listener; it posts a bare Object carrying no
     * data under the tag "event_refresh_subscribe" on the default bus.
     */
    public static void sendRefreshEvent(View view) {
        if (ClickDebouncer.isFastClick()) return;
        RxBus.getDefault().send(new Object(), "event_refresh_subscribe");
    }



}
