package com.elrelor.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.CourseMenuBinding;
import app.databinding.FrameContainerBinding;
import app.databinding.PriceBinding;
import app.databinding.CheckableItemBinding;
import app.databinding.ItemTagBinding;
import app.databinding.ItemThemeTextBinding;
import app.databinding.ShapeTagBinding;
import app.databinding.CourseCardBinding;
import app.databinding.ReadingItemBinding;
import app.databinding.LoginFormBinding;
import app.databinding.BalanceItemBinding;
import app.databinding.PlayerItemBinding;
import app.databinding.InputFieldBinding;
import app.databinding.MiniPlayerBinding2;
import app.databinding.PlayItemBindingImpl;
import app.databinding.DialogInputBindingImpl;
import app.databinding.SelectableImageBinding;
import app.databinding.ColorCardBindingImpl;
import app.databinding.FrameBindingImpl;
import app.databinding.TextBindingImpl;
import app.databinding.PlayItemBinding;
import app.databinding.StatusBarBinding2;
import app.databinding.ClickableImageBinding;
import app.databinding.MenuItemBinding;
import app.databinding.PageTitleBinding;
import app.databinding.BookInfoBinding;
import app.databinding.ThemeIconBinding;
import app.databinding.ListItemBinding;
import app.databinding.ItemStatusBinding;
import app.databinding.SkinTextBinding;
import app.databinding.ProfileBadgeBinding;
import app.databinding.ItemIconBinding;
import app.databinding.ThemeItemBinding2;
import app.databinding.CommentNoteBindingImpl;
import app.databinding.CommonCoursesCoverBinding;
import app.databinding.ClickableCardBinding;
import app.databinding.SettingItemBinding2;
import app.databinding.LibSectionBinding;
import app.databinding.ProfileHeaderBinding4;
import app.databinding.DayNightItemBinding;
import app.databinding.TodayItemBinding;
import app.databinding.SplashBinding;
import app.databinding.FrameContainerBinding6;
import app.databinding.ThemedTextItemBinding;
import app.databinding.LibReaderVideoBinding;
import app.databinding.TagItemBinding;
import app.databinding.ImageItemBinding4;
import app.databinding.ImageTextCardBinding;
import app.databinding.ExtractShareModelBinding;
import app.databinding.MoreBottomShareBinding;

