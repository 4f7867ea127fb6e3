/*
 * Lists authors in one of two row styles, chosen by how many authors the adapter holds: a compact
 * avatar-and-name row, or a full row with an intro and either title tags or a text description.
 * Both styles open the author's detail screen on tap. The full row adds one TextView per title and
 * then posts fitDescription to run after layout, when measured heights are known. fitDescription
 * drops tags that overflow the info area and falls back to the text description when none remain.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.newFramework.ui.activity.SpeakerDetailActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.common.ResourceUtils;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ScreenUtils2;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AuthorDelegate2 extends BaseRecyclerAdapter<AuthorBean> {
    @Override
    public ItemBinder<AuthorBean> createItemBinder(int i) {
        // The style depends on the total data count, not the position: with three or more authors
        // every row is compact, with two or fewer every row is full.
        if (getDataCount() > 2) {
            return new CompactAuthorHolder();
        }
        return new AuthorHolder();
    }

    public class CompactAuthorHolder extends AbstractItem<AuthorBean> {
        public View layout;
        public ImageView avatar;
        public TextView nameText;

        @Override
        public void initView() {
            this.layout = getView().findViewById(R.id.author_h_layout);
            this.avatar = (ImageView) getView().findViewById(R.id.author_h_img);
            this.nameText = (TextView) getView().findViewById(R.id.author_h_title);
            this.layout.setVisibility(View.VISIBLE);
        }

        @Override
        public void bind(AuthorBean authorBean, int i) {
            // Avatars are cropped to a circle, with a flat color placeholder and no fade
            // animation.
            GlideHelper.displayDrawable(getContext2(), this.avatar, authorBean.getAvatar(), new RequestOptions().dontAnimate().circleCrop().placeholder(R.color.color_bg_EDEDED));
            this.nameText.setText(authorBean.getName());
            // The listener captures the author bound here and is replaced on every bind.
            this.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SpeakerDetailActivity.start(getContext2(), authorBean.getAuthorId());
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_class_book_author_more;
        }
    }

    public class AuthorHolder extends AbstractItem<AuthorBean> {
        public View layout;
        public ImageView avatar;
        public TextView nameText;
        public LinearLayout tagLayout;
        public TextView introText;
        public View descLayout;
        public TextView descText;
        public View infoLayout;

        @Override
        public void initView() {
            this.layout = getView().findViewById(R.id.author_v_layout);
            this.avatar = (ImageView) getView().findViewById(R.id.author_img);
            this.nameText = (TextView) getView().findViewById(R.id.author_title);
            this.tagLayout = (LinearLayout) getView().findViewById(R.id.author_des);
            this.introText = (TextView) getView().findViewById(R.id.tv_introduce);
            this.descLayout = getView().findViewById(R.id.fl_des);
            this.descText = (TextView) getView().findViewById(R.id.tv_author_des);
            this.infoLayout = getView().findViewById(R.id.ll_author_info);
            this.layout.setVisibility(View.VISIBLE);
        }

        @Override
        public void bind(AuthorBean authorBean, int i) {
            GlideHelper.displayDrawable(getContext2(), this.avatar, authorBean.getAvatar(), new RequestOptions().dontAnimate().circleCrop().placeholder(R.color.color_bg_EDEDED));
            this.nameText.setText(authorBean.getName());
            this.introText.setText(authorBean.getIntro());
            List<String> title = authorBean.getTitle();
            if (title != null && !title.isEmpty()) {
                // When titles exist, tags are shown first and the description hidden;
                // fitDescription may reverse this after measuring.
                this.descText.setVisibility(View.GONE);
                this.tagLayout.setVisibility(View.VISIBLE);
                int size = title.size();
                // Old tag views are removed first, so a recycled row does not accumulate tags from
                // an earlier author.
                this.tagLayout.removeAllViews();
                for (int i2 = 0; i2 < size; i2++) {
                    TextView textView = new TextView(this.tagLayout.getContext());
                    textView.setTextColor(ResourceUtils.getColor(R.color.color_txt_333333));
                    // Unit 2 is scaled pixels, so each tag is 12sp, single-line and ellipsized at
                    // the end; -2 means wrap-content in both dimensions.
                    textView.setTextSize(2, 12.0f);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setSingleLine(true);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    textView.setLayoutParams(layoutParams);
                    textView.setText(title.get(i2));
                    this.tagLayout.addView(textView, layoutParams);
                }
                // Empty scratch list that fitDescription fills with the tag views to remove.
                final List list = new ArrayList<>();
                final AuthorBean authorBean2 = authorBean;
                // Posting defers the fit until after layout; run directly during bind, the heights
                // it reads would not yet reflect the newly added tags.
                this.descText.post(new Runnable() {
                    @Override
                    public final void run() {
                        AuthorDelegate2.AuthorHolder.this.fitDescription(list, authorBean2);
                    }
                });
            } else {
                // With no titles, only the text description is shown.
                this.tagLayout.setVisibility(View.GONE);
                this.descText.setVisibility(View.VISIBLE);
                this.descText.setText(authorBean.getTextDesc());
            }
            this.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SpeakerDetailActivity.start(getContext2(), authorBean.getAuthorId());
                }
            });
        }

        // Drops tag lines that overflow the info area; falls back to the text description if none fit.
        private void fitDescription(List<View> list, AuthorBean authorBean) {
            // Available height is the info area minus the name line minus 8dp; for example, a
            // 200px info area, a 50px name and 24px for 8dp leave 126px.
            int height = (this.infoLayout.getHeight() - this.nameText.getHeight()) - ScreenUtils2.dpToPxInt(8);
            // The description is capped to the same height whether or not it ends up shown.
            this.descText.setMaxHeight(height);
            int childCount = this.tagLayout.getChildCount();
            // With no tag views, nothing changes.
            if (childCount > 0) {
                int i = 0;
                // Heights accumulate from the top, and each tag whose running total passes the
                // limit is marked; with a 126px limit and 40px tags, totals of 40, 80, 120 and 160
                // mark only the fourth tag.
                for (int i2 = 0; i2 < childCount; i2++) {
                    TextView textView = (TextView) this.tagLayout.getChildAt(i2);
                    i += textView.getHeight();
                    if (i > height) {
                        list.add(textView);
                    }
                }
                // Marked views are removed after the loop, so the removal does not shift the
                // indexes the loop is still reading.
                if (!list.isEmpty()) {
                    for (View view : list) {
                        this.tagLayout.removeView(view);
                    }
                    list.clear();
                }
                // If at least one tag fits, the tags stay; if even the first one overflowed, the
                // row switches to the text description.
                if (this.tagLayout.getChildCount() > 0) {
                    this.descText.setVisibility(View.GONE);
                    this.tagLayout.setVisibility(View.VISIBLE);
                    return;
                }
                this.tagLayout.setVisibility(View.GONE);
                this.descText.setVisibility(View.VISIBLE);
                this.descText.setText(authorBean.getTextDesc());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_class_book_author;
        }
    }
}
