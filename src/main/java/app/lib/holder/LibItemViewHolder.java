/*
 * A list row holder that underlines its text view on bind and, when that view is clicked, sends a
 * login event through RxBus, skipping clicks that ClickDebouncer reports as too fast.
 */
package app.lib.holder;

import app.util.ClickDebouncer;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.ItemLibListEntity;

import io.galvafen.library.rx.bus.RxBus;

public class LibItemViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public Context context;

    public LibItemViewHolder(@NonNull View v) {
        super(v);
        context = v.getContext();
        rootView = v;
        findViews();
    }


    public TextView loginLink;

    public void onViewAttached() {
    }

    public void onViewDetached() {
    }


    public final void findViews() {
        loginLink = this.rootView.findViewById(R.id.text);
    }

    private void onLoginClick(View v) {
        if (ClickDebouncer.isFastClick()) return;

        // The id depends only on the context, so rows sharing a context send the same id; a hash
        // of 12345 gives "lib@12345".
        String id = "lib@" + context.hashCode();

        RxBus.getDefault().send(id, "event_lib_login");
    }

    public void bind(ItemLibListEntity entity, int position) {
        if (entity == null) {
            return;
        }
        // setFlags replaces the paint's whole flag set, leaving only underline on.
        loginLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loginLink.setOnClickListener(this::onLoginClick);
    }

}
