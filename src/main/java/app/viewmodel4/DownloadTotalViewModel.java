/*
 * Backs a summary row that shows how many items a download holds and their total size. The text is
 * built when the view attaches.
 */
package app.viewmodel4;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Files;

import app.databinding.ItemDownloadTotalBinding;

public class DownloadTotalViewModel extends BaseViewModel<ViewInterface<ItemDownloadTotalBinding>> {
    /**
     * Replaced once the view attaches, using count and totalSize.
     */
    public ObservableField<String> summary = new ObservableField<>("共 2 个节目，总计 1.6MB");
    public int count;
    public long totalSize;

    public DownloadTotalViewModel() {
        this.count = 0;
        this.totalSize = 0;
    }

    public DownloadTotalViewModel(int count, long totalSize) {
        this.count = count;
        this.totalSize = totalSize;
    }

    @Override
    public void onViewAttached(View view) {
        // count and the formatted size fill the resource's format arguments in that order. The
        // no-arg constructor yields a count of 0 and a size of 0.
        String size = Files.formatSize(totalSize);
        summary.set(getStringFormatArgs(R.string.download_total_count, count, size));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_download_total;
    }
}
