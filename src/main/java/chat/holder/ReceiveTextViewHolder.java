/*
 * Binds a received text row: it formats the message's send date into the time view but always
 * hides that view, and makes the receive bubble take focus when tapped.
 */
package chat.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ChatDataBean;

import app.adapter.ChatAdapter;

/**
 * 接收文本类型消息viewholder
 */
public class ReceiveTextViewHolder extends RecyclerView.ViewHolder {

    public TextView timeView;
    public TextView tipView;
    public Context context;
    public View receiveLayout;
    public ReceiveTextViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        timeView = (TextView) itemView.findViewById(R.id.item_tv_time);
        tipView = (TextView) itemView.findViewById(R.id.tv_tip);
        receiveLayout = itemView.findViewById(R.id.ll_text_receive);
    }

    public void bind(ChatDataBean msg, int position, int loginUserType) {
        String sendDate = msg.getSendDate();
        if (!TextUtils.isEmpty(sendDate)) {
            long dateLong = 0;
            try {
                dateLong = Long.parseLong(sendDate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A missing, non-numeric or non-positive date leaves the previous text in the time
            // view; the view is hidden below in every case.
            if (dateLong > 0) {
                String dateText = ChatAdapter.formatMessageTime(dateLong);
                timeView.setText(dateText);
            }
        }
        timeView.setVisibility(View.GONE);
        receiveLayout.setOnClickListener((view) -> {
            focusView(view);
           //点击事件
        });
    }

    /**
     * Makes the receive bubble clickable and focusable in touch mode, then requests focus on it.
     */
    private void focusView(View view){
        receiveLayout.setClickable(true);
        receiveLayout.setFocusable(true);
        receiveLayout.setFocusableInTouchMode(true);
        receiveLayout.requestFocus();
    }
}
