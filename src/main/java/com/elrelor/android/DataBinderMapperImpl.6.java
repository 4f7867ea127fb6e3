package com.elrelor.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;
import app.databinding.ActionBarBinding2;
import app.databinding.ActionItemBinding;
import app.databinding.AmountTextBinding;
import app.databinding.BottomBarBinding;
import app.databinding.BookmarkItemBinding;
import app.databinding.CardContainerBinding;
import app.databinding.ClickableTextBinding;
import app.databinding.ClickableTextBinding2;
import app.databinding.ClickableTextBinding4;
import app.databinding.ContentItemBinding;
import app.databinding.CourseAndNoteBinding;
import app.databinding.CouponCoverBinding;
import app.databinding.CouponItemBinding;
import app.databinding.EditContentBinding;
import app.databinding.FeedbackDetailBinding;
import app.databinding.FrameBackgroundBinding;
import app.databinding.HomeLearnCardBinding;
import app.databinding.IconPairBinding;
import app.databinding.IconUpdateBinding;
import app.databinding.ImageClickBinding;
import app.databinding.ImageItemBinding2;
import app.databinding.ItemHaveDusBinding;
import app.databinding.ItemHaveDusBinding2;
import app.databinding.ItemHaveDusBinding3;
import app.databinding.ItemHeaderBinding;
import app.databinding.ItemToggleBinding;
import app.databinding.NightTextBinding;
import app.databinding.NightTextBinding2;
import app.databinding.NightTextBinding3;
import app.databinding.NightTitleBinding;
import app.databinding.NightVideoItemBinding;
import app.databinding.OrderSnBinding;
import app.databinding.PayItemBinding;
import app.databinding.PaymentItemBinding;
import app.databinding.PlaceholderImageBinding;
import app.databinding.PlayerPanelBinding;
import app.databinding.ProductItemBinding;
import app.databinding.RadioOptionBinding;
import app.databinding.ScheduleItemBinding;
import app.databinding.SongItemBinding;
import app.databinding.SwitchItemBinding;
import app.databinding.TabBarBinding2;
import app.databinding.TabItemBinding;
import app.databinding.TitleBarBinding;
import app.databinding.TitleItemBinding2;
import app.databinding.TitleTextBinding2;
import app.databinding.TrackItemBinding;
import app.databinding.VideoCardBinding;
import app.databinding.WalletBalanceBinding;
import app.databinding.ItemPurchaseBinding;

