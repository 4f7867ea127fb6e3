/*
 * Renders a list of CollectBean items in a RecyclerView. getItemViewType maps each data row's
 * CollectBean type to a view-type constant, and createItemBinder turns that constant into one of
 * five inner binders: books, broadcasts, articles, and two library-article layouts. Each binder
 * looks up its views once in initView, which also sets a bottom margin, and bind then fills them
 * for one item, giving the row at position 0 extra space above. The broadcast, article and
 * library-article binders subscribe to RxBus streams so that play icons or progress labels follow
 * playback, keeping those subscriptions in a per-holder CompositeDisposable. Most click handlers
 * first pass a ClickDebouncer check, then open a screen, send a MusicManager command or call the
 * adapter's item listener.
 */
package app.adapter;

import app.util.ClickDebouncer;
import app.util.DateTimeUtils;
import app.util.AppPrefs;
import app.util.EventTracker;
import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.api2.ContentApi;
import app.user.UserSession;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.CollectBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.TagTitleTextView;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.LibReaderActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.R;
import io.galvafen.utils.util.Strings;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CollectAdapter extends BaseRecyclerAdapter<CollectBean>{

  /**
   * View-type values returned for data rows. createItemBinder compares against these same fields,
   * so each must stay distinct. Any CollectBean type not matched in getItemViewType falls through
   * to typeArticle.
   */
  public final int typeBook = 3;
  public final int typeBroadcast = 4;
  public final int typeLibraryArticle = 5;
  public final int typeArticle = 6;
  public final int typeLibraryArticleTop = 7;
  /**
   * Forwarded only to BroadcastViewHolder, whose root, play button and body clicks call
   * onItemClick with the position passed to bind.
   */
  public AdapterItemClickListener itemClickListener; //item点击监听

  /**
   * Data rows are offset by getHeaderCount2(): with one header, adapter position 3 reads data item
   * 2. Positions before the headers and after the last data item keep the base class's view type.
   */
  @Override
  public int getItemViewType(int position) {
    // header
    if (position < getHeaderCount2()) {
      return super.getItemViewType(position);
    }

    // data
    if (position < getHeaderCount2() + getDataCount()) {
      // Each check fetches the same item again. A type that matches none of the four listed
      // values, including a null type, yields typeArticle.
      if(getItem(position - getHeaderCount2()).getType() == CollectBean.Type.TypeBook )
        return typeBook;
      if(getItem(position - getHeaderCount2()).getType() == CollectBean.Type.TypeBroadcast )
        return typeBroadcast;
      if(getItem(position - getHeaderCount2()).getType() == CollectBean.Type.TypeLibraryArticle )
        return typeLibraryArticle;
      if(getItem(position - getHeaderCount2()).getType() == CollectBean.Type.TypeLibraryArticleTop )
        return typeLibraryArticleTop;
      return typeArticle;
    }

    // footer
    return super.getItemViewType(position);
  }

  /**
   * A new binder is built on every call. Only the broadcast binder receives itemClickListener, and
   * it takes whatever value the field holds at that moment. Any view type not listed here gets an
   * ArticleViewHolder.
   */
  @Override
  public ItemBinder<CollectBean> createItemBinder(int viewType) {
    if(viewType == typeBook)
      return new BookViewHolder();
    if(viewType == typeBroadcast)
      return new BroadcastViewHolder().setListener(itemClickListener);
    if (viewType == typeLibraryArticle) {
      return new LibArticleViewHolder();
    }
    else if (viewType == typeLibraryArticleTop) {
      return new LibArticleTopViewHolder();
    }
    return new ArticleViewHolder();
  }

  /**
   * The new listener reaches only broadcast binders created after this call, because
   * createItemBinder copies the field into each one when it builds it.
   */
  public void setOnItemClickListener(AdapterItemClickListener listener) {
    this.itemClickListener = listener;
  }

  /**
   * Binds a book row from the item's BookBean: cover, media badge, author, title, subtitle, and a
   * price area whose labels are chosen by the purchase, free, VIP, limited-free and promotion
   * flags.
   */
  public class BookViewHolder extends AbstractItem<CollectBean> {

    public View bookLayout;
    public ImageView coverImage;
    public ImageView videoIcon;
    public ImageView podcastIcon;
    public TextView authorText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView boughtText;
    public TextView priceText;
    public TextView promotionText;
    public TextView vipText;
    public TextView originalPriceText;
    /**
     * Pixel size of R.dimen.dp_20, read once per holder. It is used as the bottom margin of every
     * row and as the top margin of the row at position 0.
     */
    public final int bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);

    /**
     * 初始化根布局及子布局
     */
    @Override
    public void initView() {
      bookLayout = getView().findViewById(com.elrelor.android.R.id.book_layout);
      coverImage = getView().findViewById(com.elrelor.android.R.id.book_cover);
      videoIcon = getView().findViewById(com.elrelor.android.R.id.book_video_icon);
      podcastIcon = getView().findViewById(com.elrelor.android.R.id.pod_cast_icon);
      authorText = getView().findViewById(com.elrelor.android.R.id.book_author);
      titleText = getView().findViewById(com.elrelor.android.R.id.book_title);
      subtitleText = getView().findViewById(com.elrelor.android.R.id.book_subtitle);
      boughtText = getView().findViewById(com.elrelor.android.R.id.book_hasbuy);
      priceText = getView().findViewById(com.elrelor.android.R.id.book_price);
      promotionText = getView().findViewById(com.elrelor.android.R.id.book_promotionDesc);
      vipText = getView().findViewById(com.elrelor.android.R.id.book_laoyou);
      originalPriceText = getView().findViewById(com.elrelor.android.R.id.complete_price);

      // The margin is set here rather than in bind because it does not depend on the item. The
      // cast assumes the item view carries RecyclerView.LayoutParams. If the params are null, the
      // change is skipped.
      View view = getView();
      if (view != null) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params != null) {
          params.bottomMargin = bottomMargin;
          view.setLayoutParams(params);
        }
      }
    }

    /**
     * 绑定数据
     */
    @Override
    public void bind(CollectBean data, int position) {
      View view = getView();
      if (view == null)
        return;

      // Other positions reset the top margin to 0 because holders are recycled. Without the reset,
      // a holder first bound at position 0 and later at position 5 would keep the extra space
      // above it.
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
      if (params != null) {
        if (position == 0) {
          params.topMargin = bottomMargin;
        } else {
          params.topMargin = 0;
        }
        view.setLayoutParams(params);
      }
      BookBean bookBean = data.getBookBean();
      // setFlags replaces all paint flags with anti-aliasing plus strike-through, so the original
      // price is always drawn struck through whenever it is visible.
      originalPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
      GlideHelper.displayDrawable(getContext2(), coverImage, bookBean.getSmallBgImg(), new RequestOptions()
              .dontAnimate().centerCrop().placeholder(com.elrelor.android.R.color.color_bg_EDEDED));

      // Podcast content shows only the podcast badge. Otherwise the video icon appears for any
      // media type other than "1", including null.
      if (!AppContext.getInstance().isPodcastContent(bookBean.getContentId())) {
        if (!TextUtils.equals("1", bookBean.getMediaType())) {
          videoIcon.setVisibility(View.VISIBLE);
        } else {
          videoIcon.setVisibility(View.GONE);
        }
        podcastIcon.setVisibility(View.GONE);
      } else {
        podcastIcon.setVisibility(View.VISIBLE);
        videoIcon.setVisibility(View.GONE);
      }

      // 设置文本内容
      authorText.setText(bookBean.getAuthor());
      titleText.setText(bookBean.getTitle());
      subtitleText.setText(bookBean.getSubtitle());

      // 隐藏促销和原价
      promotionText.setVisibility(View.GONE);
      originalPriceText.setVisibility(View.GONE);
      vipText.setVisibility(View.GONE);
      // Clearing the listener matters because only one branch below sets it again. Without this, a
      // recycled row could open the previous book's VIP link when tapped.
      vipText.setOnClickListener(null);


      /**
       * 判断VIP会员
       * */
      if(TextUtils.equals("1", bookBean.getIsPurchased())) {
        // The branch order sets precedence: purchased, then type "free", then VIP-only, then
        // VIP-free, then limited-free, then the general pricing in bindPurchaseState. For example,
        // a purchased book that is also VIP-only shows only the bought label.
        boughtText.setText(ResourceUtils.getString(com.elrelor.android.R.string.text_bought));
        boughtText.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.GONE);
        originalPriceText.setVisibility(View.GONE);
      } else if(TextUtils.equals("free", bookBean.getType())) {
        priceText.setText(ResourceUtils.getString(com.elrelor.android.R.string.free_content));
        priceText.setVisibility(View.VISIBLE);
        boughtText.setVisibility(View.GONE);
        originalPriceText.setVisibility(View.GONE);
      } else if (TextUtils.equals("1", bookBean.getIsVipOnly())) {
        // A VIP-only book that is limited-free and has no VIP type shows the trial label with the
        // struck-through full price. Every other VIP-only book shows the VIP price label instead
        // of a number.
        if(TextUtils.equals("1", bookBean.getIsLimitedFree()) && TextUtils.isEmpty(bookBean.getVipType())) {
          boughtText.setText(ResourceUtils.getString(com.elrelor.android.R.string.text_limit_free_trail));
          originalPriceText.setText("¥" + bookBean.getCompleteClassPrice());
          boughtText.setVisibility(View.VISIBLE);
          priceText.setVisibility(View.GONE);
          originalPriceText.setVisibility(View.VISIBLE);
        } else {
          priceText.setText(ResourceUtils.getString(com.elrelor.android.R.string.txt_vip_bramevio_union));
          boughtText.setVisibility(View.GONE);
          priceText.setVisibility(View.VISIBLE);
          originalPriceText.setVisibility(View.GONE);
        }
      } else if(TextUtils.equals("1", bookBean.getIsVipFree())) {
        // For VIP-free books, a non-empty VIP type wins over the limited-free flag. For example,
        // vipType "x" with isLimitedFree "1" shows the VIP-free tip, not the trial label.
        if( !TextUtils.isEmpty(bookBean.getVipType())) {
          boughtText.setText(ResourceUtils.getString(com.elrelor.android.R.string.text_vip_free_tip));
          originalPriceText.setText("¥" + bookBean.getCompleteClassPrice());
          boughtText.setVisibility(View.VISIBLE);
          priceText.setVisibility(View.GONE);
          originalPriceText.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", bookBean.getIsLimitedFree())) {
          boughtText.setText(ResourceUtils.getString(com.elrelor.android.R.string.text_limit_free_trail));
          originalPriceText.setText("¥" + bookBean.getCompleteClassPrice());
          boughtText.setVisibility(View.VISIBLE);
          priceText.setVisibility(View.GONE);
          originalPriceText.setVisibility(View.VISIBLE);
        } else {
          // Only this path makes the VIP label clickable. The URL is read from AppPrefs at bind
          // time, so a later change to that preference reaches the row only when it is bound
          // again. bindPurchaseState then fills the price views next to the label.
          vipText.setText(ResourceUtils.getString(com.elrelor.android.R.string.text_vip_free_tip));
          String url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
          vipText.setOnClickListener(v -> openUrl(url, v));
          vipText.setVisibility(View.VISIBLE);
          originalPriceText.setVisibility(View.GONE);
          bindPurchaseState(bookBean);
        }
      }else if (TextUtils.equals("1", bookBean.getIsLimitedFree())) {
        boughtText.setText(ResourceUtils.getString(com.elrelor.android.R.string.text_limit_free_trail));
        originalPriceText.setText("¥" + bookBean.getCompleteClassPrice());
        boughtText.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.GONE);
        originalPriceText.setVisibility(View.VISIBLE);
      } else {
        // Reached by books that match none of the flags above. bindPurchaseState then decides
        // which price texts to show.
        vipText.setVisibility(View.GONE);
        bindPurchaseState(bookBean);
      }

      // The listener is replaced on every bind, so a tap always opens the book bound last.
      // onBookClick drops fast repeats.
      bookLayout.setOnClickListener(v -> onBookClick(bookBean, v));
    }

    /**
     * 价格及购买状态
     * */
    public final void bindPurchaseState(BookBean bean) {
      if("1".equals(bean.getIsPurchased())) {
        boughtText.setVisibility(View.VISIBLE);
        if ("free".equals(bean.getType())) {
          boughtText.setText(ResourceUtils.getString(com.elrelor.android.R.string.text_subed));
        } else {
          boughtText.setText(ResourceUtils.getString(com.elrelor.android.R.string.text_bought));
        }
        priceText.setVisibility(View.GONE);
      } else if("0".equals(bean.getIsPurchased())) {
        boughtText.setVisibility(View.GONE);
        priceText.setVisibility(View.VISIBLE);
        String laoyouStatus = AppPrefs.getInstance().getString("laoyou_online");
        // Stays "0" for a guest or when no UserEntity is held. A logged-in user's own flag
        // replaces it, even when that flag is null.
        String userStatus = "0";
        if (UserSession.isLoggedIn()) {
          UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
          if (userEntity != null) {
            userStatus = userEntity.getIsFriendVip();
          }
        }
        boolean allowFriendVip = "1".equals(userStatus) || "on".equals(laoyouStatus);
        // Prices are compared as strings, so only the exact text "0.00" counts as zero here.
        // Example: friend price "19.90", full price "29.90" and a bean flag of "1" show ¥19.90
        // with ¥29.90 struck through.
        if (allowFriendVip && !"0.00".equals(bean.getFriendVipPrice()) && !"0.00".equals(bean.getCompleteClassPrice())) {
          if ("1".equals(bean.getIsFriendVip())) {
            priceText.setText("¥" + bean.getFriendVipPrice());
            originalPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setText("¥" + bean.getCompleteClassPrice());
          } else {
            //是否参与优惠活动
            if("1".equals(bean.getIsPromotion())){
              originalPriceText.setVisibility(View.VISIBLE);
              promotionText.setText(bean.getPromotionDesc());
              priceText.setText("¥" + bean.getPromotionPrice());
              originalPriceText.setText("¥" + bean.getCompleteClassPrice());
              // With a promotion, a book that is not VIP-free shows the promotion description only
              // if the description is non-empty, and hides the VIP label. A VIP-free book shows
              // the VIP label in place of the description.
              if (!TextUtils.equals("1", bean.getIsVipFree())) {
                vipText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getPromotionDesc())) {
                  promotionText.setVisibility(View.VISIBLE);
                } else {
                  promotionText.setVisibility(View.GONE);
                }
              } else {
                promotionText.setVisibility(View.GONE);
                vipText.setVisibility(View.VISIBLE);
              }
            }else{
              // Without a promotion, only the full price is shown. originalPriceText keeps the
              // hidden state that bind set before branching.
              priceText.setText("¥" + bean.getCompleteClassPrice());
            }
          }
        } else {
          // Outside the friend-VIP path, a full price of exactly "0.00" shows the free-content
          // label instead of ¥0.00.
          if ("0.00".equals(bean.getCompleteClassPrice())) {
            priceText.setText(ResourceUtils.getString(com.elrelor.android.R.string.free_content));
          } else {
            // The promotion layout matches the friend-VIP path above: promotion price,
            // struck-through full price, and either the description or the VIP label.
            if("1".equals(bean.getIsPromotion())) {
              promotionText.setVisibility(View.VISIBLE);
              originalPriceText.setVisibility(View.VISIBLE);
              promotionText.setText(bean.getPromotionDesc());
              priceText.setText("¥" + bean.getPromotionPrice());
              originalPriceText.setText("¥" + bean.getCompleteClassPrice());
              if (!TextUtils.equals("1", bean.getIsVipFree())) {
                vipText.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(bean.getPromotionDesc())) {
                  promotionText.setVisibility(View.VISIBLE);
                } else {
                  promotionText.setVisibility(View.GONE);
                }
              } else {
                promotionText.setVisibility(View.GONE);
                vipText.setVisibility(View.VISIBLE);
              }
            } else {
              priceText.setText("¥" + bean.getCompleteClassPrice());
              originalPriceText.setVisibility(View.GONE);
            }
          }
        }
      }
    }

    /**
     * Casts the holder's context to Activity. A non-Activity context throws ClassCastException,
     * and the catch logs it and any error from openNativeUrl, so the tap then does nothing.
     */
    private void openUrl(String url, View v) {
      try {
        Activity activity = (Activity) getContext2();
        WebViewHelper.openNativeUrl(activity, url);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Ignores taps that ClickDebouncer reports as too fast, then opens the book page for the
     * content id with a fixed source string.
     */
    private void onBookClick(BookBean data, View view) {
      if (ClickDebouncer.isFastClick()) {
        return;
      }
      ClassBookActivity.startWithSource(getContext2(), data.getContentId(), "搜索课程书");
    }

    @Override
    public int getLayoutId() {
      return com.elrelor.android.R.layout.item_common_book_list;
    }
  }

  /**
   * Binds a broadcast row: up to three stacked covers, title, description, episode count, and a
   * play control that follows MusicManager and RxBus player messages.
   */
  public class BroadcastViewHolder extends AbstractItem<CollectBean> {
    public View broadcastRootView;
    public ImageView coverImage3, coverImage2, coverImage1, coverImage, podcastIcon1, podcastIcon;
    public View coverView3, coverView2;
    public TextView numText, titleText;
    public View playStateLayout;
    public ProgressBar loadingBar;
    public ImageView playStateImage, playingImage;
    public TextView subtitleText;
    /**
     * Set only by updatePlayingState from bus messages. bind shows the initial state from
     * MusicManager without writing this field.
     */
    public boolean isPlaying = false;
    public AnimationDrawable playingAnimation;
    /**
     * Holds the bus subscriptions made in bind. It is created lazily, and attach disposes it and
     * sets it back to null.
     */
    public CompositeDisposable disposables;
    public AdapterItemClickListener listener;
    public final int bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);

    @Override
    public void initView() {
      broadcastRootView = getView().findViewById(com.elrelor.android.R.id.root_broadcast_view);
      coverImage3 = getView().findViewById(com.elrelor.android.R.id.cover3);
      coverView3 = getView().findViewById(com.elrelor.android.R.id.cover_view3);
      coverImage2 = getView().findViewById(com.elrelor.android.R.id.cover2);
      coverView2 = getView().findViewById(com.elrelor.android.R.id.cover_view2);
      coverImage1 = getView().findViewById(com.elrelor.android.R.id.cover1);
      coverImage = getView().findViewById(com.elrelor.android.R.id.cover);
      podcastIcon1 = getView().findViewById(com.elrelor.android.R.id.pod_cast_icon1);
      podcastIcon = getView().findViewById(com.elrelor.android.R.id.pod_cast_icon);
      numText = getView().findViewById(com.elrelor.android.R.id.tv_num);
      titleText = getView().findViewById(com.elrelor.android.R.id.tv_title);
      playStateLayout = getView().findViewById(com.elrelor.android.R.id.fl_play_state);
      loadingBar = getView().findViewById(com.elrelor.android.R.id.pb_loading);
      playStateImage = getView().findViewById(com.elrelor.android.R.id.iv_play_state);
      playingImage = getView().findViewById(com.elrelor.android.R.id.iv_playing);
      subtitleText = getView().findViewById(com.elrelor.android.R.id.tv_subtitle);

      View view = getView();
      if (view != null) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params != null) {
          params.bottomMargin = bottomMargin;
          view.setLayoutParams(params);
        }
      }

      // Assumes the playing image's drawable is an AnimationDrawable; any other drawable makes
      // this cast throw.
      playingAnimation = (AnimationDrawable) playingImage.getDrawable();
    }

    /**
     * The initial play state is read from MusicManager before the bus subscription starts, so the
     * row is already correct even if no message ever arrives.
     */
    @Override
    public void bind(CollectBean data, int position) {
      View view = getView();
      if (view == null)
        return;

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
      if (params != null) {
        if (position == 0) {
          params.topMargin = bottomMargin;
        } else {
          params.topMargin = 0;
        }
        view.setLayoutParams(params);
      }
      // Cover slots fill from the image list. One URL repeats in all three slots, two URLs repeat
      // the second in the third slot, and three or more use the first three. An empty list shows a
      // single placeholder cover, and a null list hides every cover and both podcast badges.
      List<String> images = data.getContentImages();
      if (images != null) {
        int imageCount = images.size();
        if (imageCount > 0) {
          String cover1Url, cover2Url, cover3Url;
          if (imageCount == 1) {
            cover1Url = images.get(0);
            cover2Url = images.get(0);
            cover3Url = images.get(0);
          } else if (imageCount == 2) {
            cover1Url = images.get(0);
            cover2Url = images.get(1);
            cover3Url = images.get(1);
          } else {
            cover1Url = images.get(0);
            cover2Url = images.get(1);
            cover3Url = images.get(2);
          }
          GlideHelper.displayDrawable(coverImage1.getContext(), coverImage1, cover1Url, new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));
          GlideHelper.displayDrawable(coverImage2.getContext(), coverImage2, cover2Url, new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));
          GlideHelper.displayDrawable(coverImage3.getContext(), coverImage3, cover3Url, new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));

          coverImage1.setVisibility(View.VISIBLE);
          coverImage2.setVisibility(View.VISIBLE);
          coverImage3.setVisibility(View.VISIBLE);
          coverView2.setVisibility(View.VISIBLE);
          coverView3.setVisibility(View.VISIBLE);
          coverImage.setVisibility(View.GONE);

          // The podcast badge sits on the stacked cover here and on the single cover in the
          // empty-list case, and in each case the other badge is hidden.
          podcastIcon1.setVisibility(TextUtils.equals("1", data.getIsPodcast()) ? View.VISIBLE : View.GONE);
          podcastIcon.setVisibility(View.GONE);
        } else {
          coverImage.setImageResource(com.elrelor.android.R.drawable.ic_broadcast_none);
          coverImage.setVisibility(View.VISIBLE);
          coverImage1.setVisibility(View.GONE);
          coverImage2.setVisibility(View.GONE);
          coverView2.setVisibility(View.GONE);
          coverImage3.setVisibility(View.GONE);
          coverView3.setVisibility(View.GONE);

          podcastIcon.setVisibility(TextUtils.equals("1", data.getIsPodcast()) ? View.VISIBLE : View.GONE);
          podcastIcon1.setVisibility(View.GONE);
        }
      } else {
        coverImage.setVisibility(View.GONE);
        coverImage1.setVisibility(View.GONE);
        coverImage2.setVisibility(View.GONE);
        coverView2.setVisibility(View.GONE);
        coverImage3.setVisibility(View.GONE);
        coverView3.setVisibility(View.GONE);

        podcastIcon.setVisibility(View.GONE);
        podcastIcon1.setVisibility(View.GONE);
      }
      titleText.setText(data.getBroadcastTitle());
      subtitleText.setText(data.getDesc());

      String setCount = "共" + data.getTotalSet() + "集";
      numText.setText(setCount);

      // Root, play button and whole item all forward to the same listener, each with the position
      // captured when bind ran.
      broadcastRootView.setOnClickListener(v -> onRootClick(position, v));
      playStateImage.setOnClickListener(v -> onPlayStateClick(position, v));
      view.setOnClickListener(v -> onBodyClick(position, v));

      playingAnimation = (AnimationDrawable) playingImage.getDrawable();
      // 检查播放状态
      MediabBrowserListener mediabBrowserListener = MusicManager.getInstance().getService();
      if (mediabBrowserListener != null) {
        if (mediabBrowserListener.isPlaying() && TextUtils.equals(MainActivity.playerBroadcastId, data.getBroadcastId())) {
          playStateImage.setVisibility(View.GONE);
          playingImage.setVisibility(View.VISIBLE);
          if (!playingAnimation.isRunning()) {
            playingAnimation.start();
          }
        } else {
          playStateImage.setVisibility(View.VISIBLE);
          if (playingAnimation.isRunning()) {
            playingAnimation.stop();
          }
          playingImage.setVisibility(View.GONE);
        }
      } else {
        playStateImage.setVisibility(View.VISIBLE);
        if (playingAnimation.isRunning()) {
          playingAnimation.stop();
        }
        playingImage.setVisibility(View.GONE);
      }

      // Later changes arrive on RxBus key 1 and are delivered on the main thread;
      // BackpressureStrategy.DROP discards messages the downstream has not requested. The consumer
      // captures this bind's data, so it compares each message with the item bound at this moment.
      Disposable disposable = RxBus.getInstance()
              .toObservable(1, UpdataPlayerStateMsg.class)
              .toFlowable(BackpressureStrategy.DROP)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<UpdataPlayerStateMsg>() {
                @Override
                public void accept(UpdataPlayerStateMsg msg) throws Exception {
                  updatePlayingState(data, msg);
                }
              });
      // Created on first use and again after attach has set it to null, because a disposed
      // CompositeDisposable would dispose any subscription added to it at once.
      if (disposables == null) {
        disposables = new CompositeDisposable();
      }
      disposables.add(disposable);

    }

    @Override
    public int getLayoutId() {
      return com.elrelor.android.R.layout.item_broadcast_list;
    }

    /**
     * All three click handlers share this shape: drop fast repeats, then call the listener with
     * the bound position. If no listener was set, they do nothing.
     */
    private void onRootClick(int position, View view) {
      if (ClickDebouncer.isFastClick()) {
        return;
      }
      if (listener != null) {
        listener.onItemClick(view, position);
      }
    }

    private void onPlayStateClick(int position, View view) {
      if (ClickDebouncer.isFastClick()) {
        return;
      }
      if (listener != null) {
        listener.onItemClick(view, position);
      }
    }

    private void onBodyClick(int position, View view) {
      if (ClickDebouncer.isFastClick()) {
        return;
      }
      if (listener != null) {
        listener.onItemClick(view, position);
      }
    }

    /**
     * Messages without a broadcast id or an article id are ignored. A message for this broadcast
     * with content type "0" sets isPlaying from its state and swaps the play button and animation.
     * Any other message resets the row to the play button. Example: playback on broadcast "b1"
     * while this row holds "b2" shows the play button.
     */
    private void updatePlayingState(CollectBean bean, UpdataPlayerStateMsg playerStateMsg) throws Exception {
      if (playerStateMsg == null || playerStateMsg.getBroadcastId() == null) {
        return;
      }
      if (playerStateMsg.getArticleId() == null) {
        return;
      }
      AnimationDrawable playingAnimation = (AnimationDrawable) playingImage.getDrawable();
      if (playerStateMsg.getBroadcastId().equals(bean.getBroadcastId())
              && TextUtils.equals("0", playerStateMsg.getContentType())) {
        isPlaying = playerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing;
        if (!isPlaying) {
          playStateImage.setVisibility(View.VISIBLE);
          if (playingAnimation.isRunning()) {
            playingAnimation.stop();
          }
          playingImage.setVisibility(View.GONE);
        } else if (isPlaying) {
          playStateImage.setVisibility(View.GONE);
          playingImage.setVisibility(View.VISIBLE);
          if (!playingAnimation.isRunning()) {
            playingAnimation.start();
          }
        }
      } else {
        playStateImage.setVisibility(View.VISIBLE);
        playingImage.setVisibility(View.GONE);
        playingAnimation.stop();
        isPlaying = false;
      }
    }

    /**
     * Returns this so createItemBinder can build and configure the holder in one expression.
     */
    public BroadcastViewHolder setListener(AdapterItemClickListener listener) {
      this.listener = listener;
      return this;
    }

    /**
     * After super.attach, every subscription from earlier bind calls is disposed and the container
     * is dropped. Bus messages then stop reaching this holder until bind subscribes again.
     */
    @Override
    public void attach() {
      super.attach();
      CompositeDisposable disposables = this.disposables;
      if (disposables != null && !disposables.isDisposed()) {
        disposables.dispose();
      }
      this.disposables = null;
    }
  }

  /**
   * Binds a collected article: cover, title, author with content title, collection time and media
   * badges. For non-video items it also shows a play icon that switches to an animation while this
   * exact article plays.
   */
  public class ArticleViewHolder extends AbstractItem<CollectBean> {

    public ImageView bgImage, musicIcon, playingImage, videoIcon, podcastIcon;
    public TextView titleText, authorText, timeText;
    public AnimationDrawable playingAnimation;
    /**
     * isMediaType is recomputed on each bind from CourseHelper.isVideoType and decides both the
     * video badge and whether the play icon and subscription are used.
     */
    public boolean isLocked, isMediaType = false;
    public CompositeDisposable disposables;
    /**
     * Changed only by updatePlayingState. Cover clicks read it through isPlayingState to choose
     * between pausing and starting playback.
     */
    public boolean isPlaying = false;
    public final int bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);


    @Override
    public void initView() {
      bgImage = (ImageView) getView().findViewById(com.elrelor.android.R.id.rp_cover_iv);
      musicIcon = (ImageView) getView().findViewById(com.elrelor.android.R.id.rp_music_ic);
      playingImage = (ImageView) getView().findViewById(com.elrelor.android.R.id.rp_playing_iv);
      videoIcon = (ImageView) getView().findViewById(com.elrelor.android.R.id.rp_video_ic);
      podcastIcon = (ImageView) getView().findViewById(com.elrelor.android.R.id.pod_cast_icon);
      titleText = (TextView) getView().findViewById(com.elrelor.android.R.id.rp_titile_tv);
      authorText = (TextView) getView().findViewById(com.elrelor.android.R.id.rp_author_tv);
      timeText = (TextView) getView().findViewById(com.elrelor.android.R.id.rp_time_tv);

      View view = getView();
      if (view != null) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params != null) {
          params.bottomMargin = bottomMargin;
          view.setLayoutParams(params);
        }
      }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(CollectBean bean, int position) {
      View view = getView();
      if (view == null) {
        return;
      }

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
      if (params != null) {
        if (position == 0) {
          params.topMargin = bottomMargin;
        } else {
          params.topMargin = 0;
        }
        view.setLayoutParams(params);
      }

      final String oldVipType = bean.getOldVipType();
      isMediaType = CourseHelper.isVideoType(bean.getMediaTypeEn()); //是否是视频课

      GlideHelper.displayDrawable(getContext2(), bgImage, bean.getBgImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(com.elrelor.android.R.color.color_bg_EDEDED));

      if ("1".equals(bean.getIsLock())) {
        isLocked = true;
        if (!TextUtils.isEmpty(oldVipType)) {
          if (TextUtils.equals("lixiangjia", oldVipType)) {
            if (TextUtils.equals("1", bean.getIsVipOnly())) {  //会员专享
              vipState = 1;
            } else if (TextUtils.equals("1", bean.getIsVipFree())) {
              vipState = 2;
            }
          }
        } else {
          vipState = 0;
        }
        musicIcon.setBackgroundResource(com.elrelor.android.R.drawable.rp_play_delta_ic);
      } else {
        isLocked = false;
        musicIcon.setBackgroundResource(com.elrelor.android.R.drawable.rp_play_delta_ic);
      }

      // Same badge rule as the book row, except that the video icon follows
      // CourseHelper.isVideoType rather than a media type string.
      if (!AppContext.getInstance().isPodcastContent(bean.getContentId())) {
        if (isMediaType) {
          videoIcon.setVisibility(View.VISIBLE);
        } else {
          videoIcon.setVisibility(View.GONE);
        }
        podcastIcon.setVisibility(View.GONE);
      } else {
        podcastIcon.setVisibility(View.VISIBLE);
        videoIcon.setVisibility(View.GONE);
      }

      // clear() disposes the previous item's subscription but keeps the container usable. A
      // recycled holder therefore listens only for the article bound now.
      if (disposables != null) {
        disposables.clear();
      }
      // Video items get neither the play icon nor a subscription, so their row never shows the
      // animation.
      if (isMediaType) {
        musicIcon.setVisibility(View.GONE);
        playingImage.setVisibility(View.GONE);
      } else {
        musicIcon.setVisibility(View.VISIBLE);

        playingImage.setVisibility(View.GONE);

        // 检查播放状态
        Disposable disposable = RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdataPlayerStateMsg>() {
                  @Override
                  public void accept(UpdataPlayerStateMsg msg) throws Exception {
                    updatePlayingState(bean, msg);
                  }
                });
        if (disposables == null) {
          disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
      }

      titleText.setText(bean.getArticleTitle());
      // The author and content title are joined by a tab and title marks. For example, author "A"
      // and title "B" give A\t《B》. getCreatedAt is shown exactly as returned.
      authorText.setText(bean.getAuthor() + "\t《" + bean.getContentTitle() + "》");
      timeText.setText("收藏时间：" + bean.getCreatedAt());

      musicIcon.setBackgroundResource(com.elrelor.android.R.drawable.rp_play_delta_ic);

      // Decision order on a cover tap: ignore fast repeats; if this row is playing, pause;
      // otherwise open video-like items in the reader without a login check; otherwise stop if a
      // login prompt is shown; else send a play command. The play command carries content id,
      // article id and content type "0", the same type updatePlayingState accepts.
      bgImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (ClickDebouncer.isFastClick()) {
            return;
          }
          if (isPlayingState(ArticleViewHolder.this)) {
            MusicManager.getInstance().excuteCommand("reader_pause_music", null);
          } else {
            /***
             * 视频课
             */
            boolean isVideoLike = CourseHelper.isVideoLike(bean.getMediaTypeEn());
            if (isVideoLike) {
              ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), bean.getContentId(), bean.getArticleId(), null, true);
              return;
            }
            if (UserSession.getInstance().showLoginIfNeeded()) {
              return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("content_id", bean.getContentId());
            bundle.putString("article_id", bean.getArticleId());
            bundle.putString("contentType", "0");
            MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
          }
        }
      });
      // Title, author and time taps each go to a static handler with the same three steps. Unlike
      // the cover tap, these handlers make no fast-click check.
      titleText.setOnClickListener(v -> onTitleClick(bean, v));
      authorText.setOnClickListener(v -> onAuthorClick(bean, v));
      timeText.setOnClickListener(v -> onTimeClick(bean, v));
    }

    /**
     * Records the content and article as a user preference, opens the reader in AppManager's
     * current activity with the same trailing arguments as the video path, then tracks the article
     * id. onAuthorClick and onTimeClick repeat these steps exactly.
     */
    public static void onTitleClick(CollectBean data, View view) {
      ContentApi.setUserPreference(data.getContentId(), data.getArticleId());
      ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), data.getContentId(), data.getArticleId(), null, true);
      EventTracker.getInstance().trackRecentPlayDoc(data.getArticleId());
    }

    public static void onAuthorClick(CollectBean data, View view) {
      ContentApi.setUserPreference(data.getContentId(), data.getArticleId());
      ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), data.getContentId(), data.getArticleId(), null, true);
      EventTracker.getInstance().trackRecentPlayDoc(data.getArticleId());
    }

    public static void onTimeClick(CollectBean data, View view) {
      ContentApi.setUserPreference(data.getContentId(), data.getArticleId());
      ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), data.getContentId(), data.getArticleId(), null, true);
      EventTracker.getInstance().trackRecentPlayDoc(data.getArticleId());
    }


    public int vipState = 0;

    /**
     * A message matches only when content id, article id and content type "0" all agree. Views
     * change only on a transition: a pause message stops a running animation, and a play message
     * starts a stopped one, so repeated messages with the same state do nothing. A message for
     * another article resets this row only if it was marked playing.
     */
    private void updatePlayingState(CollectBean bean, UpdataPlayerStateMsg playerStateMsg) throws Exception {
      if (playerStateMsg == null || playerStateMsg.getContentId() == null) {
        return;
      }
      if (playerStateMsg.getArticleId() == null) {
        return;
      }
      playingAnimation = (AnimationDrawable) playingImage.getDrawable();
      if (playerStateMsg.getContentId().equals(bean.getContentId()) && playerStateMsg.getArticleId().equals(bean.getArticleId())
              && TextUtils.equals("0", playerStateMsg.getContentType())) {
        isPlaying = playerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing;
        if (!isPlaying && playingAnimation.isRunning()) {
          musicIcon.setVisibility(View.VISIBLE);
          playingImage.setVisibility(View.GONE);
          playingAnimation.stop();
        } else if (isPlaying && !playingAnimation.isRunning()) {
          musicIcon.setVisibility(View.GONE);
          playingImage.setVisibility(View.VISIBLE);
          playingAnimation.start();
        }
      } else {
        if (isPlaying) {
          musicIcon.setVisibility(View.VISIBLE);
          playingImage.setVisibility(View.GONE);
          playingAnimation.stop();
          isPlaying = false;
        }
      }
    }

    /**
     * Static wrapper over the holder's field. The value reflects the last bus message that reached
     * updatePlayingState, and is false before any message arrives.
     */
    public static boolean isPlayingState(ArticleViewHolder enter) {

      return enter.isPlaying;
    }

    @Override
    public int getLayoutId() {
      return com.elrelor.android.R.layout.item_collect_article;
    }

  }


  /**
   * Binds a library article row: cover, title with an optional tag, subtitle, a media badge sized
   * by media type, duration or word count, comment count, update time, and a progress label kept
   * current by bus messages. LibArticleTopViewHolder repeats this logic with its own layout.
   */
  public class LibArticleViewHolder extends AbstractItem<CollectBean> {
    public Context context;
    public View itemView;
    public CollectBean bean;
    public ImageView coverImage, lockImage, mediaFlagImage;
    public TagTitleTextView titleView;
    public TextView subTitleView, durationText, commentText, progressText, timeText;
    public LinearLayout rootLayout;
    public final int bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);
    /**
     * Badge sizes per media type: the audio badge is dp_15 square, the video badge is dp_13 wide
     * by dp_8 high, and the article badge is dp_11 wide by dp_12 high.
     */
    public final int videoIconHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
    public final int articleIconWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_11);
    public final int articleIconHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
    public final int videoIconWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_13);
    public final int audioIconSize = ResourceUtils.getDimensionPixelSize(R.dimen.dp_15);

    public CompositeDisposable disposables;

    @Override
    public void initView() {
      // itemView must be set before bindViews, because bindViews finds every child through it.
      View view = getView();
      this.itemView = view;
      bindViews();

      if (view != null) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params != null) {
          params.bottomMargin = bottomMargin;
          view.setLayoutParams(params);
        }
      }
    }

    public final void bindViews() {
      rootLayout = (LinearLayout) itemView.findViewById(com.elrelor.android.R.id.ll_root);
      coverImage = (ImageView) itemView.findViewById(com.elrelor.android.R.id.iv_cover);
      lockImage = (ImageView) itemView.findViewById(com.elrelor.android.R.id.iv_lock);
      titleView = (TagTitleTextView) itemView.findViewById(com.elrelor.android.R.id.tv_title);
      subTitleView = (TextView) itemView.findViewById(com.elrelor.android.R.id.tv_sub_title);
      mediaFlagImage = (ImageView) itemView.findViewById(com.elrelor.android.R.id.iv_media_flag);
      durationText = (TextView) itemView.findViewById(com.elrelor.android.R.id.tv_duration);
      commentText = (TextView) itemView.findViewById(com.elrelor.android.R.id.tv_comment);
      progressText = (TextView) itemView.findViewById(com.elrelor.android.R.id.tv_progress);
      timeText = (TextView) itemView.findViewById(com.elrelor.android.R.id.tv_time);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(CollectBean data, int position) {
      View view = getView();
      if (view == null) {
        return;
      }
      // Stored on the holder because the bus handlers, updateProgressText and openReader all read
      // this field rather than a parameter. A null item is stored and then stops the bind.
      this.bean = data;
      if (bean == null) {
        return;
      }
      // The first row gets dp_15 padding above and below, and other rows reset to zero. Unlike the
      // other binders, this one adjusts padding rather than the top margin.
      if (position == 0) {
        int verticalMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp_15);
        view.setPadding(0, verticalMargin, 0, verticalMargin);
      } else {
        view.setPadding(0, 0, 0, 0);
      }
      GlideHelper.displayDrawable(getContext2(), coverImage, bean.getImage(), new RequestOptions()
              .dontAnimate()
              .centerCrop()
              .placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));

      bindTitle(bean.getIsTrial(), bean.getTitle(), bean.getIsLock());

      subTitleView.setText(bean.getSubTitle());
      subTitleView.setVisibility(TextUtils.isEmpty(bean.getSubTitle()) ? View.GONE : View.VISIBLE);

      String mediaType = bean.getMediaType();
      // The cast assumes the badge sits in a LinearLayout. Media type "1" gets the audio badge and
      // "2" the video badge. Every other value, including null, gets the article badge, each sized
      // from the fields above.
      LinearLayout.LayoutParams flagParam = (LinearLayout.LayoutParams) mediaFlagImage.getLayoutParams();
      updateProgressText(bean.getListenPercent(), bean.getIsFinish(), mediaType);

      if (TextUtils.equals("1", mediaType)) {
        flagParam.width = flagParam.height = audioIconSize;
        mediaFlagImage.setLayoutParams(flagParam);
        mediaFlagImage.setImageResource(com.elrelor.android.R.drawable.ic_lib_audio);
      } else if (TextUtils.equals("2", mediaType)) {
        flagParam.width = videoIconWidth;
        flagParam.height = videoIconHeight;
        mediaFlagImage.setLayoutParams(flagParam);
        mediaFlagImage.setImageResource(com.elrelor.android.R.drawable.ic_video_e5cc89);
      } else {
        flagParam.width = articleIconWidth;
        flagParam.height = articleIconHeight;
        mediaFlagImage.setLayoutParams(flagParam);
        mediaFlagImage.setImageResource(com.elrelor.android.R.drawable.ic_lib_article);
      }

      // Only media type "3" shows a word count with its suffix. All other types, including "1" and
      // "2", show the duration string.
      if (TextUtils.equals("3", bean.getMediaType())) {
        durationText.setText(bean.getWordCount() + "字");
      } else {
        durationText.setText(bean.getDurationStr());
      }

      // The comment label appears only for a positive count; zero or a negative count hides it.
      int commentCount = bean.getCommentCountInt();
      if (commentCount > 0) {
        commentText.setText("  ·  评论" + commentCount);
        commentText.setVisibility(View.VISIBLE);
      } else {
        commentText.setVisibility(View.GONE);
      }
      long updateDateMs = bean.getUpdateDateMs();
      // The value is multiplied by 1000 before formatting, so it is treated as seconds. For
      // example, 86400 becomes 86,400,000 ms, then is formatted as yyyy/MM/dd.
      timeText.setText("  ·  " + DateTimeUtils.formatTime(updateDateMs * 1000L, "yyyy/MM/dd"));
      progressText.setVisibility(TextUtils.equals("0", bean.getIsLock()) ? View.VISIBLE : View.GONE);

      // Delayed by 20 ms because TextView line counts are known only after layout. Before layout,
      // getLineCount returns 0, and adjustGravity would then always choose centring.
      rootLayout.postDelayed(this::adjustGravity, 20);

      // Replaced on each bind. When tapped, openReader reads the holder's bean field.
      rootLayout.setOnClickListener(v -> openReader(v));

      // Subscribes by media type: audio listens on RxBus keys 1 and 32, video on 24 and article on
      // 25. Any other media type subscribes to nothing.
      if (TextUtils.equals("1", bean.getMediaType())) {
        subscribeAudioEvents();
      } else if (TextUtils.equals("2", bean.getMediaType())) {
        subscribeVideoEvents();
      } else if (TextUtils.equals("3", bean.getMediaType())) {
        subscribeArticleEvents();
      }
    }

    /**
     * Disposes every subscription made by earlier binds and sets the container to null. The next
     * subscribe method then creates a new container, because adding to a disposed
     * CompositeDisposable would dispose the new subscription immediately.
     */
    @Override
    public void attach() {
      super.attach();
      if (disposables != null && !disposables.isDisposed()) {
        disposables.dispose();
      }
      disposables = null;
    }

    @Override
    public int getLayoutId() {
      return com.elrelor.android.R.layout.item_collect_lib_article;
    }

    // 调整居中
    private void adjustGravity() {
      // Example: a one-line title plus a one-line subtitle sums to 2, so the row is centred. A
      // two-line title plus a one-line subtitle sums to 3, so the row aligns to the top.
      if (titleView.getLineCount() + subTitleView.getLineCount() <= 2) {
        rootLayout.setGravity(Gravity.CENTER_VERTICAL);
      } else {
        rootLayout.setGravity(Gravity.TOP);
      }
    }

    // 标题
    public final void bindTitle(String isTrail, String title, String isLock) {
      // Returns quietly if bindViews found no title view. The tag text is a fixed label when
      // isTrail is "1" and empty otherwise. Each color setter receives a pair of colors, and
      // skinnableView runs last, after all text and colors are set.
      if (titleView == null)
        return;
      titleView.setTagPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp_2), 1F);
      titleView.setTagText(TextUtils.equals("1", isTrail) ? "限免" : "");
      titleView.setTitleText(title);

      titleView.setTagBgColors(Color.parseColor("#D3E1F0"), Color.parseColor("#343B43"));
      titleView.setTagTextColors(Color.parseColor("#2E4E6F"), Color.parseColor("#A5C2E2"));
      titleView.setTitleColors(Color.parseColor("#2E4E6F"), Color.parseColor("#EAECED"));
      titleView.skinnableView();
    }

    /**
     * Makes two subscriptions: key 1 messages go to onPlayingMsg and key 32 messages to
     * onFinishMsg. Both are delivered on the main thread with DROP backpressure and kept in the
     * shared container.
     */
    public void subscribeAudioEvents() {
      Disposable stateDisposable = RxBus.getInstance()
              .toObservable(1, UpdataPlayerStateMsg.class)
              .toFlowable(BackpressureStrategy.DROP)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(msg -> onPlayingMsg(msg));
      Disposable playFinishDisposable = RxBus.getInstance()
              .toObservable(32, UpdataPlayerStateMsg.class)
              .toFlowable(BackpressureStrategy.DROP)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(msg -> onFinishMsg(msg));
      if (disposables == null) {
        disposables = new CompositeDisposable();
      }
      disposables.add(stateDisposable);
      disposables.add(playFinishDisposable);
    }

    public void subscribeVideoEvents() {
      Disposable videoDisposable = RxBus.getInstance()
              .toObservable(24, UpdataPlayerStateMsg.class)
              .toFlowable(BackpressureStrategy.DROP)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(msg -> onReadPercentMsg(msg));
      if (disposables == null) {
        disposables = new CompositeDisposable();
      }
      disposables.add(videoDisposable);
    }

    public void subscribeArticleEvents() {
      Disposable articleDisposable = RxBus.getInstance()
              .toObservable(25, UpdataPlayerStateMsg.class)
              .toFlowable(BackpressureStrategy.DROP)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(msg -> onProgressMsg(msg));
      if (disposables == null) {
        disposables = new CompositeDisposable();
      }
      disposables.add(articleDisposable);
    }

    /**
     * 播放中
     */
    private void onPlayingMsg(UpdataPlayerStateMsg msg) throws Exception {
      // Updates only the stored percent, not the label. It acts only for an unlocked, unfinished
      // bean with a matching library article id, content type "1" and a playing state. Example:
      // currentTime 45000 of totalTime 180000 stores "25". The label shows it the next time
      // updateProgressText runs.
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsLock())) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsFinish())) {
        return;
      }
      if (Strings.isEquals(msg.getLibraryArticleId(), bean.getLibraryArticleId())
              && TextUtils.equals("1", msg.getContentType())
              && msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
        int percent = calcPercent(msg);
        bean.setListenPercent(percent + "");
      }
    }

    /**
     * 播放结束
     */
    private void onFinishMsg(UpdataPlayerStateMsg msg) throws Exception {
      // Sets isFinish only to "1" and never back. It then stores msg.getPercent() and redraws the
      // label. Unlike onPlayingMsg, it still runs for a bean that is already finished.
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsLock())) {
        return;
      }
      if (!Strings.isEquals(msg.getLibraryArticleId(), bean.getLibraryArticleId())) {
        return;
      }
      if (!TextUtils.equals("1", msg.getContentType())) {
        return;
      }
      if (TextUtils.equals("1", msg.getIsFinish())) {
        bean.setIsFinish(msg.getIsFinish());
      }
      bean.setListenPercent(msg.getPercent() + "");
      updateProgressText(bean.getListenPercent(), bean.getIsFinish(), bean.getMediaType());
    }

    /**
     * 文章进度
     */
    private void onProgressMsg(UpdataPlayerStateMsg msg) throws Exception {
      // Uses the same id and content type checks as onFinishMsg. It stores the percent before the
      // finish flag, and updateProgressText reads both afterwards, so the order does not change
      // what is shown.
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsLock())) {
        return;
      }
      if (!Strings.isEquals(msg.getLibraryArticleId(), bean.getLibraryArticleId())) {
        return;
      }
      if (!TextUtils.equals("1", msg.getContentType())) {
        return;
      }
      bean.setListenPercent(msg.getPercent() + "");
      if (TextUtils.equals("1", msg.getIsFinish())) {
        bean.setIsFinish(msg.getIsFinish());
      }
      updateProgressText(bean.getListenPercent(), bean.getIsFinish(), bean.getMediaType());
    }

    /**
     * 视频进度
     */
    private void onReadPercentMsg(UpdataPlayerStateMsg msg) throws Exception {
      // Video handler: skips locked or already finished beans and takes the percent from
      // calcPercent rather than msg.getPercent(). It writes the watched-percent text straight to
      // the view without calling updateProgressText, so the label's visibility stays as it was.
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsLock())) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsFinish())) {
        return;
      }
      if (!Strings.isEquals(msg.getLibraryArticleId(), bean.getLibraryArticleId())
              || !TextUtils.equals("1", msg.getContentType())) {
        return;
      }
      if (TextUtils.equals("1", msg.getIsFinish())) {
        bean.setIsFinish(msg.getIsFinish());
      }
      int percent = calcPercent(msg);
      bean.setListenPercent(percent + "");
      progressText.setText("  ·  已看" + percent + "%");
    }

    /**
     * 更新进度文案
     *
     */
    @SuppressLint("SetTextI18n")
    public final void updateProgressText(String listenPercent, String isFinish, String mediaType) {
      // A null bean or a locked bean leaves the label untouched. After the gate below, mediaType
      // "1", "2" and any other value select three label texts. Within each, a finished bean shows
      // showFinishedStatus, an empty or "0" listenPercent hides the label, and any other value
      // shows it as a percent, e.g. "42" as 42%.
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsLock())) {
        return;
      }
      int percent = 0;
      try {
        percent = Integer.parseInt(listenPercent);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      // The view is hidden only when isFinish is empty or "0" and listenPercent parses to 0. A
      // null or non-numeric listenPercent throws NumberFormatException, which is caught and leaves
      // percent at 0. Example: ("37", "0") shows the percent. ("37", "1") on a finished bean shows
      // the finished label. The inner branches read bean.getIsFinish(), not the isFinish argument.
      if ((TextUtils.isEmpty(isFinish) || TextUtils.equals("0", isFinish))
              && percent == 0) { // 未进入播放
        progressText.setVisibility(View.GONE);
      } else {
        if (TextUtils.equals("1", mediaType)) { // 音频
          if (TextUtils.equals("1", bean.getIsFinish())) { // 已听完
            showFinishedStatus();
          } else if (TextUtils.isEmpty(listenPercent) || TextUtils.equals("0", listenPercent)) {
            progressText.setVisibility(View.GONE);
          } else {
            progressText.setText("  ·  已听" + listenPercent + "%");
            progressText.setVisibility(View.VISIBLE);
          }
        } else if (TextUtils.equals("2", mediaType)) { // 视频
          if (TextUtils.equals("1", bean.getIsFinish())) {
            showFinishedStatus();
          } else if (TextUtils.isEmpty(listenPercent) || TextUtils.equals("0", listenPercent)) {
            progressText.setVisibility(View.GONE);
          } else {
            progressText.setText("  ·  已看" + listenPercent + "%");
            progressText.setVisibility(View.VISIBLE);
          }
        } else { // 文字
          if (TextUtils.equals("1", bean.getIsFinish())) {
            showFinishedStatus();
          } else if (TextUtils.isEmpty(listenPercent) || TextUtils.equals("0", listenPercent)) {
            progressText.setVisibility(View.GONE);
          } else {
            progressText.setText("  ·  已读" + listenPercent + "%");
            progressText.setVisibility(View.VISIBLE);
          }
        }
      }
    }

    /**
     * 未开始
     */
    public final void showUnreadStatus() {
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getMediaType())) {
        progressText.setText("  ·  未听");
      } else if (TextUtils.equals("2", bean.getMediaType())) {
        progressText.setText("  ·  未看");
      } else {
        progressText.setText("  ·  未读");
      }
      progressText.setVisibility(View.VISIBLE);
    }

    /**
     * 已完成
     */
    public final void showFinishedStatus() {
      // Picks the finished label by the bean's media type, treating every type other than "1" and
      // "2" as text, and always makes the label visible.
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getMediaType())) {
        progressText.setText("  ·  已听完");
      } else if (TextUtils.equals("2", bean.getMediaType())) {
        progressText.setText("  ·  已看完");
      } else {
        progressText.setText("  ·  已读完");
      }
      progressText.setVisibility(View.VISIBLE);
    }

    /**
     * 点击打开阅读器
     */
    private void openReader(View view) {
      // Starts the library reader only from an Activity context that is neither finishing nor
      // destroyed; otherwise the tap does nothing. The second argument is true only for media type
      // "2".
      if (ClickDebouncer.isFastClick()) {
        return;
      }
      Context context = view.getContext();
      if (!(context instanceof Activity)) {
        return;
      }
      Activity activity = (Activity) context;
      if (!activity.isFinishing() && !activity.isDestroyed()) {
        LibReaderActivity.start(activity, bean.getLibraryArticleId(), TextUtils.equals("2", bean.getMediaType()));
      }
    }

    /**
     * 计算进度百分比
     */
    public final int calcPercent(UpdataPlayerStateMsg msg) {
      // Truncates currentTime / totalTime × 100: 45000 of 180000 gives 25, and 1 of 3 gives 33. A
      // total of 0 gives 0, and a negative total gives 100. Nothing clamps the result, so a
      // current time beyond the total yields more than 100.
      int percent;
      long totalTime = msg.getTotalTime();
      long currentTime = msg.getCurrentTime();
      if (totalTime >= 0) {
        double result = totalTime == 0 ? 0 : (currentTime * 1.0) / totalTime * 100;
        percent = (int) result;
      } else {
        percent = 100;
      }
      return percent;
    }
  }


  /**
   * Same binding, subscriptions and progress rules as LibArticleViewHolder; only the layout
   * returned by getLayoutId differs. A rule changed in one class must be changed in the other for
   * the two rows to match.
   */
  public class LibArticleTopViewHolder extends AbstractItem<CollectBean> {
    public Context context;
    public View itemView;
    public CollectBean bean;
    public ImageView coverImage, lockImage, mediaFlagImage;
    public TagTitleTextView titleView;
    public TextView subTitleView, durationText, commentText, progressText, timeText;
    public LinearLayout rootLayout;
    public final int bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);
    public final int videoIconHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
    public final int articleIconWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_11);
    public final int articleIconHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
    public final int videoIconWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_13);
    public final int audioIconSize = ResourceUtils.getDimensionPixelSize(R.dimen.dp_15);

    public CompositeDisposable disposables;

    @Override
    public void initView() {
      View view = getView();
      // Set before bindViews, which finds every child through itemView.
      this.itemView = view;
      bindViews();

      if (view != null) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params != null) {
          params.bottomMargin = bottomMargin;
          view.setLayoutParams(params);
        }
      }
    }

    public final void bindViews() {
      rootLayout = (LinearLayout) itemView.findViewById(com.elrelor.android.R.id.ll_root);
      coverImage = (ImageView) itemView.findViewById(com.elrelor.android.R.id.iv_cover);
      lockImage = (ImageView) itemView.findViewById(com.elrelor.android.R.id.iv_lock);
      titleView = (TagTitleTextView) itemView.findViewById(com.elrelor.android.R.id.tv_title);
      subTitleView = (TextView) itemView.findViewById(com.elrelor.android.R.id.tv_sub_title);
      mediaFlagImage = (ImageView) itemView.findViewById(com.elrelor.android.R.id.iv_media_flag);
      durationText = (TextView) itemView.findViewById(com.elrelor.android.R.id.tv_duration);
      commentText = (TextView) itemView.findViewById(com.elrelor.android.R.id.tv_comment);
      progressText = (TextView) itemView.findViewById(com.elrelor.android.R.id.tv_progress);
      timeText = (TextView) itemView.findViewById(com.elrelor.android.R.id.tv_time);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(CollectBean data, int position) {
      View view = getView();
      if (view == null) {
        return;
      }
      this.bean = data;
      if (bean == null) {
        return;
      }
      // The first row is padded above and below by dp_15. Other rows reset to zero padding because
      // holders are reused.
      if (position == 0) {
        int verticalMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp_15);
        view.setPadding(0, verticalMargin, 0, verticalMargin);
      } else {
        view.setPadding(0, 0, 0, 0);
      }
      GlideHelper.displayDrawable(getContext2(), coverImage, bean.getImage(), new RequestOptions()
              .dontAnimate()
              .centerCrop()
              .placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));

      bindTitle(bean.getIsTrial(), bean.getTitle(), bean.getIsLock());

      subTitleView.setText(bean.getSubTitle());
      subTitleView.setVisibility(TextUtils.isEmpty(bean.getSubTitle()) ? View.GONE : View.VISIBLE);

      String mediaType = bean.getMediaType();
      LinearLayout.LayoutParams flagParam = (LinearLayout.LayoutParams) mediaFlagImage.getLayoutParams();
      // Runs before the media badge is set. It reads only the bean and progressText, so badge
      // changes do not affect it.
      updateProgressText(bean.getListenPercent(), bean.getIsFinish(), mediaType);

      if (TextUtils.equals("1", mediaType)) {
        flagParam.width = flagParam.height = audioIconSize;
        mediaFlagImage.setLayoutParams(flagParam);
        mediaFlagImage.setImageResource(com.elrelor.android.R.drawable.ic_lib_audio);
      } else if (TextUtils.equals("2", mediaType)) {
        flagParam.width = videoIconWidth;
        flagParam.height = videoIconHeight;
        mediaFlagImage.setLayoutParams(flagParam);
        mediaFlagImage.setImageResource(com.elrelor.android.R.drawable.ic_video_e5cc89);
      } else {
        flagParam.width = articleIconWidth;
        flagParam.height = articleIconHeight;
        mediaFlagImage.setLayoutParams(flagParam);
        mediaFlagImage.setImageResource(com.elrelor.android.R.drawable.ic_lib_article);
      }

      if (TextUtils.equals("3", bean.getMediaType())) {
        durationText.setText(bean.getWordCount() + "字");
      } else {
        durationText.setText(bean.getDurationStr());
      }

      int commentCount = bean.getCommentCountInt();
      if (commentCount > 0) {
        commentText.setText("  ·  评论" + commentCount);
        commentText.setVisibility(View.VISIBLE);
      } else {
        commentText.setVisibility(View.GONE);
      }
      // Update time is multiplied by 1000: 3600 becomes 3,600,000 ms before formatting with
      // yyyy/MM/dd.
      long updateDateMs = bean.getUpdateDateMs();
      timeText.setText("  ·  " + DateTimeUtils.formatTime(updateDateMs * 1000L, "yyyy/MM/dd"));
      progressText.setVisibility(TextUtils.equals("0", bean.getIsLock()) ? View.VISIBLE : View.GONE);

      // Line counts are read after a 20 ms delay, once both texts have been laid out.
      rootLayout.postDelayed(this::adjustGravity, 20);

      rootLayout.setOnClickListener(v -> openReader(v));

      // Media type "1" subscribes on keys 1 and 32, "2" on 24 and "3" on 25. Other types get no
      // subscription, and their progress label changes only on rebind.
      if (TextUtils.equals("1", bean.getMediaType())) {
        subscribeAudioEvents();
      } else if (TextUtils.equals("2", bean.getMediaType())) {
        subscribeVideoEvents();
      } else if (TextUtils.equals("3", bean.getMediaType())) {
        subscribeArticleEvents();
      }
    }

    @Override
    public void attach() {
      // super.attach runs first. The container is then disposed and set to null so the next
      // subscribe method starts a fresh one.
      super.attach();
      if (disposables != null && !disposables.isDisposed()) {
        disposables.dispose();
      }
      disposables = null;
    }

    @Override
    public int getLayoutId() {
      return com.elrelor.android.R.layout.item_collect_lib_article_top;
    }

    // 调整居中
    private void adjustGravity() {
      // Two lines or fewer across title and subtitle centre the row; three or more align it to the
      // top.
      if (titleView.getLineCount() + subTitleView.getLineCount() <= 2) {
        rootLayout.setGravity(Gravity.CENTER_VERTICAL);
      } else {
        rootLayout.setGravity(Gravity.TOP);
      }
    }

    // 标题
    public final void bindTitle(String isTrail, String title, String isLock) {
      if (titleView == null)
        return;
      titleView.setTagPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp_2), 1F);
      titleView.setTagText(TextUtils.equals("1", isTrail) ? "限免" : "");
      titleView.setTitleText(title);

      titleView.setTagBgColors(Color.parseColor("#D3E1F0"), Color.parseColor("#343B43"));
      titleView.setTagTextColors(Color.parseColor("#2E4E6F"), Color.parseColor("#A5C2E2"));
      titleView.setTitleColors(Color.parseColor("#2E4E6F"), Color.parseColor("#EAECED"));
      titleView.skinnableView();
    }

    public void subscribeAudioEvents() {
      Disposable stateDisposable = RxBus.getInstance()
              .toObservable(1, UpdataPlayerStateMsg.class)
              .toFlowable(BackpressureStrategy.DROP)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(msg -> onPlayingMsg(msg));
      Disposable playFinishDisposable = RxBus.getInstance()
              .toObservable(32, UpdataPlayerStateMsg.class)
              .toFlowable(BackpressureStrategy.DROP)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(msg -> onFinishMsg(msg));
      if (disposables == null) {
        disposables = new CompositeDisposable();
      }
      disposables.add(stateDisposable);
      disposables.add(playFinishDisposable);
    }

    public void subscribeVideoEvents() {
      Disposable videoDisposable = RxBus.getInstance()
              .toObservable(24, UpdataPlayerStateMsg.class)
              .toFlowable(BackpressureStrategy.DROP)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(msg -> onReadPercentMsg(msg));
      if (disposables == null) {
        disposables = new CompositeDisposable();
      }
      disposables.add(videoDisposable);
    }

    public void subscribeArticleEvents() {
      Disposable articleDisposable = RxBus.getInstance()
              .toObservable(25, UpdataPlayerStateMsg.class)
              .toFlowable(BackpressureStrategy.DROP)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(msg -> onProgressMsg(msg));
      if (disposables == null) {
        disposables = new CompositeDisposable();
      }
      disposables.add(articleDisposable);
    }

    /**
     * 播放中
     */
    private void onPlayingMsg(UpdataPlayerStateMsg msg) throws Exception {
      // Stores a calcPercent value on the bean while a matching item plays, without touching the
      // label. For example, 30000 of 120000 stores "25".
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsLock())) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsFinish())) {
        return;
      }
      if (Strings.isEquals(msg.getLibraryArticleId(), bean.getLibraryArticleId())
              && TextUtils.equals("1", msg.getContentType())
              && msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
        int percent = calcPercent(msg);
        bean.setListenPercent(percent + "");
      }
    }

    /**
     * 播放结束
     */
    private void onFinishMsg(UpdataPlayerStateMsg msg) throws Exception {
      // A message with isFinish "1" both marks the bean finished and redraws, so
      // updateProgressText switches the label to the finished text through showFinishedStatus.
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsLock())) {
        return;
      }
      if (!Strings.isEquals(msg.getLibraryArticleId(), bean.getLibraryArticleId())) {
        return;
      }
      if (!TextUtils.equals("1", msg.getContentType())) {
        return;
      }
      if (TextUtils.equals("1", msg.getIsFinish())) {
        bean.setIsFinish(msg.getIsFinish());
      }
      bean.setListenPercent(msg.getPercent() + "");
      updateProgressText(bean.getListenPercent(), bean.getIsFinish(), bean.getMediaType());
    }

    /**
     * 文章进度
     */
    private void onProgressMsg(UpdataPlayerStateMsg msg) throws Exception {
      // A message for another library article or another content type leaves the bean unchanged. A
      // matching one updates the percent and, if finished, the flag before redrawing.
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsLock())) {
        return;
      }
      if (!Strings.isEquals(msg.getLibraryArticleId(), bean.getLibraryArticleId())) {
        return;
      }
      if (!TextUtils.equals("1", msg.getContentType())) {
        return;
      }
      bean.setListenPercent(msg.getPercent() + "");
      if (TextUtils.equals("1", msg.getIsFinish())) {
        bean.setIsFinish(msg.getIsFinish());
      }
      updateProgressText(bean.getListenPercent(), bean.getIsFinish(), bean.getMediaType());
    }

    /**
     * 视频进度
     */
    private void onReadPercentMsg(UpdataPlayerStateMsg msg) throws Exception {
      // Finished beans ignore further video progress here, so a finished label is not overwritten
      // by a watched percent.
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsLock())) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsFinish())) {
        return;
      }
      if (!Strings.isEquals(msg.getLibraryArticleId(), bean.getLibraryArticleId())
              || !TextUtils.equals("1", msg.getContentType())) {
        return;
      }
      if (TextUtils.equals("1", msg.getIsFinish())) {
        bean.setIsFinish(msg.getIsFinish());
      }
      int percent = calcPercent(msg);
      bean.setListenPercent(percent + "");
      progressText.setText("  ·  已看" + percent + "%");
    }

    /**
     * 更新进度文案
     *
     */
    @SuppressLint("SetTextI18n")
    public final void updateProgressText(String listenPercent, String isFinish, String mediaType) {
      // Example: mediaType "2", isFinish "0" and listenPercent "60" pass the gate and show the
      // watched text with 60%. listenPercent "abc" parses to 0, so with isFinish "0" the label is
      // hidden.
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getIsLock())) {
        return;
      }
      int percent = 0;
      try {
        percent = Integer.parseInt(listenPercent);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      // This uses the same gate as the list row: the view is hidden only when isFinish is empty or
      // "0" and the parsed percent is zero.
      if ((TextUtils.isEmpty(isFinish) || TextUtils.equals("0", isFinish))
              && percent == 0) { // 未进入播放
        progressText.setVisibility(View.GONE);
      } else {
        if (TextUtils.equals("1", mediaType)) { // 音频
          if (TextUtils.equals("1", bean.getIsFinish())) { // 已听完
            showFinishedStatus();
          } else if (TextUtils.isEmpty(listenPercent) || TextUtils.equals("0", listenPercent)) {
            progressText.setVisibility(View.GONE);
          } else {
            progressText.setText("  ·  已听" + listenPercent + "%");
            progressText.setVisibility(View.VISIBLE);
          }
        } else if (TextUtils.equals("2", mediaType)) { // 视频
          if (TextUtils.equals("1", bean.getIsFinish())) {
            showFinishedStatus();
          } else if (TextUtils.isEmpty(listenPercent) || TextUtils.equals("0", listenPercent)) {
            progressText.setVisibility(View.GONE);
          } else {
            progressText.setText("  ·  已看" + listenPercent + "%");
            progressText.setVisibility(View.VISIBLE);
          }
        } else { // 文字
          if (TextUtils.equals("1", bean.getIsFinish())) {
            showFinishedStatus();
          } else if (TextUtils.isEmpty(listenPercent) || TextUtils.equals("0", listenPercent)) {
            progressText.setVisibility(View.GONE);
          } else {
            progressText.setText("  ·  已读" + listenPercent + "%");
            progressText.setVisibility(View.VISIBLE);
          }
        }
      }
    }

    /**
     * 未开始
     */
    public final void showUnreadStatus() {
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getMediaType())) {
        progressText.setText("  ·  未听");
      } else if (TextUtils.equals("2", bean.getMediaType())) {
        progressText.setText("  ·  未看");
      } else {
        progressText.setText("  ·  未读");
      }
      progressText.setVisibility(View.VISIBLE);
    }

    /**
     * 已完成
     */
    public final void showFinishedStatus() {
      if (bean == null) {
        return;
      }
      if (TextUtils.equals("1", bean.getMediaType())) {
        progressText.setText("  ·  已听完");
      } else if (TextUtils.equals("2", bean.getMediaType())) {
        progressText.setText("  ·  已看完");
      } else {
        progressText.setText("  ·  已读完");
      }
      progressText.setVisibility(View.VISIBLE);
    }

    /**
     * 点击打开阅读器
     */
    private void openReader(View view) {
      // Same guard as the list row: fast taps, non-Activity contexts, and activities that are
      // finishing or destroyed start nothing.
      if (ClickDebouncer.isFastClick()) {
        return;
      }
      Context context = view.getContext();
      if (!(context instanceof Activity)) {
        return;
      }
      Activity activity = (Activity) context;
      if (!activity.isFinishing() && !activity.isDestroyed()) {
        LibReaderActivity.start(activity, bean.getLibraryArticleId(), TextUtils.equals("2", bean.getMediaType()));
      }
    }

    /**
     * 计算进度百分比
     */
    public final int calcPercent(UpdataPlayerStateMsg msg) {
      // Example: 59999 of 60000 gives 99 because the cast truncates, while 60000 of 60000 gives
      // exactly 100.
      int percent;
      long totalTime = msg.getTotalTime();
      long currentTime = msg.getCurrentTime();
      if (totalTime >= 0) {
        double result = totalTime == 0 ? 0 : (currentTime * 1.0) / totalTime * 100;
        percent = (int) result;
      } else {
        percent = 100;
      }
      return percent;
    }
  }

}
