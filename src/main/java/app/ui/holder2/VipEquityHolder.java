/*
 * Builds a vertical stack of VIP equity sections inside one root layout from the bean's sub-module
 * list: a plan card with a remote image, a horizontal spec list, and a horizontal intro list that
 * ends in a "see more" footer. Each bind empties the root and re-adds one section per recognised
 * type, in list order. It reuses a section view cached from an earlier bind when one exists, and
 * drops cached views the bind did not show. Plan-card and footer taps open their URLs through the
 * web-view router only when the view's context is a live Activity.
 */
package app.ui.holder2;

import app.adapter.ContentAdapter;
import app.adapter.BramevioNonListenAdapter;
import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.BaseRecyclerAdapter;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.ModuleSubVipEquity;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import java.util.Hashtable;
import java.util.List;

public class VipEquityHolder extends RecyclerView.ViewHolder {

    public Context context;
    /**
     * Target width for the plan image in pixels: the screen width minus 40dp, computed once at
     * construction.
     */
    public int imageWidth;
    /**
     * Holds the image view found in the latest bindPlan; onPlanClick reads its context to check
     * for a live Activity.
     */
    public ImageView planImage;
    public LinearLayout rootLayout;
    /**
     * Section views are cached across binds so a recycled holder can re-add them without inflating
     * again. Each is null until first needed, or after the end-of-bind sweep drops it.
     */
    public View equityIntroView;
    public View specView;
    public View planView;
    /**
     * Both tables are used as sets, with key equal to value. shownKeys gets each section type
     * added during the current bind. pendingKeys gets each type whose cached view existed when the
     * bind began.
     */
    public Hashtable<String, String> shownKeys;
    public Hashtable<String, String> pendingKeys;

    public VipEquityHolder(@NonNull View itemView) {
        super(itemView);

        context = itemView.getContext();
        rootLayout = itemView.findViewById(R.id.ll_root);
        shownKeys = new Hashtable<>();
        pendingKeys = new Hashtable<>();
        imageWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(40);
    }

    @SuppressLint("SetTextI18n")
    public void bind(BramevioBean bean, int position) {

        List<ModuleSubVipEquity> moduleSubVipEquities = bean.getDatas();

        // An empty or missing list returns before anything is cleared, so the previous content and
        // cached views stay in place.
        if (moduleSubVipEquities == null || moduleSubVipEquities.isEmpty()) {
            return;
        }
        pendingKeys.clear();
        shownKeys.clear();

        // Each key recorded here marks a view that can be reused; the sweep at the end clears the
        // ones this bind did not show.
        if (equityIntroView != null) {
            pendingKeys.put("equity_intro", "equity_intro");
        }

        if (planView != null) {
            pendingKeys.put("plan", "plan");
        }

        if (specView != null) {
            pendingKeys.put("lxj_content", "lxj_content");
        }

        // Removing all children first lets the cached views be re-added below, since the framework
        // refuses to add a view that still has a parent.
        rootLayout.removeAllViews();

        shownKeys.clear();
        for (ModuleSubVipEquity moduleSub : moduleSubVipEquities) {

            if (moduleSub == null) {
                continue;
            }

            List<ContentDataBean> contentDatas = moduleSub.getContentDataBeans();
            String type = moduleSub.getType();
            // An entry with an empty type ends the whole bind. Later entries are not added, and
            // the cleanup sweep at the end does not run.
            if (TextUtils.isEmpty(type)) {
                return;
            }
            switch (type) {
                case "plan":
                    // pendingKeys holds a type exactly when its cached view was non-null at the
                    // start, so in effect a view is inflated only when none is cached.
                    if (!pendingKeys.containsKey(type) && planView == null) {
                        planView = View.inflate(context, R.layout.layout_vip_non_listen_plan, null);
                    }
                    // The plan section is added even when it has no content items. The spec and
                    // intro sections need a non-empty content list.
                    bindPlan(planView, moduleSub);
                    shownKeys.put(type, type);
                    rootLayout.addView(planView);
                    break;
                case "lxj_content":
                    // A spec entry with no content is skipped, and its cached view may then be
                    // dropped by the sweep below.
                    if (contentDatas != null && !contentDatas.isEmpty()) {
                        if (!pendingKeys.containsKey(type) && specView == null) {
                            specView = View.inflate(context, R.layout.layout_vip_non_listen_spec, null);
                        }
                        bindSpec(specView, moduleSub);
                        shownKeys.put(type, type);
                        rootLayout.addView(specView);
                    }
                    break;
                case "equity_intro":
                    if (contentDatas != null && !contentDatas.isEmpty()) {
                        if (!pendingKeys.containsKey(type) && equityIntroView == null) {
                            equityIntroView = View.inflate(context, R.layout.layout_vip_non_listen_any, null);
                        }
                        bindIntro(equityIntroView, moduleSub);
                        shownKeys.put(type, type);
                        rootLayout.addView(equityIntroView);
                    }
                    break;
            }
        }

        // Example: with cached plan and spec views and a list holding only plan, pendingKeys is
        // {plan, lxj_content} and shownKeys is {plan}. specView is then set to null and inflated
        // fresh next time. When no section was shown at all, every cached view is kept.
        if (!pendingKeys.keySet().isEmpty() && !shownKeys.isEmpty()) {
            for (String key : pendingKeys.keySet()) {
                if (!shownKeys.containsKey(key)) {
                    switch (key) {
                        case "plan":
                            planView = null;
                            break;
                        case "lxj_content":
                            specView = null;
                            break;
                        case "equity_intro":
                            equityIntroView = null;
                            break;

                    }
                }
            }
        }
    }

