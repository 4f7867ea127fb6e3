/*
 * Backs an author header list item: the constructor copies the author's avatar, introduction and
 * name into observable fields for the item layout. Once the view is attached, the expandable text
 * view is given its measured width and the introduction as its close text. Each click on it then
 * toggles it.
 */
package app.book.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.AuthorEntity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.AuthorHeaderInfoBinding;

public class AuthorHeaderViewModel extends BaseViewModel<ViewInterface<AuthorHeaderInfoBinding>> {



    /**
     * The constructor always replaces these initial values with the given author's data.
     */
    public ObservableField<String> avatarUrl = new ObservableField<>("http://n.sinaimg.cn/translate/w500h337/20180108/lDRm-fyqincv2761796.jpg");

    public ObservableField<String> introduction = new ObservableField<>("1988年开始撰写艺评、文化及时事评论，并曾参与各种类型的文化及社会活动。现为凤凰卫视评论员，《南方周末》、《南方都市报》等中国内地、香港及马来西亚十余份报刊杂志专栏作家。");
    public ObservableField<String> name = new ObservableField<>("梁文道");

    public AuthorEntity author;

    /**
     * The author must be non-null, since its getters are called right away.
     */
    public AuthorHeaderViewModel(AuthorEntity author){
        this.author = author;

        avatarUrl.set(author.getAvatar());
        introduction.set(author.getIntroduction());
        name.set(author.getName());
    }


    @Override
    public int getPlaceHolderRes() {
        return R.drawable.ic_default_avatar;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_author_header_info;
    }

    @Override
    public void onViewAttached(View view) {
        // Wait for layout so the text view has its real width
        getView().getBinding().expandText.post(() -> updateCloseText());
        getView().getBinding().expandText.setOnClickListener(view1 -> onHeaderClick(view1));

    }

    private void updateCloseText() {
        // Reading the width inside the posted callback gives the laid-out size rather than zero.
        getView().getBinding().expandText.setLayoutWidth(getView().getBinding().expandText.getWidth());

        // A null introduction becomes an empty string, so the text view never gets null.
        String closeText = introduction.get()==null?"":introduction.get();
        getView().getBinding().expandText.setCloseText(closeText);
    }

    private void onHeaderClick(View view) {

        getView().getBinding().expandText.toggle();
    }

    @Override
    public ObservableField<Drawable> getPlaceHolderDrawable() {
        // Only delegates to the base class and adds no behavior.
        return super.getPlaceHolderDrawable();
    }
}