/**
 * Maps layout ids to their generated binding classes. Each id accepts one exact root tag. A
 * mismatched tag throws, and an id outside this block yields null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_GROUP_5 = 5;

  // Layout ids 201..250: checks the root tag and creates the matching binding
  public final ViewDataBinding createBinding2(DataBindingComponent bindingComponent, View root,
      int layoutId, Object tag) {
    // The cases cover 201 through 250 with no gaps. Every case either returns a binding or throws,
    // so nothing falls through into the next case. The braces only scope each block.
    switch(layoutId) {
      // Each id and the tag string checked under it must stay paired one-to-one. If a layout moves
      // to another id without its tag check moving too, every call for that layout will throw.
      case 201: {
        // The literal is the receiver of equals, so a null tag does not raise a
        // NullPointerException. It fails the comparison and reaches the IllegalArgumentException
        // with "Received: null". The match is exact and case-sensitive, so both the "layout/"
        // prefix and the "_0" suffix must be present.
        if ("layout/item_idle_book_header_0".equals(tag)) {
                  // The class built is not derived from the layout name: item_idle_book_header
                  // yields ColorCardBindingImpl. Each pairing therefore has to be checked case by
                  // case when editing.
                  return new ColorCardBindingImpl(bindingComponent, root);
                }
                // A wrong tag is an error rather than a null return. That keeps null meaning only
                // that the id is outside this block.
                throw new IllegalArgumentException("The tag for item_idle_book_header is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/item_idle_book_header_info_0".equals(tag)) {
                  // PlayItemBinding here and PlayItemBindingImpl under 213 are different classes.
                  // Swapping them builds the other binding on this root without any error.
                  return new PlayItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_idle_book_header_info is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/item_idle_date_0".equals(tag)) {
                  return new PageTitleBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_idle_date is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/item_idle_directory_title_0".equals(tag)) {
                  return new ItemStatusBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_idle_directory_title is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/item_idle_player_0".equals(tag)) {
                  return new ThemeItemBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_idle_player is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/item_idle_title_0".equals(tag)) {
                  return new SettingItemBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_idle_title is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/item_idle_today_header_0".equals(tag)) {
                  return new TodayItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_idle_today_header is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/item_idle_today_header_child_0".equals(tag)) {
                  return new ImageItemBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_idle_today_header_child is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/item_keyword_bottom_menu_0".equals(tag)) {
                  return new CourseMenuBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_keyword_bottom_menu is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/item_label_0".equals(tag)) {
                  return new ItemTagBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_label is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/item_lead_reader_bottom_menu_0".equals(tag)) {
                  return new ReadingItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lead_reader_bottom_menu is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/item_lead_reader_course_header_0".equals(tag)) {
                  return new PlayerItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lead_reader_course_header is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/item_lead_reader_list_title_0".equals(tag)) {
                  return new PlayItemBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lead_reader_list_title is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/item_lead_reader_web_view_0".equals(tag)) {
                  return new FrameBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lead_reader_web_view is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/item_learn_status_0".equals(tag)) {
                  return new StatusBarBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_learn_status is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/item_learning_child_0".equals(tag)) {
                  return new BookInfoBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_learning_child is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/item_lib_finish_0".equals(tag)) {
                  return new SkinTextBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lib_finish is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/item_lib_reader_bottom_menu_0".equals(tag)) {
                  return new CommentNoteBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lib_reader_bottom_menu is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/item_lib_reader_course_header_0".equals(tag)) {
                  return new LibSectionBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lib_reader_course_header is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/item_lib_reader_title_0".equals(tag)) {
                  return new SplashBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lib_reader_title is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/item_lib_reader_video_0".equals(tag)) {
                  return new LibReaderVideoBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lib_reader_video is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/item_lib_reader_web_view_0".equals(tag)) {
                  // FrameContainerBinding here and FrameContainerBinding6 under 233 are distinct
                  // classes, although the names are close.
                  return new FrameContainerBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lib_reader_web_view is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/item_loadmore_0".equals(tag)) {
                  return new ItemThemeTextBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_loadmore is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/item_login_bottom_0".equals(tag)) {
                  return new LoginFormBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_login_bottom is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/item_login_input_0".equals(tag)) {
                  return new InputFieldBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_login_input is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/item_login_input_second_0".equals(tag)) {
                  return new DialogInputBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_login_input_second is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/item_login_title_0".equals(tag)) {
                  return new TextBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_login_title is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/item_login_toolbar_0".equals(tag)) {
                  return new ClickableImageBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_login_toolbar is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/item_main_bottom_0".equals(tag)) {
                  return new ThemeIconBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_main_bottom is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/item_message_title_0".equals(tag)) {
                  return new ProfileBadgeBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_message_title is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/item_mine_account_record_0".equals(tag)) {
                  return new CommonCoursesCoverBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mine_account_record is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/item_mine_header_0".equals(tag)) {
                  return new ProfileHeaderBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mine_header is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/item_mine_line_0".equals(tag)) {
                  return new FrameContainerBinding6(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mine_line is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/item_mine_menu_child_0".equals(tag)) {
                  return new TagItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mine_menu_child is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/item_mine_pay_amount_0".equals(tag)) {
                  return new PriceBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mine_pay_amount is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/item_mine_recharge_amount_0".equals(tag)) {
                  return new ShapeTagBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mine_recharge_amount is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/item_mine_recharge_record_0".equals(tag)) {
                  return new BalanceItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mine_recharge_record is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/item_mini_player_0".equals(tag)) {
                  return new MiniPlayerBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mini_player is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/item_mini_video_play_0".equals(tag)) {
                  return new SelectableImageBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mini_video_play is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/item_more_bottom_share_0".equals(tag)) {
                  // With id 240 and tag "layout/item_more_bottom_share_0", this returns a
                  // MoreBottomShareBinding. Id 240 with "layout/item_more_share_0" throws, even
                  // though that tag passes under 243. A tag is only compared against the one
                  // literal of its own id.
                  return new MoreBottomShareBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_more_bottom_share is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/item_more_collection_0".equals(tag)) {
                  return new MenuItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_more_collection is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/item_more_download_0".equals(tag)) {
                  return new ListItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_more_download is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/item_more_share_0".equals(tag)) {
                  return new ItemIconBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_more_share is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/item_multi_note_0".equals(tag)) {
                  return new ClickableCardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_multi_note is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/item_my_account_header_0".equals(tag)) {
                  return new DayNightItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_my_account_header is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/item_my_gift_0".equals(tag)) {
                  return new ThemedTextItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_my_gift is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/item_my_gift_receive_0".equals(tag)) {
                  return new ImageTextCardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_my_gift_receive is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/item_new_chapter_text_0".equals(tag)) {
                  return new CheckableItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_new_chapter_text is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/item_news_0".equals(tag)) {
                  return new CourseCardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
      }
      case 250: {
        // The tag ends in "modela" as written. The comparison is literal, so the layout's tag must
        // carry the same spelling.
        if ("layout/item_note_extract_share_modela_0".equals(tag)) {
                  return new ExtractShareModelBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_note_extract_share_modela is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is outside 201..250, because every case above returns or throws.
    // For such ids the result is null, not an exception.
    return null;
  }
}
