/*
 * A single author avatar laid out as a square inside a FrameLayout, pinned to the right edge and
 * pushed left by its index. Each step is the avatar size less the dp_8 dimension, so neighbouring
 * avatars in one container overlap by that amount.
 */
package app.viewmodel4;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableField;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;

import app.databinding.ColumnHeadPortraitBinding;

import app.list.ThemeViewModel;

public class AuthorAvatarViewModel extends ThemeViewModel<ViewInterface<ColumnHeadPortraitBinding>> {
    public ObservableField<String> avatarUrl = new ObservableField<>("https://p.upyun.com/docs/cloud/demo.jpg");

    /**
     * Position in the row counted from the right; 0 gives no right margin.
     */
    public int index;

    public AuthorAvatarViewModel(int index) {
        this.index = index;
    }

    @Override
    public void onViewAttached(View view) {
        int size = getDimensionPixelOffsets(R.dimen.dp_34);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.RIGHT;
        // Right margin is index × (size − dp_8); e.g. with size 34 px and dp_8 at 8 px, index 0
        // gets 0, index 1 gets 26 px and index 2 gets 52 px.
        layoutParams.setMargins(0, 0, index * (size - getDimensionPixelOffsets(R.dimen.dp_8)), 0);
        // These are FrameLayout params, so the gravity and margin take effect as intended only
        // inside a FrameLayout parent.
        getRootView().setLayoutParams(layoutParams);
    }

    public AuthorAvatarViewModel setAvatarUrl(String avatarUrl) {
        this.avatarUrl.set(avatarUrl);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.item_column_head_portrait_img;
    }

    @Override
    public int getPlaceHolderRes() {
        return com.elrelor.android.R.drawable.ic_default_avatar;
    }
}
