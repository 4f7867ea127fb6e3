/*
 * Binds a home-page digital library card from a HomePageBean: a heading, an entry link, one line
 * of clickable scholar names and up to three article rows. bind fills each heading with a fixed
 * fallback text when the bean's value is empty. It builds the scholar line with spans and hands
 * the first three articles to bindArticle, which hides any row that has no article. The entry row,
 * the article rows and the scholar names all lead to openLink. openLink drops debounced or
 * empty-url clicks and needs an Activity context. It then copies the card's ids into AppContext,
 * logs a card click and opens the url.
 */
package app.home;

import app.util.ClickDebouncer;
import app.util.CustomTypefaceSpan;
import app.util.EventTracker;
import app.router.WebViewHelper;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomeDigitalLibraryArticleBean;
import com.elrelor.android.newFramework.model.bean.HomeDigitalLibraryScholarBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import java.util.List;

/**
 * The three article rows use identical groups of five views, so bindArticle can fill any row once
 * it is given that row's views.
 */
@SuppressLint("NonConstantResourceId")
public class DigitalLibraryHolder extends RecyclerView.ViewHolder {
  /**
   * Comes from the item view; Glide uses it for loading covers, and openLink casts it to Activity
   * when it navigates.
   */
  public final Context context;

  public TextView titleText;
  public View entryLayout;
  public TextView entryText;
  public TextView scholarTitleText;
  public TextView scholarsText;

  public View item1Layout;
  public ImageView item1Cover;
  public TextView item1Title;
  public TextView item1Subtitle;
  public TextView item1Date;

  public View item2Layout;
  public ImageView item2Cover;
  public TextView item2Title;
  public TextView item2Subtitle;
  public TextView item2Date;

  public View item3Layout;
  public ImageView item3Cover;
  public TextView item3Title;
  public TextView item3Subtitle;
  public TextView item3Date;

