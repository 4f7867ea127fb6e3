/*
 * Binds one broadcast search result row in a RecyclerView: cover image, title, an author and
 * content-name subtitle, and either an add icon or an added label depending on the item's add
 * flag. The constructor looks up the views once and sets a fixed bottom margin. Each bind resets
 * the top margin so that only the first row is offset. All three clickable views go through the
 * same debounced path to the listener, passing the tapped view and the bound position, so the
 * listener can tell the actions apart by the view it receives.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.ui.list.ItemClickListener;
import app.util.ClickDebouncer;

import com.elrelor.android.newFramework.model.bean.BroadcastSearchBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.utils.R;

public class BroadcastSearchHolder2 extends BaseBroadcastHolder<BroadcastSearchBean> {
    public View rootView;

    public ImageView coverImage;
    public TextView titleText;
    public TextView subtitleText;
    /**
     * May be null, and then every click is ignored after the debounce check.
     */
    public ItemClickListener listener;

    public ImageView addIcon;
    public TextView addedText;
    public Context context;

    /**
     * R here is io.galvafen.utils.R, so dimensions come from that package, while view ids use the
     * app's fully qualified R.
     */
    public final int itemTopMargin = ResourceUtils.getDimensionPixelSizeSafe( R.dimen.dp_20);

    public BroadcastSearchHolder2(@NonNull View itemView, ItemClickListener listener) {
        super(itemView);
        rootView = itemView.findViewById( com.elrelor.android.R.id.root_doc_view);
        coverImage = itemView.findViewById( com.elrelor.android.R.id.iv_cover);
        titleText = itemView.findViewById( com.elrelor.android.R.id.tv_title);
        subtitleText = itemView.findViewById( com.elrelor.android.R.id.tv_subtitle);
        addIcon = itemView.findViewById( com.elrelor.android.R.id.iv_add);
        addedText = itemView.findViewById( com.elrelor.android.R.id.tv_added);
        context = itemView.getContext();
        this.listener = listener;

        // The bottom margin is set once here rather than in bind, because every row gets the same
        // spacing regardless of position.
        int bottomMargin = ResourceUtils.getDimensionPixelOffset( R.dimen.dp_20);
        // The cast requires the item view's layout params to already be RecyclerView.LayoutParams
        // when the holder is constructed.
        ViewGroup.MarginLayoutParams rootViewLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        rootViewLayoutParams.bottomMargin = bottomMargin;
        itemView.setLayoutParams(rootViewLayoutParams);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(BroadcastSearchBean item, int position) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams != null) {
            // Recycled holders move between positions, so the margin is set in both branches;
            // position 0 gets itemTopMargin and every other row gets 0.
            if (position == 0) {
                layoutParams.topMargin = itemTopMargin;
            } else {
                layoutParams.topMargin = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }

        // The light grey colour drawable is shown while the icon loads, and dontAnimate skips the
        // fade when it arrives.
        GlideHelper.displayDrawable(context, coverImage, item.getIcon(), new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(ResourceUtils.getDrawable( com.elrelor.android.R.color.color_bg_EDEDED)));
        titleText.setText(item.getTitle());
        // For example, author "A" and content name "B" give "A · B".
        subtitleText.setText(item.getAuthor() + " · " + item.getContentName());
        // Only the exact string "1" counts as added; TextUtils.equals treats null as unequal, so a
        // null flag shows the add icon.
        if (TextUtils.equals("1", item.getIsAdd())) {
            addIcon.setVisibility(View.GONE);
            addedText.setVisibility(View.VISIBLE);
        } else {
            addIcon.setVisibility(View.VISIBLE);
            addedText.setVisibility(View.GONE);
        }
        // The lambdas capture the position passed to this bind, so that is the position the
        // listener receives, and the listeners are replaced on every bind.
        addIcon.setOnClickListener(v -> onAddClick(position, v));
        addedText.setOnClickListener(v -> onAddedClick(position, v));
        rootView.setOnClickListener(v -> onRootClick(position, v));
    }

    /**
     * A click that ClickDebouncer reports as fast is dropped before the listener is reached.
     */
    private void onAddClick(int position, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    /**
     * Same path as onAddClick; only the view passed to the listener differs.
     */
    private void onAddedClick(int position, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    /**
     * Same path again, for taps anywhere on the row's root view.
     */
    private void onRootClick(int position, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }
}
