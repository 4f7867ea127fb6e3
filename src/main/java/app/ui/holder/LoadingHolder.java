/*
 * Holds a loading row's context, root view, progress bar and loading text. All of them are looked
 * up once in the constructor, so later code can reach them without calling findViewById again.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;

@SuppressLint("NonConstantResourceId")
public class LoadingHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View rootView;
    public ProgressBar progressBar;
    public TextView loadingText;
    public LoadingHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root);
        progressBar = itemView.findViewById(R.id.progress_bar);
        loadingText = itemView.findViewById(R.id.tv_loading);
    }
    @SuppressLint("SetTextI18n")
    public void bind(ListenDataBean bean) {
    }
}