    /**
     * Fills an intro section. It shows or hides the explanation text, then installs a new
     * horizontal adapter with item clicks disabled. The adapter gets the section's content items
     * and a footer that links to the section's all-data URL.
     */
    public final void bindIntro(View contentView, ModuleSubVipEquity moduleSubVipEquity) {
        RecyclerView nonListenAnyList = contentView.findViewById(R.id.rv_non_listen);
        TextView explainText = contentView.findViewById(R.id.tv_explain);

        if (!TextUtils.isEmpty(moduleSubVipEquity.getText())) {
            explainText.setText(moduleSubVipEquity.getText());
            explainText.setVisibility(View.VISIBLE);
        } else {
            explainText.setText("");
            explainText.setVisibility(View.GONE);
        }

        // A fresh layout manager and adapter are built on every call, so a reused cached view does
        // not keep the previous adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ContentAdapter adapter = new ContentAdapter();
        adapter.setItemClickDisabled(true);

        nonListenAnyList.setLayoutManager(linearLayoutManager);
        nonListenAnyList.setAdapter(adapter);
        adapter.resetItems(moduleSubVipEquity.getContentDataBeans());
        adapter.setFooter(buildFooter(moduleSubVipEquity.getAllDataUrl()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills a spec section with its title and a fresh horizontal list of the section's content
     * items, with item clicks disabled.
     */
    public final void bindSpec(View contentView, ModuleSubVipEquity moduleSubVipEquity) {
        TextView nonSpecText = contentView.findViewById(R.id.tv_non_spec);
        RecyclerView nonSpecList = contentView.findViewById(R.id.rv_non_spec);

        nonSpecText.setText(moduleSubVipEquity.getName());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        BramevioNonListenAdapter adapter = new BramevioNonListenAdapter();
        adapter.setItemClickDisabled(true);

        nonSpecList.setLayoutManager(linearLayoutManager);
        nonSpecList.setAdapter(adapter);
        adapter.resetItems(moduleSubVipEquity.getContentDataBeans());
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the plan card title, loads its image at the bitmap's own aspect ratio and attaches the
     * click handler. A null section only detaches the click handler.
     */
    public final void bindPlan(View contentView, ModuleSubVipEquity moduleSubVipEquity) {
        View view = contentView.findViewById(R.id.view_root);
        if (moduleSubVipEquity == null) {
            view.setOnClickListener(null);
            return;
        }
        TextView nonPlanText = contentView.findViewById(R.id.tv_non_plan);
        nonPlanText.setText(moduleSubVipEquity.getName());

        planImage = contentView.findViewById(R.id.img);
        // Integer.MIN_VALUE is Glide's original-size value, so the bitmap arrives unscaled and its
        // own ratio sets the view height.
        GlideHelper.displayBitmap(getContext(), planImage, moduleSubVipEquity.getImg(), new RequestOptions()
                        .override(Integer.MIN_VALUE)
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)),
                new GlideHelper.BitmapViewTarget<ImageView>(planImage) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // The target holds the view weakly. A collected view or a recycled bitmap
                        // means there is nothing left to draw into.
                        if (getViewRef() == null || getViewRef().get() == null) return;
                        View image = getViewRef().get();
                        if (resource.isRecycled()) return;
                        if (image instanceof ImageView) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // This is the height-to-width ratio. Example: an 800x400 bitmap gives
                            // 0.5, so with imageWidth 1000 the view becomes 1000x500.
                            float scale = 1.0f * height / width;
                            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                            layoutParams.width = imageWidth;
                            layoutParams.height = (int) (imageWidth * scale);
                            image.setLayoutParams(layoutParams);
                            ((ImageView) image).setImageBitmap(resource);
                        }
                    }
                });

