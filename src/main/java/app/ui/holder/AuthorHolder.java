/*
 * Shows one speaker in a list. AbstractItem supplies the row view through getView() and the
 * context through getContext2(). initView looks up the avatar, name, description and hot-program
 * views, and bind fills them from an AuthorBean, so initView has to run before bind. Tapping the
 * row opens SpeakerDetailActivity for the author's id.
 */
package app.ui.holder;

import app.util.ClickDebouncer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.newFramework.ui.activity.SpeakerDetailActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.ui.list.AbstractItem;

/**
 * Describe: 主播列表
 */

public class AuthorHolder extends AbstractItem<AuthorBean> {
    public RelativeLayout layout;
    public ImageView headImage;
    public TextView authorName;
    public TextView descText;
    public TextView programTitleText;
    public TextView programText;

    @Override
    public void initView() {
        layout = getView().findViewById(R.id.speaker_layout);
        headImage = getView().findViewById(R.id.speaker_head_img);
        authorName = getView().findViewById(R.id.speaker_author);
        descText = getView().findViewById(R.id.speaker_desc);
        programTitleText = getView().findViewById(R.id.speaker_program_title);
        programText = getView().findViewById(R.id.speaker_program);

    }

    @Override
    public void bind(AuthorBean author, int position) {
        //头像
        GlideHelper.displayDrawable(getContext2(), headImage, author.getAvatar(), new RequestOptions().dontAnimate().circleCrop().placeholder(R.color.color_bg_EDEDED));
        //作者名称
        authorName.setText(author.getName());
        //描述
        if (author.getTextDesc() == null || author.getTextDesc().equals("")) {
            // A null or empty description hides the text view, and a non-empty one makes it
            // visible again, which matters when a recycled row was hidden before.
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(author.getTextDesc());
        }
        descText.setText(author.getTextDesc());
        //热门节目
        if (author.getHots() == null || author.getHots().equals("")) {
            // Only the hot-program heading is toggled here. The program text below is set whatever
            // the value is, so a null hots value leaves that text view empty.
            programTitleText.setVisibility(View.GONE);
        } else {
            programTitleText.setVisibility(View.VISIBLE);
        }
        programText.setText(author.getHots());

        //点击事件
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                // The id is read at click time from the author captured by this bind, so a
                // recycled row opens the speaker it currently shows.
                SpeakerDetailActivity.start(getContext2(),author.getId());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_speaker_list_author;
    }
}
