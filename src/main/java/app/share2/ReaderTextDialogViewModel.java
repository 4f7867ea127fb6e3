/*
 * View model for a simple dialog that shows a title and a block of text through data binding. The
 * no-argument constructor leaves built-in default strings in both fields, while the two-argument
 * constructor overwrites them with caller values. The layout width comes from the parent, and
 * attaching the view needs no extra setup.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import app.databinding.DialogReaderTextCommonBinding;

import dialog.SimpleDialogViewModel;

import io.galvafen.library.viewmodel.view.ViewInterface;

public class ReaderTextDialogViewModel extends SimpleDialogViewModel<ViewInterface<DialogReaderTextCommonBinding>> {
  /**
   * Default text shown only when the no-argument constructor is used; the other constructor
   * replaces it.
   */
  public ObservableField<String> content = new ObservableField<>("\u6ce8\u91cb: \n1.\u52de\u82e6:\u6170\u52de\u3002 \n2.\u52dd\u5175:\u52dd\u4efb\u8ecd\u4e8b\uff0c\u80fd\u5920\u6253\u4ed7\u3002 \n3.\u8aaa:\u540c\u300c\u6085\u300d\u3002 \n\n\u8b6f\u6587: \n\u6f22\u738b\u4e09\u5e74\uff0c\u6f22\u738b\u8207\u9805\u7fbd\u5169\u652f\u8ecd\u968a\u5728\u4eac\u7d22\u4e4b\u9593\u5c0d\u5cd9\uff0c\u6f22\u738b\u591a\u6b21\u6d3e\u9063\u4f7f\u8005\u5230\u95dc\u4e2d\u53bb\u6170\u52de\u4e1e\u76f8\u3002\u9b91\u751f\u5c0d\u4e1e\u76f8\u8aaa:\u300c\u541b\u738b\u5728\u5916\u9762\uff0c\u98a8\u9910\u9732\u5bbf\uff0c\u537b\u5c62\u5c62\u6d3e\u4eba\u4f86\u6170\u52de\u60a8\uff0c\u9019\u662f\u8d77\u4e86\u61f7\u7591\u7684\u5ff5\u982d\u3002\u70ba\u60a8\u6253\u7b97\uff0c\u60a8\u4e0d\u5982\u628a\u81ea\u5df1\u5b50\u5b6b\u5144\u5f1f\u4e2d\u80fd\u5920\u4f5c\u6230\u7684\u90fd\u6d3e\u5230\u524d\u7dda\u8ecd\u968a\u4e2d\u53bb\uff0c\u9019\u6a23\u541b\u738b\u4e00\u5b9a\u6703\u66f4\u4fe1\u4efb\u60a8\u3002\u300d\u65bc\u662f\u856d\u4f55\u807d\u5f9e\u4e86\u4ed6\u7684\u8a08\u7b56\uff0c\u6f22\u738b\u5927\u70ba\u9ad8\u8208\u3002 \n");
  public ObservableField<String> title = new ObservableField<>("\u6ce8\u91ca\uff1a");

  /**
   * Values are set on the existing observable fields rather than replacing the fields, so bound
   * views pick up the change. Null arguments are stored as given.
   */
  public ReaderTextDialogViewModel(String content, String title) {
    this.content.set(content);
    this.title.set(title);
  }

  public ReaderTextDialogViewModel() {}

  @Override
  public int getItemLayoutId() {
    return R.layout.dialog_reader_text_common;
  }

  @Override
  public ObservableInt getLayoutWidth() {
    return super.getLayoutWidth();
  }

  @Override
  public void onViewAttached(View view) {}
}
