/*
 * Wraps a home-page row that shows classify entries in a five-column grid; the constructor wires
 * one ClassifyAdapter to the inner list once, and each bind only hands that adapter the page
 * bean's classify list.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClassifyAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;

public class ClassifyViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public RecyclerView recyclerView;
    public ClassifyAdapter adapter;

    public ClassifyViewHolder(View root) {
        super(root);
        context = root.getContext();
        recyclerView = (RecyclerView) root.findViewById(R.id.home_classify_rv);
        adapter = new ClassifyAdapter();
        // Five columns per row, so twelve entries fill two full rows and put the last two in a
        // third.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(adapter);
    }

    public void bindClassify(HomePageBean homePageBean, RecyclerView.RecycledViewPool recycledViewPool){
        adapter.setItems(homePageBean.getmClassifyBeanList());
    }
}
