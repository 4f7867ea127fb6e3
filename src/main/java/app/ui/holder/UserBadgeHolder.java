/*
 * Binds one user badge card: a poster built from a background image and a main image, a stamp
 * image placed in one of four poster corners, a title, a receive date, a new marker, and optional
 * number and description lines. bind loads the background first and, whether that load succeeds or
 * fails, then requests the main image through refreshPoster and loadPoster; the stamp image loads
 * at the same time. playStampAnimation later runs a view animation whose BadgeAnimListener reports
 * the position when it ends. recycle releases the animation state and drops the bound badge.
 */
package app.ui.holder;

import app.util.ScreenUtils2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.UserBadgesBean;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.Objects;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.adapter.UserBadgeAdapter;
import app.card.PositionCallback;

public class UserBadgeHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ConstraintLayout rootLayout;
    public ImageView posterView;
    public ImageView stampView;
    public TextView nameView;
    public ImageView newBadgeView;
    public TextView timeView;
    public View emptyButton;
    /**
     * Badge from the latest bind; null after recycle, which turns loadPoster into a no-op and
     * makes the stamp image callback discard late results.
     */
    public UserBadgesBean badge;
    public View descsLayout;
    public TextView numberView;
    public TextView descView;
    public Animation animation;
    /**
     * Animation resource taken from the badge; 0 means there is no stamp animation, and recycle
     * resets it to 0.
     */
    public int animResId = 0;
    /**
     * Receives the measured offset from reportStampOffset; when null, nothing is reported.
     */
    public UserBadgeAdapter stampCallback;
    /**
     * Callback from bind that is handed to BadgeAnimListener; recycle sets it to null.
     */
    public PositionCallback badgeListener;
    public int position = 0;
    /**
     * Corner currently applied to the stamp, from 1 to 4. It starts at 4, so a new holder whose
     * badge also maps to 4 keeps the layout's own constraints and skips applyStampPosition.
     */
    public int stampPosition = 4;
    public BadgeAnimListener animListener;

    public UserBadgeHolder(@NonNull View view, UserBadgeAdapter stampCallback) {
        super(view);
        rootLayout = view.findViewById(R.id.cl_root);
        posterView = view.findViewById(R.id.iv_poster);
        stampView = view.findViewById(R.id.iv_stamp);
        nameView = view.findViewById(R.id.tv_name);
        newBadgeView = view.findViewById(R.id.iv_new);
        timeView = view.findViewById(R.id.tv_time);
        emptyButton = view.findViewById(R.id.view_empty_btn);
        descsLayout = view.findViewById(R.id.ll_descs);
        numberView = view.findViewById(R.id.tv_number);
        descView = view.findViewById(R.id.tv_desc);
        context = view.getContext();
        this.stampCallback = stampCallback;
    }

    public void bind(UserBadgesBean data, int position, PositionCallback listener) {
        // A null badge leaves every view as the previous binding left it.
        if (data == null) return;
        this.badge = data;
        String number = badge.getNumber();
        String desc = badge.getDesc();
        // Number and description each show only when non-empty. Hidden views also have their text
        // cleared, so a reused holder carries no stale strings.
        if (TextUtils.isEmpty(number) && TextUtils.isEmpty(desc)) {
            numberView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            numberView.setText("");
            descView.setText("");
        } else {
            if (!TextUtils.isEmpty(number)) {
                numberView.setText(number);
                numberView.setVisibility(View.VISIBLE);
            } else {
                numberView.setVisibility(View.GONE);
                numberView.setText("");
            }
            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc);
                descView.setVisibility(View.VISIBLE);
            } else {
                descView.setVisibility(View.GONE);
                descView.setText("");
            }
        }
        // INVISIBLE rather than GONE keeps the stamp's space in the layout. The stamp shows only
        // when the badge's isShown flag is set, and playStampAnimation sets that flag.
        stampView.setVisibility(badge.isShown() ? View.VISIBLE : View.INVISIBLE);

        this.badgeListener = listener;
        this.position = position;
        // Stored for playStampAnimation, which runs after bind.
        animResId = badge.getAnimResId();
        // The background image goes on the poster's background. Both the success and failure
        // callbacks then call refreshPoster, so the main image is requested only after this load
        // settles. onLoadCleared is empty, so a cleared request leaves the background that was set
        // in place.
        RequestBuilder backgroundRequest = com.bumptech.glide.Glide.with(context).load(badge.getBackgroundImage())
                .apply(new RequestOptions().centerCrop().placeholder(R.color.translucent_bg));
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
        ((RequestBuilder) backgroundRequest.diskCacheStrategy(cacheStrategy)).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                UserBadgeHolder.refreshPoster(UserBadgeHolder.this);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                posterView.setBackground(resource);
                UserBadgeHolder.refreshPoster(UserBadgeHolder.this);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        ((RequestBuilder) com.bumptech.glide.Glide.with(context).load(badge.getMarkImage())
                .apply(new RequestOptions().centerCrop().placeholder(R.color.translucent_bg))
                .diskCacheStrategy(cacheStrategy)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A result that arrives after the holder was rebound or recycled is dropped,
                // because badge then no longer refers to this call's data.
                if (badge != data) return;
                stampView.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });
        // Maps the mark location to a corner: exactly "1", "2", "3" or "4" selects that corner,
        // while null, empty or any other text, such as "5", falls back to 4.
        String markLocation = badge.getMarkLocation();
        int p = 4;
        if (!TextUtils.isEmpty(markLocation)) {
            switch (markLocation) {
                case "1":
                    p = 1;
                    break;
                case "2":
                    p = 2;
                    break;
                case "3":
                    p = 3;
                    break;
                case "4":
                    p = 4;
                    break;
            }
        }
        // Constraints are rebuilt only when the corner changes. For example, binding corner 2
        // after corner 4 applies 2; binding 2 again changes nothing; binding 4 next applies 4.
        if (p != stampPosition) {
            stampPosition = p;
            applyStampPosition(stampPosition);
        }
        nameView.setText(badge.getTitle());
        timeView.setText(badge.getReceiveDate());
        String isNew = badge.getIsNew();
        // Only the exact string "1" shows the new marker; null or any other value hides it.
        newBadgeView.setVisibility(TextUtils.equals("1", isNew) ? View.VISIBLE : View.GONE);
        // Only the item at position 0 schedules the offset report. It runs 300 ms later on the
        // empty button's message queue, so getLocationOnScreen reads the position at that moment,
        // not during binding.
        if (position == 0) {
            emptyButton.postDelayed(this::reportStampOffset, 300);
        }
    }

    private void reportStampOffset() {
        int[] rect = new int[2];
        emptyButton.getLocationOnScreen(rect);
        int h = ScreenUtils2.getScreenHeight(AppContext.getAppContext());
        if (stampCallback != null) {
            stampCallback.setBadgeSize(h - ScreenUtils2.dpToPxInt(50) - rect[1]);
        }
    }


    /**
     * Loads the badge's main image as the poster's image drawable, drawn over the background set
     * in bind. With no bound badge, for example after recycle, it does nothing.
     */
    public final void loadPoster() {
        if (badge == null) return;
        ((RequestBuilder) com.bumptech.glide.Glide.with(context).load(badge.getImage())
                .apply(new RequestOptions().centerCrop().placeholder(R.color.translucent_bg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                posterView.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });
    }

    /**
     * Calls setShown(true) on the badge even when there is no animation; bind reads that flag for
     * the stamp's visibility. With an animation, any running one is cleared and a new
     * BadgeAnimListener is attached. Its constructor throws NullPointerException if bind was given
     * a null listener, so a non-null listener must be bound before this is called with a nonzero
     * animResId. After recycle, animResId is 0 and the method returns early.
     */
    public void playStampAnimation() {
        if (badge != null) {
            badge.setShown(true);
        }
        if (animResId == 0) return;
        stampView.clearAnimation();
        animation = AnimationUtils.loadAnimation(AppContext.getInstance(), animResId);
        animListener = new BadgeAnimListener(stampView, position, badgeListener);
        animation.setAnimationListener(animListener);
        stampView.startAnimation(animation);
    }

    /**
     * 回收
     */
    public void recycle() {
        // Clearing badge first means that a background load finishing later still sets the
        // background but no longer starts the main image load, and a late stamp image is dropped.
        badge = null;
        if (stampView != null) {
            stampView.clearAnimation();
        }
        if (animation != null) {
            // The cancel call is wrapped so that an exception from it is only printed, and the
            // listener and references are still released.
            try {
                animation.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            animation.setAnimationListener(null);
        }
        // Once the listener's weak references are cleared, a later onAnimationEnd cannot report
        // the position.
        if (animListener != null) {
            animListener.clearReferences();
        }
        animListener = null;
        animation = null;
        badgeListener = null;
        animResId = 0;
    }

    /**
     * Moves the stamp to a corner of the poster:
     * 1 top-start, 2 top-end, 3 bottom-start, anything else bottom-end.
     */
    public final void applyStampPosition(int pos) {
        // Starts from the layout's current constraints and clears every anchor of the stamp, so no
        // anchor from an earlier corner survives.
        ConstraintSet set = new ConstraintSet();
        set.clone(rootLayout);
        set.clear(R.id.iv_stamp, ConstraintSet.START);
        set.clear(R.id.iv_stamp, ConstraintSet.END);
        set.clear(R.id.iv_stamp, ConstraintSet.TOP);
        set.clear(R.id.iv_stamp, ConstraintSet.BOTTOM);
        set.clear(R.id.iv_stamp, ConstraintSet.RIGHT);
        set.clear(R.id.iv_stamp, ConstraintSet.LEFT);
        set.clear(R.id.iv_stamp, ConstraintSet.BASELINE);
        // The stamp is pinned to the poster's matching edges. For corner 3, that is START to START
        // and BOTTOM to BOTTOM, with a 5 dp start margin and a 6 dp bottom margin.
        int v = ConstraintSet.TOP;
        int h = ConstraintSet.START;
        int m = ScreenUtils2.dpToPxInt(5);
        int vp = ScreenUtils2.dpToPxInt(6);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) stampView.getLayoutParams();
        switch (pos) {
            case 1:
                h = ConstraintSet.START;
                params.setMarginStart(m);
                params.topMargin = vp;
                break;
            case 2:
                h = ConstraintSet.END;
                params.setMarginEnd(m);
                params.topMargin = vp;
                break;
            case 3:
                h = ConstraintSet.START;
                v = ConstraintSet.BOTTOM;
                params.setMarginStart(m);
                params.bottomMargin = vp;
                break;
            case 4:
                h = ConstraintSet.END;
                v = ConstraintSet.BOTTOM;
                params.setMarginEnd(m);
                params.bottomMargin = vp;
                break;
            default:
                h = ConstraintSet.END;
                v = ConstraintSet.BOTTOM;
                params.setMarginEnd(m);
                params.bottomMargin = vp;
                break;
        }
        set.connect(stampView.getId(), h, posterView.getId(), h);
        set.connect(stampView.getId(), v, posterView.getId(), v);
        set.applyTo(rootLayout);
        stampView.setLayoutParams(params);
    }

    /**
     * Static entry point used by the background load callbacks in bind; it only forwards to
     * loadPoster.
     */
    public static void refreshPoster(UserBadgeHolder holder) {
        holder.loadPoster();
    }

    /**
     * Reaches the stamp view and the position callback only through weak references, so it keeps
     * neither of them alive.
     */
    public class BadgeAnimListener implements Animation.AnimationListener {
        public WeakReference<ImageView> viewRef;
        public WeakReference<PositionCallback> callbackRef;
        public int position = 0;
        public boolean ended = false;

        /**
         * Both arguments are required; a null image view or callback throws NullPointerException
         * with the given message.
         */
        public BadgeAnimListener(ImageView img, int position, PositionCallback listener) {
            Objects.requireNonNull(img, "this img's value is a NullPointer");
            Objects.requireNonNull(listener, "this listener's value is a NullPointer");
            this.position = position;
            viewRef = new WeakReference<>(img);
            callbackRef = new WeakReference<>(listener);
        }

        public void clearReferences() {
            if (callbackRef != null) {
                callbackRef.clear();
            }
            callbackRef = null;
            if (viewRef != null) {
                viewRef.clear();
            }
            viewRef = null;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Makes the stamp visible when the animation begins, since bind may have left it
            // invisible.
            if (viewRef != null) {
                ImageView view = viewRef.get();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The ended flag makes the callback fire at most once for each listener, even if the
            // end event arrives again.
            if (!ended) {
                ended = true;
                if (viewRef != null) {
                    ImageView view = viewRef.get();
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    if (callbackRef != null) {
                        PositionCallback c = callbackRef.get();
                        if (c != null) {
                            c.onPositionSelected(position);
                        }
                    }
                    viewRef.clear();
                    callbackRef.clear();
                }
            }
            // References are dropped whether or not this is the first end event, so the listener
            // holds nothing afterward.
            if (callbackRef != null) {
                callbackRef.clear();
            }
            callbackRef = null;
            if (viewRef != null) {
                viewRef.clear();
            }
            viewRef = null;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
