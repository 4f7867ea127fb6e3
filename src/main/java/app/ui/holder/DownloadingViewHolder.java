/*
 * Fills one row of the download list from a DownloadTaskBean. The cover, title and total size
 * reload only when the part changes, while the progress text and bar update on every bind. The
 * status code picks the state and button labels. The remove and control buttons post a
 * TaskChangeMessage with a new status on the app event bus, leaving the actual download handling
 * to whatever receives it.
 */
package app.ui.holder;

import app.ui.list.AbstractItem;
import app.util.FileCacheUtils2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.TaskChangeMessage;
import com.elrelor.android.newFramework.model.bean.DownloadTaskBean;
import com.elrelor.android.newFramework.util.GlideHelper;

public class DownloadingViewHolder extends AbstractItem<DownloadTaskBean> {

    public ImageView cover;
    public TextView partTitle;
    public ProgressBar bottomProgressBar;
    public TextView tvState;
    public TextView tvProgressSize;
    public TextView tvTotalSize;
    public TextView tvRemove;
    public TextView tvControl;
    /**
     * This is the part id bound last time. It lets repeated progress rebinds of the same part skip
     * reloading the cover, title and total size.
     */
    public String lastPartId;

    @Override
    public void initView() {
        cover = getView().findViewById(R.id.book_cover);
        partTitle = getView().findViewById(R.id.part_title);
        bottomProgressBar = getView().findViewById(R.id.bottom_progressbar);
        tvState = getView().findViewById(R.id.tv_state);
        tvProgressSize = getView().findViewById(R.id.tv_progress_size);
        tvTotalSize = getView().findViewById(R.id.tv_total_size);
        tvRemove = getView().findViewById(R.id.tv_remove);
        tvControl = getView().findViewById(R.id.tv_control);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(DownloadTaskBean itemData, int position) {
        // Static content reloads when no part was bound yet, or when the holder now shows a
        // different part.
        if (TextUtils.isEmpty(lastPartId) || !TextUtils.equals(lastPartId, itemData.getPartId())) {
            //设置封面图片
            GlideHelper.displayDrawable(getContext2(), cover, itemData.getSmallBgImg(),
                    new RequestOptions().dontAnimate().centerCrop());
            partTitle.setText(itemData.getPartName());
            // The part size string is parsed and multiplied by 1024 before formatting; for
            // example, "2048" gives 2097152 passed to formatFileSize.
            tvTotalSize.setText("/ " + FileCacheUtils2.formatFileSize(Double.parseDouble(itemData.getPartSize()) * 1024));
        }
        lastPartId = itemData.getPartId();

        tvProgressSize.setText(FileCacheUtils2.formatFileSize(itemData.getSoFarSize()));

        // A zero total is skipped so the division below never runs on it, and the bar then keeps
        // its previous progress. For example, soFar 512000 with total 1000 gives 512000 / 1024000
        // * 100 = 50; the int cast truncates.
        if (itemData.getTotalSize() != 0) {
            bottomProgressBar.setProgress((int) ((itemData.getSoFarSize() * 1.0 / (itemData.getTotalSize() * 1024.0)) * 100));
        }

        // Status values other than 1 to 4 leave both labels as they were on the previous bind.
        switch (itemData.getStatus()) {
            case 1:
                tvState.setText("正在下载");
                tvControl.setText("暂停");
                break;
            case 2:
                tvState.setText("等待下载");
                tvControl.setText("暂停");
                break;
            case 3:
                tvState.setText("已暂停");
                tvControl.setText("开始");
                break;
            case 4:
                tvState.setText("遇到错误");
                tvControl.setText("重试");
                break;
        }

        // Remove posts status 5 with this item's bean. The listener is rebuilt on each bind so it
        // refers to the current item.
        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskChangeMessage message=new TaskChangeMessage();
                message.setBean(itemData);
                message.setStatus(5);
                RxBus.getInstance().post(message);
            }
        });

        tvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read when the button is clicked. Status 1 or 2 posts status 3, and
                // any other status posts status 2.
                if(itemData.getStatus() == 1 || itemData.getStatus() == 2){
                    //任务暂停，下载停止
                    TaskChangeMessage message=new TaskChangeMessage();
                    message.setBean(itemData);
                    message.setStatus(3);
                    RxBus.getInstance().post(message);
                    tvControl.setText("暂停");
                }else {
                    //任务开始
                    TaskChangeMessage message=new TaskChangeMessage();
                    message.setBean(itemData);
                    message.setStatus(2);
                    RxBus.getInstance().post(message);
                    tvControl.setText("开始");
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in initView.
        return R.layout.item_downloading_part;
    }
}
