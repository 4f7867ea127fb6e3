/*
 * Item decoration that paints a title bar over the top of a linearly laid out RecyclerView, taking
 * its text from the tag of the first visible item. On every draw pass it inflates a fresh header
 * view, measures it against the list's padded size, lays it out at the top-left padding corner and
 * draws it onto the canvas. lastHeaderTitle remembers the title drawn in the previous pass; when
 * the title changes and the top item's bottom edge is above the header's height, the header is
 * shifted upward. setNeedsReset clears that memory when the list is reloaded.
 */
package app.span;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;

import java.lang.ref.WeakReference;

/**
 * 列表吸顶标题
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * The context is held weakly; once it has been collected, onDrawOver draws nothing.
     */
    public WeakReference<Context> contextRef;
    public String lastHeaderTitle = "";

    public StickyHeaderDecoration(Context context) {
        this.contextRef = new WeakReference<>(context);
        try {
            // If inflater creation throws, inflater stays null and onDrawOver draws nothing.
            inflater = LayoutInflater.from(contextRef.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LayoutInflater inflater;

    /**
     * 列表重新加载时清空记住的标题
     */
    public void setNeedsReset(boolean needsReset) {
        if (needsReset) {
            // An empty title differs from any non-empty tag, so the next pass treats the current
            // title as changed.
            lastHeaderTitle = "";
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        //  check
        if (parent == null) {
            return;
        }
        if (parent.getAdapter() == null) {
            return;
        }
        if (parent.getAdapter().getItemCount() <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // The cast assumes a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // Holds the first visible position, whose item may be only partly on screen.
        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

        //  header title
        View topChildView = parent.getLayoutManager().findViewByPosition(firstCompletelyVisibleItemPosition);
        if (topChildView == null) {
            return;
        }
        // Only items with a tag drive the header; an untagged top item suppresses it for this
        // pass.
        if (topChildView.getTag() == null) {
            return;
        }

        String header = "" + topChildView.getTag();
        if (inflater == null) {
            return;
        }
        if (contextRef == null) {
            return;
        }
        if (contextRef.get() == null) {
            return;
        }
        // Inflated against parent without attaching, so the layout root gets layout params; a new
        // header view is built on every pass.
        View headerView = inflater.inflate(R.layout.item_class_book_directory_title_0, parent, false);

        TextView tvHeader = (TextView) headerView.findViewById(R.id.tv_title);
        tvHeader.setText("" + topChildView.getTag());

        tvHeader.setTextColor(tvHeader.getContext().getResources().getColor(R.color.color_txt_333333));

        boolean hasNext = true;
        if (parent.getAdapter() == null) {
            return;
        }
        // When the first visible item is the last one, hasNext is false and the push-up offset is
        // skipped.
        if (firstCompletelyVisibleItemPosition + 1 >= parent.getAdapter().getItemCount()) {
            hasNext = false;
        }

        //  measure
        ViewGroup.LayoutParams lp = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        // The MATCH_PARENT by WRAP_CONTENT fallback applies only when inflation produced no
        // params.
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(lp);
        }
        headerView.setLayoutParams(lp);

        // Each spec mirrors the param: MATCH_PARENT gets exactly the padded parent size,
        // WRAP_CONTENT at most that size, and a fixed value exactly itself. For a 1080px-wide list
        // with 16px side padding, MATCH_PARENT measures at exactly 1048px.
        int widthSpec;
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        }

        int heightSpec;
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        }

        // The header is never attached to a window, so it is measured and then laid out here by
        // hand before drawing.
        headerView.measure(widthSpec, heightSpec);

        //  layout
        headerView.layout(
                parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getPaddingLeft() + headerView.getMeasuredWidth(),
                parent.getPaddingTop() + headerView.getMeasuredHeight()
        );

        // desNext records whether the canvas was saved, so restore runs only after a matching
        // save.
        boolean desNext = false;
        if (hasNext) {
            // The push-up applies only when this title differs from the one drawn last pass and
            // the top item's bottom edge is above the header's bottom. For a 40px header and a top
            // item at top -20 with height 50, the bottom is 30, so the header is drawn shifted up
            // by 10px.
            if (lastHeaderTitle != null && !header.equals(lastHeaderTitle)) {
                if (topChildView.getHeight() + topChildView.getTop() < headerView.getHeight()) {
                    c.save();//save the current state

                    desNext = true;
                    c.translate(0, topChildView.getHeight() + topChildView.getTop() - headerView.getHeight()); //calculate
                }
            }
        }

        //  draw
        headerView.draw(c);
        // Stored after drawing, so the next pass compares against the title shown now.
        lastHeaderTitle = header;
        if (desNext) {
            c.restore();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }
}
