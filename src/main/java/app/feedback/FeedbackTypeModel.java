/*
 * Shows the chosen feedback type and lets the user change it through a dialog. The name and id
 * fields come from the caller, so a choice made in the dialog is visible to whoever passed them
 * in.
 */
package app.feedback;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.view.dialog.FeedbackTypeDialog;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action2;

import app.databinding.ItemFeedbackTypeBinding;

/**
 * 反馈类型选择 Model
 * typeName:反馈类型字符串
 * typeId:反馈类型id
 */
public class FeedbackTypeModel extends BaseViewModel<ViewInterface<ItemFeedbackTypeBinding>> {

    // 反馈类型名称
    public ObservableField<String> typeName = new ObservableField<>("");
    public ObservableInt typeId;


      /**
       * Both caller-owned fields replace the defaults; typeId must not be null, because the dialog
       * callback sets it.
       */
      public FeedbackTypeModel(ObservableField<String> typeName, ObservableInt typeId) {
        this.typeName = typeName;
        this.typeId = typeId;
    }



    public void showTypeDialog(){
        FeedbackTypeDialog feedbackTypeDialog = new FeedbackTypeDialog(getContext(), new Action2<Integer, String>() {
            @Override
            public void call(Integer typeId, String typeName) {
                // The outer-class fields are named explicitly because the callback parameters
                // shadow them.
                FeedbackTypeModel.this.typeId.set(typeId);
                FeedbackTypeModel.this.typeName.set(typeName);
            }
        });
        feedbackTypeDialog.show(true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_feedback_type;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
