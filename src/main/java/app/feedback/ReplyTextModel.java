/*
 * List item that holds one support reply text in an observable field for the layout to bind.
 */
package app.feedback;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.FeedbackReplyTextBinding;

/**
 * 客服回复-文字 Model
 */
public class ReplyTextModel extends BaseViewModel<ViewInterface<FeedbackReplyTextBinding>> {

    public ObservableField<String> textField = new ObservableField<>("");

    public ReplyTextModel(String replyContent) {
        super();
        // The value is set into the existing field rather than replacing it, so null content
        // leaves the field null.
        this.textField.set(replyContent);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_feedback_reply_text;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
