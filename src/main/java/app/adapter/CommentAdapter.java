/*
 * Renders comment rows (avatar, author, VIP mark, recommendation label, like count, time and two
 * text blocks) and lets a logged-in user toggle a like on a comment. The like click reads the like
 * view's selected state to pick addSupport or removeSupport. Each runs a repository call on the io
 * scheduler, updates the view on the main thread, sends any non-null result over RxBus under
 * EVENT_COMMENT, and hides the host's loading indicator on completion or error. boundComment
 * records the comment currently shown, so a late result for a recycled row cannot change another
 * comment's like state.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api2.MemberRepository;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.user.UserSession;
import app.util.ClickDebouncer;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.newFramework.model.bean.CommentBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import com.bumptech.glide.request.RequestOptions;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentAdapter extends BaseRecyclerAdapter<CommentBean> {

    @Override
    public ItemBinder<CommentBean> createItemBinder(int viewType) {
        return new CommentViewHolder();
    }

    public class CommentViewHolder extends AbstractItem<CommentBean> {

        public ImageView avatarView;
        public TextView authorNameView;
        public ImageView vipView;
        public TextView recommendView;
        public TextView likeCountView;
        public TextView timeView;
        public TextView contentView;
        public TextView innerTextView;
        /**
         * Replaced on every bind; the result callbacks compare its id with the id captured when
         * the request started.
         */
        private CommentBean boundComment;

        @Override
        public void initView() {
            this.avatarView = getView().findViewById(R.id.comment_avatar);
            this.authorNameView = getView().findViewById(R.id.comment_author_name);
            this.vipView = getView().findViewById(R.id.comment_friend_vip);
            this.recommendView = getView().findViewById(R.id.comment_recommend);
            this.likeCountView = getView().findViewById(R.id.comment_like_number);
            this.timeView = getView().findViewById(R.id.comment_time);
            this.contentView = getView().findViewById(R.id.comment_content);
            this.innerTextView=getView().findViewById(R.id.comment_inner_tv);
        }

        @Override
        public void bind(final CommentBean comment, int position) {
            boundComment = comment;
            GlideHelper.displayDrawable(getContext2(), avatarView, comment.getUser().getAvatarUrl(), new RequestOptions().dontAnimate().circleCrop()
                    .placeholder(R.color.color_bg_EDEDED));
            authorNameView.setText(comment.getUser().getNickName());
            // The VIP mark shows only for the exact string "1".
            if ("1".equals(comment.getUser().getIsFriendVip())) {
                vipView.setVisibility(View.VISIBLE);
            } else {
                vipView.setVisibility(View.GONE);
            }
            // A null or empty recommendation label hides the view.
            if (comment.getMakrStr() == null || "".equals(comment.getMakrStr())) {
                recommendView.setVisibility(View.GONE);
            } else {
                recommendView.setVisibility(View.VISIBLE);
                recommendView.setText(comment.getMakrStr());
            }
            likeCountView.setText(comment.getSupportCount());
            // The selected state must be set on every bind because rows are recycled, and the
            // click handler reads it to choose between adding and removing a like.
            if ("1".equals(comment.getIsSupport())){
                likeCountView.setSelected(true);
            }else{
                likeCountView.setSelected(false);
            }
            likeCountView.setText(comment.getSupportCount());
            // 点赞
            likeCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Rapid repeated taps are dropped, so overlapping like requests are not
                    // started.
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    // A logged-out user is sent to login, with the source recorded in Config, and
                    // no request is made.
                    if (!UserSession.isLoggedIn()) {
                        Config.putString("login_from", "评论列表点赞");
                        LoginOrRegisterActivity.launch(getContext2());
                        return;
                    }
                    // The selected state at tap time decides the action, so a tap before an
                    // earlier result arrives acts on the old state.
                    if (likeCountView.isSelected()) {
                        removeSupport(comment.getId());
                    } else {
                        addSupport(comment.getId());
                    }
                }
            });
            timeView.setText(comment.getTime());
            contentView.setText(comment.getOuterText());
            innerTextView.setText(comment.getInnerText());
        }


        /**
         * 点赞评论
         */
        public void addSupport(String id) {
            //开始喜欢评论
            MemberRepository.getCommentByKey(id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> showLoading())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<CommentEntity>() {
                        // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread
                        // that subscribes, which is the click handler's thread. This callback
                        // follows observeOn, so it runs on the main thread and may touch views.
                        @Override
                        public void call(CommentEntity resource) {
                            // This runs before the null filter below, so any emitted result marks
                            // the view liked while the row still shows this comment.
                            if (boundComment != null && TextUtils.equals(id, boundComment.getId())) {
                                likeCountView.setSelected(true);
                            }
                        }
                    })
                    .filter(new Func1<CommentEntity, Boolean>() {
                        @Override
                        public Boolean call(CommentEntity resource) {
                            // Null results are dropped here, so only real entities reach the RxBus
                            // broadcast.
                            return resource != null;
                        }
                    })
                    .doOnNext(new Action1<CommentEntity>() {
                        @Override
                        public void call(CommentEntity resource) {
                            // Sends the updated comment entity to RxBus listeners under
                            // EVENT_COMMENT.
                            RxBus.getDefault().send(resource, EventConstants.EVENT_COMMENT);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On error the loading indicator is hidden here, and the error then
                            // reaches the printThrowable handler passed to subscribe.
                            Context context = getContext2();
                            if (context instanceof MaterLoaingInterface) {
                                MaterLoaingInterface loading = (MaterLoaingInterface) context;
                                loading.hideMaterLoading();
                            }
                        }
                    })
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            // A normal finish hides the same indicator that showLoading opened.
                            Context context = getContext2();
                            if (context instanceof MaterLoaingInterface) {
                                MaterLoaingInterface loading = (MaterLoaingInterface) context;
                                loading.hideMaterLoading();
                            }
                        }
                    })
                    .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
        }



        /**
         * Follows addSupport's chain but calls getComment, shows loading inline, and clears the
         * selected state instead of setting it.
         */
        public void removeSupport(String id) {
            MemberRepository.getComment(id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            Context context = getContext2();
                            if (context instanceof MaterLoaingInterface) {
                                MaterLoaingInterface loading = (MaterLoaingInterface) context;
                                // Loading shows only when the row's context implements
                                // MaterLoaingInterface, matching the hide calls below.
                                loading.showMaterLoading(getContext2(), R.string.loading);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<CommentEntity>() {
                        @Override
                        public void call(CommentEntity resource) {
                            // This runs before the null filter, so any emitted result clears the
                            // liked state while the row still shows this comment.
                            if (boundComment != null && TextUtils.equals(id, boundComment.getId())) {
                                // Clearing selection makes the next tap call addSupport.
                                likeCountView.setSelected(false);
                            }
                        }
                    })
                    .filter(new Func1<CommentEntity, Boolean>() {
                        @Override
                        public Boolean call(CommentEntity resource) {
                            return resource != null;
                        }
                    })
                    .doOnNext(new Action1<CommentEntity>() {
                        @Override
                        public void call(CommentEntity resource) {
                            // Listeners get the same EVENT_COMMENT broadcast as for adding a like.
                            RxBus.getDefault().send(resource, EventConstants.EVENT_COMMENT);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Context context = getContext2();
                            if (context instanceof MaterLoaingInterface) {
                                MaterLoaingInterface loading = (MaterLoaingInterface) context;
                                loading.hideMaterLoading();
                            }
                        }
                    })
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            Context context = getContext2();
                            if (context instanceof MaterLoaingInterface) {
                                MaterLoaingInterface loading = (MaterLoaingInterface) context;
                                loading.hideMaterLoading();
                            }
                        }
                    })
                    .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
        }

        /**
         * When the context does not implement MaterLoaingInterface, no indicator is shown, and the
         * matching hide calls do nothing either.
         */
        private void showLoading() {
            Context context = getContext2();
            if (context instanceof MaterLoaingInterface) {
                MaterLoaingInterface loading = (MaterLoaingInterface) context;
                loading.showMaterLoading(getContext2(), R.string.loading);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_class_book_comment;
        }
    }
}
