/*
 * Lets a layout declare pages as plain child views of a FrameLayout and shows them through an
 * internal ViewPager2. The constructor adds the pager first. After inflation, or on attach if no
 * adapter is set yet, takeChildViews pulls out every other child and a PageAdapter serves them,
 * one view per position. Each position gets a new FrameLayout holder, and bindView moves the page
 * view into it from any earlier parent. On detach the adapter is dropped and the views are added
 * back as direct children, so the next attach rebuilds the adapter from them.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class SmartViewPager2 extends FrameLayout {

    public ViewPager2 viewPager;
    public PageAdapter adapter;

    public SmartViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public SmartViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The pager is built from the same AttributeSet; -1, -1 means match parent in both
        // directions.
        viewPager = new ViewPager2(context, attrs);
        addView(viewPager, -1, -1);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (viewPager.getAdapter() != null) return;
        List<View> views = takeChildViews();
        // With no other children the pager is left without an adapter, and the attach path tries
        // again.
        if (views.size() > 0) {
            adapter = new PageAdapter(views);
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * @return 将不是ViewPager2的子View转移到列表，该方法会将子View在原容器中移除View
     */
    public List<View> takeChildViews() {
        // After removing index i the next child shifts into i, so i and count both go back by one.
        // Children [pager, A, B] give the list [A, B] and leave only the pager.
        List<View> list = new ArrayList<>(getChildCount());
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == viewPager) continue;
            list.add(child);
            removeViewAt(i);
            count--;
            i--;
        }
        return list;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers views added in code after inflation, and views that a detach put back as
        // children.
        if (viewPager.getAdapter() != null) return;
        List<View> views = takeChildViews();
        if (views.size() > 0) {
            adapter = new PageAdapter(views);
            viewPager.setAdapter(adapter);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only an adapter this container built is taken apart; one set directly on viewPager is
        // left alone.
        if (adapter == null) return;
        // The adapter is cleared first. Then each page view is pulled out of whichever holder
        // frame still has it and added back here, after the pager and in list order.
        viewPager.setAdapter(null);
        for (View e : adapter.views) {
            if (e.getParent() instanceof ViewGroup)
                ((ViewGroup) e.getParent()).removeView(e);
            addView(e);
        }
        adapter = null;
    }

    public static class PageAdapter extends RecyclerView.Adapter<PageHolder> {

        /**
         * Positions map directly to indices in this list, which is the list takeChildViews
         * returned.
         */
        public List<View> views;

        public PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getItemCount() {
            return views.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            holder.bindView(views.get(position));
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return PageHolder.create(parent);
        }
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {

        @NonNull
        public static PageHolder create(@NonNull ViewGroup parent) {
            FrameLayout itemView = new FrameLayout(parent.getContext());

            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Holder frames get a generated id and save no instance state of their own.
            itemView.setId(ViewCompat.generateViewId());
            itemView.setSaveEnabled(false);

            return new PageHolder(itemView);
        }

        public PageHolder(@NonNull FrameLayout itemView) {
            super(itemView);
        }

        @NonNull
        public FrameLayout getContainer() {
            return (FrameLayout) itemView;
        }

        /**
         * Does nothing if the view is already in this frame. Otherwise any earlier page is removed
         * and the view is moved in, which also takes it out of another holder that showed it.
         */
        public void bindView(View view) {
            FrameLayout frame = getContainer();
            int count = frame.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (frame.getChildAt(i) == view) {
                        // 如果已经添加了就不重复添加
                        return;
                    }
                }
                frame.removeAllViews();
            }
            addViewToContainer(frame, view);
        }

        public final void addViewToContainer(FrameLayout frame, View view) {
            if (view.getParent() instanceof ViewGroup)
                ((ViewGroup) view.getParent()).removeView(view);
            frame.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

}
