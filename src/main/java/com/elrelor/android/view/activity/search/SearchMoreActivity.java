/*
 * Shows more search results for one result type and keyword, both passed as intent extras.
 * createIntent writes them and createViewModel reads them back under the same keys.
 */
package com.elrelor.android.view.activity.search;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.search.SearchResultsViewModel;
import ui.binding2.RecyclerRefreshBinding;

public class SearchMoreActivity extends BaseCommonVMActivity<RecyclerRefreshBinding, SearchResultsViewModel> {


    /**
     * Returns the intent without starting it; the caller must start it.
     */
    public static Intent createIntent(Context context, String type, String key) {
        Intent intent = new Intent(context, SearchMoreActivity.class);
        intent.putExtra("data_keyword", key);
        intent.putExtra("data_type", type);
        return intent;
    }

    @Override
    public SearchResultsViewModel createViewModel() {

        // Either value is null if the intent lacks that extra, and is then passed to the view
        // model as null.
        final String type = getIntent().getStringExtra("data_type");
        final String key = getIntent().getStringExtra("data_keyword");
        return new SearchResultsViewModel(type, key);
    }

    @Override
    public void onViewAttached(SearchResultsViewModel viewModel) {


    }

}
