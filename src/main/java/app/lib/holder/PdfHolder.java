/*
 * Shows a PDF preview image sized to the screen width and opens the PDF viewer when either the
 * image or the button area is tapped. initViews fixes the image size once, from the constructor;
 * bind stores the entity that both click handlers read and starts the image load.
 */
package app.lib.holder;

import app.util.ClickDebouncer;
import app.util.CenterCropTransform;
import app.util.ScreenUtils2;
import app.common.ResourceUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.newFramework.ui.activity.PDFViewActivity;

public class PdfHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View rootView;
    public ItemLibListEntity entity;

    public ImageView pdfImage;
    public View buttonLayout;

    public PdfHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.rootView = itemView;
        initViews();
    }

    public final void initViews() {
        pdfImage = rootView.findViewById(R.id.iv_pdf_review);
        buttonLayout = rootView.findViewById(R.id.ll_btn);

        int screenWidth = ScreenUtils2.getScreenWidth(context);
        int margins = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_20) * 2;
        // The height keeps a 353 to 158 ratio; for a 1080 px screen with dp_20 at 60 px, the width
        // is 960 and the height 429 after truncation.
        int imageWidth = screenWidth - margins;
        int imageHeight = (int) (1.0f * imageWidth * 158 / 353);

        // The cast requires the image's parent to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) pdfImage.getLayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        pdfImage.setLayoutParams(params);
    }

    public void bind(ItemLibListEntity entity, int position) {
        this.entity = entity;
        Glide.with(pdfImage)
                .load(entity.getImgDescUrl())
                .transform(new CenterCropTransform(entity.getImgDescUrl()))
                .into(pdfImage);

        pdfImage.setOnClickListener(this::onPdfImageClick);
        buttonLayout.setOnClickListener(this::onButtonClick);
    }

    public void onAttached() {
    }

    public void onRecycled() {
    }

    /**
     * Checks run in order: no bound entity, a repeat click inside the debounce window, or an empty
     * works URL each leave the screen unchanged.
     */
    private void onPdfImageClick(View view) {
        if(entity == null) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String pdfUrl = entity.getWorksUrl();
        if(TextUtils.isEmpty(pdfUrl)) {
            return;
        }
        PDFViewActivity.start(view.getContext(), pdfUrl);
    }

    /**
     * Same path as onPdfImageClick, so both targets open the same PDF.
     */
    private void onButtonClick(View view) {
        if(entity == null) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String pdfUrl = entity.getWorksUrl();
        if(TextUtils.isEmpty(pdfUrl)) {
            return;
        }
        PDFViewActivity.start(view.getContext(), pdfUrl);
    }

}
