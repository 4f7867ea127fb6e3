package com.elrelor.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.HashMap;
import app.databinding.ItemTitleBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ItemSelectBinding;
import app.databinding.PriceItemBinding;
import app.databinding.ChangeReaderThemeBindingImpl;
import app.databinding.TextItemBindingImpl;
import app.databinding.ContainerBindingImpl;
import app.databinding.ItemBinding3;
import app.databinding.PlayingItemBinding;
import app.databinding.ChapterItemBinding2;
import app.databinding.RecyclerContainerBinding;
import app.databinding.SearchHeaderBindingImpl;
import app.databinding.ProductItemBinding2;
import app.databinding.VerifyCodeBinding;
import app.databinding.PlaceholderBinding;
import app.databinding.KeywordItemBinding;
import app.databinding.VideoItemBinding;
import app.databinding.ArticleItemBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.ItemTagBinding2;
import app.databinding.ButtonRippleBinding;
import app.databinding.LabelTextBinding;
import app.databinding.ThemeSettingBindingImpl;
import app.databinding.HtmlTextBindingImpl;
import app.databinding.FlowTagBinding;
import app.databinding.DotIndicatorBinding;
import app.databinding.CardItemBinding2;
import app.databinding.ItemMediaBinding;
import app.databinding.TopicHeaderBinding;
import app.databinding.NightThemeBinding;
import app.databinding.MediaItemBinding;
import app.databinding.ItemPlaceholderBinding;
import app.databinding.ToolbarBinding2;
import app.databinding.SpeakerItemBinding2;
import app.databinding.ThemedItemBinding3;
import app.databinding.BadgeBinding;
import app.databinding.FrameTagBinding;
import app.databinding.PriceItemBinding2;
import app.databinding.ToggleTextBinding;
import app.databinding.DotIndicatorBinding2;
import app.databinding.ProfileHeaderBinding5;
import app.databinding.VersionItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int BASE_LAYOUT_ID = 1;

  public static final int BASE_ID = 2;

  public static final int LAYOUT_GROUP_3 = 3;

  public static final int LAYOUT_ID_4 = 4;

  public static final int LAYOUT_GROUP_5 = 5;

  public static final int LAYOUT_ID_6 = 6;

  public static final int LAYOUT_GROUP_7 = 7;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(342);

  /**
   * Builds the binding for local layout ids 301 to 342, the block that getDataBinder sends to case
   * 6. Each case accepts only the tag string of the single layout mapped to that id and throws
   * IllegalArgumentException for any other tag. An id outside 301 to 342 falls through and returns
   * null.
   */
  public final ViewDataBinding createItemBinding(DataBindingComponent component, View view,
      int localId, Object tag) {
    switch(localId) {
      case 301: {
        // The constant is the receiver of equals, so a non-String tag or a null tag simply fails
        // the match and reaches the throw instead of causing a NullPointerException.
        if ("layout/item_search_goods_0".equals(tag)) {
          return new PriceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_goods is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/item_search_he_ji_0".equals(tag)) {
          return new ItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_he_ji is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/item_search_header_0".equals(tag)) {
          return new SearchHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_header is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/item_search_hint_0".equals(tag)) {
          return new KeywordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hint is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/item_search_hot_content_row_0".equals(tag)) {
          return new ItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hot_content_row is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/item_search_hot_content_title_0".equals(tag)) {
          return new LabelTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hot_content_title is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/item_search_label_0".equals(tag)) {
          return new FlowTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_label is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/item_search_lib_article_0".equals(tag)) {
          return new ItemMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_lib_article is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/item_search_lib_article_top_0".equals(tag)) {
          return new MediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_lib_article_top is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/item_search_lib_author_0".equals(tag)) {
          return new SpeakerItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_lib_author is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/item_search_more_0".equals(tag)) {
          return new DotIndicatorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_more is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/item_search_more_author_0".equals(tag)) {
          return new FrameTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_more_author is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/item_search_none_content_0".equals(tag)) {
          return new ItemTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_none_content is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/item_search_recommend_article_0".equals(tag)) {
          return new ChangeReaderThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend_article is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/item_search_recommend_broadcast_0".equals(tag)) {
          return new PlayingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend_broadcast is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/item_search_recommend_content_0".equals(tag)) {
          return new ProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend_content is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/item_search_recommend_goods_0".equals(tag)) {
          return new VideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend_goods is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/item_search_recommend_hint_0".equals(tag)) {
          return new ItemTagBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend_hint is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/item_search_tabs_0".equals(tag)) {
          return new ThemeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_tabs is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/item_search_title_0".equals(tag)) {
          return new DotIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_title is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/item_search_topic_0".equals(tag)) {
          return new TopicHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_topic is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/item_search_bramevio_0".equals(tag)) {
          return new ItemPlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_bramevio is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/item_search_zhuan_ti_0".equals(tag)) {
          return new ThemedItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_zhuan_ti is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/item_select_txt_pic_0".equals(tag)) {
          return new PriceItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_txt_pic is invalid. Received: " + tag);
      }
      case 325: {
        if ("layout/item_share_extracta_0".equals(tag)) {
          return new ProfileHeaderBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_extracta is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/item_share_extractbc_0".equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_extractbc is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/item_share_notea_0".equals(tag)) {
          return new TextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_notea is invalid. Received: " + tag);
      }
      case 328: {
        if ("layout/item_share_notebc_0".equals(tag)) {
          return new ChapterItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_notebc is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/item_sms_code_0".equals(tag)) {
          return new VerifyCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sms_code is invalid. Received: " + tag);
      }
      case 330: {
        if ("layout/item_subscribe_pre_sale_0".equals(tag)) {
          return new ArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_pre_sale is invalid. Received: " + tag);
      }
      case 331: {
        if ("layout/item_swipe_down_0".equals(tag)) {
          return new ButtonRippleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_swipe_down is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/item_text_and_img_0".equals(tag)) {
          return new HtmlTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text_and_img is invalid. Received: " + tag);
      }
      case 333: {
        if ("layout/item_third_login_0".equals(tag)) {
          return new CardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_third_login is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/item_today_header_0".equals(tag)) {
          return new NightThemeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_today_header is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/item_toolbar_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_toolbar is invalid. Received: " + tag);
      }
      case 336: {
        if ("layout/item_total_credits_0".equals(tag)) {
          return new BadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_total_credits is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/item_update_dialog_bottom_0".equals(tag)) {
          return new ToggleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_update_dialog_bottom is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/item_update_version_0".equals(tag)) {
          return new VersionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_update_version is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/item_video_child_0".equals(tag)) {
          return new ItemSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_child is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/x_fragment_main_common_0".equals(tag)) {
          return new ContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x_fragment_main_common is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/x_rv_common_0".equals(tag)) {
          return new RecyclerContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for x_rv_common is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/x_rv_web_0".equals(tag)) {
          return new PlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for x_rv_web is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. Local ids therefore start at 1, and
    // 0 can mean "not a layout this mapper knows".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unmapped layout id skips the tag check entirely and returns null, so a caller can try
    // other mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must carry its tag, because every helper checks the tag against the
      // expected layout string before building. Without a tag this fails here with a plain
      // RuntimeException rather than in a helper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 local layout ids.
      switch((localizedLayoutId - 1) / 50) {
        // Local ids 1 to 50 give 0 to 49 divided by 50, which is 0. Local id 51 gives 50/50, which
        // is 1. Local id 342 gives 341/50, which is 6. Subtracting 1 first keeps 50 in case 0 and
        // 300 in case 5. Adding a layout past local id 350 would give 7 and return null unless a
        // new case is added.
        case 0: {
          return bindLayoutById(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBinding(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBinderForLayoutTag(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return bindByLayoutTag(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return createBinding2(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return getTaggedDataBinder(component, view, localizedLayoutId, tag);
        }
        case 6: {
          // This case covers local ids 301 to 342. 342 matches the capacity given to
          // INTERNAL_LAYOUT_ID_LOOKUP and LayoutIds.ids.
          return createItemBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached when the local id falls in a block with no case, which yields null rather than
    // an exception.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 before the map lookup. 0 is the "no layout" value, matching an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.ids.get(tag);
    // Unboxing a null Integer would throw, so a missing key is turned into 0 explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and only for a layout this mapper knows. An unknown
    // layout id never throws here.
    if (localizedLayoutId > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so unknown binding ids come back
    // as null, not as an exception.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  /**
   * Maps binding-variable ids to their names. Id 0 is "_all", and ids 1 to 4 are the named
   * variables. Ids must stay in step with the ids the bindings use, since convertBrIdToString
   * looks names up by that id.
   */
  public static class BrIdNames {
    public static final SparseArray<String> names = new SparseArray<String>(5);

    static {
      names.put(0, "_all");
      names.put(1, "adapter");
      names.put(2, "data");
      names.put(3, "listener");
      names.put(4, "vh");
    }
  }

  public static class LayoutIds {
    /**
     * The key is a view tag string and the value is a layout id. getLayoutId treats a missing key
     * as 0, so no value here should be 0. The initial capacity of 342 matches the number of local
     * layout ids handled above.
     */
    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(342);
  }
}
