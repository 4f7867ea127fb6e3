/*
 * A search suggestion row for one keyword entity. The constructor stores the click callback and
 * the keyword. setQuery sets the text that is highlighted inside the keyword's name when the view
 * attaches. notifyClick passes the keyword back to the callback.
 */
package search.item;

import android.text.TextUtils;
import android.view.View;

import com.elrelor.android.R;
import com.elrelor.android.entity.KeyWordEntity;
import com.elrelor.android.newFramework.util.StringUtils;

import app.databinding.SearchHintBinding;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action1;

public class KeywordHintViewModel extends BaseViewModel<ViewInterface<SearchHintBinding>> {
    public String query;
    public KeyWordEntity keyWord;
    public Action1<KeyWordEntity> clickListener;

    public KeywordHintViewModel(Action1<KeyWordEntity> item, KeyWordEntity keyWord) {
        clickListener = item;
        this.keyWord = keyWord;
    }

    @Override
    public void onViewAttached(View view) {
        // Highlighting is only tried for a non-empty name, and a null query counts as empty.
        // Otherwise the name is shown as plain text, or an empty string is shown for a null
        // keyword.
        if (keyWord != null && !TextUtils.isEmpty(keyWord.getName())) {
            getView().getBinding().hintView.setText(StringUtils.highlightColor(keyWord.getName(),
                    query == null ? "" : query.trim(), R.color.color_txt_C6B178, 0, 0));
        } else {
            getView().getBinding().hintView.setText(keyWord == null ? "" : keyWord.getName());
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_hint;
    }

    public void notifyClick() {
        // Passes the stored keyword, which may be null, to the callback given to the constructor.
        clickListener.call(keyWord);
    }

    public KeywordHintViewModel setQuery(String query) {
        this.query = query;
        return this;
    }
}
