/*
 * Shows a fixed list of question items passed in through setQuestions, with item clicks turned off
 * and no loading or paging. setQuestions must run before initData2 for the items to appear; the
 * remaining overrides only call BaseFragment.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.QustionItemBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import app.adapter.QuestionAdapter;
import app.ui.list.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedQuestionFragment extends BaseFragment {

    public MyStateLayout stateLayout;

    public RecyclerView recyclerView;
    public List<QustionItemBean> questions;
    public QuestionAdapter adapter;

    /**
     * Returns this for chaining. A null list becomes a new empty one; otherwise the caller's own
     * list is stored and its last item is marked with setLast(true). Example: with three items,
     * index 2 gets the flag.
     */
    public FeedQuestionFragment setQuestions(List<QustionItemBean> list) {
        this.questions = list == null ? new ArrayList<>() : list;
        if (list != null && !list.isEmpty()) {
            list.get(list.size() - 1).setLast(true);
        }
        return this;
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_question;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        stateLayout = rootView.findViewById(R.id.state_layout);
        recyclerView = rootView.findViewById(R.id.rv);

    }

    @Override
    public void initData2(Bundle savedState) {
        super.initData2(savedState);
        Activity activity = getActivity();
        // With no live activity the adapter is never created and the state layout is left
        // unchanged.
        if (activity == null || activity.isDestroyed()) return;
        adapter = new QuestionAdapter();
        adapter.setItemClickDisabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Falls back to an empty list when setQuestions was never called, so the content state
        // shows no rows.
        if (questions == null) questions = new ArrayList<>();
        adapter.replaceItems(questions);
        stateLayout.showContent();
    }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
