/*
 * Shows one note row in a list built on AbstractItem. initView looks up the views from getView,
 * and bind uses those fields, so initView must have run first. bind fills the article title, a
 * note-type icon, optional note text, the quote and the update date. It also wires a click that
 * opens the note detail screen by note id.
 */
package app.ui.holder;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.ui.activity.ListenNoteDetailActivity;

import app.ui.list.AbstractItem;

@SuppressLint("NonConstantResourceId")
public class NoteViewHolder extends AbstractItem<NoteBean> {
    public View rootView;
    public TextView titleView;
    public ImageView flagView;
    public TextView contentView;
    public TextView quoteView;
    public TextView timeView;
    public Context context;

    /**
     * A note with no id is not opened. The click must also pass the debounce and come from a live
     * activity context.
     */
    public static void openNoteDetail(NoteBean data, View view) {
        if (ClickDebouncer.isFastClick()) return;
        String noteId = data.getNoteId();
        if (TextUtils.isEmpty(noteId)) {
            return;
        }
        Context context = view.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ListenNoteDetailActivity.launch(activity, noteId);
    }

    @Override
    public void initView() {
        rootView = getView().findViewById(R.id.root_view);
        titleView = getView().findViewById(R.id.tv_title);
        flagView = getView().findViewById(R.id.iv_flag);
        contentView = getView().findViewById(R.id.tv_content);
        quoteView = getView().findViewById(R.id.tv_quote);
        timeView = getView().findViewById(R.id.tv_time);
        context = getContext2();
    }

    @Override
    public void bind(NoteBean data, int position) {
        titleView.setText(data.getArticleTitle());

        // Note type "1" uses the note icon; every other value, including null, uses the remark
        // icon.
        if (TextUtils.equals("1", data.getNoteType())) {
            flagView.setImageResource(R.drawable.ic_action_note);
        } else {
            flagView.setImageResource(R.drawable.ic_action_remark);
        }

        String noteContent = data.getNoteContent();

        // Empty text hides the content view and clears it, so a recycled row does not keep old
        // text.
        if (!TextUtils.isEmpty(noteContent)) {
            contentView.setText(noteContent);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
            contentView.setText("");
        }

        quoteView.setText(data.getRemarkText());
        timeView.setText(data.getUpdateDate());
        // Each bind sets a fresh listener that captures this row's data.
        rootView.setOnClickListener(v -> openNoteDetail(data, v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_content_notes;
    }

    @SuppressLint("SetTextI18n")
    public final void bindBook(BookBean book) {
    }

}