        view.setOnClickListener(click -> onPlanClick(moduleSubVipEquity, click));
    }

    /**
     * Ignores rapid repeat taps and contexts that are not a live Activity, then opens the
     * section's jump URL if it has one.
     */
    private void onPlanClick(ModuleSubVipEquity moduleSubVipEquity, View click) {
        if (ClickDebouncer.isFastClick()) return;
        if (planImage == null) return;

        Context context = planImage.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) return;

        String jumpUrl = moduleSubVipEquity.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            WebViewHelper.openNativeUrl((Activity) getContext(), jumpUrl);
        }
    }

    /**
     * The footer gets a fixed two-line title, the section's more URL and a size of 100dp by 195dp,
     * converted to pixels.
     */
    public final EquityFooter buildFooter(String more) {
        return new EquityFooter()
                .setTitle("查看更多\n热门节目")
                .setMoreUrl(more)
                .setSize(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_100), ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_195));
    }

    /**
     * A fixed trailing item for the intro list. create inflates its view, bind sizes it, sets its
     * title and wires taps to moreUrl. As an inner class it reaches the holder's context.
     */
    public class EquityFooter implements BaseRecyclerAdapter.FixedView {
        public View footerView;
        public TextView footerText;
        public RelativeLayout footerLayout;
        public String moreUrl;
        public String title;
        public int width, height;
        public final int margin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);

        @Override
        public void bind(View root) {

            // The casts assume the footer layout sits in a FrameLayout and the footer root is a
            // direct RecyclerView child.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) footerLayout.getLayoutParams();
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) footerView.getLayoutParams();
            layoutParams1.setMarginEnd(margin);

            // Zero sizes fall back to 100 by 168 raw pixels. buildFooter normally sets both, so
            // the fallback applies only when setSize was given zeros.
            if (width == 0) {
                width = 100;
            }
            if (height == 0) {
                height = 168;
            }

            layoutParams.width = width;
            layoutParams.height = height;
            footerLayout.setLayoutParams(layoutParams);

            footerText.setText(title);
            footerLayout.setOnClickListener(this::openMore);
        }

        private void openMore(View view) {
            if (ClickDebouncer.isFastClick()) return;

            Context context = view.getContext();
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
            if (!TextUtils.isEmpty((moreUrl))) {
                WebViewHelper.openNativeUrl((Activity) getContext(), moreUrl);
            }
        }

        /**
         * Must run before bind, which reads the footer views stored here.
         */
        @Override
        public View create(ViewGroup parent) {
            footerView = LayoutInflater.from(contextOf(VipEquityHolder.this)).inflate(R.layout.item_vip_non_footer, parent, false);
            footerLayout = footerView.findViewById(R.id.footer_layout);
            footerText = footerView.findViewById(R.id.footer_tv);
            return footerView;
        }

        public EquityFooter setMoreUrl(String moreUrl) {
            this.moreUrl = moreUrl;
            return this;
        }

        public EquityFooter setTitle(String title) {
            this.title = title;
            return this;
        }

        public EquityFooter setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

    public static int imageWidthOf(VipEquityHolder holder) {
        return holder.imageWidth;
    }

    /**
     * Static accessors that let the inner footer class reach the enclosing holder's state.
     */
    public static Context contextOf(VipEquityHolder holder) {
        return holder.context;
    }

    public Context getContext() {
        return context;
    }
}
