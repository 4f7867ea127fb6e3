/*
 * Shows one help entry with a title and a content text. On attach the content is rendered by
 * binding a text item view model, built in buildTextConfig, into the layout's help view, using the
 * content value at that moment.
 */
package app.viewmodel2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;

import app.databinding.ItemCommonHelpBinding;

/**
 * 帮助文本item
 */
public class HelpItemViewModel extends BaseViewModel<ViewInterface<ItemCommonHelpBinding>> {
    public ObservableField<String> title = new ObservableField<>("");
    /**
     * Starts null, unlike title, but the constructor sets both.
     */
    public ObservableField<String> content = new ObservableField<>();

    public HelpItemViewModel(String title, String content) {
        this.title.set(title);
        this.content.set(content);
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.item_common_help;
    }

    @Override
    public void onViewAttached(View view) {
        // The content is read once per attach, so a later change to the field does not reach the
        // help view until the next attach.
        ViewModelHelper.bind(getView().getBinding().helpView, this, buildTextConfig(this.content.get()));
    }

    /**
     * Ellipsized text with start gravity, wrap-content width, a top margin, a dark text colour and
     * a small font size from the library dimensions.
     */
    public final TextItemViewModel buildTextConfig(String content) {
        return new TextItemViewModel.Builder<>()
                .setEllipsizedText(content)
                .setGravity(Gravity.START)
                .setMarginTop(getDimensionPixelOffsets(R.dimen.dp_12))
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setTextColor(com.elrelor.android.R.color.color_txt_333333)
                .setTextSize(getDimensionPixelSizes(R.dimen.font_11))
                .build();
    }

}