/**
 * Maps layout ids from this module to their generated binding classes and lists the library
 * mappers whose layouts it does not cover itself. Each id is fixed to one tag string and one
 * binding class, so those three have to be changed together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ID_4 = 4;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 17 matches the number of add calls below, so the list never grows. Adjust it
    // if a library is added or removed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // The data binding runtime asks the collected mappers in list order, so this base adapters
    // mapper is the first one tried among the dependencies.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bmbstack.kit.DataBinderMapperImpl());
    result.add(new com.galvafen.tab.DataBinderMapperImpl());
    result.add(new com.liulishuo.filedownloader.DataBinderMapperImpl());
    result.add(new com.lljjcoder.style.citypickerview.DataBinderMapperImpl());
    result.add(new com.cyrimex.api.DataBinderMapperImpl());
    result.add(new com.suke.widget.DataBinderMapperImpl());
    result.add(new com.xw.repo.bubbleseekbar.DataBinderMapperImpl());
    result.add(new io.galvafen.ggcache.DataBinderMapperImpl());
    result.add(new io.galvafen.library.DataBinderMapperImpl());
    result.add(new io.galvafen.paysdk.DataBinderMapperImpl());
    result.add(new io.galvafen.rxqiniu.DataBinderMapperImpl());
    result.add(new io.galvafen.utils.DataBinderMapperImpl());
    result.add(new io.galvafen.viewmodel.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new ru.noties.scrollable.DataBinderMapperImpl());
    // The caller gets a fresh list and fresh mapper instances on every call. Nothing here is
    // cached.
    return result;
  }

  // Creates the binding for layout indices 151..200 after checking the root view's tag.
  public final ViewDataBinding bindByLayoutTag(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // A layoutId outside 151..200 matches no case and falls through to the null return. Every case
    // inside the range either returns a binding or throws, so there is no fall-through between
    // cases and no partial result.
    switch(layoutId) {
      // Each case keeps its locals inside its own braces and ends in return or throw.
      case 151: {
        // The literal sits on the left of equals, so a null tag simply fails the check and ends in
        // the exception below instead of a NullPointerException. The match is exact and
        // case-sensitive. For example, layoutId 158 with tag "layout/item_coupon_0" yields
        // CouponItemBinding, while 158 with "layout/item_coupon_goods_0" throws, even though that
        // string is valid for 159.
        if ("layout/item_comment_sort_0".equals(tag)) {
          return new RadioOptionBinding(bindingComponent, view);
        }
        // A wrong tag means the view was not inflated from the layout this id names. Failing here
        // stops a binding class from looking up views that are not there. The message gives the
        // bare layout name, without the "layout/" prefix and the "_0" suffix, followed by the tag
        // that was actually received.
        throw new IllegalArgumentException("The tag for item_comment_sort is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/item_common_entry_0".equals(tag)) {
          return new TitleItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_entry is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/item_common_help_0".equals(tag)) {
          return new NightTextBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_help is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/item_common_switch_0".equals(tag)) {
          return new SwitchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_switch is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/item_common_theme_title_0".equals(tag)) {
          return new AmountTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_theme_title is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/item_common_title_0".equals(tag)) {
          return new TitleBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_title is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/item_country_code_0".equals(tag)) {
          return new NightTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_country_code is invalid. Received: " + tag);
      }
      // Shows how the tag relates to the message: the tag "layout/item_coupon_0" is the prefix
      // "layout/", the layout name "item_coupon" and the suffix "_0". The message below names only
      // "item_coupon".
      case 158: {
        if ("layout/item_coupon_0".equals(tag)) {
          return new CouponItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/item_coupon_goods_0".equals(tag)) {
          return new ProductItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_goods is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/item_coupon_group_0".equals(tag)) {
          return new ItemHaveDusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_group is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/item_course_and_note_0".equals(tag)) {
          return new CourseAndNoteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_and_note is invalid. Received: " + tag);
      }
      // The binding class is taken as it stands. Its name need not resemble the layout name; 159
      // maps item_coupon_goods to ProductItemBinding.
      case 162: {
        // Three separate layouts use binding classes of the ItemHaveDus family: 160 uses
        // ItemHaveDusBinding, 193 uses ItemHaveDusBinding2 and 194 uses ItemHaveDusBinding3. Keep
        // each numbered class with its own case.
        if ("layout/item_course_player_title2_0".equals(tag)) {
          return new NightVideoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_player_title2 is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/item_credits_change_info_0".equals(tag)) {
          return new ItemHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_credits_change_info is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/item_daily_recommendation_child_0".equals(tag)) {
          return new PlaceholderImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_recommendation_child is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/item_dialog_ad_0".equals(tag)) {
          return new IconPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_ad is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/item_dialog_buy_book_0".equals(tag)) {
          return new WalletBalanceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_buy_book is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/item_dialog_choose_pay_0".equals(tag)) {
          return new PaymentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_choose_pay is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/item_dialog_recharge_bottom_0".equals(tag)) {
          return new PayItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_recharge_bottom is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/item_dialog_recharge_header_0".equals(tag)) {
          return new ClickableTextBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_recharge_header is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/item_dialog_select_0".equals(tag)) {
          return new NightTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_select is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/item_dialog_select_bottom_0".equals(tag)) {
          return new ClickableTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_select_bottom is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/item_dialog_select_common_bottom_0".equals(tag)) {
          return new ActionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_select_common_bottom is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/item_dialog_tips_0".equals(tag)) {
          return new ActionBarBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_tips is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/item_dialog_update_image_0".equals(tag)) {
          return new IconUpdateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_update_image is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/item_directory_function_0".equals(tag)) {
          return new TrackItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_directory_function is invalid. Received: " + tag);
      }
      case 176: {
        // The tag literal has to match the incoming tag character for character, spelling
        // included, or every inflation of this layout throws.
        if ("layout/item_diretory_audition_child_0".equals(tag)) {
          return new VideoCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_diretory_audition_child is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/item_discussion_detail_0".equals(tag)) {
          return new ContentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discussion_detail is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/item_divider_0".equals(tag)) {
          return new FrameBackgroundBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_divider is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/item_double_text_switch_0".equals(tag)) {
          return new ItemToggleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_double_text_switch is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/item_down_loading_0".equals(tag)) {
          return new ScheduleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_down_loading is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/item_download_total_0".equals(tag)) {
          return new NightTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_download_total is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/item_feed_0".equals(tag)) {
          return new PlayerPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/item_feed_back_camera_0".equals(tag)) {
          return new CardContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_back_camera is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/item_feed_back_content_0".equals(tag)) {
          return new EditContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_back_content is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/item_feed_back_img_0".equals(tag)) {
          return new CouponCoverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_back_img is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/item_feed_back_order_0".equals(tag)) {
          return new OrderSnBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_back_order is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/item_feedback_detail_0".equals(tag)) {
          return new FeedbackDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_detail is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/item_feedback_reply_img_0".equals(tag)) {
          return new ImageItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_reply_img is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/item_feedback_reply_text_0".equals(tag)) {
          return new TitleTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_reply_text is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/item_feedback_tab_0".equals(tag)) {
          return new TabBarBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_tab is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/item_feedback_type_0".equals(tag)) {
          return new ClickableTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_type is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/item_full_screen_0".equals(tag)) {
          return new ImageClickBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_full_screen is invalid. Received: " + tag);
      }
      case 193: {
        // The same exact-spelling rule applies to this tag. If the literal is edited alone, this
        // case stops matching.
        if ("layout/item_gategory_class_book_0".equals(tag)) {
          return new ItemHaveDusBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gategory_class_book is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/item_group_0".equals(tag)) {
          return new ItemHaveDusBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/item_hint_audition_0".equals(tag)) {
          return new TabItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hint_audition is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/item_home_learn_card_0".equals(tag)) {
          return new HomeLearnCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_learn_card is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/item_home_learn_card_child_0".equals(tag)) {
          return new ItemPurchaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_learn_card_child is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/item_idle_0".equals(tag)) {
          return new BookmarkItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_idle is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/item_idle_book_0".equals(tag)) {
          return new SongItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_idle_book is invalid. Received: " + tag);
      }
      // 200 is the top of the range this method covers. Ids above it, like ids below 151, reach
      // the null return.
      case 200: {
        if ("layout/item_idle_book_bottom_bar_0".equals(tag)) {
          return new BottomBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_idle_book_bottom_bar is invalid. Received: " + tag);
      }
    }
    // Null signals "not handled here" rather than an error, so a caller can tell an unknown id
    // apart from a known id whose tag does not match, which always throws.
    return null;
  }

}
