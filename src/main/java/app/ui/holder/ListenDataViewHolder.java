/*
 * Holder for a listening-data row. It keeps the context and the tip text view it finds at
 * construction, and its bind leaves the view as it is.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;

/**
 * 收听
 */
@SuppressLint("NonConstantResourceId")
public class ListenDataViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView tipView;

    public ListenDataViewHolder(@NonNull View view) {
        super(view);
        context = view.getContext();
        tipView = view.findViewById(R.id.tv_tip);
    }

    /**
     * The body is empty, so the tip view keeps whatever text the layout or earlier code gave it.
     */
    @SuppressLint("SetTextI18n")
    public void bind(ListenDataBean data) {
    }
}