  public DigitalLibraryHolder(View itemView) {
    super(itemView);
    this.context = itemView.getContext();
    this.titleText = itemView.findViewById(R.id.tv_title);
    this.entryLayout = itemView.findViewById(R.id.ll_entry);
    this.entryText = itemView.findViewById(R.id.tv_entry);
    this.scholarTitleText = itemView.findViewById(R.id.tv_scholar_title);
    this.scholarsText = itemView.findViewById(R.id.tv_scholars);

    this.item1Layout = itemView.findViewById(R.id.ll_item_1);
    this.item1Cover = itemView.findViewById(R.id.iv_cover_1);
    this.item1Title = itemView.findViewById(R.id.tv_item_title_1);
    this.item1Subtitle = itemView.findViewById(R.id.tv_item_subtitle_1);
    this.item1Date = itemView.findViewById(R.id.tv_item_date_1);

    this.item2Layout = itemView.findViewById(R.id.ll_item_2);
    this.item2Cover = itemView.findViewById(R.id.iv_cover_2);
    this.item2Title = itemView.findViewById(R.id.tv_item_title_2);
    this.item2Subtitle = itemView.findViewById(R.id.tv_item_subtitle_2);
    this.item2Date = itemView.findViewById(R.id.tv_item_date_2);

    this.item3Layout = itemView.findViewById(R.id.ll_item_3);
    this.item3Cover = itemView.findViewById(R.id.iv_cover_3);
    this.item3Title = itemView.findViewById(R.id.tv_item_title_3);
    this.item3Subtitle = itemView.findViewById(R.id.tv_item_subtitle_3);
    this.item3Date = itemView.findViewById(R.id.tv_item_date_3);

    // LinkMovementMethod is what lets the ClickableSpans built in buildScholarText receive taps;
    // without it the names draw but do nothing. The transparent highlight stops a tapped name from
    // being tinted.
    scholarsText.setHighlightColor(Color.TRANSPARENT);
    scholarsText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * A null bean leaves the views as they were from the last bind.
   */
  public void bind(HomePageBean item) {
    if (item == null) {
      return;
    }

    String modelName = item.getModelName();
    titleText.setText(TextUtils.isEmpty(modelName) ? "数字图书馆" : modelName);

    String digitalLibraryEntryText = item.getDigitalLibraryEntryText();
    entryText.setText(TextUtils.isEmpty(digitalLibraryEntryText) ? "进入图书馆" : digitalLibraryEntryText);
    // The listener is set again on every bind so that the lambda captures the current bean and not
    // one from a recycled position.
    entryLayout.setOnClickListener(v -> onEntryClick(item, v));

    String digitalLibraryScholarTitle = item.getDigitalLibraryScholarTitle();
    scholarTitleText.setText(TextUtils.isEmpty(digitalLibraryScholarTitle) ? "在馆学者" : digitalLibraryScholarTitle);
    scholarsText.setText(buildScholarText(item, item.getDigitalLibraryScholars()));

    List<HomeDigitalLibraryArticleBean> articles = item.getDigitalLibraryArticles();
    // Rows are filled by fixed index; for a list of two articles, getArticleAt returns null for
    // index 2 and the third row is hidden.
    bindArticle(item1Layout, item1Cover, item1Title, item1Subtitle, item1Date, item, getArticleAt(articles, 0));
    bindArticle(item2Layout, item2Cover, item2Title, item2Subtitle, item2Date, item, getArticleAt(articles, 1));
    bindArticle(item3Layout, item3Cover, item3Title, item3Subtitle, item3Date, item, getArticleAt(articles, 2));
  }

  public final void bindArticle(View rootLayout,
                           ImageView coverView,
                           TextView titleView,
                           TextView subtitleView,
                           TextView dateView,
                           HomePageBean item,
                           HomeDigitalLibraryArticleBean article) {
    // A missing article hides the whole row, and that row gets no click listener.
    if (article == null) {
      rootLayout.setVisibility(View.GONE);
      return;
    }

    // Visibility is set in both branches because the holder is recycled: a row hidden for a short
    // list must show again when a later bean has enough articles.
    rootLayout.setVisibility(View.VISIBLE);
    titleView.setText(buildArticleTitle(article));

    String subtitle = article.getSubtitle();
    if (TextUtils.isEmpty(subtitle)) {
      subtitleView.setVisibility(View.GONE);
      // The text is cleared as well as hidden, so the row holds no subtitle from an earlier bind.
      subtitleView.setText("");
    } else {
      subtitleView.setVisibility(View.VISIBLE);
      subtitleView.setText(subtitle);
    }

    dateView.setText(getOnlineDateText(article));

    // The placeholder and the error image are the same color resource, so the slot shows a flat
    // fill while loading and when the cover is missing or fails to load.
    RequestOptions options = new RequestOptions().dontAnimate().fitCenter()
        .placeholder(R.color.color_bg_EDEDED)
        .error(R.color.color_bg_EDEDED);
    GlideHelper.displayDrawable(context, coverView, article.getCoverImage(), options);

    // One listener is shared by the row and by each of its child views, so a tap anywhere in the
    // row opens the same link.
    View.OnClickListener clickListener = v -> onArticleClick(item, article, v);
    rootLayout.setOnClickListener(clickListener);
    coverView.setOnClickListener(clickListener);
    titleView.setOnClickListener(clickListener);
    subtitleView.setOnClickListener(clickListener);
    dateView.setOnClickListener(clickListener);
  }

  /**
   * Joins author and title only when both are present; author "A" with title "T" gives "A · T".
   * With an empty author, the title is returned as it is, even if it is empty too.
   */
  public final String buildArticleTitle(HomeDigitalLibraryArticleBean article) {
    String author = article.getAuthor();
    String articleTitle = article.getArticleTitle();
    if (TextUtils.isEmpty(author)) {
      return articleTitle;
    }
    if (TextUtils.isEmpty(articleTitle)) {
      return author;
    }
    return author + " · " + articleTitle;
  }

  /**
   * An empty online date is replaced by a fixed fallback label.
   */
  public final String getOnlineDateText(HomeDigitalLibraryArticleBean article) {
    return TextUtils.isEmpty(article.getOnlineDate()) ? "入馆" : article.getOnlineDate();
  }

  /**
   * Example: entries [A with url, null, B without url] give "A   |   B", with only A clickable.
   * Null entries and entries without an author are skipped, so if every entry is skipped the
   * result is empty text.
   */
  public final CharSequence buildScholarText(HomePageBean item, List<HomeDigitalLibraryScholarBean> scholars) {
    if (scholars == null || scholars.isEmpty()) {
      return "";
    }

    SpannableStringBuilder builder = new SpannableStringBuilder();
    boolean hasScholar = false;
    // The typeface is loaded from assets once for each call, and every name span in this build
    // shares it.
    Typeface typeface = Typeface.createFromAsset(scholarsText.getContext().getAssets(),
        "fonts/serif_medium_mid.otf");

    for (HomeDigitalLibraryScholarBean scholar : scholars) {
      if (scholar == null || TextUtils.isEmpty(scholar.getAuthor())) {
        continue;
      }

      // A separator goes only before a name that follows an earlier kept name, so the text never
      // starts with a separator and a skipped entry never leaves two in a row.
      if (hasScholar) {
        int separatorStart = builder.length();
        builder.append("   |   ");
        int separatorEnd = builder.length();
        // Same RGB as the names but with alpha 0x1e (about 12% opaque), so the separators show as
        // a faint version of the name color.
        builder.setSpan(new ForegroundColorSpan(0x1e28354a),
            separatorStart,
            separatorEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      // start and end are taken around the appended name so that the typeface, color and link
      // spans cover exactly that name.
      int start = builder.length();
      builder.append(scholar.getAuthor());
      int end = builder.length();

      builder.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(new ForegroundColorSpan(0xff28354a), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      String linkUrl = scholar.getLinkUrl();
      if (!TextUtils.isEmpty(linkUrl)) {
        // LinkSpan repeats the name color in updateDrawState, because ClickableSpan would
        // otherwise repaint the name in the default link color.
        builder.setSpan(new LinkSpan(item, linkUrl, 0xff28354a),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      hasScholar = true;
    }

    return builder;
  }

  /**
   * Returns null instead of throwing for a null list or an index outside it, and bindArticle
   * treats null as "hide this row".
   */
  public final HomeDigitalLibraryArticleBean getArticleAt(List<HomeDigitalLibraryArticleBean> articles, int index) {
    if (articles == null || index < 0 || index >= articles.size()) {
      return null;
    }
    return articles.get(index);
  }

  /**
   * Article rows open the article's own link, while the entry row opens the bean's entry link.
   */
  private void onArticleClick(HomePageBean item, HomeDigitalLibraryArticleBean article, View v) {
    openLink(item, article.getLinkUrl());
  }

  private void onEntryClick(HomePageBean item, View v) {
    openLink(item, item.getDigitalLibraryEntryLinkUrl());
  }

  /**
   * Every click path in the card ends here. Each check below returns quietly, so a tap that is
   * debounced, has no url or comes from a non-Activity context does nothing and logs no event.
   */
  public final void openLink(HomePageBean item, String url) {
    if (ClickDebouncer.isFastClick()) {
      return;
    }

    if (TextUtils.isEmpty(url)) {
      return;
    }

    // This check guards the Activity cast needed by openNativeUrl below.
    if (!(context instanceof Activity)) {
      return;
    }

    // The card's model, card and extra ids are stored on AppContext and the click is logged before
    // the url is opened.
    AppContext.getInstance().setCurrentUserId(item.getModelId());
    AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
    AppContext.getInstance().setPlayerId(item.getExtraId());
    AppContext.getInstance().addModelExtra(item.getModelId(), item.getExtraId());
    EventTracker.getInstance().trackHpCardClick(item.getModelId(), item.getCardId());
    WebViewHelper.openNativeUrl((Activity) context, url);
  }

  /**
   * Declared as an inner class so that onClick can reach the enclosing holder's openLink, which
   * gives scholar links the same checks as the other clicks.
   */
  public final class LinkSpan extends ClickableSpan {
    public final HomePageBean bean;
    public final String linkUrl;
    public final int color;

    public LinkSpan(HomePageBean bean, String linkUrl, int color) {
      this.bean = bean;
      this.linkUrl = linkUrl;
      this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
      openLink(bean, linkUrl);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
      // super applies the default link color and underline; both are then overridden so that a
      // linked name looks like the names without links.
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
      ds.setColor(color);
    }
  }
}
