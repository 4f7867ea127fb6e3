/*
 * Binds one list row that shows a content item's cover, author, title, update date and note count,
 * and opens that item's note list when the row is tapped. initView must run before bind, because
 * bind writes into the views it looks up. bind also stores the item in a field, so the click
 * handler always acts on the most recently bound item. Only the first row gets a 10dp top margin,
 * and every other row is reset to zero.
 */
package app.ui.holder;

import app.user.UserSession;
import app.ui.list.AbstractItem;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ContentWithNote;
import com.elrelor.android.newFramework.ui.activity.SingleContentNoteListActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

/**
 * <p>Description：收听笔记的听课笔记内容</p>
 */
@SuppressLint("NonConstantResourceId")
public class ContentNoteHolder extends AbstractItem<ContentWithNote> {

    public View rootView;
    public ImageView coverImage;
    public TextView authorText;
    public TextView nameText;
    public TextView timeText;
    public TextView noteCountText;

    /**
     * The item from the latest bind, read later by openNoteList. It is null when bind was given
     * null, and in that case a tap does nothing.
     */
    public ContentWithNote content;


    @Override
    public int getLayoutId() {
        return R.layout.item_listen_notes;
    }

    @Override
    public void initView() {
        rootView = getView().findViewById(R.id.root);
        coverImage = getView().findViewById(R.id.iv_cover);
        authorText = getView().findViewById(R.id.tv_author);
        nameText = getView().findViewById(R.id.tv_name);
        timeText = getView().findViewById(R.id.tv_time);
        noteCountText = getView().findViewById(R.id.tv_note_num);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(ContentWithNote data, int position) {
        content = data;
        // Returning early on null leaves the recycled views showing their previous text, image and
        // margin.
        if (content == null) return;
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        if (lp instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams ms = (RecyclerView.LayoutParams) lp;
            // A holder recycled from position 0 to, say, position 5 would keep its 10dp margin
            // unless the else branch resets it. setLayoutParams is only called when the value
            // changes, so an unchanged margin does not request a new layout.
            if (position == 0) {
                int topPx = ScreenUtils2.dpToPxInt(10);
                if (ms.topMargin != topPx) {
                    ms.topMargin = topPx;
                    rootView.setLayoutParams(lp);
                }
            } else {
                if (ms.topMargin != 0) {
                    ms.topMargin = 0;
                    rootView.setLayoutParams(lp);
                }
            }
        }

        String bg = data.getSmallBackgroundImg();
        // The gray color placeholder fills the cover until the image loads. dontAnimate keeps
        // recycled rows from fading between covers.
        GlideHelper.displayDrawable(getContext2(), coverImage, bg,
                new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        authorText.setText(data.getAuthor());
        nameText.setText(data.getContentTitle());
        timeText.setText(content.getUpdateDate());
        // Any exception while setting the count is printed, and the text view keeps whatever it
        // showed before.
        try {
            noteCountText.setText(String.valueOf(data.getNoteCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is set on every bind. It reads the content field at tap time rather than
        // capturing data.
        rootView.setOnClickListener(v -> openNoteList(v));

    }

    private void openNoteList(View v) {
        // The guards run in order: debounce, a live Activity context, the session check, then a
        // non-null item. Any failure ends the tap silently.
        if (ClickDebouncer.isFastClick()) return;
        if (!(v.getContext() instanceof Activity)) return;
        Activity a = (Activity) v.getContext();
        if (a.isFinishing() || a.isDestroyed())
            return;
        if (!isNotMember()) return;
        if (content == null) return;
        SingleContentNoteListActivity.start(v.getContext(),
                content.getContentTitle(),
                content.getAuthor(),
                content.getContentId());
    }


    @Override
    public void detach() {
        super.detach();

    }

    /**
     * Returns true only when the session's showLoginIfNeeded returns false, so a true result from
     * that call blocks the tap.
     */
    public final boolean isNotMember() {
        return !UserSession.getInstance().showLoginIfNeeded();
    }
}
