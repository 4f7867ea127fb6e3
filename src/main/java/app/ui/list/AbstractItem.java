/*
 * Base for list items that inflate their own layout. createView inflates getLayoutId into the
 * parent and keeps both the view and the parent's context. The accessors read those fields, so
 * they return null until createView runs.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AbstractItem<T> implements ItemBinder<T> {

    public Context mContext;
    public View mView;

    public ViewHolderOwner mHolder;

    public abstract int getLayoutId();

    public View getView() {
        return mView;
    }

    public <V extends View> V findViewById2(@IdRes int id) {
        return mView.findViewById(id);
    }

    public Context getContext2() {
        return mContext;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View createView(final ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        this.mView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(), parent, false);
        this.mContext = parent.getContext();
        return mView;
    }

    @Override
    public void onClick() {}

    @Override
    public void attach() {
        ItemHelper.attach(this);
    }

    @Override
    public void detach() { }

    @Override
    public void setHolder(ViewHolderOwner holder) {
        // Set by ItemViewHolder on attach, and cleared to null when the holder is unbound on
        // recycle.
        mHolder = holder;
    }

    public ViewHolderOwner getHolder() {
        return mHolder;
    }
}
