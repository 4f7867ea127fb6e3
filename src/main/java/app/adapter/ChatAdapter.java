/*
 * Backs a chat RecyclerView with a list of ChatDataBean messages and picks one of seven row
 * layouts from each message's type and sender. getItemViewType maps a message to a TYPE_ constant,
 * and onCreateViewHolder inflates the matching layout through the activity held by a weak
 * reference. onBindViewHolder hands the holder the message, its position, a sender value and the
 * previous message's send date. The static formatMessageTime turns a send time in seconds into a
 * label relative to the current day and year. Messages arrive through insertMessages or
 * addMessage, which send fine-grained notifications, plus a full refresh when the list was empty
 * before.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ChatDataBean;

import app.common.ResourceUtils;
import app.util.DateUtils2;
import chat.holder.ImageChatViewHolder;
import chat.holder.PictureVideoViewHolder;
import chat.holder.ReceiveTextViewHolder;
import chat.holder.ReceivedVideoViewHolder;
import chat.holder.SentImageViewHolder;
import chat.holder.TextChatViewHolder;
import chat.holder.TextMessageViewHolder;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChatAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on by onCreateViewHolder; 0 is kept
     * for rows that match none of them.
     */
    public static final int TYPE_TEXT_SEND = 1;
    public static final int TYPE_TEXT_RECEIVE = 2;
    public static final int TYPE_IMAGE_SEND = 3;
    public static final int TYPE_IMAGE_RECEIVE = 4;
    public static final int TYPE_VIDEO_SEND = 5;
    public static final int TYPE_VIDEO_RECEIVE = 6;
    public static final int TYPE_GUEST_TIP = 7;

    // 常量定义
    public static final int CARD_WIDTH = ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_242);
    /**
     * Card and spacing sizes in pixels, read once through ResourceUtils when the class loads and
     * shared by every adapter instance.
     */
    public static final int CARD_HEIGHT = ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_158);
    public static final int CARD_HEIGHT_SMALL = ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_128);

    public static final int MARGIN_SMALL = (int) ResourceUtils.getDimension(R.dimen.qb_px_9);

    public static final int MARGIN_MEDIUM = (int) ResourceUtils.getDimension(R.dimen.qb_px_10);
    public static final int PADDING_MEDIUM = (int) ResourceUtils.getDimension(R.dimen.qb_px_12);
    public static final int PADDING_LARGE = (int) ResourceUtils.getDimension(R.dimen.qb_px_14);

    // 时间相关常量
    public static long lastYearStartSeconds = getYearStartMillis(-1) / 1000;
    /**
     * The four time bounds are computed when the class loads and recomputed by formatMessageTime
     * on each call. So "today" and "yesterday" mean the days around the current moment.
     */
    public static long thisYearStartSeconds = getYearStartMillis(0) / 1000;
    /**
     * Midnight of the current day in seconds; the yesterday bound is that value minus 86400
     * seconds (24 * 60 * 60).
     */
    public static long todayStartSeconds = getTodayStartMillis() / 1000;
    public static long yesterdayStartSeconds = getTodayStartMillis() / 1000 - 24 * 60 * 60;

    /**
     * Held weakly so the adapter does not keep the activity alive; onCreateViewHolder checks it
     * before inflating.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Mutated in place by insertMessages and addMessage; getData returns this same list object, so
     * changes made through it are not reported to the RecyclerView.
     */
    public final List<ChatDataBean> messages;

    public ChatAdapter(Activity activity) {
        activityRef = new WeakReference<>(activity);
        messages = new ArrayList<>();
    }

    /**
     * Moves the current time back to 00:00:00 of today in the default time zone and returns it in
     * milliseconds.
     */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }
    
    // 辅助方法：获取年份的开始时间戳
    public static long getYearStartMillis(int yearOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, yearOffset);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    // 时间格式化工具方法
    public static String formatMessageTime(long timeStampSeconds) {
        // Bounds are tested newest first and the first match wins. Example: with today starting at
        // 1,700,000,000, a stamp of 1,699,950,000 fails the today test but passes the yesterday
        // bound of 1,699,913,600, giving 昨天 plus HH:mm.
        lastYearStartSeconds = getYearStartMillis(-1) / 1000;
        thisYearStartSeconds = getYearStartMillis(0) / 1000;
        todayStartSeconds = getTodayStartMillis() / 1000;
        // In every branch the seconds are multiplied by 1000 and passed to
        // DateUtils2.formatDateWithPattern as a decimal string, so the formatter receives a
        // millisecond value as text.
        yesterdayStartSeconds = getTodayStartMillis() / 1000 - 24 * 60 * 60;
        // 判断日期
        if (timeStampSeconds >= todayStartSeconds) {
            // 今天的消息：只显示时间
            return "今天 " + DateUtils2.formatDateWithPattern(timeStampSeconds * 1000 + "", "HH:mm");
        } else if (timeStampSeconds >= yesterdayStartSeconds) {
            // 昨天的消息
            return "昨天 " + DateUtils2.formatDateWithPattern(timeStampSeconds * 1000 + "", "HH:mm");
        } else if (timeStampSeconds >= thisYearStartSeconds) {
            // 今年的消息：显示月日和时间
            return DateUtils2.formatDateWithPattern(timeStampSeconds * 1000 + "", "MM/dd HH:mm");
        } else if (timeStampSeconds >= lastYearStartSeconds && timeStampSeconds < thisYearStartSeconds) {
            // 去年的消息：显示年月日和时间
            return DateUtils2.formatDateWithPattern(timeStampSeconds * 1000 + "", "yyyy/MM/dd HH:mm");
        } else {
            // 更早的消息：显示完整时间
            return DateUtils2.formatDateWithPattern(timeStampSeconds * 1000 + "", "yyyy/MM/dd HH:mm");
        }
    }



    @Override
    public int getItemViewType(int position) {
        // An empty list or a null entry yields 0, which onCreateViewHolder turns into an empty
        // placeholder row.
        if (messages.size() == 0) {
            return 0;
        } else if (messages.get(position) == null) {
            return 0;
        }
        // messageType 1, 2, 3 and 4 select text, image, video and tip rows. userType 2 marks a
        // sent message and any other value a received one; tips ignore the sender. Example: type 3
        // with userType 5 gives TYPE_VIDEO_RECEIVE (6), and type 9 gives 0.
        int type = messages.get(position).getMessageType();
        int senderType = messages.get(position).getUserType();
        if (type == 1 && senderType != 2) {
            return TYPE_TEXT_RECEIVE;
        } else if (type == 1 && senderType == 2) {
            return TYPE_TEXT_SEND;
        } else if (type == 2 && senderType == 2) {
            return TYPE_IMAGE_SEND;
        } else if (type == 2 && senderType != 2) {
            return TYPE_IMAGE_RECEIVE;
        } else if (type == 3 && senderType == 2) {
            return TYPE_VIDEO_SEND;
        } else if (type == 3 && senderType != 2) {
            return TYPE_VIDEO_RECEIVE;
        } else if (type == 4) {
            return TYPE_GUEST_TIP;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // senderType stays -1 for the last message and otherwise takes the current message's
        // userType. preDateStr stays empty for the first row and otherwise holds the previous
        // message's send date.
        int senderType = -1;
        String preDateStr = "";
        ChatDataBean item = messages.get(position);
        if (position < messages.size() - 1) {
            senderType = messages.get(position).getUserType();
        }
        if (position > 0) {
            preDateStr = messages.get(position - 1).getSendDate();
        }
        // Every holder type gets the same four values except the guest-tip holder, which gets no
        // previous date. A placeholder from emptyHolder matches no branch and is left unbound.
        if (holder instanceof TextMessageViewHolder) {
            TextMessageViewHolder vh = (TextMessageViewHolder) holder;
            vh.bind(item, position, senderType, preDateStr);
        } else if (holder instanceof TextChatViewHolder) {
            TextChatViewHolder vh = (TextChatViewHolder) holder;
            vh.bind(item, position, senderType, preDateStr);
        } else if (holder instanceof SentImageViewHolder) {
            SentImageViewHolder vh = (SentImageViewHolder) holder;
            vh.bind(item, position, senderType, preDateStr);
        } else if (holder instanceof ImageChatViewHolder) {
            ImageChatViewHolder vh = (ImageChatViewHolder) holder;
            vh.bind(item, position, senderType, preDateStr);
        } else if (holder instanceof PictureVideoViewHolder) {
            PictureVideoViewHolder vh = (PictureVideoViewHolder) holder;
            vh.bind(item, position, senderType, preDateStr);
        } else if (holder instanceof ReceivedVideoViewHolder) {
            ReceivedVideoViewHolder vh = (ReceivedVideoViewHolder) holder;
            vh.bind(item, position, senderType, preDateStr);
        } else if (holder instanceof ReceiveTextViewHolder) {
            ReceiveTextViewHolder vh = (ReceiveTextViewHolder) holder;
            vh.bind(item, position, senderType);
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // An empty placeholder row is returned when the activity has been collected or when
        // viewType matches no branch.
        RecyclerView.ViewHolder holder = null;
        if (activityRef == null || activityRef.get() == null) {
            return emptyHolder(viewGroup);
        }

        // Each type has its own layout and holder class; the guest-tip layout is paired with
        // ReceiveTextViewHolder.
        if (viewType == TYPE_TEXT_SEND) {
            View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.item_chat_text_send, viewGroup, false);
            holder = new TextMessageViewHolder(view);
        } else if (viewType == TYPE_TEXT_RECEIVE) {
            View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.item_chat_text_receive, viewGroup, false);
            holder = new TextChatViewHolder(view);
        } else if (viewType == TYPE_IMAGE_SEND) {
            View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.item_chat_image_send, viewGroup, false);
            holder = new SentImageViewHolder(view);
        } else if (viewType == TYPE_IMAGE_RECEIVE) {
            View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.item_chat_image_receive, viewGroup, false);
            holder = new ImageChatViewHolder(view);
        } else if (viewType == TYPE_VIDEO_SEND) {
            View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.item_chat_video_send, viewGroup, false);
            holder = new PictureVideoViewHolder(view);
        } else if (viewType == TYPE_VIDEO_RECEIVE) {
            View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.item_chat_video_receive, viewGroup, false);
            holder = new ReceivedVideoViewHolder(view);
        } else if (viewType == TYPE_GUEST_TIP) {
            View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.item_chat_guest_tip, viewGroup, false);
            holder = new ReceiveTextViewHolder(view);
        }
        return holder != null ? holder : emptyHolder(viewGroup);
    }

    /**
     * Wraps a plain View created from the parent's context in an anonymous subclass, because
     * RecyclerView.ViewHolder is abstract.
     */
    private static RecyclerView.ViewHolder emptyHolder(ViewGroup viewGroup) {
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
        };
    }

    /**
     * position must lie between 0 and the current size, or List.addAll throws
     * IndexOutOfBoundsException. Example: on an empty list, inserting 20 at 0 gives size 20, which
     * equals the count of 20, so notifyDataSetChanged follows the range notification.
     */
    public void insertMessages(@IntRange(from = 0) int position, List<ChatDataBean> list) {
        messages.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
        refreshIfCountMatches(list.size());
    }


    /**
     * Appends at the end and reports that single position. On a list that was empty the size
     * becomes 1, which triggers a full refresh.
     */
    public void addMessage(ChatDataBean message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
        refreshIfCountMatches(1);
    }

    /**
     * The size equals the inserted count only when every current row was just added, meaning the
     * list was empty before the insert.
     */
    public final void refreshIfCountMatches(int expectedCount) {
        if (messages.size() == expectedCount) notifyDataSetChanged();
    }

    /**
     * 获取所有消息
     */
    public List<ChatDataBean> getData() {
        return messages;
    }


    /**
     * The count follows the list directly, including null entries, which getItemViewType maps to
     * 0.
     */
    @Override
    public int getItemCount() {
        return messages.size();
    }

}
