/*
 * Lists light point records under one of three filters: all records, gains only, or spends only.
 * restoreState reads the filter from the arguments, and initViews looks up the views. initData2
 * builds the adapter, marks the fragment ready and shows the first filtered list. setRecords keeps
 * a full copy in a shared list and refilters only while isReady is true; onDestroyView clears that
 * flag again. The adapter callback fetches point history on an IO thread and shows it in a dialog
 * on the main thread. The listen button opens default content taken from saved preferences and
 * then finishes the activity.
 */
package app.fragment;

import app.util.AppPrefs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.HistoryPointsEntity;
import com.elrelor.android.entity.LightPointEntity;
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;
import com.elrelor.android.newFramework.ui.dialog.LightPointHistoryDialog;

import app.api2.MemberRepository;

import app.ui.list.BaseFragment;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.List;

import app.adapter.LightPointRecordAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LightPointRecordsFragment extends BaseFragment {

    /**
     * Bundle key that newInstance writes and restoreState reads.
     */
    public static final String ARG_FILTER = "filter";
    public static final int FILTER_ALL = 0;
    public static final int FILTER_GAIN = 1;
    public static final int FILTER_SPEND = 2;


    public RecyclerView recordsList;
    public View emptyView;
    public View listenButton;

    public LightPointRecordAdapter adapter;

    /**
     * Full unfiltered record set. setRecords replaces its contents rather than the list itself,
     * and each filter pass reads from it.
     */
    public final List<LightPointEntity.Record> records = new ArrayList<>();

    public int filter;
    /**
     * True from initData2 until onDestroyView. It stops applyFilter from touching views and an
     * adapter that do not exist yet or any more.
     */
    public boolean isReady;

    public static LightPointRecordsFragment newInstance(int filter) {
        LightPointRecordsFragment f = new LightPointRecordsFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_FILTER, filter);
        f.setArguments(b);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_light_point_records;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        recordsList = rootView.findViewById(R.id.records_list);
        emptyView = rootView.findViewById(R.id.empty_layout);
        listenButton = rootView.findViewById(R.id.btn_listen);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        // The adapter calls loadHistory when history is requested. Removing the item animator
        // avoids change animations when applyFilter swaps in the whole list.
        adapter = new LightPointRecordAdapter(this::loadHistory);
        recordsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        recordsList.setAdapter(adapter);
        recordsList.setItemAnimator(null);

        listenButton.setOnClickListener(this::onListenClick);

        isReady = true;
        // Shows records that setRecords stored before the views were ready.
        applyFilter();
    }

    private void onListenClick(View view) {
        String classId = AppPrefs.getInstance().getString("default_class_id");
        String level1Id = AppPrefs.getInstance().getString("default_level1_id");
        String level2Id = AppPrefs.getInstance().getString("default_level2_id");
        // Needs a non-empty level-1 id. The class and level-2 ids may be empty. The activity is
        // finished right after the detail screen starts.
        if (TextUtils.isEmpty(level1Id)) return;

        AllContentDetailActivity.startWithLevels(requireContext(), classId, level1Id, level2Id);
        requireActivity().finish();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        Bundle args = getArguments();
        // With no arguments or no filter key, the filter falls back to FILTER_ALL.
        this.filter = args != null ? args.getInt(ARG_FILTER, FILTER_ALL) : FILTER_ALL;
    }

    @Override
    public void onDestroyView() {
        isReady = false;
        super.onDestroyView();
    }

    /**
     * A null list clears the records. The elements are copied into this fragment's own list, so
     * later changes to the caller's list are not shown.
     */
    public void setRecords(List<LightPointEntity.Record> records) {
        this.records.clear();
        if (records != null) {
            this.records.addAll(records);
        }

        if (isReady) {
            applyFilter();
        }
    }

    /**
     * Example: with three records of which two are increases, FILTER_GAIN keeps 2 and FILTER_SPEND
     * keeps 1. A filter value outside 0 to 2 keeps none, so the empty view shows.
     */
    public final void applyFilter() {
        List<LightPointEntity.Record> filtered = new ArrayList<>();
        for (LightPointEntity.Record r : records) {
            if (filter == FILTER_ALL
                    || (filter == FILTER_GAIN && r.isIncrease())
                    || (filter == FILTER_SPEND && !r.isIncrease())) {
                filtered.add(r);
            }
        }

        boolean empty = filtered.isEmpty();
        recordsList.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.setRecords(filtered);
    }

    public final void loadHistory() {
        // Requests with a null argument. Errors are only printed, and no dialog appears.
        MemberRepository.getHistoryPoints(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showHistoryDialog, RxActions.printThrowable());
    }

    private void showHistoryDialog(HistoryPointsEntity entity) {
        // The response can arrive after the fragment has detached. Checking isAdded first keeps
        // requireActivity from throwing, and a finishing activity gets no dialog.
        if (entity == null) return;
        if (!isAdded()) return;
        if (requireActivity().isFinishing()) return;

        new LightPointHistoryDialog(requireContext(), entity).show();
    }

}
