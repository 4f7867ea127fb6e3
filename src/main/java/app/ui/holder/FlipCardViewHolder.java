/*
 * Holds one square card in a flip sequence. bind shows the title, optional author and back image,
 * restores the face stored in the data, and installs a flip listener. When a flip ends, the face
 * is saved back to the data and, in lists of six cards or fewer, the next card is flipped through
 * FinishContentAdapter, so one tap cascades along the row. When the last card finishes,
 * BackCallback fires at most once per holder, guarded by autoFlip.
 */
package app.ui.holder;

import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.HomeContentPopData;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.FlipCardView;

import app.card.BackCallback;
import app.adapter.FinishContentAdapter;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

@SuppressLint("NonConstantResourceId")
public class FlipCardViewHolder extends RecyclerView.ViewHolder {

    public View frontView;
    public ImageView backView;
    public FlipCardView cardView;
    public TextView titleView;
    public TextView authorView;

    public int size;
    public int position;
    public int total;
    /**
     * Set after any completed flip and cleared by unbind; flipBack uses it to skip cards that have
     * already turned.
     */
    public boolean flipped = false;
    /**
     * Starts true and becomes false once the last card completes. Nothing here sets it back, not
     * even unbind, so the callback fires at most once per holder.
     */
    public boolean autoFlip = true;
    public BackCallback listener;

    public FlipCardViewHolder(@NonNull View itemView, int size) {
        super(itemView);
        cardView = itemView.findViewById(R.id.card_container);
        titleView = itemView.findViewById(R.id.tv_title);
        authorView = itemView.findViewById(R.id.tv_author);
        frontView = itemView.findViewById(R.id.card_front_container);
        backView = itemView.findViewById(R.id.card_back);
        this.size = size;
        // Width and height both take size, making the card square. Without layout params, the size
        // is not applied.
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
            cardView.setLayoutParams(params);
        }
    }

    public void bind(HomeContentPopData data, boolean showAuthor, int position, int total, BackCallback callback) {
        this.position = position;
        this.total = total;
        titleView.setText(data.getClassName());
        this.listener = callback;
        GlideHelper.displayDrawable(itemView.getContext(), backView, data.getImage(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.transparent)).transform(new RoundedCorners(ScreenUtils2.dpToPxInt(10)))
        );
        authorView.setText(data.getAuthor());
        authorView.setVisibility(showAuthor ? View.VISIBLE : View.GONE);
        // Restores the face recorded in data, so a recycled holder shows the side last stored for
        // this item.
        cardView.setShowingFront(data.isFront());
        cardView.setFlipListener(new FlipCardView.FlipListener() {
            @Override
            public void onFlipStart(boolean front) {

            }

            @Override
            public void onFlipEnd(boolean front) {
                // Stores !front on the data, which the next bind passes back to setShowingFront.
                data.setFront(!front);
                flipped = true;
                // In lists of more than six cards, flips never chain or call back; each card turns
                // only on its own tap.
                if (FlipCardViewHolder.this.total > 6) {
                    return;
                }
                // This is the last position; for example, total 4 and position 3 gives 3 + 1 >= 4.
                // Exceptions from the callback are swallowed, so autoFlip is still cleared
                // afterwards.
                if (FlipCardViewHolder.this.position + 1 >= FlipCardViewHolder.this.total) {
                    if (autoFlip) {
                        if (callback != null) {
                            try {
                                callback.onBackCompleted();
                            } catch (Exception ignored) {

                            }
                        }
                    }
                    autoFlip = false;
                    return;
                }
                // Otherwise the adapter flips position + 1. Position 1 of 4 triggers 2, whose flip
                // end triggers 3, which stops as the last.
                RecyclerView recyclerView = getRecyclerView();
                if (recyclerView == null) {
                    return;
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof FinishContentAdapter) {
                    ((FinishContentAdapter) adapter).flipItem(recyclerView, FlipCardViewHolder.this.position + 1, true);
                }
            }

            @Override
            public void onFlipCancel() {

            }
        });
        this.cardView.setOnClickListener(this::flipCard);
    }

    private void flipCard(View view) {
        if (cardView == null) {
            return;
        }
        cardView.flip();
    }

    public final RecyclerView getRecyclerView() {
        ViewParent parent = itemView.getParent();
        // Walks up from itemView until a RecyclerView is found. A detached item yields null, which
        // stops the chain.
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        return parent != null ? (RecyclerView) parent : null;
    }

    public void flipBack() {
        // Turns only cards not yet flipped, and only in lists of six or fewer.
        if (total > 6) {
            return;
        }
        if (!flipped) {
            if (cardView != null) {
                cardView.flip();
            }
        }
    }

    public void unbind() {
        if (cardView != null) {
            // The listener is removed first, then the card is reset. flipped and listener are
            // cleared so the next bind starts fresh, while autoFlip keeps its value.
            cardView.setFlipListener(null);
            cardView.reset();
        }
        flipped = false;
        listener = null;
    }
}
