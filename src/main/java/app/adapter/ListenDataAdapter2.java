/*
 * Shows listen-data entries followed by footer entries in one list. Positions below items.size()
 * read from items, and the rest read from footerItems. The view type is each bean's itemType,
 * onCreateViewHolder picks a holder for it, and binding dispatches on the holder's class. The
 * footer methods replace the single footer bean with a loading, footer, blank or empty-data bean,
 * and some of them skip notifying and rely on a later notify. Item rows play a fall-in animation
 * at most once per bean, tracked through the bean's action flag.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.holder.ListenItemHolder;
import app.ui.holder.LoadingHolder;
import app.ui.holder.ListenItemHolder2;
import app.ui.holder.ListenRankHolder;
import app.ui.holder.ListenDataViewHolder;

/**
 * 收听数据
 * 条目类型：16 数据项，17 加载中，18 底部，19 空白项，20 空数据
 */
public class ListenDataAdapter2 extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Both lists are final and never reassigned, so getData and getFooterItems return the live
     * lists.
     */
    public final List<ListenDataBean> items;
    public final List<ListenDataBean> footerItems;
    public boolean animateItems = true;
    /**
     * Parsed from the first item's listen time when position 0 binds and passed to every item
     * holder. For example, if position 0 binds with "120", later rows get 120 until position 0
     * binds again. A value that fails to parse keeps the previous number.
     */
    public int lastListenTime;

    public ListenDataAdapter2(Activity context) {
        items = new ArrayList<>();
        footerItems = new ArrayList<>();
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showLoadingFooter(){
        try {
            footerItems.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListenDataBean item = new ListenDataBean();
        item.setItemType(17);
        footerItems.add(item);
        notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void showFooterItem(){
        try {
            footerItems.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListenDataBean item = new ListenDataBean();
        item.setItemType(18);
        footerItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Same as showFooterItem but without notifying, for callers that notify after further changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addFooterItem(){
        try {
            footerItems.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListenDataBean item = new ListenDataBean();
        item.setItemType(18);
        footerItems.add(item);
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = items.size();
        int footerCount = footerItems.size();
        // Same as position < itemCount; with 3 items and 1 footer, positions 0 to 2 read items and
        // position 3 reads footerItems[0].
        if(position <= itemCount-1){
            return items.get(position).getItemType();

        }else{
            return footerItems.get(position-itemCount).getItemType();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemCount = items.size();
        // Only the item holder reads from items; every other holder reads its bean from
        // footerItems at position minus items.size().
        if(holder instanceof ListenItemHolder){
            ListenDataBean item = items.get(position);
            // Only binding position 0 refreshes lastListenTime.
            if(position==0){
                String listenTime = item.getListenTime();
                try {
                    lastListenTime = Integer.parseInt(listenTime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            ((ListenItemHolder)holder).bind(item,lastListenTime);

            // isAction marks a bean as already shown. Because setAction(true) below runs even when
            // animation is off, turning animateItems on later does not animate rows that were
            // already bound.
            if (animateItems && !item.isAction()) {
                Animation animation = holder.itemView.getAnimation();
                // The loaded animation stays on the view and is reused when that view is rebound,
                // with a reset and a 300 ms duration each time.
                if (animation == null) {
                    animation = AnimationUtils.loadAnimation(context, R.anim.item_anim_fall_move);
                    holder.itemView.setAnimation(animation);
                }

                animation.reset();
                animation.setDuration(300);
                holder.itemView.setAnimation(animation);
            }
            item.setAction(true);
        }else if(holder instanceof LoadingHolder){
            ListenDataBean item = footerItems.get(position-itemCount);
            ((LoadingHolder)holder).bind(item);

        }else if(holder instanceof ListenDataViewHolder){
            ListenDataBean item = footerItems.get(position-itemCount);
            ((ListenDataViewHolder)holder).bind(item);
        }else if(holder instanceof ListenRankHolder){
            ListenDataBean item = footerItems.get(position-itemCount);
            ((ListenRankHolder)holder).bind(item,extraValue);
        }else{
            //空白项
            ListenDataBean item = footerItems.get(position - itemCount);
            ((ListenItemHolder2)holder).bind(item,itemStatus);
        }
    }

    /**
     * Passed to the blank-row holder. setPlayedTime only writes it while it is 0 or less, so the
     * first positive value it sets is kept.
     */
    public int itemStatus = 0;

    /**
     * Passed to the empty-data holder when it binds.
     */
    public int  extraValue;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder;
        // Types 16, 17, 18 and 20 each get their own holder; 19 and any other type get the blank
        // holder.
        if (viewType == 16) {
            mHolder = new ListenItemHolder(LayoutInflater.from(context).inflate(R.layout.item_listen_data, parent, false));
        }else if(viewType == 17){
            mHolder = new LoadingHolder(LayoutInflater.from(context).inflate(R.layout.item_listen_loading, parent, false));
        }else if(viewType == 18){
            mHolder = new ListenDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_listen_data_footer, parent, false));
        }else if(viewType == 20){
            mHolder = new ListenRankHolder(LayoutInflater.from(context).inflate(R.layout.item_listen_data_empty, parent, false));
        }else{
            //空白项
            mHolder = new ListenItemHolder2(LayoutInflater.from(context).inflate(R.layout.item_listen_blank, parent, false));
        }
        return mHolder;
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The fall animation is cancelled and reset when a row leaves the window, and again on
        // recycle, so a reused view does not carry a half-run animation.
        if (holder instanceof ListenItemHolder) {
            Animation animation = holder.itemView.getAnimation();
            if (animation != null) {
                animation.cancel();
                animation.reset();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ListenItemHolder) {
            Animation animation = holder.itemView.getAnimation();
            if (animation != null) {
                animation.cancel();
                animation.reset();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void appendData(List<ListenDataBean> datas){
        try {
            items.addAll(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearAll(){
        try {
            items.clear();
            footerItems.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void clearFooters(){
        // With no footer it returns without notifying.
        int itemCount = items.size();
        int footerCount = footerItems.size();
        if(footerCount==0){
            return;
        }
        try {
            footerItems.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ListenDataBean> datas){
        try {
            items.clear();
            items.addAll(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearFooterItems() {
        try {
            footerItems.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearItems(){
        try {
            items.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void setPlayedTime(int playTime) {
        if(itemStatus > 0){
            return;
        }
        this.itemStatus = playTime;
    }

    public void setAnimateItems(boolean animateItems) {
        this.animateItems = animateItems;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showEmptyFooter() {
        try {
            footerItems.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListenDataBean item = new ListenDataBean();
        item.setItemType(19);
        footerItems.add(item);
    }
    @SuppressLint("NotifyDataSetChanged")
    public void showEmptyState() {
        try {
            items.clear();
            footerItems.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListenDataBean item = new ListenDataBean();
        item.setItemType(20);
        footerItems.add(item);
        notifyDataSetChanged();
    }

    public List<ListenDataBean> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size() + footerItems.size();
    }

    public List<ListenDataBean> getFooterItems() {
        return footerItems;
    }

    public void setExtraValue(int extraValue) {
        this.extraValue = extraValue;
    }
}
