/*
 * Maps each data-binding layout of this module to the binding class that wraps an inflated view of
 * it. getDataBinder takes the caller's R.layout value and turns it into a local id from 1 to 342
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view to carry a tag and picks one
 * of seven switch helpers by (localId - 1) / 50. Each helper compares the tag with its layout's
 * literal and either constructs the binding or throws. getLayoutId runs the other way, from tag
 * string to R.layout value through LayoutIds, and convertBrIdToString names the five variable ids
 * held in InnerBrLookup. collectDependencies lists seventeen mappers of other modules that are
 * consulted alongside this one.
 */
package com.elrelor.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActionBarBinding;
import app.databinding.ActionBarBinding2;
import app.databinding.ActionButtonsBinding;
import app.databinding.ActionItemBinding;
import app.databinding.ActivityAlbumDetailBinding2;
import app.databinding.AddressItemBinding;
import app.databinding.AlbumItemBinding;
import app.databinding.AmountTextBinding;
import app.databinding.ArticleHeaderBinding;
import app.databinding.ArticleItemBinding;
import app.databinding.ArticleWebBinding;
import app.databinding.AvatarBinding;
import app.databinding.AvatarBindingImpl;
import app.databinding.AvatarEditBinding;
import app.databinding.BadgeBinding;
import app.databinding.BalanceItemBinding;
import app.databinding.BannerDotBinding2;
import app.databinding.BannerItemBinding;
import app.databinding.BookAuthorBinding;
import app.databinding.BookInfoBinding;
import app.databinding.BookItemBinding;
import app.databinding.BookListBinding;
import app.databinding.BookmarkItemBinding;
import app.databinding.BottomBarBinding;
import app.databinding.ButtonItemBinding;
import app.databinding.ButtonRippleBinding;
import app.databinding.CardContainerBinding;
import app.databinding.CardItemBinding;
import app.databinding.CardItemBinding2;
import app.databinding.CardItemBinding3;
import app.databinding.CardItemBinding4;
import app.databinding.CardTitleBinding;
import app.databinding.ChangeReaderThemeBindingImpl;
import app.databinding.ChapterItemBinding;
import app.databinding.ChapterItemBinding2;
import app.databinding.ChapterItemBinding3;
import app.databinding.CheckBoxItemBinding;
import app.databinding.CheckableItemBinding;
import app.databinding.ClickMarginTextBinding;
import app.databinding.ClickableCardBinding;
import app.databinding.ClickableImageBinding;
import app.databinding.ClickableTextBinding;
import app.databinding.ClickableTextBinding2;
import app.databinding.ClickableTextBinding3;
import app.databinding.ClickableTextBinding4;
import app.databinding.ClubButtonBinding;
import app.databinding.ColorBackgroundBinding;
import app.databinding.ColorCardBindingImpl;
import app.databinding.ColumnHeadPortraitBinding2;
import app.databinding.CommandStatusBinding;
import app.databinding.CommentEditBinding;
import app.databinding.CommentListBinding;
import app.databinding.CommentNoteBindingImpl;
import app.databinding.TitleItemBinding;
import app.databinding.CommonCoursesBinding;
import app.databinding.CommonCoursesCoverBinding;
import app.databinding.ConstraintRootBinding;
import app.databinding.ContainerBinding;
import app.databinding.ContainerBindingImpl;
import app.databinding.ContentBindingImpl;
import app.databinding.ContentItemBinding;
import app.databinding.CornerButtonBinding;
import app.databinding.CouponCoverBinding;
import app.databinding.CouponItemBinding;
import app.databinding.CouponItemBinding2;
import app.databinding.CourseAndNoteBindingImpl;
import app.databinding.CourseCardBinding;
import app.databinding.CourseCardBinding2;
import app.databinding.CourseItemBinding;
import app.databinding.CourseMenuBinding;
import app.databinding.CourseScheduleBinding;
import app.databinding.DayNightItemBinding;
import app.databinding.DayNightTextBinding;
import app.databinding.DetailBinding;
import app.databinding.DialogInputBindingImpl;
import app.databinding.DotIndicatorBinding;
import app.databinding.DotIndicatorBinding2;
import app.databinding.EditContentBinding;
import app.databinding.EditTextBinding;
import app.databinding.EditTextPanelBinding;
import app.databinding.EmptyItemBinding;
import app.databinding.ProfileHeaderBinding;
import app.databinding.TextInputBinding;
import app.databinding.FlowTagBinding;
import app.databinding.FrameBackgroundBinding;
import app.databinding.FrameBindingImpl;
import app.databinding.FrameContainerBinding;
import app.databinding.FrameContainerBinding2;
import app.databinding.FrameContainerBinding3;
import app.databinding.FrameContainerBinding4;
import app.databinding.FrameContainerBinding5;
import app.databinding.FrameContainerBinding6;
import app.databinding.FrameContainerBindingImpl;
import app.databinding.FrameTagBinding;
import app.databinding.FreeTrialHeaderBinding;
import app.databinding.GiftBottomBinding;
import app.databinding.GiftBottomBinding2;
import app.databinding.GiftShareBinding;
import app.databinding.HeaderFooterBinding;
import app.databinding.StatusBadgeBinding;
import app.databinding.HtmlTextBindingImpl;
import app.databinding.HtmlTextViewBinding;
import app.databinding.IconPairBinding;
import app.databinding.IconUpdateBinding;
import app.databinding.ImageButtonBinding;
import app.databinding.ImageClickBinding;
import app.databinding.ImageItemBinding;
import app.databinding.ImageItemBinding2;
import app.databinding.ImageItemBinding3;
import app.databinding.ImageItemBinding4;
import app.databinding.ImageTextCardBinding;
import app.databinding.ImageViewBinding;
import app.databinding.IncludeHeaderLayoutBinding;
import app.databinding.IncludeRecyclerBinding2;
import app.databinding.InfoBarBindingImpl;
import app.databinding.InputFieldBinding;
import app.databinding.ItemActionBarBinding;
import app.databinding.ItemArticleWordsShareModelABinding;
import app.databinding.ItemBinding;
import app.databinding.ItemBinding2;
import app.databinding.ItemBinding3;
import app.databinding.ItemBottomButtonBinding2;
import app.databinding.ItemCardBinding;
import app.databinding.ItemCardBinding2;
import app.databinding.ItemCardBinding3;
import app.databinding.ItemCategoryBinding;
import app.databinding.SerifTitleBinding;
import app.databinding.ItemContainerBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.ItemDotBinding;
import app.databinding.ItemHaveDusBinding;
import app.databinding.ItemHaveDusBinding2;
import app.databinding.ItemHaveDusBinding3;
import app.databinding.ItemHeaderBinding;
import app.databinding.ItemIconBinding;
import app.databinding.ItemIconTextBinding;
import app.databinding.ItemIncludeRecyclerBinding;
import app.databinding.ItemMediaBinding;
import app.databinding.ItemNightOptionBindingImpl;
import app.databinding.ItemPlaceholderBinding;
import app.databinding.ItemPreviewBinding;
import app.databinding.ItemProfileBinding;
import app.databinding.ItemPurchaseBinding;
import app.databinding.ItemScheduleBinding;
import app.databinding.ItemSelectBinding;
import app.databinding.ItemStatusBinding;
import app.databinding.ItemSwipeMenuBinding;
import app.databinding.ItemTagBinding;
import app.databinding.ItemTagBinding2;
import app.databinding.ItemTagBindingImpl;
import app.databinding.ItemTextCardBinding;
import app.databinding.ItemThemeTextBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.ItemToggleBinding;
import app.databinding.ItemVideoBinding;
import app.databinding.ItemVideoBinding2;
import app.databinding.KeywordItemBinding;
import app.databinding.LabelTextBinding;
import app.databinding.StartPageBinding;
import app.databinding.LibSectionBinding;
import app.databinding.LineTabBinding;
import app.databinding.ListItemBinding;
import app.databinding.ListLayoutBinding;
import app.databinding.LoadingBinding;
import app.databinding.LogPageBinding;
import app.databinding.LoginFormBinding;
import app.databinding.MagicIndicatorBinding;
import app.databinding.MarginFrameBinding;
import app.databinding.MarginItemBinding;
import app.databinding.MediaItemBinding;
import app.databinding.MenuAboutItemBinding;
import app.databinding.MenuItemBinding;
import app.databinding.MenuItemBindingImpl;
import app.databinding.MenuLayoutBinding;
import app.databinding.MiniPlayerBinding2;
import app.databinding.LinearBindingImpl;
import app.databinding.MusicItemBinding;
import app.databinding.NightTextBinding;
import app.databinding.NightTextBinding2;
import app.databinding.NightTextBinding3;
import app.databinding.NightTextBinding4;
import app.databinding.NightThemeBinding;
import app.databinding.NightThemeBindingImpl;
import app.databinding.NightTitleBinding;
import app.databinding.NightVideoItemBinding;
import app.databinding.NoteBookItemBinding;
import app.databinding.NoteCommentBinding;
import app.databinding.NoteDetailBinding;
import app.databinding.OrderSnBinding;
import app.databinding.PageContainerBinding;
import app.databinding.PageItemBinding;
import app.databinding.PageStateBinding;
import app.databinding.PageTitleBinding;
import app.databinding.PagerBinding;
import app.databinding.PayItemBinding;
import app.databinding.PaymentItemBinding;
import app.databinding.PhotoBinding;
import app.databinding.PlaceholderBinding;
import app.databinding.PlaceholderImageBinding;
import app.databinding.PlayItemBinding;
import app.databinding.PlayItemBindingImpl;
import app.databinding.PlayerItemBinding;
import app.databinding.PlayerItemBindingImpl;
import app.databinding.PlayerMenuBinding;
import app.databinding.PlayerPanelBinding;
import app.databinding.PlayingItemBinding;
import app.databinding.PosterShareBinding;
import app.databinding.PriceBinding;
import app.databinding.PriceItemBinding;
import app.databinding.PriceItemBinding2;
import app.databinding.PriceTitleBinding;
import app.databinding.ProcessMenuBinding;
import app.databinding.ProductItemBinding;
import app.databinding.ProductItemBinding2;
import app.databinding.ProfileBadgeBinding;
import app.databinding.ProfileBinding;
import app.databinding.ProfileHeaderBinding2;
import app.databinding.ProfileHeaderBinding3;
import app.databinding.ProfileHeaderBinding4;
import app.databinding.ProfileHeaderBinding5;
import app.databinding.QrScanBinding;
import app.databinding.QuestionItemBinding;
import app.databinding.RadioOptionBinding;
import app.databinding.RadioOptionBinding2;
import app.databinding.ReaderActivityBinding;
import app.databinding.ReaderBindingImpl;
import app.databinding.ReaderFooterBindingImpl;
import app.databinding.ReaderLayoutBinding;
import app.databinding.ReaderSelectPanelBinding;
import app.databinding.ReadingItemBinding;
import app.databinding.RecordInputBinding;
import app.databinding.RecordVoiceBinding;
import app.databinding.RecyclerContainerBinding;
import app.databinding.RecyclerContainerBinding2;
import app.databinding.RecyclerItemBinding;
import app.databinding.RecyclerPageBinding;
import app.databinding.RecyclerPanelBinding;
import app.databinding.RecyclerPanelBinding2;
import app.databinding.RecyclerViewBinding;
import app.databinding.RefreshListBindingImpl;
import app.databinding.RelateListBinding;
import app.databinding.RippleItemBinding;
import app.databinding.ScheduleItemBinding;
import app.databinding.ScrollHeaderBindingImpl;
import app.databinding.SearchBarBinding;
import app.databinding.SearchHeaderBindingImpl;
import app.databinding.SearchItemBinding;
import app.databinding.SearchItemBinding2;
import app.databinding.SeekBarBinding;
import app.databinding.SelectItemBinding;
import app.databinding.SelectableIconBinding;
import app.databinding.SelectableImageBinding;
import app.databinding.SettingItemBinding;
import app.databinding.SettingItemBinding2;
import app.databinding.SettingSwitchItemBinding;
import app.databinding.ShadowCardBinding;
import app.databinding.ShadowCardBinding2;
import app.databinding.ShapeTagBinding;
import app.databinding.ShareCardBinding;
import app.databinding.ShareDialogBinding;
import app.databinding.ShareDialogBinding2;
import app.databinding.SharePanelBinding;
import app.databinding.ShareSheetBinding;
import app.databinding.ShareSheetBinding2;
import app.databinding.ShopItemBinding;
import app.databinding.SingleViewBinding;
import app.databinding.SkinTextBinding;
import app.databinding.SongItemBinding;
import app.databinding.SpeakerItemBinding;
import app.databinding.SpeakerItemBinding2;
import app.databinding.SpeedBarBindingImpl;
import app.databinding.SplashBinding;
import app.databinding.StatusBarBinding;
import app.databinding.StatusBarBinding2;
import app.databinding.StatusBarBinding3;
import app.databinding.SwipeRefreshPageBinding;
import app.databinding.SwitchItemBinding;
import app.databinding.TabBarBinding;
import app.databinding.TabBarBinding2;
import app.databinding.TabItemBinding;
import app.databinding.TabItemBindingImpl;
import app.databinding.TabPagerBinding;
import app.databinding.TabTitleBinding;
import app.databinding.TagItemBinding;
import app.databinding.TextBindingImpl;
import app.databinding.TextItemBindingImpl;
import app.databinding.TextViewBinding;
import app.databinding.ThemeIconBinding;
import app.databinding.ThemeItemBinding;
import app.databinding.ThemeItemBinding2;
import app.databinding.ThemeItemBindingImpl;
import app.databinding.ThemeListBinding;
import app.databinding.ThemeRadioBinding;
import app.databinding.ThemeSettingBindingImpl;
import app.databinding.ThemedButtonBinding;
import app.databinding.ThemedItemBinding;
import app.databinding.ThemedItemBinding2;
import app.databinding.ThemedItemBinding3;
import app.databinding.ThemedItemBindingImpl;
import app.databinding.ThemedTextItemBinding;
import app.databinding.ThemedTitleBinding;
import app.databinding.ThumbnailPairBinding;
import app.databinding.TipBinding;
import app.databinding.TipPanelBinding;
import app.databinding.TipPopupBinding;
import app.databinding.TitleBarBinding;
import app.databinding.TitleBinding;
import app.databinding.TitleBinding2;
import app.databinding.TitleBinding3;
import app.databinding.TitleBindingImpl;
import app.databinding.TitleItemBinding2;
import app.databinding.TitleRowBinding;
import app.databinding.TitleTextBinding;
import app.databinding.TitleTextBinding2;
import app.databinding.TodayItemBinding;
import app.databinding.TodayPageBinding;
import app.databinding.ToggleTextBinding;
import app.databinding.ToolbarBinding;
import app.databinding.ToolbarBinding2;
import app.databinding.TopicHeaderBinding;
import app.databinding.TrackItemBinding;
import app.databinding.TrialLockBinding;
import app.databinding.TwoTextBinding;
import app.databinding.UnlockItemBinding;
import app.databinding.UpdateInfoBinding;
import app.databinding.VerifyCodeBinding;
import app.databinding.VersionItemBinding;
import app.databinding.VideoCardBinding;
import app.databinding.VideoContainerBinding;
import app.databinding.VideoContainerBindingImpl;
import app.databinding.VideoControlBinding;
import app.databinding.VideoItemBinding;
import app.databinding.VideoItemBinding2;
import app.databinding.VideoPlayerBinding;
import app.databinding.VideoPlayerBinding2;
import app.databinding.ViewPagerBinding;
import app.databinding.VipBannerBinding;
import app.databinding.VipCardBinding;
import app.databinding.WalletBalanceBinding;
import app.databinding.WebViewBinding;
import app.databinding.WebViewBinding2;
import app.databinding.X5WebBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Public bare-number constants start here and run, interleaved, over values from 1 to 342.
   * LAYOUT_ID_27 holds 27, the same number that the private LAYOUT_DIALOGNOTEEXTRACTSHARE gives
   * dialog_note_extract_share. They are literals, not references to the private ids, so
   * renumbering a private LAYOUT_ constant leaves these values unchanged.
   */
  public static final int LAYOUT_ID_27 = 27;

  public static final int LAYOUT_ID_79 = 79;

  public static final int LAYOUT_ID_131 = 131;

  public static final int LAYOUT_ID_183 = 183;

  public static final int LAYOUT_ID_235 = 235;

  public static final int LAYOUT_ID_287 = 287;

  public static final int LAYOUT_ID_339 = 339;

  /**
   * Values climb by 52 along each run (28, 80, 132, 184, 236, 288, 340) before the next run starts
   * one higher. The order of declaration has no effect, since every one of these is a compile-time
   * constant.
   */
  public static final int LAYOUT_ID_28 = 28;

  public static final int LAYOUT_ID_80 = 80;

  public static final int LAYOUT_ID_132 = 132;

  public static final int LAYOUT_ID_184 = 184;

  public static final int LAYOUT_ID_236 = 236;

  public static final int LAYOUT_ID_288 = 288;

  public static final int LAYOUT_ID_340 = 340;

  public static final int LAYOUT_ID_29 = 29;

  public static final int LAYOUT_ID_81 = 81;

  public static final int LAYOUT_ID_133 = 133;

  public static final int LAYOUT_ID_185 = 185;

  public static final int LAYOUT_ID_237 = 237;

  public static final int LAYOUT_ID_289 = 289;

  public static final int LAYOUT_ID_341 = 341;

  public static final int LAYOUT_ID_30 = 30;

  public static final int LAYOUT_ID_82 = 82;

  public static final int LAYOUT_ID_134 = 134;

  public static final int LAYOUT_ID_186 = 186;

  public static final int LAYOUT_ID_238 = 238;

  public static final int LAYOUT_ID_290 = 290;

  public static final int LAYOUT_ID_342 = 342;

  public static final int LAYOUT_ID_31 = 31;

  public static final int LAYOUT_ID_83 = 83;

  public static final int LAYOUT_ID_135 = 135;

  public static final int LAYOUT_ID_187 = 187;

  public static final int LAYOUT_ID_239 = 239;

  public static final int LAYOUT_ID_291 = 291;

  public static final int LAYOUT_ID_32 = 32;

  public static final int LAYOUT_ID_84 = 84;

  public static final int LAYOUT_ID_136 = 136;

  public static final int LAYOUT_ID_188 = 188;

  public static final int LAYOUT_ID_240 = 240;

  public static final int LAYOUT_ID_292 = 292;

  public static final int LAYOUT_ID_33 = 33;

  public static final int LAYOUT_ID_85 = 85;

  public static final int LAYOUT_ID_137 = 137;

  public static final int LAYOUT_ID_189 = 189;

  public static final int LAYOUT_ID_241 = 241;

  public static final int LAYOUT_ID_293 = 293;

  public static final int LAYOUT_ID_34 = 34;

  public static final int LAYOUT_ID_86 = 86;

  public static final int LAYOUT_ID_138 = 138;

  public static final int LAYOUT_ID_190 = 190;

  public static final int LAYOUT_ID_242 = 242;

  public static final int LAYOUT_ID_294 = 294;

  public static final int LAYOUT_ID_35 = 35;

  public static final int LAYOUT_ID_87 = 87;

  public static final int LAYOUT_ID_139 = 139;

  public static final int LAYOUT_ID_191 = 191;

  public static final int LAYOUT_ID_243 = 243;

  public static final int LAYOUT_ID_295 = 295;

  public static final int LAYOUT_ID_36 = 36;

  public static final int LAYOUT_ID_88 = 88;

  public static final int LAYOUT_ID_140 = 140;

  public static final int LAYOUT_ID_192 = 192;

  public static final int LAYOUT_ID_244 = 244;

  public static final int LAYOUT_ID_296 = 296;

  public static final int LAYOUT_ID_37 = 37;

  public static final int LAYOUT_ID_89 = 89;

  public static final int LAYOUT_ID_141 = 141;

  public static final int LAYOUT_ID_193 = 193;

  public static final int LAYOUT_ID_245 = 245;

  public static final int LAYOUT_ID_297 = 297;

  public static final int LAYOUT_ID_38 = 38;

  public static final int LAYOUT_ID_90 = 90;

  public static final int LAYOUT_ID_142 = 142;

  public static final int LAYOUT_ID_194 = 194;

  public static final int LAYOUT_ID_246 = 246;

  public static final int LAYOUT_ID_298 = 298;

  public static final int LAYOUT_ID_39 = 39;

  public static final int LAYOUT_ID_91 = 91;

  public static final int LAYOUT_ID_143 = 143;

  public static final int LAYOUT_ID_195 = 195;

  public static final int LAYOUT_ID_247 = 247;

  public static final int LAYOUT_ID_299 = 299;

  public static final int LAYOUT_ID_40 = 40;

  public static final int LAYOUT_ID_92 = 92;

  public static final int LAYOUT_ID_144 = 144;

  public static final int LAYOUT_ID_196 = 196;

  public static final int LAYOUT_ID_248 = 248;

  public static final int LAYOUT_ID_300 = 300;

  public static final int LAYOUT_ID_41 = 41;

  public static final int LAYOUT_ID_93 = 93;

  public static final int LAYOUT_ID_145 = 145;

  public static final int LAYOUT_ID_197 = 197;

  public static final int LAYOUT_ID_249 = 249;

  public static final int LAYOUT_ID_301 = 301;

  public static final int LAYOUT_ID_42 = 42;

  public static final int LAYOUT_ID_94 = 94;

  public static final int LAYOUT_ID_146 = 146;

  public static final int LAYOUT_ID_198 = 198;

  public static final int LAYOUT_ID_250 = 250;

  public static final int LAYOUT_ID_302 = 302;

  public static final int LAYOUT_ID_43 = 43;

  public static final int LAYOUT_ID_95 = 95;

  public static final int LAYOUT_ID_147 = 147;

  public static final int LAYOUT_ID_199 = 199;

  public static final int LAYOUT_ID_251 = 251;

  public static final int LAYOUT_ID_303 = 303;

  public static final int LAYOUT_ID_44 = 44;

  public static final int LAYOUT_ID_96 = 96;

  public static final int LAYOUT_ID_148 = 148;

  public static final int LAYOUT_ID_200 = 200;

  public static final int LAYOUT_ID_252 = 252;

  public static final int LAYOUT_ID_304 = 304;

  public static final int LAYOUT_ID_45 = 45;

  public static final int LAYOUT_ID_97 = 97;

  public static final int LAYOUT_ID_149 = 149;

  public static final int LAYOUT_ID_201 = 201;

  public static final int LAYOUT_ID_253 = 253;

  public static final int LAYOUT_ID_305 = 305;

  public static final int LAYOUT_ID_46 = 46;

  public static final int LAYOUT_ID_98 = 98;

  public static final int LAYOUT_ID_150 = 150;

  public static final int LAYOUT_ID_202 = 202;

  public static final int LAYOUT_ID_254 = 254;

  public static final int LAYOUT_ID_306 = 306;

  public static final int LAYOUT_ID_47 = 47;

  public static final int LAYOUT_ID_99 = 99;

  public static final int LAYOUT_ID_151 = 151;

  public static final int LAYOUT_ID_203 = 203;

  public static final int LAYOUT_ID_255 = 255;

  public static final int LAYOUT_ID_307 = 307;

  public static final int LAYOUT_ID_48 = 48;

  public static final int LAYOUT_ID_100 = 100;

  public static final int LAYOUT_ID_152 = 152;

  public static final int LAYOUT_ID_204 = 204;

  public static final int LAYOUT_ID_256 = 256;

  public static final int LAYOUT_ID_308 = 308;

  public static final int LAYOUT_ID_49 = 49;

  public static final int LAYOUT_ID_101 = 101;

  public static final int LAYOUT_ID_153 = 153;

  public static final int LAYOUT_ID_205 = 205;

  public static final int LAYOUT_ID_257 = 257;

  public static final int LAYOUT_ID_309 = 309;

  public static final int LAYOUT_ID_50 = 50;

  public static final int LAYOUT_ID_102 = 102;

  public static final int LAYOUT_ID_154 = 154;

  public static final int LAYOUT_ID_206 = 206;

  public static final int LAYOUT_ID_258 = 258;

  public static final int LAYOUT_ID_310 = 310;

  public static final int LAYOUT_ID_51 = 51;

  public static final int LAYOUT_ID_103 = 103;

  public static final int LAYOUT_ID_155 = 155;

  public static final int LAYOUT_ID_207 = 207;

  public static final int LAYOUT_ID_259 = 259;

  public static final int LAYOUT_ID_311 = 311;

  public static final int LAYOUT_ID_52 = 52;

  public static final int LAYOUT_ID_104 = 104;

  public static final int LAYOUT_ID_156 = 156;

  public static final int LAYOUT_ID_208 = 208;

  public static final int LAYOUT_ID_260 = 260;

  public static final int LAYOUT_ID_312 = 312;

  /**
   * BASE_LAYOUT_ID holds 1, the number the private LAYOUT_ACTIVITYALBUMDETAIL gives
   * activity_album_detail. As a local id, 1 goes to bindLayoutById, since (1 - 1) / 50 = 0.
   */
  public static final int BASE_LAYOUT_ID = 1;

  public static final int LAYOUT_ID_53 = 53;

  public static final int LAYOUT_ID_105 = 105;

  public static final int LAYOUT_ID_157 = 157;

  public static final int LAYOUT_ID_209 = 209;

  public static final int LAYOUT_ID_261 = 261;

  public static final int LAYOUT_ID_313 = 313;

  /**
   * BASE_ID holds 2, the same number as LAYOUT_ACTIVITYALBUMDETAILOUT. As a local id it reaches
   * case 2 of bindLayoutById, whose tag check expects layout/activity_album_detail_out_0.
   */
  public static final int BASE_ID = 2;

  public static final int LAYOUT_ID_54 = 54;

  public static final int LAYOUT_ID_106 = 106;

  public static final int LAYOUT_ID_158 = 158;

  public static final int LAYOUT_ID_210 = 210;

  /**
   * ID_262 holds 262, the number item_read_book_note has in the private table. A local 262 falls
   * in block (262 - 1) / 50 = 5, so getTaggedDataBinder handles it.
   */
  public static final int ID_262 = 262;

  public static final int LAYOUT_ID_314 = 314;

  /**
   * LAYOUT_GROUP_3 holds 3, the local id of activity_browser_web_view. Block (3 - 1) / 50 = 0
   * routes that id to bindLayoutById.
   */
  public static final int LAYOUT_GROUP_3 = 3;

  public static final int LAYOUT_ID_55 = 55;

  public static final int LAYOUT_ID_107 = 107;

  public static final int LAYOUT_ID_159 = 159;

  public static final int LAYOUT_ID_211 = 211;

  public static final int LAYOUT_ID_263 = 263;

  public static final int LAYOUT_ID_315 = 315;

  public static final int LAYOUT_ID_4 = 4;

  public static final int LAYOUT_ID_56 = 56;

  public static final int LAYOUT_ID_108 = 108;

  public static final int LAYOUT_ID_160 = 160;

  public static final int LAYOUT_ID_212 = 212;

  public static final int LAYOUT_ID_264 = 264;

  /**
   * ID_316 holds 316, the local id of item_search_recommend_content. (316 - 1) / 50 = 6 places it
   * in the last block, handled by createItemBinding.
   */
  public static final int ID_316 = 316;

  public static final int LAYOUT_GROUP_5 = 5;

  public static final int LAYOUT_ID_57 = 57;

  public static final int LAYOUT_ID_109 = 109;

  public static final int LAYOUT_ID_161 = 161;

  public static final int LAYOUT_ID_213 = 213;

  public static final int LAYOUT_ID_265 = 265;

  public static final int LAYOUT_ID_317 = 317;

  public static final int LAYOUT_ID_6 = 6;

  public static final int LAYOUT_ID_58 = 58;

  public static final int LAYOUT_ID_110 = 110;

  public static final int LAYOUT_ID_162 = 162;

  public static final int LAYOUT_ID_214 = 214;

  public static final int LAYOUT_ID_266 = 266;

  public static final int LAYOUT_ID_318 = 318;

  public static final int LAYOUT_GROUP_7 = 7;

  public static final int LAYOUT_ID_59 = 59;

  public static final int LAYOUT_ID_111 = 111;

  public static final int LAYOUT_ID_163 = 163;

  public static final int LAYOUT_ID_215 = 215;

  public static final int LAYOUT_ID_267 = 267;

  public static final int LAYOUT_ID_319 = 319;

  public static final int LAYOUT_ID_8 = 8;

  public static final int LAYOUT_ID_60 = 60;

  public static final int LAYOUT_ID_112 = 112;

  public static final int LAYOUT_ID_164 = 164;

  public static final int LAYOUT_ID_216 = 216;

  public static final int ID_268 = 268;

  public static final int LAYOUT_ID_320 = 320;

  public static final int LAYOUT_ID_9 = 9;

  public static final int LAYOUT_ID_61 = 61;

  public static final int LAYOUT_ID_113 = 113;

  public static final int LAYOUT_ID_165 = 165;

  public static final int LAYOUT_ID_217 = 217;

  public static final int LAYOUT_ID_269 = 269;

  public static final int LAYOUT_ID_321 = 321;

  public static final int LAYOUT_ID_10 = 10;

  public static final int LAYOUT_ID_62 = 62;

  public static final int LAYOUT_ID_114 = 114;

  public static final int LAYOUT_ID_166 = 166;

  public static final int LAYOUT_ID_218 = 218;

  public static final int ID_270 = 270;

  public static final int LAYOUT_ID_322 = 322;

  public static final int LAYOUT_ID_11 = 11;

  public static final int LAYOUT_ID_63 = 63;

  public static final int LAYOUT_ID_115 = 115;

  public static final int LAYOUT_ID_167 = 167;

  public static final int LAYOUT_ID_219 = 219;

  public static final int LAYOUT_ID_271 = 271;

  public static final int LAYOUT_ID_323 = 323;

  public static final int LAYOUT_ID_12 = 12;

  public static final int LAYOUT_ID_64 = 64;

  public static final int LAYOUT_ID_116 = 116;

  public static final int LAYOUT_ID_168 = 168;

  public static final int LAYOUT_ID_220 = 220;

  public static final int ID_272 = 272;

  public static final int LAYOUT_ID_324 = 324;

  public static final int LAYOUT_ID_13 = 13;

  public static final int LAYOUT_ID_65 = 65;

  public static final int LAYOUT_ID_117 = 117;

  public static final int LAYOUT_ID_169 = 169;

  public static final int LAYOUT_ID_221 = 221;

  public static final int LAYOUT_ID_273 = 273;

  public static final int LAYOUT_ID_325 = 325;

  public static final int LAYOUT_ID_14 = 14;

  public static final int LAYOUT_ID_66 = 66;

  public static final int LAYOUT_ID_118 = 118;

  public static final int LAYOUT_ID_170 = 170;

  public static final int LAYOUT_ID_222 = 222;

  public static final int ID_274 = 274;

  public static final int LAYOUT_ID_326 = 326;

  public static final int LAYOUT_ID_15 = 15;

  public static final int LAYOUT_ID_67 = 67;

  public static final int LAYOUT_ID_119 = 119;

  public static final int LAYOUT_ID_171 = 171;

  public static final int LAYOUT_ID_223 = 223;

  public static final int LAYOUT_ID_275 = 275;

  public static final int LAYOUT_ID_327 = 327;

  public static final int LAYOUT_ID_16 = 16;

  public static final int LAYOUT_ID_68 = 68;

  public static final int LAYOUT_ID_120 = 120;

  public static final int LAYOUT_ID_172 = 172;

  public static final int LAYOUT_ID_224 = 224;

  public static final int LAYOUT_ID_276 = 276;

  public static final int LAYOUT_ID_328 = 328;

  public static final int LAYOUT_ID_17 = 17;

  public static final int LAYOUT_ID_69 = 69;

  public static final int LAYOUT_ID_121 = 121;

  public static final int LAYOUT_ID_173 = 173;

  public static final int LAYOUT_ID_225 = 225;

  public static final int LAYOUT_ID_277 = 277;

  public static final int LAYOUT_ID_329 = 329;

  public static final int LAYOUT_ID_18 = 18;

  public static final int LAYOUT_ID_70 = 70;

  public static final int LAYOUT_ID_122 = 122;

  public static final int LAYOUT_ID_174 = 174;

  public static final int LAYOUT_ID_226 = 226;

  public static final int ID_278 = 278;

  public static final int LAYOUT_ID_330 = 330;

  public static final int LAYOUT_ID_19 = 19;

  public static final int LAYOUT_ID_71 = 71;

  public static final int LAYOUT_ID_123 = 123;

  public static final int LAYOUT_ID_175 = 175;

  public static final int LAYOUT_ID_227 = 227;

  public static final int LAYOUT_ID_279 = 279;

  public static final int LAYOUT_ID_331 = 331;

  public static final int LAYOUT_ID_20 = 20;

  public static final int LAYOUT_ID_72 = 72;

  public static final int LAYOUT_ID_124 = 124;

  public static final int LAYOUT_ID_176 = 176;

  public static final int LAYOUT_ID_228 = 228;

  public static final int LAYOUT_ID_280 = 280;

  public static final int LAYOUT_ID_332 = 332;

  public static final int LAYOUT_ID_21 = 21;

  public static final int LAYOUT_ID_73 = 73;

  public static final int LAYOUT_ID_125 = 125;

  public static final int LAYOUT_ID_177 = 177;

  public static final int LAYOUT_ID_229 = 229;

  public static final int LAYOUT_ID_281 = 281;

  public static final int LAYOUT_ID_333 = 333;

  public static final int LAYOUT_ID_22 = 22;

  public static final int LAYOUT_ID_74 = 74;

  public static final int LAYOUT_ID_126 = 126;

  public static final int LAYOUT_ID_178 = 178;

  public static final int LAYOUT_ID_230 = 230;

  public static final int LAYOUT_ID_282 = 282;

  public static final int LAYOUT_ID_334 = 334;

  public static final int LAYOUT_ID_23 = 23;

  public static final int LAYOUT_ID_75 = 75;

  public static final int LAYOUT_ID_127 = 127;

  public static final int LAYOUT_ID_179 = 179;

  public static final int LAYOUT_ID_231 = 231;

  public static final int LAYOUT_ID_283 = 283;

  public static final int LAYOUT_ID_335 = 335;

  public static final int LAYOUT_ID_24 = 24;

  public static final int LAYOUT_ID_76 = 76;

  public static final int LAYOUT_ID_128 = 128;

  public static final int LAYOUT_ID_180 = 180;

  public static final int LAYOUT_ID_232 = 232;

  public static final int LAYOUT_ID_284 = 284;

  public static final int LAYOUT_ID_336 = 336;

  public static final int LAYOUT_ID_25 = 25;

  public static final int LAYOUT_ID_77 = 77;

  public static final int LAYOUT_ID_129 = 129;

  public static final int LAYOUT_ID_181 = 181;

  public static final int LAYOUT_ID_233 = 233;

  public static final int LAYOUT_ID_285 = 285;

  public static final int LAYOUT_ID_337 = 337;

  public static final int LAYOUT_ID_26 = 26;

  public static final int LAYOUT_ID_78 = 78;

  public static final int LAYOUT_ID_130 = 130;

  public static final int LAYOUT_ID_182 = 182;

  /**
   * ID_234 holds 234, the local id of item_mine_menu_child. (234 - 1) / 50 = 4, so createBinding2
   * builds it.
   */
  public static final int ID_234 = 234;

  public static final int LAYOUT_ID_286 = 286;

  public static final int LAYOUT_ID_338 = 338;

  /**
   * Private local ids, one per data-binding layout, numbered densely from 1 to 342.
   * INTERNAL_LAYOUT_ID_LOOKUP turns a caller's R.layout value into one of these. The number alone
   * then picks both the helper, by (id - 1) / 50, and the case inside it. No constant uses 0,
   * which is what the lookup returns for an unknown key, so 0 can stand for not found.
   */
  private static final int LAYOUT_ACTIVITYALBUMDETAIL = 1;

  private static final int LAYOUT_ACTIVITYALBUMDETAILOUT = 2;

  private static final int LAYOUT_ACTIVITYBROWSERWEBVIEW = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACKCALLBACK = 4;

  private static final int LAYOUT_ACTIVITYLEADREADER = 5;

  private static final int LAYOUT_ACTIVITYLIBREADER = 6;

  private static final int LAYOUT_ACTIVITYPREVIEWMEDIA = 7;

  private static final int LAYOUT_ACTIVITYQR = 8;

  private static final int LAYOUT_ACTIVITYREADER = 9;

  private static final int LAYOUT_ALBUMMASKERVIEW = 10;

  private static final int LAYOUT_ARTICLECOMMONSHARE = 11;

  private static final int LAYOUT_CLASSBOOKDIRECTORYPLAYERRECYCLER = 12;

  private static final int LAYOUT_DIALOGARTICLECARDSHARE = 13;

  private static final int LAYOUT_DIALOGARTICLESHAREIMAGE = 14;

  private static final int LAYOUT_DIALOGARTICLEWORDSSHARE = 15;

  private static final int LAYOUT_DIALOGCHANGEREADERTHEME = 16;

  private static final int LAYOUT_DIALOGCHOOSECHAPTER = 17;

  private static final int LAYOUT_DIALOGCLASSBOOKSHARE = 18;

  private static final int LAYOUT_DIALOGCLASSSHARE = 19;

  private static final int LAYOUT_DIALOGCLASSSHAREIMG = 20;

  private static final int LAYOUT_DIALOGCOMMONHINT = 21;

  private static final int LAYOUT_DIALOGCONTROLPARAMPLAYER = 22;

  private static final int LAYOUT_DIALOGDOWNAPK = 23;

  private static final int LAYOUT_DIALOGEXCHANGE = 24;

  private static final int LAYOUT_DIALOGGIFTRESULT = 25;

  private static final int LAYOUT_DIALOGLISTENTOBUY = 26;

  private static final int LAYOUT_DIALOGNOTEEXTRACTSHARE = 27;

  private static final int LAYOUT_DIALOGNOTESDETAIL = 28;

  private static final int LAYOUT_DIALOGNOTESSHARE = 29;

  private static final int LAYOUT_DIALOGNOTESSHARENEW = 30;

  private static final int LAYOUT_DIALOGONEBUTTONCENTER = 31;

  private static final int LAYOUT_DIALOGONEBUTTONCOMCENTER = 32;

  private static final int LAYOUT_DIALOGPOPUPWINDOWANNOTATION = 33;

  private static final int LAYOUT_DIALOGPOSTERSHARE = 34;

  private static final int LAYOUT_DIALOGREADBOOKSHARE = 35;

  private static final int LAYOUT_DIALOGREADERTEXTCOMMON = 36;

  private static final int LAYOUT_DIALOGREVIEWREMINDER = 37;

  private static final int LAYOUT_DIALOGSIGNSHARE = 38;

  private static final int LAYOUT_DIALOGTWOBUTTONCENTER = 39;

  private static final int LAYOUT_DIALOGUPDATE = 40;

  private static final int LAYOUT_FRAGMENTBROWSERWEBVIEW = 41;

  private static final int LAYOUT_FRAGMENTCLASSBOOKCOMMENT = 42;

  private static final int LAYOUT_FRAGMENTCOMMON = 43;

  private static final int LAYOUT_FRAGMENTMAINSUBSCRIBE = 44;

  private static final int LAYOUT_FRAGMENTVISTOPIAER = 45;

  private static final int LAYOUT_INCLUDEBASECOMMONNEWVIDEO = 46;

  private static final int LAYOUT_INCLUDEBASECOMMONSINGLEURLVIDEO = 47;

  private static final int LAYOUT_INCLUDEBASELIBCOMMONNEWVIDEO = 48;

  private static final int LAYOUT_INCLUDEBOOKAUDIOINFO = 49;

  /**
   * 50 is the last id of the first block: (50 - 1) / 50 = 0 keeps include_book_viewpager in
   * bindLayoutById. The 51 below gives (51 - 1) / 50 = 1 and moves to createBinding.
   */
  private static final int LAYOUT_INCLUDEBOOKVIEWPAGER = 50;

  private static final int LAYOUT_INCLUDECLASSBOOKANTISTOPHEADER = 51;

  private static final int LAYOUT_INCLUDECLASSBOOKCHILD = 52;

  private static final int LAYOUT_INCLUDECOMMENTLASTTOPTAB = 53;

  private static final int LAYOUT_INCLUDECOMMENTTOPTAB = 54;

  private static final int LAYOUT_INCLUDECOMMENTWRAPTOPTAB = 55;

  private static final int LAYOUT_INCLUDECOMMONBOOKINFO = 56;

  private static final int LAYOUT_INCLUDECOMMONBOTTOMCHOOSE = 57;

  private static final int LAYOUT_INCLUDECOMMONCLOSEBTN = 58;

  private static final int LAYOUT_INCLUDECOMMONCOMMENTEDIT = 59;

  private static final int LAYOUT_INCLUDECOMMONCOURSESCOVER = 60;

  private static final int LAYOUT_INCLUDECOMMONEMPTY = 61;

  private static final int LAYOUT_INCLUDECOMMONEMPTYVIEW = 62;

  private static final int LAYOUT_INCLUDECOMMONLAYOUTEMPTYVIEW = 63;

  private static final int LAYOUT_INCLUDECOMMONLEARNINGPROCESS = 64;

  private static final int LAYOUT_INCLUDECOMMONLINE = 65;

  private static final int LAYOUT_INCLUDECOMMONSHARECHILD = 66;

  private static final int LAYOUT_INCLUDECOMMONSQUARED8D8D8 = 67;

  private static final int LAYOUT_INCLUDECOMMONTAGTITLE = 68;

  private static final int LAYOUT_INCLUDECOMMONTEXT = 69;

  private static final int LAYOUT_INCLUDECOMMONTITLE = 70;

  private static final int LAYOUT_INCLUDECOMMONTOPTAB = 71;

  private static final int LAYOUT_INCLUDECOMMONWRAPTOPTAB = 72;

  private static final int LAYOUT_INCLUDECOORDINATORCOLLAPSING = 73;

  private static final int LAYOUT_INCLUDEDOTINDICATOR = 74;

  private static final int LAYOUT_INCLUDEHEIGHTMATCHPARENTRECYCLER = 75;

  private static final int LAYOUT_INCLUDELOADINGVMODEL = 76;

  private static final int LAYOUT_INCLUDEMINECLASSBOOK = 77;

  private static final int LAYOUT_INCLUDENETWORKERRORTOAST = 78;

  private static final int LAYOUT_INCLUDENEWCOLORSTATUS = 79;

  private static final int LAYOUT_INCLUDEPLAYERRECYCLER = 80;

  private static final int LAYOUT_INCLUDEQUESTIONEDIT = 81;

  private static final int LAYOUT_INCLUDEQUESTIONTOPTAB = 82;

  private static final int LAYOUT_INCLUDESCROLLABLELAYOUT = 83;

  private static final int LAYOUT_INCLUDESEARCHTITLE = 84;

  private static final int LAYOUT_INCLUDESEARCHTOPTAB = 85;

  private static final int LAYOUT_INCLUDESHADOWVIEW = 86;

  private static final int LAYOUT_INCLUDESPACELINE = 87;

  private static final int LAYOUT_INCLUDESTATUS = 88;

  private static final int LAYOUT_INCLUDESUBSCRIBEONLOGINVIEW = 89;

  private static final int LAYOUT_INCLUDESUBSCRIBEPRESALEENTER = 90;

  private static final int LAYOUT_INCLUDESWNESTEDSCROLL = 91;

  private static final int LAYOUT_INCLUDESWSCROLLABLELAYOUT = 92;

  private static final int LAYOUT_INCLUDETOPBANNERNOTICE = 93;

  private static final int LAYOUT_INCLUDETOPICQUESTIONEDIT = 94;

  private static final int LAYOUT_INCLUDEVIEWALLCLASS = 95;

  private static final int LAYOUT_INCLUDEVIEWMORE = 96;

  private static final int LAYOUT_INCLUDEVIEWPAGER = 97;

  private static final int LAYOUT_INCLUDEVIEWPAGER2MEDIA = 98;

  private static final int LAYOUT_ITEMABOUTLOGO = 99;

  /**
   * 100 closes the second block, since (100 - 1) / 50 = 1, so item_album_bottom is the last case
   * in createBinding. item_album_child at 101 yields 2 and goes to createBinderForLayoutTag.
   */
  private static final int LAYOUT_ITEMALBUMBOTTOM = 100;

  private static final int LAYOUT_ITEMALBUMCHILD = 101;

  private static final int LAYOUT_ITEMALBUMCHILD2 = 102;

  private static final int LAYOUT_ITEMALBUMDETAILIMG = 103;

  private static final int LAYOUT_ITEMARTICLEWEBVIEW = 104;

  private static final int LAYOUT_ITEMARTICLEWORDSSHAREMODELA = 105;

  private static final int LAYOUT_ITEMARTICLEWORDSSHAREMODELB = 106;

  private static final int LAYOUT_ITEMARTICLEWORDSSHAREMODELC = 107;

  private static final int LAYOUT_ITEMARTICLEWORDSSHAREMODELD = 108;

  private static final int LAYOUT_ITEMAUTHORHEADERINFO = 109;

  private static final int LAYOUT_ITEMBANNERDOT = 110;

  private static final int LAYOUT_ITEMBANNERDOTLAYOUT = 111;

  private static final int LAYOUT_ITEMBINDPHONETEXT = 112;

  private static final int LAYOUT_ITEMBOOKCHAPTERHEADER = 113;

  private static final int LAYOUT_ITEMBOOKCLUBBOTTOMMENU = 114;

  private static final int LAYOUT_ITEMBOOKCLUBPART = 115;

  private static final int LAYOUT_ITEMBOOKDIRETORYAUDITION = 116;

  private static final int LAYOUT_ITEMBOOKNOTESORT = 117;

  private static final int LAYOUT_ITEMBOTTOMBUTTON = 118;

  private static final int LAYOUT_ITEMBROWSERBOTTOMBAR = 119;

  private static final int LAYOUT_ITEMBROWSERWEBVIEW = 120;

  private static final int LAYOUT_ITEMBUBBLESEEKBAR = 121;

  private static final int LAYOUT_ITEMCENTERTEXT = 122;

  private static final int LAYOUT_ITEMCHOOSECOUPON = 123;

  private static final int LAYOUT_ITEMCHOOSENOCOUPON = 124;

  private static final int LAYOUT_ITEMCLASSBOOKAUTHORINFO = 125;

  private static final int LAYOUT_ITEMCLASSBOOKBOTTOMMENU = 126;

  private static final int LAYOUT_ITEMCLASSBOOKDIRECTORYTITLE0 = 127;

  private static final int LAYOUT_ITEMCLASSBOOKDIRECTORYTITLE1 = 128;

  private static final int LAYOUT_ITEMCLASSBOOKDIRECTORYTITLE2 = 129;

  private static final int LAYOUT_ITEMCLASSBOOKDIRECTORYTITLE2A = 130;

  private static final int LAYOUT_ITEMCLASSBOOKDIRECTORYTITLE3 = 131;

  private static final int LAYOUT_ITEMCLASSBOOKDISCUSSION = 132;

  private static final int LAYOUT_ITEMCLASSBOOKDISCUSSIONDETAILTITLE = 133;

  private static final int LAYOUT_ITEMCLASSBOOKDOWNLOAD = 134;

  private static final int LAYOUT_ITEMCLASSBOOKFINEDISCUSSION = 135;

  private static final int LAYOUT_ITEMCLASSBOOKHEADER = 136;

  private static final int LAYOUT_ITEMCLASSBOOKHEADERINFO = 137;

  private static final int LAYOUT_ITEMCLASSBOOKPROFILEAVATAR = 138;

  private static final int LAYOUT_ITEMCLASSBOOKPROFILETEXT = 139;

  private static final int LAYOUT_ITEMCLASSBOOKPROFILEVIDEO = 140;

  private static final int LAYOUT_ITEMCLASSBOOKQUESSTION = 141;

  private static final int LAYOUT_ITEMCLASSBOOKSHAREBOTTOM = 142;

  private static final int LAYOUT_ITEMCLASSBOOKTITLE = 143;

  private static final int LAYOUT_ITEMCLASSBOOKTITLEMASKER = 144;

  private static final int LAYOUT_ITEMCLASSIDLEDOWNLOAD = 145;

  /**
   * item_classbook_directory gets 146 and is placed after item_class_idle_download at 145. Its
   * constant name has no underscore between CLASS and BOOK, and neither does its layout name,
   * unlike the item_class_book_ run above.
   */
  private static final int LAYOUT_ITEMCLASSBOOKDIRECTORY = 146;

  private static final int LAYOUT_ITEMCOLLECTIDLE = 147;

  private static final int LAYOUT_ITEMCOLUMNHEADPORTRAITGROUP = 148;

  private static final int LAYOUT_ITEMCOLUMNHEADPORTRAITIMG = 149;

  /**
   * 150 ends block 2, since (150 - 1) / 50 = 2. item_comment_sort at 151 gives 3 and is the first
   * case of bindByLayoutTag.
   */
  private static final int LAYOUT_ITEMCOLUMNHEADER = 150;

  private static final int LAYOUT_ITEMCOMMENTSORT = 151;

  private static final int LAYOUT_ITEMCOMMONENTRY = 152;

  private static final int LAYOUT_ITEMCOMMONHELP = 153;

  private static final int LAYOUT_ITEMCOMMONSWITCH = 154;

  private static final int LAYOUT_ITEMCOMMONTHEMETITLE = 155;

  private static final int LAYOUT_ITEMCOMMONTITLE = 156;

  private static final int LAYOUT_ITEMCOUNTRYCODE = 157;

  private static final int LAYOUT_ITEMCOUPON = 158;

  private static final int LAYOUT_ITEMCOUPONGOODS = 159;

  private static final int LAYOUT_ITEMCOUPONGROUP = 160;

  private static final int LAYOUT_ITEMCOURSEANDNOTE = 161;

  private static final int LAYOUT_ITEMCOURSEPLAYERTITLE2 = 162;

  private static final int LAYOUT_ITEMCREDITSCHANGEINFO = 163;

  private static final int LAYOUT_ITEMDAILYRECOMMENDATIONCHILD = 164;

  private static final int LAYOUT_ITEMDIALOGAD = 165;

  private static final int LAYOUT_ITEMDIALOGBUYBOOK = 166;

  private static final int LAYOUT_ITEMDIALOGCHOOSEPAY = 167;

  private static final int LAYOUT_ITEMDIALOGRECHARGEBOTTOM = 168;

  private static final int LAYOUT_ITEMDIALOGRECHARGEHEADER = 169;

  private static final int LAYOUT_ITEMDIALOGSELECT = 170;

  private static final int LAYOUT_ITEMDIALOGSELECTBOTTOM = 171;

  private static final int LAYOUT_ITEMDIALOGSELECTCOMMONBOTTOM = 172;

  private static final int LAYOUT_ITEMDIALOGTIPS = 173;

  private static final int LAYOUT_ITEMDIALOGUPDATEIMAGE = 174;

  private static final int LAYOUT_ITEMDIRECTORYFUNCTION = 175;

  private static final int LAYOUT_ITEMDIRETORYAUDITIONCHILD = 176;

  private static final int LAYOUT_ITEMDISCUSSIONDETAIL = 177;

  private static final int LAYOUT_ITEMDIVIDER = 178;

  private static final int LAYOUT_ITEMDOUBLETEXTSWITCH = 179;

  private static final int LAYOUT_ITEMDOWNLOADING = 180;

  private static final int LAYOUT_ITEMDOWNLOADTOTAL = 181;

  private static final int LAYOUT_ITEMFEED = 182;

  private static final int LAYOUT_ITEMFEEDBACKCAMERA = 183;

  private static final int LAYOUT_ITEMFEEDBACKCONTENT = 184;

  private static final int LAYOUT_ITEMFEEDBACKIMG = 185;

  private static final int LAYOUT_ITEMFEEDBACKORDER = 186;

  private static final int LAYOUT_ITEMFEEDBACKDETAIL = 187;

  private static final int LAYOUT_ITEMFEEDBACKREPLYIMG = 188;

  private static final int LAYOUT_ITEMFEEDBACKREPLYTEXT = 189;

  private static final int LAYOUT_ITEMFEEDBACKTAB = 190;

  private static final int LAYOUT_ITEMFEEDBACKTYPE = 191;

  private static final int LAYOUT_ITEMFULLSCREEN = 192;

  private static final int LAYOUT_ITEMGATEGORYCLASSBOOK = 193;

  private static final int LAYOUT_ITEMGROUP = 194;

  private static final int LAYOUT_ITEMHINTAUDITION = 195;

  private static final int LAYOUT_ITEMHOMELEARNCARD = 196;

  private static final int LAYOUT_ITEMHOMELEARNCARDCHILD = 197;

  private static final int LAYOUT_ITEMIDLE = 198;

  private static final int LAYOUT_ITEMIDLEBOOK = 199;

  /**
   * 200 ends block 3, since (200 - 1) / 50 = 3. 201, for item_idle_book_header, starts
   * createBinding2.
   */
  private static final int LAYOUT_ITEMIDLEBOOKBOTTOMBAR = 200;

  private static final int LAYOUT_ITEMIDLEBOOKHEADER = 201;

  private static final int LAYOUT_ITEMIDLEBOOKHEADERINFO = 202;

  private static final int LAYOUT_ITEMIDLEDATE = 203;

  private static final int LAYOUT_ITEMIDLEDIRECTORYTITLE = 204;

  private static final int LAYOUT_ITEMIDLEPLAYER = 205;

  private static final int LAYOUT_ITEMIDLETITLE = 206;

  private static final int LAYOUT_ITEMIDLETODAYHEADER = 207;

  private static final int LAYOUT_ITEMIDLETODAYHEADERCHILD = 208;

  private static final int LAYOUT_ITEMKEYWORDBOTTOMMENU = 209;

  private static final int LAYOUT_ITEMLABEL = 210;

  private static final int LAYOUT_ITEMLEADREADERBOTTOMMENU = 211;

  private static final int LAYOUT_ITEMLEADREADERCOURSEHEADER = 212;

  private static final int LAYOUT_ITEMLEADREADERLISTTITLE = 213;

  private static final int LAYOUT_ITEMLEADREADERWEBVIEW = 214;

  private static final int LAYOUT_ITEMLEARNSTATUS = 215;

  private static final int LAYOUT_ITEMLEARNINGCHILD = 216;

  private static final int LAYOUT_ITEMLIBFINISH = 217;

  private static final int LAYOUT_ITEMLIBREADERBOTTOMMENU = 218;

  private static final int LAYOUT_ITEMLIBREADERCOURSEHEADER = 219;

  private static final int LAYOUT_ITEMLIBREADERTITLE = 220;

  private static final int LAYOUT_ITEMLIBREADERVIDEO = 221;

  private static final int LAYOUT_ITEMLIBREADERWEBVIEW = 222;

  private static final int LAYOUT_ITEMLOADMORE = 223;

  private static final int LAYOUT_ITEMLOGINBOTTOM = 224;

  private static final int LAYOUT_ITEMLOGININPUT = 225;

  private static final int LAYOUT_ITEMLOGININPUTSECOND = 226;

  private static final int LAYOUT_ITEMLOGINTITLE = 227;

  private static final int LAYOUT_ITEMLOGINTOOLBAR = 228;

  private static final int LAYOUT_ITEMMAINBOTTOM = 229;

  private static final int LAYOUT_ITEMMESSAGETITLE = 230;

  private static final int LAYOUT_ITEMMINEACCOUNTRECORD = 231;

  private static final int LAYOUT_ITEMMINEHEADER = 232;

  private static final int LAYOUT_ITEMMINELINE = 233;

  private static final int LAYOUT_ITEMMINEMENUCHILD = 234;

  private static final int LAYOUT_ITEMMINEPAYAMOUNT = 235;

  private static final int LAYOUT_ITEMMINERECHARGEAMOUNT = 236;

  private static final int LAYOUT_ITEMMINERECHARGERECORD = 237;

  private static final int LAYOUT_ITEMMINIPLAYER = 238;

  private static final int LAYOUT_ITEMMINIVIDEOPLAY = 239;

  private static final int LAYOUT_ITEMMOREBOTTOMSHARE = 240;

  private static final int LAYOUT_ITEMMORECOLLECTION = 241;

  private static final int LAYOUT_ITEMMOREDOWNLOAD = 242;

  private static final int LAYOUT_ITEMMORESHARE = 243;

  private static final int LAYOUT_ITEMMULTINOTE = 244;

  private static final int LAYOUT_ITEMMYACCOUNTHEADER = 245;

  private static final int LAYOUT_ITEMMYGIFT = 246;

  private static final int LAYOUT_ITEMMYGIFTRECEIVE = 247;

  private static final int LAYOUT_ITEMNEWCHAPTERTEXT = 248;

  private static final int LAYOUT_ITEMNEWS = 249;

  /**
   * 250 ends block 4, since (250 - 1) / 50 = 4, and is the last case of createBinding2. 251 moves
   * on to getTaggedDataBinder.
   */
  private static final int LAYOUT_ITEMNOTEEXTRACTSHAREMODELA = 250;

  private static final int LAYOUT_ITEMNOTEEXTRACTSHAREMODELB = 251;

  private static final int LAYOUT_ITEMNOTEEXTRACTSHAREMODELC = 252;

  private static final int LAYOUT_ITEMPREDAILY = 253;

  private static final int LAYOUT_ITEMPREDAILYTITLE = 254;

  private static final int LAYOUT_ITEMPREVIEWPICTURE = 255;

  private static final int LAYOUT_ITEMPROFILEAVATAR = 256;

  private static final int LAYOUT_ITEMPROFILEINPUT = 257;

  private static final int LAYOUT_ITEMPUSHSWITCH = 258;

  private static final int LAYOUT_ITEMQUESTIONSORT = 259;

  private static final int LAYOUT_ITEMREADBOOKCLUBHEADER = 260;

  private static final int LAYOUT_ITEMREADBOOKCLUBTITLE = 261;

  private static final int LAYOUT_ITEMREADBOOKNOTE = 262;

  private static final int LAYOUT_ITEMREADERBOOKNOTESHEADER = 263;

  private static final int LAYOUT_ITEMREADERBOTTOMMENU = 264;

  private static final int LAYOUT_ITEMREADERBOTTOMPROGRESS = 265;

  private static final int LAYOUT_ITEMREADERCHAPTERTITLE = 266;

  private static final int LAYOUT_ITEMREADERCLASSENTRANCE = 267;

  private static final int LAYOUT_ITEMREADERCLASSENTRANCEVIDEO = 268;

  private static final int LAYOUT_ITEMREADERCOURSEHEADER = 269;

  private static final int LAYOUT_ITEMREADERLISTTITLE = 270;

  private static final int LAYOUT_ITEMREADERMEDIANODES = 271;

  private static final int LAYOUT_ITEMREADERNATIVEWEB = 272;

  private static final int LAYOUT_ITEMREADERNOTECHAPTER = 273;

  private static final int LAYOUT_ITEMREADERNOTESCONTENT = 274;

  private static final int LAYOUT_ITEMREADERNOTESDETAIL = 275;

  private static final int LAYOUT_ITEMREADERNOTESDETAILBOTTOM = 276;

  private static final int LAYOUT_ITEMREADERNOTESDETAILORIGINAL = 277;

  private static final int LAYOUT_ITEMREADERRELATELIST = 278;

  private static final int LAYOUT_ITEMREADERRELATEDDATA = 279;

  private static final int LAYOUT_ITEMREADERSELECTTITLE = 280;

  private static final int LAYOUT_ITEMREADERTRIALLOCK = 281;

  private static final int LAYOUT_ITEMREADERUNDERLINE = 282;

  private static final int LAYOUT_ITEMREADERVIDEO = 283;

  private static final int LAYOUT_ITEMREADERWEBVIEW = 284;

  private static final int LAYOUT_ITEMREADERX5WEB = 285;

  private static final int LAYOUT_ITEMREGISTERAVATAR = 286;

  private static final int LAYOUT_ITEMRELATEIMG = 287;

  private static final int LAYOUT_ITEMRELATELISTMODEL = 288;

  private static final int LAYOUT_ITEMRELATETITLE = 289;

  private static final int LAYOUT_ITEMRULETEXT = 290;

  private static final int LAYOUT_ITEMSCHEDULECONTROL = 291;

  private static final int LAYOUT_ITEMSEARCHAD = 292;

  private static final int LAYOUT_ITEMSEARCHALLHEADERRIGHT = 293;

  private static final int LAYOUT_ITEMSEARCHAUTHOR = 294;

  private static final int LAYOUT_ITEMSEARCHBLANK = 295;

  private static final int LAYOUT_ITEMSEARCHBOOK = 296;

  private static final int LAYOUT_ITEMSEARCHBROADCAST = 297;

  private static final int LAYOUT_ITEMSEARCHCLASSBOOK = 298;

  private static final int LAYOUT_ITEMSEARCHCOMMANDCODE = 299;

  /**
   * 300, item_search_dan_ji, is the last id whose block is 5. 301 gives (301 - 1) / 50 = 6, the
   * final block, which createItemBinding handles.
   */
  private static final int LAYOUT_ITEMSEARCHDANJI = 300;

  private static final int LAYOUT_ITEMSEARCHGOODS = 301;

  private static final int LAYOUT_ITEMSEARCHHEJI = 302;

  private static final int LAYOUT_ITEMSEARCHHEADER = 303;

  private static final int LAYOUT_ITEMSEARCHHINT = 304;

  private static final int LAYOUT_ITEMSEARCHHOTCONTENTROW = 305;

  private static final int LAYOUT_ITEMSEARCHHOTCONTENTTITLE = 306;

  private static final int LAYOUT_ITEMSEARCHLABEL = 307;

  private static final int LAYOUT_ITEMSEARCHLIBARTICLE = 308;

  private static final int LAYOUT_ITEMSEARCHLIBARTICLETOP = 309;

  private static final int LAYOUT_ITEMSEARCHLIBAUTHOR = 310;

  private static final int LAYOUT_ITEMSEARCHMORE = 311;

  private static final int LAYOUT_ITEMSEARCHMOREAUTHOR = 312;

  private static final int LAYOUT_ITEMSEARCHNONECONTENT = 313;

  private static final int LAYOUT_ITEMSEARCHRECOMMENDARTICLE = 314;

  private static final int LAYOUT_ITEMSEARCHRECOMMENDBROADCAST = 315;

  private static final int LAYOUT_ITEMSEARCHRECOMMENDCONTENT = 316;

  private static final int LAYOUT_ITEMSEARCHRECOMMENDGOODS = 317;

  private static final int LAYOUT_ITEMSEARCHRECOMMENDHINT = 318;

  private static final int LAYOUT_ITEMSEARCHTABS = 319;

  private static final int LAYOUT_ITEMSEARCHTITLE = 320;

  private static final int LAYOUT_ITEMSEARCHTOPIC = 321;

  private static final int LAYOUT_ITEMSEARCHVISTOPIA = 322;

  private static final int LAYOUT_ITEMSEARCHZHUANTI = 323;

  private static final int LAYOUT_ITEMSELECTTXTPIC = 324;

  private static final int LAYOUT_ITEMSHAREEXTRACTA = 325;

  private static final int LAYOUT_ITEMSHAREEXTRACTBC = 326;

  private static final int LAYOUT_ITEMSHARENOTEA = 327;

  private static final int LAYOUT_ITEMSHARENOTEBC = 328;

  private static final int LAYOUT_ITEMSMSCODE = 329;

  private static final int LAYOUT_ITEMSUBSCRIBEPRESALE = 330;

  private static final int LAYOUT_ITEMSWIPEDOWN = 331;

  private static final int LAYOUT_ITEMTEXTANDIMG = 332;

  private static final int LAYOUT_ITEMTHIRDLOGIN = 333;

  private static final int LAYOUT_ITEMTODAYHEADER = 334;

  private static final int LAYOUT_ITEMTOOLBAR = 335;

  private static final int LAYOUT_ITEMTOTALCREDITS = 336;

  private static final int LAYOUT_ITEMUPDATEDIALOGBOTTOM = 337;

  private static final int LAYOUT_ITEMUPDATEVERSION = 338;

  private static final int LAYOUT_ITEMVIDEOCHILD = 339;

  private static final int LAYOUT_XFRAGMENTMAINCOMMON = 340;

  private static final int LAYOUT_XRVCOMMON = 341;

  /**
   * 342 is the highest local id, and (342 - 1) / 50 = 6 keeps it inside the last block. A layout
   * added as 343 would also give 6, but createItemBinding has no case for it and would return
   * null.
   */
  private static final int LAYOUT_XRVWEB = 342;

  /**
   * Keys are R.layout values and values are the local ids above. The capacity 342 equals the
   * number of puts in the static block, so the arrays are sized for every entry up front.
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout this
   * mapper does not own.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(342);

  static {
    // Runs once when the class initializes, before any call can read the table. Each put pairs one
    // layout with its local id. The same pairing must hold in the switch helpers and in LayoutIds,
    // or a view would be checked against another layout's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_detail, LAYOUT_ACTIVITYALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_detail_out, LAYOUT_ACTIVITYALBUMDETAILOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browser_web_view, LAYOUT_ACTIVITYBROWSERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back_call_back, LAYOUT_ACTIVITYFEEDBACKCALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_reader, LAYOUT_ACTIVITYLEADREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lib_reader, LAYOUT_ACTIVITYLIBREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_media, LAYOUT_ACTIVITYPREVIEWMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr, LAYOUT_ACTIVITYQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reader, LAYOUT_ACTIVITYREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_masker_view, LAYOUT_ALBUMMASKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_common_share, LAYOUT_ARTICLECOMMONSHARE);
    // class_book_directory_player_recycler gets 12. Lookups go by R.layout key, so the order of
    // these puts does not affect them; only the value decides which helper and case a layout
    // reaches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_book_directory_player_recycler, LAYOUT_CLASSBOOKDIRECTORYPLAYERRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_article_card_share, LAYOUT_DIALOGARTICLECARDSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_article_share_image, LAYOUT_DIALOGARTICLESHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_article_words_share, LAYOUT_DIALOGARTICLEWORDSSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_reader_theme, LAYOUT_DIALOGCHANGEREADERTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_chapter, LAYOUT_DIALOGCHOOSECHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_class_book_share, LAYOUT_DIALOGCLASSBOOKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_class_share, LAYOUT_DIALOGCLASSSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_class_share_img, LAYOUT_DIALOGCLASSSHAREIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_hint, LAYOUT_DIALOGCOMMONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_control_param_player, LAYOUT_DIALOGCONTROLPARAMPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_down_apk, LAYOUT_DIALOGDOWNAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exchange, LAYOUT_DIALOGEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_result, LAYOUT_DIALOGGIFTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_listen_to_buy, LAYOUT_DIALOGLISTENTOBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_note_extract_share, LAYOUT_DIALOGNOTEEXTRACTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notes_detail, LAYOUT_DIALOGNOTESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notes_share, LAYOUT_DIALOGNOTESSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notes_share_new, LAYOUT_DIALOGNOTESSHARENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_one_button_center, LAYOUT_DIALOGONEBUTTONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_one_button_com_center, LAYOUT_DIALOGONEBUTTONCOMCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_popup_window_annotation, LAYOUT_DIALOGPOPUPWINDOWANNOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_poster_share, LAYOUT_DIALOGPOSTERSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_read_book_share, LAYOUT_DIALOGREADBOOKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reader_text_common, LAYOUT_DIALOGREADERTEXTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_review_reminder, LAYOUT_DIALOGREVIEWREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_share, LAYOUT_DIALOGSIGNSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_two_button_center, LAYOUT_DIALOGTWOBUTTONCENTER);
    // dialog_update maps to 40, which bindLayoutById handles because (40 - 1) / 50 = 0. Its case
    // builds RecyclerPanelBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser_web_view, LAYOUT_FRAGMENTBROWSERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_book_comment, LAYOUT_FRAGMENTCLASSBOOKCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common, LAYOUT_FRAGMENTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_subscribe, LAYOUT_FRAGMENTMAINSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vistopiaer, LAYOUT_FRAGMENTVISTOPIAER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_base_common_new_video, LAYOUT_INCLUDEBASECOMMONNEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_base_common_single_url_video, LAYOUT_INCLUDEBASECOMMONSINGLEURLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_base_lib_common_new_video, LAYOUT_INCLUDEBASELIBCOMMONNEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_book_audio_info, LAYOUT_INCLUDEBOOKAUDIOINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_book_viewpager, LAYOUT_INCLUDEBOOKVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_class_book_antistop_header, LAYOUT_INCLUDECLASSBOOKANTISTOPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_class_book_child, LAYOUT_INCLUDECLASSBOOKCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_comment_last_top_tab, LAYOUT_INCLUDECOMMENTLASTTOPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_comment_top_tab, LAYOUT_INCLUDECOMMENTTOPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_comment_wrap_top_tab, LAYOUT_INCLUDECOMMENTWRAPTOPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_book_info, LAYOUT_INCLUDECOMMONBOOKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_bottom_choose, LAYOUT_INCLUDECOMMONBOTTOMCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_close_btn, LAYOUT_INCLUDECOMMONCLOSEBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_comment_edit, LAYOUT_INCLUDECOMMONCOMMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_courses_cover, LAYOUT_INCLUDECOMMONCOURSESCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_empty, LAYOUT_INCLUDECOMMONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_empty_view, LAYOUT_INCLUDECOMMONEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_layout_empty_view, LAYOUT_INCLUDECOMMONLAYOUTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_learning_process, LAYOUT_INCLUDECOMMONLEARNINGPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_line, LAYOUT_INCLUDECOMMONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_share_child, LAYOUT_INCLUDECOMMONSHARECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_square_d8d8d8, LAYOUT_INCLUDECOMMONSQUARED8D8D8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_tag_title, LAYOUT_INCLUDECOMMONTAGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_text, LAYOUT_INCLUDECOMMONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_title, LAYOUT_INCLUDECOMMONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_top_tab, LAYOUT_INCLUDECOMMONTOPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_wrap_top_tab, LAYOUT_INCLUDECOMMONWRAPTOPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_coordinator_collapsing, LAYOUT_INCLUDECOORDINATORCOLLAPSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_dot_indicator, LAYOUT_INCLUDEDOTINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_height_match_parent_recycler, LAYOUT_INCLUDEHEIGHTMATCHPARENTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_loading_vmodel, LAYOUT_INCLUDELOADINGVMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_mine_class_book, LAYOUT_INCLUDEMINECLASSBOOK);
    // include_net_work_error_toast maps to 78. createBinding handles it, since (78 - 1) / 50 = 1,
    // and builds FrameContainerBindingImpl for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_net_work_error_toast, LAYOUT_INCLUDENETWORKERRORTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_new_color_status, LAYOUT_INCLUDENEWCOLORSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_player_recycler, LAYOUT_INCLUDEPLAYERRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_question_edit, LAYOUT_INCLUDEQUESTIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_question_top_tab, LAYOUT_INCLUDEQUESTIONTOPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_scrollable_layout, LAYOUT_INCLUDESCROLLABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search_title, LAYOUT_INCLUDESEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search_top_tab, LAYOUT_INCLUDESEARCHTOPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_shadow_view, LAYOUT_INCLUDESHADOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_space_line, LAYOUT_INCLUDESPACELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_status, LAYOUT_INCLUDESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_subscribe_on_login_view, LAYOUT_INCLUDESUBSCRIBEONLOGINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_subscribe_pre_sale_enter, LAYOUT_INCLUDESUBSCRIBEPRESALEENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_sw_nested_scroll, LAYOUT_INCLUDESWNESTEDSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_sw_scrollable_layout, LAYOUT_INCLUDESWSCROLLABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_top_banner_notice, LAYOUT_INCLUDETOPBANNERNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_topic_question_edit, LAYOUT_INCLUDETOPICQUESTIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_view_all_class, LAYOUT_INCLUDEVIEWALLCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_view_more, LAYOUT_INCLUDEVIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_viewpager, LAYOUT_INCLUDEVIEWPAGER);
    // include_viewpager2_media gets 98, right after include_viewpager at 97. The two are separate
    // keys with separate tag literals, so one never matches the other's case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_viewpager2_media, LAYOUT_INCLUDEVIEWPAGER2MEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_logo, LAYOUT_ITEMABOUTLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_bottom, LAYOUT_ITEMALBUMBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_child, LAYOUT_ITEMALBUMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_child_2, LAYOUT_ITEMALBUMCHILD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_detail_img, LAYOUT_ITEMALBUMDETAILIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_web_view, LAYOUT_ITEMARTICLEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_words_share_modela, LAYOUT_ITEMARTICLEWORDSSHAREMODELA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_words_share_modelb, LAYOUT_ITEMARTICLEWORDSSHAREMODELB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_words_share_modelc, LAYOUT_ITEMARTICLEWORDSSHAREMODELC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_words_share_modeld, LAYOUT_ITEMARTICLEWORDSSHAREMODELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_author_header_info, LAYOUT_ITEMAUTHORHEADERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_dot, LAYOUT_ITEMBANNERDOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_dot_layout, LAYOUT_ITEMBANNERDOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bind_phone_text, LAYOUT_ITEMBINDPHONETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_chapter_header, LAYOUT_ITEMBOOKCHAPTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_club_bottom_menu, LAYOUT_ITEMBOOKCLUBBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_club_part, LAYOUT_ITEMBOOKCLUBPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_diretory_audition, LAYOUT_ITEMBOOKDIRETORYAUDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_note_sort, LAYOUT_ITEMBOOKNOTESORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_button, LAYOUT_ITEMBOTTOMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_browser_bottom_bar, LAYOUT_ITEMBROWSERBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_browser_web_view, LAYOUT_ITEMBROWSERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bubble_seekbar, LAYOUT_ITEMBUBBLESEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_center_text, LAYOUT_ITEMCENTERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_coupon, LAYOUT_ITEMCHOOSECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_no_coupon, LAYOUT_ITEMCHOOSENOCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_author_info, LAYOUT_ITEMCLASSBOOKAUTHORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_bottom_menu, LAYOUT_ITEMCLASSBOOKBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_directory_title_0, LAYOUT_ITEMCLASSBOOKDIRECTORYTITLE0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_directory_title_1, LAYOUT_ITEMCLASSBOOKDIRECTORYTITLE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_directory_title_2, LAYOUT_ITEMCLASSBOOKDIRECTORYTITLE2);
    // item_class_book_directory_title_2a is id 130, between title_2 (129) and title_3 (131). All
    // three fall in block (id - 1) / 50 = 2 and are built in createBinderForLayoutTag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_directory_title_2a, LAYOUT_ITEMCLASSBOOKDIRECTORYTITLE2A);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_directory_title_3, LAYOUT_ITEMCLASSBOOKDIRECTORYTITLE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_discussion, LAYOUT_ITEMCLASSBOOKDISCUSSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_discussion_detail_title, LAYOUT_ITEMCLASSBOOKDISCUSSIONDETAILTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_download, LAYOUT_ITEMCLASSBOOKDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_fine_discussion, LAYOUT_ITEMCLASSBOOKFINEDISCUSSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_header, LAYOUT_ITEMCLASSBOOKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_header_info, LAYOUT_ITEMCLASSBOOKHEADERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_profile_avatar, LAYOUT_ITEMCLASSBOOKPROFILEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_profile_text, LAYOUT_ITEMCLASSBOOKPROFILETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_profile_video, LAYOUT_ITEMCLASSBOOKPROFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_quesstion, LAYOUT_ITEMCLASSBOOKQUESSTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_share_bottom, LAYOUT_ITEMCLASSBOOKSHAREBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_title, LAYOUT_ITEMCLASSBOOKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_book_title_masker, LAYOUT_ITEMCLASSBOOKTITLEMASKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_idle_download, LAYOUT_ITEMCLASSIDLEDOWNLOAD);
    // item_classbook_directory gets 146 and follows item_class_idle_download at 145 here, matching
    // the private constants above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classbook_directory, LAYOUT_ITEMCLASSBOOKDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collect_idle, LAYOUT_ITEMCOLLECTIDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_column_head_portrait_group, LAYOUT_ITEMCOLUMNHEADPORTRAITGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_column_head_portrait_img, LAYOUT_ITEMCOLUMNHEADPORTRAITIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_column_header, LAYOUT_ITEMCOLUMNHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_sort, LAYOUT_ITEMCOMMENTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_entry, LAYOUT_ITEMCOMMONENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_help, LAYOUT_ITEMCOMMONHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_switch, LAYOUT_ITEMCOMMONSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_theme_title, LAYOUT_ITEMCOMMONTHEMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_title, LAYOUT_ITEMCOMMONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country_code, LAYOUT_ITEMCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon, LAYOUT_ITEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_goods, LAYOUT_ITEMCOUPONGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_group, LAYOUT_ITEMCOUPONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_and_note, LAYOUT_ITEMCOURSEANDNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_player_title2, LAYOUT_ITEMCOURSEPLAYERTITLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credits_change_info, LAYOUT_ITEMCREDITSCHANGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_recommendation_child, LAYOUT_ITEMDAILYRECOMMENDATIONCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_ad, LAYOUT_ITEMDIALOGAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_buy_book, LAYOUT_ITEMDIALOGBUYBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_choose_pay, LAYOUT_ITEMDIALOGCHOOSEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_recharge_bottom, LAYOUT_ITEMDIALOGRECHARGEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_recharge_header, LAYOUT_ITEMDIALOGRECHARGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_select, LAYOUT_ITEMDIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_select_bottom, LAYOUT_ITEMDIALOGSELECTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_select_common_bottom, LAYOUT_ITEMDIALOGSELECTCOMMONBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_tips, LAYOUT_ITEMDIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_update_image, LAYOUT_ITEMDIALOGUPDATEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_directory_function, LAYOUT_ITEMDIRECTORYFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diretory_audition_child, LAYOUT_ITEMDIRETORYAUDITIONCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_detail, LAYOUT_ITEMDISCUSSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_divider, LAYOUT_ITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_double_text_switch, LAYOUT_ITEMDOUBLETEXTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_down_loading, LAYOUT_ITEMDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_total, LAYOUT_ITEMDOWNLOADTOTAL);
    // item_feed is 182, and the item_feed_back_ layouts follow it from 183. Each of them has its
    // own full tag literal in bindByLayoutTag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed, LAYOUT_ITEMFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_back_camera, LAYOUT_ITEMFEEDBACKCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_back_content, LAYOUT_ITEMFEEDBACKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_back_img, LAYOUT_ITEMFEEDBACKIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_back_order, LAYOUT_ITEMFEEDBACKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_detail, LAYOUT_ITEMFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_reply_img, LAYOUT_ITEMFEEDBACKREPLYIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_reply_text, LAYOUT_ITEMFEEDBACKREPLYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_tab, LAYOUT_ITEMFEEDBACKTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_type, LAYOUT_ITEMFEEDBACKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_full_screen, LAYOUT_ITEMFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gategory_class_book, LAYOUT_ITEMGATEGORYCLASSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group, LAYOUT_ITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hint_audition, LAYOUT_ITEMHINTAUDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_learn_card, LAYOUT_ITEMHOMELEARNCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_learn_card_child, LAYOUT_ITEMHOMELEARNCARDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idle, LAYOUT_ITEMIDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idle_book, LAYOUT_ITEMIDLEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idle_book_bottom_bar, LAYOUT_ITEMIDLEBOOKBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idle_book_header, LAYOUT_ITEMIDLEBOOKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idle_book_header_info, LAYOUT_ITEMIDLEBOOKHEADERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idle_date, LAYOUT_ITEMIDLEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idle_directory_title, LAYOUT_ITEMIDLEDIRECTORYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idle_player, LAYOUT_ITEMIDLEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idle_title, LAYOUT_ITEMIDLETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idle_today_header, LAYOUT_ITEMIDLETODAYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idle_today_header_child, LAYOUT_ITEMIDLETODAYHEADERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyword_bottom_menu, LAYOUT_ITEMKEYWORDBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label, LAYOUT_ITEMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lead_reader_bottom_menu, LAYOUT_ITEMLEADREADERBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lead_reader_course_header, LAYOUT_ITEMLEADREADERCOURSEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lead_reader_list_title, LAYOUT_ITEMLEADREADERLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lead_reader_web_view, LAYOUT_ITEMLEADREADERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_learn_status, LAYOUT_ITEMLEARNSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_learning_child, LAYOUT_ITEMLEARNINGCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lib_finish, LAYOUT_ITEMLIBFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lib_reader_bottom_menu, LAYOUT_ITEMLIBREADERBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lib_reader_course_header, LAYOUT_ITEMLIBREADERCOURSEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lib_reader_title, LAYOUT_ITEMLIBREADERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lib_reader_video, LAYOUT_ITEMLIBREADERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lib_reader_web_view, LAYOUT_ITEMLIBREADERWEBVIEW);
    // item_loadmore maps to 223. (223 - 1) / 50 = 4 sends it to createBinding2, which builds
    // ItemThemeTextBinding for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loadmore, LAYOUT_ITEMLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_bottom, LAYOUT_ITEMLOGINBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_input, LAYOUT_ITEMLOGININPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_input_second, LAYOUT_ITEMLOGININPUTSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_title, LAYOUT_ITEMLOGINTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_toolbar, LAYOUT_ITEMLOGINTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_bottom, LAYOUT_ITEMMAINBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_title, LAYOUT_ITEMMESSAGETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_account_record, LAYOUT_ITEMMINEACCOUNTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_header, LAYOUT_ITEMMINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_line, LAYOUT_ITEMMINELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_menu_child, LAYOUT_ITEMMINEMENUCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_pay_amount, LAYOUT_ITEMMINEPAYAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_recharge_amount, LAYOUT_ITEMMINERECHARGEAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_recharge_record, LAYOUT_ITEMMINERECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_player, LAYOUT_ITEMMINIPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_video_play, LAYOUT_ITEMMINIVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_bottom_share, LAYOUT_ITEMMOREBOTTOMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_collection, LAYOUT_ITEMMORECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_download, LAYOUT_ITEMMOREDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_share, LAYOUT_ITEMMORESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_note, LAYOUT_ITEMMULTINOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_account_header, LAYOUT_ITEMMYACCOUNTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_gift, LAYOUT_ITEMMYGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_gift_receive, LAYOUT_ITEMMYGIFTRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_chapter_text, LAYOUT_ITEMNEWCHAPTERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news, LAYOUT_ITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_note_extract_share_modela, LAYOUT_ITEMNOTEEXTRACTSHAREMODELA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_note_extract_share_modelb, LAYOUT_ITEMNOTEEXTRACTSHAREMODELB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_note_extract_share_modelc, LAYOUT_ITEMNOTEEXTRACTSHAREMODELC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pre_daily, LAYOUT_ITEMPREDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pre_daily_title, LAYOUT_ITEMPREDAILYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preview_picture, LAYOUT_ITEMPREVIEWPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_avatar, LAYOUT_ITEMPROFILEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_input, LAYOUT_ITEMPROFILEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_push_switch, LAYOUT_ITEMPUSHSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_sort, LAYOUT_ITEMQUESTIONSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_book_club_header, LAYOUT_ITEMREADBOOKCLUBHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_book_club_title, LAYOUT_ITEMREADBOOKCLUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_book_note, LAYOUT_ITEMREADBOOKNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_book_notes_header, LAYOUT_ITEMREADERBOOKNOTESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_bottom_menu, LAYOUT_ITEMREADERBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_bottom_progress, LAYOUT_ITEMREADERBOTTOMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_chapter_title, LAYOUT_ITEMREADERCHAPTERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_class_entrance, LAYOUT_ITEMREADERCLASSENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_class_entrance_video, LAYOUT_ITEMREADERCLASSENTRANCEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_course_header, LAYOUT_ITEMREADERCOURSEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_list_title, LAYOUT_ITEMREADERLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_media_nodes, LAYOUT_ITEMREADERMEDIANODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_native_web, LAYOUT_ITEMREADERNATIVEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_note_chapter, LAYOUT_ITEMREADERNOTECHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_notes_content, LAYOUT_ITEMREADERNOTESCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_notes_detail, LAYOUT_ITEMREADERNOTESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_notes_detail_bottom, LAYOUT_ITEMREADERNOTESDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_notes_detail_original, LAYOUT_ITEMREADERNOTESDETAILORIGINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_relate_list, LAYOUT_ITEMREADERRELATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_related_data, LAYOUT_ITEMREADERRELATEDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_select_title, LAYOUT_ITEMREADERSELECTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_trial_lock, LAYOUT_ITEMREADERTRIALLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_underline, LAYOUT_ITEMREADERUNDERLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_video, LAYOUT_ITEMREADERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_web_view, LAYOUT_ITEMREADERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reader_x5_web, LAYOUT_ITEMREADERX5WEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_register_avatar, LAYOUT_ITEMREGISTERAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relate_img, LAYOUT_ITEMRELATEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relate_list_model, LAYOUT_ITEMRELATELISTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relate_title, LAYOUT_ITEMRELATETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rule_text, LAYOUT_ITEMRULETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_control, LAYOUT_ITEMSCHEDULECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_ad, LAYOUT_ITEMSEARCHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_all_header_right, LAYOUT_ITEMSEARCHALLHEADERRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_author, LAYOUT_ITEMSEARCHAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_blank, LAYOUT_ITEMSEARCHBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_book, LAYOUT_ITEMSEARCHBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_broadcast, LAYOUT_ITEMSEARCHBROADCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_class_book, LAYOUT_ITEMSEARCHCLASSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_command_code, LAYOUT_ITEMSEARCHCOMMANDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_dan_ji, LAYOUT_ITEMSEARCHDANJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_goods, LAYOUT_ITEMSEARCHGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_he_ji, LAYOUT_ITEMSEARCHHEJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_header, LAYOUT_ITEMSEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hint, LAYOUT_ITEMSEARCHHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot_content_row, LAYOUT_ITEMSEARCHHOTCONTENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot_content_title, LAYOUT_ITEMSEARCHHOTCONTENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_label, LAYOUT_ITEMSEARCHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_lib_article, LAYOUT_ITEMSEARCHLIBARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_lib_article_top, LAYOUT_ITEMSEARCHLIBARTICLETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_lib_author, LAYOUT_ITEMSEARCHLIBAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_more, LAYOUT_ITEMSEARCHMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_more_author, LAYOUT_ITEMSEARCHMOREAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_none_content, LAYOUT_ITEMSEARCHNONECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recommend_article, LAYOUT_ITEMSEARCHRECOMMENDARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recommend_broadcast, LAYOUT_ITEMSEARCHRECOMMENDBROADCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recommend_content, LAYOUT_ITEMSEARCHRECOMMENDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recommend_goods, LAYOUT_ITEMSEARCHRECOMMENDGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recommend_hint, LAYOUT_ITEMSEARCHRECOMMENDHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_tabs, LAYOUT_ITEMSEARCHTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_title, LAYOUT_ITEMSEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_topic, LAYOUT_ITEMSEARCHTOPIC);
    // R.layout.item_search_bramevio is paired with local id 322, the case in createItemBinding
    // that checks layout/item_search_bramevio_0. When tracing this layout, follow the number
    // rather than the constant's name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_bramevio, LAYOUT_ITEMSEARCHVISTOPIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_zhuan_ti, LAYOUT_ITEMSEARCHZHUANTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_txt_pic, LAYOUT_ITEMSELECTTXTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_extracta, LAYOUT_ITEMSHAREEXTRACTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_extractbc, LAYOUT_ITEMSHAREEXTRACTBC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_notea, LAYOUT_ITEMSHARENOTEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_notebc, LAYOUT_ITEMSHARENOTEBC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sms_code, LAYOUT_ITEMSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_pre_sale, LAYOUT_ITEMSUBSCRIBEPRESALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_swipe_down, LAYOUT_ITEMSWIPEDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_and_img, LAYOUT_ITEMTEXTANDIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_third_login, LAYOUT_ITEMTHIRDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_header, LAYOUT_ITEMTODAYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toolbar, LAYOUT_ITEMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_total_credits, LAYOUT_ITEMTOTALCREDITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_update_dialog_bottom, LAYOUT_ITEMUPDATEDIALOGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_update_version, LAYOUT_ITEMUPDATEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_child, LAYOUT_ITEMVIDEOCHILD);
    // x_fragment_main_common gets 340, and the two x_rv_ layouts get 341 and 342. All three fall
    // in block 6 and are built by createItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x_fragment_main_common, LAYOUT_XFRAGMENTMAINCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x_rv_common, LAYOUT_XRVCOMMON);
    // x_rv_web, at 342, is the last put, so the table holds 342 entries, the capacity given where
    // it is declared.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x_rv_web, LAYOUT_XRVWEB);
  }

  public static final int BINDING_CONSTANT = 6;

  // Creates the binding for layout ids 1 to 50 after checking the view's tag.
  public final ViewDataBinding bindLayoutById(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // getDataBinder sends only local ids 1 to 50 here, after it has already rejected a null tag. A
    // direct call with a null tag instead lands in the throw of the matching case, because equals
    // on a string literal returns false for null, and the message ends in Received: null.
    switch(layoutId) {
      // Local id 1 is the lowest value the lookup produces, so (1 - 1) / 50 = 0 lands here. 0
      // itself never gets this far, because getDataBinder drops it before dispatch.
      case  1: {
        if ("layout/activity_album_detail_0".equals(tag)) {
          return new ActivityAlbumDetailBinding2(component, view);
        }
        // Reached for any tag other than the expected literal, including a tag of another type,
        // since String.equals returns false for a non-String argument. The message appends the tag
        // through string concatenation, which uses the tag's toString.
        throw new IllegalArgumentException("The tag for activity_album_detail is invalid. Received: " + tag);
      }
      // activity_album_detail_out, id 2, builds a GiftBottomBinding. item_class_book_bottom_menu
      // at 126 builds the separate class GiftBottomBinding2. Swapping the two would hand a view a
      // binding written for the other layout.
      case  2: {
        if ("layout/activity_album_detail_out_0".equals(tag)) {
          return new GiftBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_album_detail_out is invalid. Received: " + tag);
      }
      // Local id 3, block 0. The tag literal and the layout named in the message must both stay
      // activity_browser_web_view, matching the R.layout.activity_browser_web_view entry put under
      // the same id in the static block.
      case  3: {
        if ("layout/activity_browser_web_view_0".equals(tag)) {
          return new TipPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_browser_web_view is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_feed_back_call_back_0".equals(tag)) {
          return new IncludeHeaderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back_call_back is invalid. Received: " + tag);
      }
      // activity_lead_reader (5) and activity_lib_reader (6) sit next to each other but build
      // different classes: ReaderActivityBinding here and ReaderBindingImpl below. activity_reader
      // at 9 builds a third class, ReaderLayoutBinding.
      case  5: {
        if ("layout/activity_lead_reader_0".equals(tag)) {
          return new ReaderActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lead_reader is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_lib_reader_0".equals(tag)) {
          return new ReaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lib_reader is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_preview_media_0".equals(tag)) {
          return new TabBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_media is invalid. Received: " + tag);
      }
      // activity_qr, local id 8, block (8 - 1) / 50 = 0. As in every case here, the check is on
      // the exact string, so a tag that differs in letter case or has surrounding spaces fails and
      // throws.
      case  8: {
        if ("layout/activity_qr_0".equals(tag)) {
          return new QrScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_reader_0".equals(tag)) {
          return new ReaderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reader is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/album_masker_view_0".equals(tag)) {
          return new TipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for album_masker_view is invalid. Received: " + tag);
      }
      // article_common_share, id 11, builds ItemTagBindingImpl. ItemTagBinding is built for
      // item_label at 210, and ItemTagBinding2 for item_search_recommend_hint at 318.
      case  11: {
        if ("layout/article_common_share_0".equals(tag)) {
          return new ItemTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_common_share is invalid. Received: " + tag);
      }
      // class_book_directory_player_recycler, id 12. Each layout maps through one literal, so
      // renaming the layout file means changing this literal, the message, the static-block put
      // and the LayoutIds key together.
      case  12: {
        if ("layout/class_book_directory_player_recycler_0".equals(tag)) {
          return new ListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for class_book_directory_player_recycler is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/dialog_article_card_share_0".equals(tag)) {
          return new GiftShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_article_card_share is invalid. Received: " + tag);
      }
      // dialog_article_share_image, id 14, builds ShareCardBinding. Its neighbour
      // dialog_article_words_share (15) builds ShareSheetBinding, and dialog_poster_share (34)
      // builds ShareSheetBinding2.
      case  14: {
        if ("layout/dialog_article_share_image_0".equals(tag)) {
          return new ShareCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_article_share_image is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/dialog_article_words_share_0".equals(tag)) {
          return new ShareSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_article_words_share is invalid. Received: " + tag);
      }
      // dialog_change_reader_theme, id 16, builds SettingItemBinding, while item_idle_title at 206
      // builds SettingItemBinding2. ChangeReaderThemeBindingImpl is built for
      // item_search_recommend_article at 314, not for this layout.
      case  16: {
        if ("layout/dialog_change_reader_theme_0".equals(tag)) {
          return new SettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_reader_theme is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/dialog_choose_chapter_0".equals(tag)) {
          return new RecyclerPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_chapter is invalid. Received: " + tag);
      }
      // dialog_class_book_share, id 18, builds ReaderFooterBindingImpl. The three share dialogs at
      // 18, 19 and 20 each build a different binding class: ReaderFooterBindingImpl,
      // RecyclerPanelBinding2 and ReaderSelectPanelBinding.
      case  18: {
        if ("layout/dialog_class_book_share_0".equals(tag)) {
          return new ReaderFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_class_book_share is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/dialog_class_share_0".equals(tag)) {
          return new RecyclerPanelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_class_share is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/dialog_class_share_img_0".equals(tag)) {
          return new ReaderSelectPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_class_share_img is invalid. Received: " + tag);
      }
      // dialog_common_hint, id 21, block (21 - 1) / 50 = 0, builds ItemNightOptionBindingImpl from
      // the component and the view, the same two arguments every case passes.
      case  21: {
        if ("layout/dialog_common_hint_0".equals(tag)) {
          return new ItemNightOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_hint is invalid. Received: " + tag);
      }
      // Local id 22, block (22 - 1) / 50 = 0. dialog_control_param_player builds
      // SpeedBarBindingImpl when its root tag matches.
      case  22: {
        if ("layout/dialog_control_param_player_0".equals(tag)) {
          return new SpeedBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_control_param_player is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/dialog_down_apk_0".equals(tag)) {
          return new ItemIncludeRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_down_apk is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/dialog_exchange_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exchange is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/dialog_gift_result_0".equals(tag)) {
          return new IncludeRecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_result is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/dialog_listen_to_buy_0".equals(tag)) {
          return new UnlockItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_listen_to_buy is invalid. Received: " + tag);
      }
      // dialog_note_extract_share holds 27, the same number as the public LAYOUT_ID_27. A tag
      // match builds SharePanelBinding.
      case  27: {
        if ("layout/dialog_note_extract_share_0".equals(tag)) {
          return new SharePanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_note_extract_share is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/dialog_notes_detail_0".equals(tag)) {
          return new NoteDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notes_detail is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/dialog_notes_share_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notes_share is invalid. Received: " + tag);
      }
      // dialog_notes_share_new (30) builds ShareDialogBinding, and dialog_read_book_share (35)
      // builds ShareDialogBinding2. The two classes are distinct and are not interchangeable
      // between the cases.
      case  30: {
        if ("layout/dialog_notes_share_new_0".equals(tag)) {
          return new ShareDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notes_share_new is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/dialog_one_button_center_0".equals(tag)) {
          return new ThemedButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_button_center is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/dialog_one_button_com_center_0".equals(tag)) {
          return new ItemActionBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_button_com_center is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/dialog_popup_window_annotation_0".equals(tag)) {
          return new CardTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_popup_window_annotation is invalid. Received: " + tag);
      }
      // dialog_poster_share, id 34, builds ShareSheetBinding2 rather than the ShareSheetBinding of
      // case 15. Its block is (34 - 1) / 50 = 0.
      case  34: {
        if ("layout/dialog_poster_share_0".equals(tag)) {
          return new ShareSheetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_poster_share is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/dialog_read_book_share_0".equals(tag)) {
          return new ShareDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_read_book_share is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/dialog_reader_text_common_0".equals(tag)) {
          return new ItemTextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reader_text_common is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/dialog_review_reminder_0".equals(tag)) {
          return new CourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_review_reminder is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/dialog_sign_share_0".equals(tag)) {
          return new TodayPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_share is invalid. Received: " + tag);
      }
      // dialog_two_button_center, id 39, builds ActionButtonsBinding. The one-button dialogs at 31
      // and 32 build ThemedButtonBinding and ItemActionBarBinding.
      case  39: {
        if ("layout/dialog_two_button_center_0".equals(tag)) {
          return new ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_two_button_center is invalid. Received: " + tag);
      }
      // dialog_update, id 40, builds RecyclerPanelBinding, while dialog_class_share at 19 builds
      // RecyclerPanelBinding2.
      case  40: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new RecyclerPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_browser_web_view_0".equals(tag)) {
          return new HeaderFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_browser_web_view is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/fragment_class_book_comment_0".equals(tag)) {
          return new CommentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_book_comment is invalid. Received: " + tag);
      }
      // fragment_common (43), fragment_main_subscribe (44) and the fragment at 45 build
      // FrameContainerBinding2, 3 and 4 in turn. FrameContainerBinding, 5 and 6 belong to ids 222,
      // 284 and 233, and the Impl class belongs to 78.
      case  43: {
        if ("layout/fragment_common_0".equals(tag)) {
          return new FrameContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_main_subscribe_0".equals(tag)) {
          return new FrameContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_subscribe is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_vistopiaer_0".equals(tag)) {
          return new FrameContainerBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vistopiaer is invalid. Received: " + tag);
      }
      // include_base_common_new_video, id 46, builds VideoPlayerBinding.
      // item_class_book_profile_video at 140 builds VideoPlayerBinding2.
      case  46: {
        if ("layout/include_base_common_new_video_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_base_common_new_video is invalid. Received: " + tag);
      }
      // include_base_common_single_url_video (47) builds VideoContainerBinding, and
      // include_base_lib_common_new_video (48) builds VideoContainerBindingImpl. The two adjacent
      // cases build classes whose names differ only by that suffix.
      case  47: {
        if ("layout/include_base_common_single_url_video_0".equals(tag)) {
          return new VideoContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_base_common_single_url_video is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/include_base_lib_common_new_video_0".equals(tag)) {
          return new VideoContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_base_lib_common_new_video is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/include_book_audio_info_0".equals(tag)) {
          return new ItemVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_book_audio_info is invalid. Received: " + tag);
      }
      // include_book_viewpager, id 50, is the last case here: (50 - 1) / 50 = 0, while 51 would
      // give 1 and belong to createBinding. It builds PagerBinding.
      case  50: {
        if ("layout/include_book_viewpager_0".equals(tag)) {
          return new PagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_book_viewpager is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50, which getDataBinder never sends here. A direct
    // caller with such an id gets null rather than an exception, and no tag check runs.
    return null;
  }

    /**
     * Creates the binding for the given internal layout id, after checking that the view's tag
     * matches that layout.
     */
    public final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId,
            Object tag) {
        // Ids 51 to 100 are sent here, since (51 - 1) / 50 and (100 - 1) / 50 both give 1. The tag
        // test is String.equals on the literal, so a null or non-String tag always ends in the
        // throw of the matching case.
        switch(internalId) {
            // include_class_book_antistop_header, id 51, is the first case of this block, since
            // (51 - 1) / 50 = 1. It builds CommonCoursesBinding, while CommonCoursesCoverBinding
            // goes to item_mine_account_record at 231.
            case  51: {
                if ("layout/include_class_book_antistop_header_0".equals(tag)) {
                    return new CommonCoursesBinding(component, view);
                }
                // Thrown for a non-null tag that names another layout. getDataBinder never sends a
                // null tag here, but a direct caller's null would print Received: null.
                throw new IllegalArgumentException("The tag for include_class_book_antistop_header is invalid. Received: " + tag);
            }
            // include_class_book_child, id 52, builds MenuItemBindingImpl, while
            // item_more_collection at 241 builds MenuItemBinding without the suffix.
            case  52: {
                if ("layout/include_class_book_child_0".equals(tag)) {
                    return new MenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_class_book_child is invalid. Received: " + tag);
            }
            // include_comment_last_top_tab, id 53, builds TitleBinding. TitleBinding2,
            // TitleBinding3 and TitleBindingImpl belong to ids 289, 72 and 290.
            case  53: {
                if ("layout/include_comment_last_top_tab_0".equals(tag)) {
                    return new TitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_comment_last_top_tab is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/include_comment_top_tab_0".equals(tag)) {
                    return new TitleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_comment_top_tab is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/include_comment_wrap_top_tab_0".equals(tag)) {
                    return new QuestionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_comment_wrap_top_tab is invalid. Received: " + tag);
            }
            // include_common_book_info, id 56, block (56 - 1) / 50 = 1, builds TitleItemBinding.
            // TitleItemBinding2 is for item_common_entry at 152.
            case  56: {
                if ("layout/include_common_book_info_0".equals(tag)) {
                    return new TitleItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_book_info is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/include_common_bottom_choose_0".equals(tag)) {
                    return new CheckBoxItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_bottom_choose is invalid. Received: " + tag);
            }
            // include_common_close_btn, id 58, builds ImageButtonBinding when its root view's tag
            // matches. Any other tag throws.
            case  58: {
                if ("layout/include_common_close_btn_0".equals(tag)) {
                    return new ImageButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_close_btn is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/include_common_comment_edit_0".equals(tag)) {
                    return new CommentEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_comment_edit is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/include_common_courses_cover_0".equals(tag)) {
                    return new ThumbnailPairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_courses_cover is invalid. Received: " + tag);
            }
            // include_common_empty (61) builds ThemedItemBindingImpl, and
            // include_common_empty_view (62) builds ItemIconTextBinding. The two empty layouts
            // produce unrelated classes and must not share a case.
            case  61: {
                if ("layout/include_common_empty_0".equals(tag)) {
                    return new ThemedItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_empty is invalid. Received: " + tag);
            }
            case  62: {
                if ("layout/include_common_empty_view_0".equals(tag)) {
                    return new ItemIconTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_empty_view is invalid. Received: " + tag);
            }
            // include_common_layout_empty_view, id 63, builds NightTextBinding4. NightTextBinding,
            // 2 and 3 are for ids 157, 170 and 153.
            case  63: {
                if ("layout/include_common_layout_empty_view_0".equals(tag)) {
                    return new NightTextBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_layout_empty_view is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/include_common_learning_process_0".equals(tag)) {
                    return new ProcessMenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_learning_process is invalid. Received: " + tag);
            }
            // include_common_line, id 65, builds NightThemeBindingImpl. NightThemeBinding without
            // the suffix is for item_today_header at 334.
            case  65: {
                if ("layout/include_common_line_0".equals(tag)) {
                    return new NightThemeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_line is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/include_common_share_child_0".equals(tag)) {
                    return new ShopItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_share_child is invalid. Received: " + tag);
            }
            // The literal keeps the full layout name include_common_square_d8d8d8 followed by _0.
            // Local id 67, block (67 - 1) / 50 = 1, builds MarginFrameBinding.
            case  67: {
                if ("layout/include_common_square_d8d8d8_0".equals(tag)) {
                    return new MarginFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_square_d8d8d8 is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/include_common_tag_title_0".equals(tag)) {
                    return new ItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_tag_title is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/include_common_text_0".equals(tag)) {
                    return new ButtonItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_text is invalid. Received: " + tag);
            }
            // include_common_title, id 70, block (70 - 1) / 50 = 1, builds ContentBindingImpl.
            case  70: {
                if ("layout/include_common_title_0".equals(tag)) {
                    return new ContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_title is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/include_common_top_tab_0".equals(tag)) {
                    return new TextViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_top_tab is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/include_common_wrap_top_tab_0".equals(tag)) {
                    return new TitleBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_wrap_top_tab is invalid. Received: " + tag);
            }
            // include_coordinator_collapsing, id 73, block (73 - 1) / 50 = 1, builds
            // SwipeRefreshPageBinding.
            case  73: {
                if ("layout/include_coordinator_collapsing_0".equals(tag)) {
                    return new SwipeRefreshPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_coordinator_collapsing is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/include_dot_indicator_0".equals(tag)) {
                    return new MagicIndicatorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_dot_indicator is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/include_height_match_parent_recycler_0".equals(tag)) {
                    return new RecyclerViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_height_match_parent_recycler is invalid. Received: " + tag);
            }
            // include_loading_vmodel, id 76, builds LoadingBinding.
            case  76: {
                if ("layout/include_loading_vmodel_0".equals(tag)) {
                    return new LoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_loading_vmodel is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/include_mine_class_book_0".equals(tag)) {
                    return new CourseCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for include_mine_class_book is invalid. Received: " + tag);
            }
            // include_net_work_error_toast, id 78, builds FrameContainerBindingImpl. It is the
            // only case in this mapper that builds that class.
            case  78: {
                if ("layout/include_net_work_error_toast_0".equals(tag)) {
                    return new FrameContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_net_work_error_toast is invalid. Received: " + tag);
            }
            // include_new_color_status, id 79, builds StatusBarBinding. item_learn_status (215)
            // and include_status (88) build StatusBarBinding2 and StatusBarBinding3.
            case  79: {
                if ("layout/include_new_color_status_0".equals(tag)) {
                    return new StatusBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_new_color_status is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/include_player_recycler_0".equals(tag)) {
                    return new PageStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_player_recycler is invalid. Received: " + tag);
            }
            case  81: {
                if ("layout/include_question_edit_0".equals(tag)) {
                    return new RecordVoiceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_question_edit is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/include_question_top_tab_0".equals(tag)) {
                    return new DayNightTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_question_top_tab is invalid. Received: " + tag);
            }
            // include_scrollable_layout, id 83, block (83 - 1) / 50 = 1, builds
            // ScrollHeaderBindingImpl.
            case  83: {
                if ("layout/include_scrollable_layout_0".equals(tag)) {
                    return new ScrollHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_scrollable_layout is invalid. Received: " + tag);
            }
            case  84: {
                if ("layout/include_search_title_0".equals(tag)) {
                    return new EditTextPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_search_title is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/include_search_top_tab_0".equals(tag)) {
                    return new TabTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_search_top_tab is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/include_shadow_view_0".equals(tag)) {
                    return new SingleViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_shadow_view is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/include_space_line_0".equals(tag)) {
                    return new MarginItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_space_line is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/include_status_0".equals(tag)) {
                    return new StatusBarBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for include_status is invalid. Received: " + tag);
            }
            case  89: {
                if ("layout/include_subscribe_on_login_view_0".equals(tag)) {
                    return new ClickableTextBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for include_subscribe_on_login_view is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/include_subscribe_pre_sale_enter_0".equals(tag)) {
                    return new CornerButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_subscribe_pre_sale_enter is invalid. Received: " + tag);
            }
            // include_sw_nested_scroll (91) builds RefreshListBindingImpl, and
            // include_sw_scrollable_layout (92) builds TipPopupBinding.
            case  91: {
                if ("layout/include_sw_nested_scroll_0".equals(tag)) {
                    return new RefreshListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_sw_nested_scroll is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/include_sw_scrollable_layout_0".equals(tag)) {
                    return new TipPopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_sw_scrollable_layout is invalid. Received: " + tag);
            }
            // include_top_banner_notice, id 93, builds ItemBinding. ItemBinding2 and ItemBinding3
            // are for ids 68 and 302.
            case  93: {
                if ("layout/include_top_banner_notice_0".equals(tag)) {
                    return new ItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_top_banner_notice is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/include_topic_question_edit_0".equals(tag)) {
                    return new RecordInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_topic_question_edit is invalid. Received: " + tag);
            }
            case  95: {
                if ("layout/include_view_all_class_0".equals(tag)) {
                    return new ClickMarginTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_view_all_class is invalid. Received: " + tag);
            }
            // include_view_more, id 96, builds TabItemBindingImpl. TabItemBinding without the
            // suffix is for item_hint_audition at 195.
            case  96: {
                if ("layout/include_view_more_0".equals(tag)) {
                    return new TabItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_view_more is invalid. Received: " + tag);
            }
            case  97: {
                if ("layout/include_viewpager_0".equals(tag)) {
                    return new TabPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_viewpager is invalid. Received: " + tag);
            }
            // The tag for id 98 is layout/include_viewpager2_media_0, where the 2 belongs to the
            // layout name. include_viewpager at 97 has its own case with a shorter literal, so
            // neither tag matches the other's case.
            case  98: {
                if ("layout/include_viewpager2_media_0".equals(tag)) {
                    return new ViewPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_viewpager2_media is invalid. Received: " + tag);
            }
            case  99: {
                if ("layout/item_about_logo_0".equals(tag)) {
                    return new LogPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_about_logo is invalid. Received: " + tag);
            }
            // item_album_bottom, id 100, is the last case of this block, since (100 - 1) / 50 = 1.
            // It builds PriceTitleBinding.
            case  100: {
                if ("layout/item_album_bottom_0".equals(tag)) {
                    return new PriceTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_album_bottom is invalid. Received: " + tag);
            }
        }
        // Only a direct call with an id outside 51 to 100 returns null here.
        return null;
    }

    // Creates the binding for layout ids 101..150 after checking the view's layout tag.
    public final ViewDataBinding createBinderForLayoutTag(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // Local ids 101 to 150 arrive here, as (101 - 1) / 50 = 2 and (150 - 1) / 50 = 2. Each
        // case compares the tag with one literal and either returns a new binding or throws, so no
        // case falls through to the next.
        switch(layoutId) {
          // item_album_child, id 101, starts this block and builds ThemedItemBinding2.
          // ThemedItemBinding is for 125 and ThemedItemBinding3 for 323.
          case 101: {
            if ("layout/item_album_child_0".equals(tag)) {
              return new ThemedItemBinding2(bindingComponent, view);
            }
            // This catches a caller that pairs a view with the wrong layout id. For example,
            // passing R.layout.item_album_child with a view inflated from item_album_child_2 gives
            // local id 101 and tag layout/item_album_child_2_0, and ends in this throw.
            throw new IllegalArgumentException("The tag for item_album_child is invalid. Received: " + tag);
          }
          // The tag for item_album_child_2 ends in _2_0: the layout name ends in _2 and the _0 is
          // appended to it. A view of item_album_child, id 101, carries a different literal and
          // fails here.
          case 102: {
            if ("layout/item_album_child_2_0".equals(tag)) {
              return new AlbumItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_album_child_2 is invalid. Received: " + tag);
          }
          case 103: {
            if ("layout/item_album_detail_img_0".equals(tag)) {
              return new ImageViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_album_detail_img is invalid. Received: " + tag);
          }
          // item_article_web_view, id 104, builds WebViewBinding2, while item_browser_web_view at
          // 120 builds WebViewBinding.
          case 104: {
            if ("layout/item_article_web_view_0".equals(tag)) {
              return new WebViewBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_article_web_view is invalid. Received: " + tag);
          }
          // The four share models a to d (ids 105 to 108) build four different classes:
          // ItemArticleWordsShareModelABinding, DetailBinding, PosterShareBinding and
          // ProfileHeaderBinding2.
          case 105: {
            if ("layout/item_article_words_share_modela_0".equals(tag)) {
              return new ItemArticleWordsShareModelABinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_article_words_share_modela is invalid. Received: " + tag);
          }
          case 106: {
            if ("layout/item_article_words_share_modelb_0".equals(tag)) {
              return new DetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_article_words_share_modelb is invalid. Received: " + tag);
          }
          case 107: {
            if ("layout/item_article_words_share_modelc_0".equals(tag)) {
              return new PosterShareBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_article_words_share_modelc is invalid. Received: " + tag);
          }
          case 108: {
            if ("layout/item_article_words_share_modeld_0".equals(tag)) {
              return new ProfileHeaderBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_article_words_share_modeld is invalid. Received: " + tag);
          }
          case 109: {
            if ("layout/item_author_header_info_0".equals(tag)) {
              return new ItemProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_author_header_info is invalid. Received: " + tag);
          }
          // item_banner_dot, id 110, builds BannerDotBinding2, while item_banner_dot_layout at 111
          // builds ItemContainerBinding.
          case 110: {
            if ("layout/item_banner_dot_0".equals(tag)) {
              return new BannerDotBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_banner_dot is invalid. Received: " + tag);
          }
          case 111: {
            if ("layout/item_banner_dot_layout_0".equals(tag)) {
              return new ItemContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_banner_dot_layout is invalid. Received: " + tag);
          }
          case 112: {
            if ("layout/item_bind_phone_text_0".equals(tag)) {
              return new ConstraintRootBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_bind_phone_text is invalid. Received: " + tag);
          }
          case 113: {
            if ("layout/item_book_chapter_header_0".equals(tag)) {
              return new MenuAboutItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_book_chapter_header is invalid. Received: " + tag);
          }
          case 114: {
            if ("layout/item_book_club_bottom_menu_0".equals(tag)) {
              return new ClubButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_book_club_bottom_menu is invalid. Received: " + tag);
          }
          case 115: {
            if ("layout/item_book_club_part_0".equals(tag)) {
              return new BookListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_book_club_part is invalid. Received: " + tag);
          }
          // The literal must match the layout name character for character, as
          // item_book_diretory_audition. Id 116, block (116 - 1) / 50 = 2, builds
          // FreeTrialHeaderBinding.
          case 116: {
            if ("layout/item_book_diretory_audition_0".equals(tag)) {
              return new FreeTrialHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_book_diretory_audition is invalid. Received: " + tag);
          }
          case 117: {
            if ("layout/item_book_note_sort_0".equals(tag)) {
              return new ThemeRadioBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_book_note_sort is invalid. Received: " + tag);
          }
          // item_bottom_button, id 118, builds ItemBottomButtonBinding2.
          case 118: {
            if ("layout/item_bottom_button_0".equals(tag)) {
              return new ItemBottomButtonBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_bottom_button is invalid. Received: " + tag);
          }
          case 119: {
            if ("layout/item_browser_bottom_bar_0".equals(tag)) {
              return new ToolbarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_browser_bottom_bar is invalid. Received: " + tag);
          }
          case 120: {
            if ("layout/item_browser_web_view_0".equals(tag)) {
              return new WebViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_browser_web_view is invalid. Received: " + tag);
          }
          case 121: {
            if ("layout/item_bubble_seekbar_0".equals(tag)) {
              return new SeekBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_bubble_seekbar is invalid. Received: " + tag);
          }
          case 122: {
            if ("layout/item_center_text_0".equals(tag)) {
              return new ItemCardBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_center_text is invalid. Received: " + tag);
          }
          // item_choose_coupon (123) builds CouponItemBinding2, and item_coupon at 158 builds
          // CouponItemBinding. item_choose_no_coupon at 124 builds AddressItemBinding.
          case 123: {
            if ("layout/item_choose_coupon_0".equals(tag)) {
              return new CouponItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_choose_coupon is invalid. Received: " + tag);
          }
          case 124: {
            if ("layout/item_choose_no_coupon_0".equals(tag)) {
              return new AddressItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_choose_no_coupon is invalid. Received: " + tag);
          }
          case 125: {
            if ("layout/item_class_book_author_info_0".equals(tag)) {
              return new ThemedItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_author_info is invalid. Received: " + tag);
          }
          case 126: {
            if ("layout/item_class_book_bottom_menu_0".equals(tag)) {
              return new GiftBottomBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_bottom_menu is invalid. Received: " + tag);
          }
          // The tag here is layout/item_class_book_directory_title_0_0: the layout's own name ends
          // in _0, and the usual _0 follows it. Id 127 builds SerifTitleBinding.
          case 127: {
            if ("layout/item_class_book_directory_title_0_0".equals(tag)) {
              return new SerifTitleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_directory_title_0 is invalid. Received: " + tag);
          }
          case 128: {
            if ("layout/item_class_book_directory_title_1_0".equals(tag)) {
              return new SelectItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_directory_title_1 is invalid. Received: " + tag);
          }
          // item_class_book_directory_title_2 (129) and title_2a (130) build VideoItemBinding2 and
          // ItemVideoBinding2. The literal containing 2a is checked only in case 130.
          case 129: {
            if ("layout/item_class_book_directory_title_2_0".equals(tag)) {
              return new VideoItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_directory_title_2 is invalid. Received: " + tag);
          }
          case 130: {
            if ("layout/item_class_book_directory_title_2a_0".equals(tag)) {
              return new ItemVideoBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_directory_title_2a is invalid. Received: " + tag);
          }
          // item_class_book_directory_title_3, id 131, builds ChapterItemBinding.
          // ChapterItemBinding2 and ChapterItemBinding3 are for 328 and 266.
          case 131: {
            if ("layout/item_class_book_directory_title_3_0".equals(tag)) {
              return new ChapterItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_directory_title_3 is invalid. Received: " + tag);
          }
          case 132: {
            if ("layout/item_class_book_discussion_0".equals(tag)) {
              return new ItemCardBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_discussion is invalid. Received: " + tag);
          }
          case 133: {
            if ("layout/item_class_book_discussion_detail_title_0".equals(tag)) {
              return new ItemCategoryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_discussion_detail_title is invalid. Received: " + tag);
          }
          case 134: {
            if ("layout/item_class_book_download_0".equals(tag)) {
              return new CourseScheduleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_download is invalid. Received: " + tag);
          }
          case 135: {
            if ("layout/item_class_book_fine_discussion_0".equals(tag)) {
              return new BookItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_fine_discussion is invalid. Received: " + tag);
          }
          // item_class_book_header (136) builds InfoBarBindingImpl, and
          // item_class_book_header_info (137) builds UpdateInfoBinding.
          case 136: {
            if ("layout/item_class_book_header_0".equals(tag)) {
              return new InfoBarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_header is invalid. Received: " + tag);
          }
          case 137: {
            if ("layout/item_class_book_header_info_0".equals(tag)) {
              return new UpdateInfoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_header_info is invalid. Received: " + tag);
          }
          case 138: {
            if ("layout/item_class_book_profile_avatar_0".equals(tag)) {
              return new BookAuthorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_profile_avatar is invalid. Received: " + tag);
          }
          // item_class_book_profile_text, id 139, builds HtmlTextViewBinding. HtmlTextBindingImpl
          // is for item_text_and_img at 332.
          case 139: {
            if ("layout/item_class_book_profile_text_0".equals(tag)) {
              return new HtmlTextViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_profile_text is invalid. Received: " + tag);
          }
          case 140: {
            if ("layout/item_class_book_profile_video_0".equals(tag)) {
              return new VideoPlayerBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_profile_video is invalid. Received: " + tag);
          }
          // Id 141 builds PlayerItemBindingImpl, while item_lead_reader_course_header at 212
          // builds PlayerItemBinding without the suffix.
          case 141: {
            if ("layout/item_class_book_quesstion_0".equals(tag)) {
              return new PlayerItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_quesstion is invalid. Received: " + tag);
          }
          case 142: {
            if ("layout/item_class_book_share_bottom_0".equals(tag)) {
              return new MenuLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_share_bottom is invalid. Received: " + tag);
          }
          case 143: {
            if ("layout/item_class_book_title_0".equals(tag)) {
              return new CardItemBinding4(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_title is invalid. Received: " + tag);
          }
          // item_class_book_title_masker, id 144, builds VipCardBinding. item_class_book_title
          // just above builds CardItemBinding4.
          case 144: {
            if ("layout/item_class_book_title_masker_0".equals(tag)) {
              return new VipCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_book_title_masker is invalid. Received: " + tag);
          }
          case 145: {
            if ("layout/item_class_idle_download_0".equals(tag)) {
              return new ItemScheduleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_class_idle_download is invalid. Received: " + tag);
          }
          // item_classbook_directory, id 146, has no underscore between class and book, so its
          // literal differs from those of the item_class_book_ layouts. It builds
          // PageContainerBinding.
          case 146: {
            if ("layout/item_classbook_directory_0".equals(tag)) {
              return new PageContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_classbook_directory is invalid. Received: " + tag);
          }
          case 147: {
            if ("layout/item_collect_idle_0".equals(tag)) {
              return new ItemDotBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_collect_idle is invalid. Received: " + tag);
          }
          case 148: {
            if ("layout/item_column_head_portrait_group_0".equals(tag)) {
              return new ContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_column_head_portrait_group is invalid. Received: " + tag);
          }
          // item_column_head_portrait_img, id 149, builds AvatarBindingImpl. AvatarBinding without
          // the suffix is for item_profile_avatar at 256.
          case 149: {
            if ("layout/item_column_head_portrait_img_0".equals(tag)) {
              return new AvatarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_column_head_portrait_img is invalid. Received: " + tag);
          }
          // item_column_header, id 150, closes this block since (150 - 1) / 50 = 2. It builds
          // ColumnHeadPortraitBinding2.
          case 150: {
            if ("layout/item_column_header_0".equals(tag)) {
              return new ColumnHeadPortraitBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_column_header is invalid. Received: " + tag);
          }
        }
        // Null comes back only for a direct call with an id outside 101 to 150.
        return null;
    }

  /**
   * Returns the mappers of the other modules whose layouts can also be bound, so that a layout id
   * this mapper does not own can be served by one of them. Each call builds a new list and new
   * instances, seventeen in all, which matches the list's initial capacity of 17, so the list
   * never grows.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // The first entry is the androidx base adapters mapper. The remaining sixteen come from
    // libraries on the classpath and are added in a fixed order.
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
    return result;
  }

  // Creates the binding for layout indices 151..200 after checking the root view's tag.
  public final ViewDataBinding bindByLayoutTag(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Local ids from (151 - 1) / 50 = 3 to (200 - 1) / 50 = 3 arrive here. As in the other
    // helpers, the tag test calls equals on the literal, so a null tag from a direct caller throws
    // IllegalArgumentException instead of causing a NullPointerException.
    switch(layoutId) {
      // item_comment_sort, id 151, builds RadioOptionBinding, while item_question_sort at 259
      // builds RadioOptionBinding2.
      case 151: {
        if ("layout/item_comment_sort_0".equals(tag)) {
          return new RadioOptionBinding(bindingComponent, view);
        }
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
      // item_common_switch, id 154, builds SwitchItemBinding, while item_push_switch at 258 builds
      // SettingSwitchItemBinding.
      case 154: {
        if ("layout/item_common_switch_0".equals(tag)) {
          return new SwitchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_switch is invalid. Received: " + tag);
      }
      // item_common_theme_title, id 155, block (155 - 1) / 50 = 3, builds AmountTextBinding.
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
      // item_coupon_group (160), item_gategory_class_book (193) and item_group (194) build
      // ItemHaveDusBinding, ItemHaveDusBinding2 and ItemHaveDusBinding3. All three sit in this
      // block.
      case 160: {
        if ("layout/item_coupon_group_0".equals(tag)) {
          return new ItemHaveDusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_group is invalid. Received: " + tag);
      }
      // item_course_and_note, id 161, builds CourseAndNoteBindingImpl.
      case 161: {
        if ("layout/item_course_and_note_0".equals(tag)) {
          return new CourseAndNoteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_and_note is invalid. Received: " + tag);
      }
      // The literal keeps title2 joined directly before _0, as layout/item_course_player_title2_0.
      // Id 162 builds NightVideoItemBinding.
      case 162: {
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
      // item_dialog_buy_book, id 166, builds WalletBalanceBinding. The pay and recharge items at
      // 167 and 168 build PaymentItemBinding and PayItemBinding.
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
      // item_dialog_select_bottom, id 171, builds ClickableTextBinding. ClickableTextBinding2, 3
      // and 4 are for ids 191, 89 and 169.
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
      // item_dialog_tips, id 173, builds ActionBarBinding2. ActionBarBinding is for
      // item_reader_notes_detail_bottom at 276.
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
      // item_divider, id 178, block (178 - 1) / 50 = 3, builds FrameBackgroundBinding.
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
      // item_down_loading (180) builds ScheduleItemBinding, and item_download_total (181) builds
      // NightTitleBinding. Each has its own literal.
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
      // item_feed, id 182, builds PlayerPanelBinding. The item_feed_back_ layouts that follow each
      // have their own literal, because a prefix of the tag is never enough to match.
      case 182: {
        if ("layout/item_feed_0".equals(tag)) {
          return new PlayerPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed is invalid. Received: " + tag);
      }
      // item_feed_back_camera, id 183, block (183 - 1) / 50 = 3, builds CardContainerBinding.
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
      // item_feedback_detail, id 187, is spelled feedback without an underscore, unlike
      // item_feed_back_order at 186. It builds TextInputBinding.
      case 187: {
        if ("layout/item_feedback_detail_0".equals(tag)) {
          return new TextInputBinding(bindingComponent, view);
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
      // item_feedback_tab, id 190, builds TabBarBinding2, while activity_preview_media at 7 builds
      // TabBarBinding.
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
      // item_home_learn_card (196) builds StatusBadgeBinding, and its child layout at 197 builds
      // ItemPurchaseBinding.
      case 196: {
        if ("layout/item_home_learn_card_0".equals(tag)) {
          return new StatusBadgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_learn_card is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/item_home_learn_card_child_0".equals(tag)) {
          return new ItemPurchaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_learn_card_child is invalid. Received: " + tag);
      }
      // item_idle, id 198, builds BookmarkItemBinding. The item_idle_ layouts from 199 on each
      // have their own case and literal.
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
      // item_idle_book_bottom_bar, id 200, closes the block at (200 - 1) / 50 = 3. It builds
      // BottomBarBinding.
      case 200: {
        if ("layout/item_idle_book_bottom_bar_0".equals(tag)) {
          return new BottomBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_idle_book_bottom_bar is invalid. Received: " + tag);
      }
    }
    // Returns null only when called directly with an id outside 151 to 200.
    return null;
  }


  // Layout ids 201..250: checks the root tag and creates the matching binding
  public final ViewDataBinding createBinding2(DataBindingComponent bindingComponent, View root,
      int layoutId, Object tag) {
    // Ids 201 to 250 reach this helper, since (201 - 1) / 50 = 4 and (250 - 1) / 50 = 4. The view
    // parameter is named root here, but it is the same view getDataBinder received, and it is
    // passed straight to each constructor.
    switch(layoutId) {
      // item_idle_book_header, id 201, opens this block and builds ColorCardBindingImpl.
      case 201: {
        if ("layout/item_idle_book_header_0".equals(tag)) {
                  return new ColorCardBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_idle_book_header is invalid. Received: " + tag);
      }
      // item_idle_book_header_info, id 202, builds PlayItemBinding, while
      // item_lead_reader_list_title at 213 builds PlayItemBindingImpl.
      case 202: {
        if ("layout/item_idle_book_header_info_0".equals(tag)) {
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
      // item_idle_player, id 205, builds ThemeItemBinding2. ThemeItemBinding and
      // ThemeItemBindingImpl are for 275 and 277.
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
      // item_idle_today_header, id 207, builds TodayItemBinding, and its child layout at 208
      // builds ImageItemBinding4.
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
      // item_keyword_bottom_menu, id 209, block (209 - 1) / 50 = 4, builds CourseMenuBinding.
      case 209: {
        if ("layout/item_keyword_bottom_menu_0".equals(tag)) {
                  return new CourseMenuBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_keyword_bottom_menu is invalid. Received: " + tag);
      }
      // item_label, id 210, builds ItemTagBinding. The Impl variant goes to article_common_share
      // at 11.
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
      // item_lead_reader_web_view, id 214, builds FrameBindingImpl. The lib reader's web view at
      // 222 builds FrameContainerBinding instead.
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
      // item_learning_child, id 216, builds BookInfoBinding.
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
      // item_lib_reader_bottom_menu, id 218, builds CommentNoteBindingImpl. The lead reader's
      // bottom menu at 211 builds ReadingItemBinding.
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
      // item_lib_reader_title (220) builds SplashBinding, and item_lib_reader_video (221) builds
      // StartPageBinding.
      case 220: {
        if ("layout/item_lib_reader_title_0".equals(tag)) {
                  return new SplashBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lib_reader_title is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/item_lib_reader_video_0".equals(tag)) {
                  return new StartPageBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_lib_reader_video is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/item_lib_reader_web_view_0".equals(tag)) {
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
      // item_login_bottom, id 224, builds LoginFormBinding, while item_login_input at 225 builds
      // InputFieldBinding.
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
      // item_login_input_second, id 226, builds DialogInputBindingImpl. Its literal differs from
      // that of case 225 only by _second.
      case 226: {
        if ("layout/item_login_input_second_0".equals(tag)) {
                  return new DialogInputBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_login_input_second is invalid. Received: " + tag);
      }
      // item_login_title, id 227, block (227 - 1) / 50 = 4, builds TextBindingImpl.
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
      // item_message_title, id 230, builds ProfileBadgeBinding.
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
      // item_mine_header, id 232, builds ProfileHeaderBinding4. ProfileHeaderBinding, 2, 3 and 5
      // are for ids 250, 108, 251 and 325.
      case 232: {
        if ("layout/item_mine_header_0".equals(tag)) {
                  return new ProfileHeaderBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mine_header is invalid. Received: " + tag);
      }
      // item_mine_line, id 233, builds FrameContainerBinding6.
      case 233: {
        if ("layout/item_mine_line_0".equals(tag)) {
                  return new FrameContainerBinding6(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mine_line is invalid. Received: " + tag);
      }
      // item_mine_menu_child holds 234, the same number as the public ID_234. It builds
      // TagItemBinding.
      case 234: {
        if ("layout/item_mine_menu_child_0".equals(tag)) {
                  return new TagItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_mine_menu_child is invalid. Received: " + tag);
      }
      // item_mine_pay_amount (235) builds PriceBinding, and item_mine_recharge_amount (236) builds
      // ShapeTagBinding.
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
      // item_mini_player, id 238, builds MiniPlayerBinding2.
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
      // item_more_bottom_share, id 240, builds LinearBindingImpl. The other item_more_ layouts at
      // 241 to 243 build MenuItemBinding, ListItemBinding and ItemIconBinding.
      case 240: {
        if ("layout/item_more_bottom_share_0".equals(tag)) {
                  return new LinearBindingImpl(bindingComponent, root);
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
      // item_my_account_header, id 245, builds DayNightItemBinding. DayNightTextBinding is for
      // include_question_top_tab at 82.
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
      // item_news, id 249, builds CourseCardBinding, while include_mine_class_book at 77 builds
      // CourseCardBinding2.
      case 249: {
        if ("layout/item_news_0".equals(tag)) {
                  return new CourseCardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
      }
      // item_note_extract_share_modela, id 250, is the last case here because (250 - 1) / 50 = 4.
      // modelb and modelc, at 251 and 252, continue in getTaggedDataBinder.
      case 250: {
        if ("layout/item_note_extract_share_modela_0".equals(tag)) {
                  return new ProfileHeaderBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_note_extract_share_modela is invalid. Received: " + tag);
      }
    }
    // Null is returned only for a direct call with an id outside 201 to 250.
    return null;
  }

  // Layout ids 251 to 300: checks the view's tag and creates the matching binding.
  public final ViewDataBinding getTaggedDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
      // Ids 251 to 300 arrive here, from (251 - 1) / 50 = 5 to (300 - 1) / 50 = 5. Unlike the
      // other helpers, this one returns null from an explicit default branch, which has the same
      // effect as returning after the switch.
      switch(layoutId) {
        // item_note_extract_share_modelb, id 251, opens this block and builds
        // ProfileHeaderBinding3.
        case  251: {
          if ("layout/item_note_extract_share_modelb_0".equals(tag)) {
            return new ProfileHeaderBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_note_extract_share_modelb is invalid. Received: " + tag);
        }
        // item_note_extract_share_modelc, id 252, block (252 - 1) / 50 = 5, builds
        // ArticleHeaderBinding.
        case  252: {
          if ("layout/item_note_extract_share_modelc_0".equals(tag)) {
            return new ArticleHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_note_extract_share_modelc is invalid. Received: " + tag);
        }
        case  253: {
          if ("layout/item_pre_daily_0".equals(tag)) {
            return new ItemPreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_daily is invalid. Received: " + tag);
        }
        case  254: {
          if ("layout/item_pre_daily_title_0".equals(tag)) {
            return new ThemedTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_daily_title is invalid. Received: " + tag);
        }
        // item_preview_picture, id 255, builds PhotoBinding.
        case  255: {
          if ("layout/item_preview_picture_0".equals(tag)) {
            return new PhotoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_picture is invalid. Received: " + tag);
        }
        // item_profile_avatar, id 256, builds AvatarBinding, while item_register_avatar at 286
        // builds AvatarEditBinding.
        case  256: {
          if ("layout/item_profile_avatar_0".equals(tag)) {
            return new AvatarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_avatar is invalid. Received: " + tag);
        }
        // item_profile_input, id 257, builds EditTextBinding.
        case  257: {
          if ("layout/item_profile_input_0".equals(tag)) {
            return new EditTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_input is invalid. Received: " + tag);
        }
        case  258: {
          if ("layout/item_push_switch_0".equals(tag)) {
            return new SettingSwitchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_push_switch is invalid. Received: " + tag);
        }
        case  259: {
          if ("layout/item_question_sort_0".equals(tag)) {
            return new RadioOptionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_question_sort is invalid. Received: " + tag);
        }
        // item_read_book_club_header (260) builds BannerItemBinding, and item_read_book_club_title
        // (261) builds RippleItemBinding.
        case  260: {
          if ("layout/item_read_book_club_header_0".equals(tag)) {
            return new BannerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_read_book_club_header is invalid. Received: " + tag);
        }
        case  261: {
          if ("layout/item_read_book_club_title_0".equals(tag)) {
            return new RippleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_read_book_club_title is invalid. Received: " + tag);
        }
        // item_read_book_note holds 262, the same number as the public ID_262. A match builds
        // NoteBookItemBinding.
        case  262: {
          if ("layout/item_read_book_note_0".equals(tag)) {
            return new NoteBookItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_read_book_note is invalid. Received: " + tag);
        }
        case  263: {
          if ("layout/item_reader_book_notes_header_0".equals(tag)) {
            return new PageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_book_notes_header is invalid. Received: " + tag);
        }
        // item_reader_bottom_menu, id 264, builds NoteCommentBinding. The reader's bottom progress
        // at 265 builds ColorBackgroundBinding.
        case  264: {
          if ("layout/item_reader_bottom_menu_0".equals(tag)) {
            return new NoteCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_bottom_menu is invalid. Received: " + tag);
        }
        case  265: {
          if ("layout/item_reader_bottom_progress_0".equals(tag)) {
            return new ColorBackgroundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_bottom_progress is invalid. Received: " + tag);
        }
        case  266: {
          if ("layout/item_reader_chapter_title_0".equals(tag)) {
            return new ChapterItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_chapter_title is invalid. Received: " + tag);
        }
        // item_reader_class_entrance (267) builds ShadowCardBinding, and its _video variant at 268
        // builds ShadowCardBinding2. The longer literal is checked only in case 268.
        case  267: {
          if ("layout/item_reader_class_entrance_0".equals(tag)) {
            return new ShadowCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_class_entrance is invalid. Received: " + tag);
        }
        case  268: {
          if ("layout/item_reader_class_entrance_video_0".equals(tag)) {
            return new ShadowCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_class_entrance_video is invalid. Received: " + tag);
        }
        case  269: {
          if ("layout/item_reader_course_header_0".equals(tag)) {
            return new CardItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_course_header is invalid. Received: " + tag);
        }
        // item_reader_list_title, id 270, block (270 - 1) / 50 = 5, builds VipBannerBinding.
        case  270: {
          if ("layout/item_reader_list_title_0".equals(tag)) {
            return new VipBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_list_title is invalid. Received: " + tag);
        }
        // item_reader_media_nodes, id 271, builds RecyclerContainerBinding2, while x_rv_common at
        // 341 builds RecyclerContainerBinding.
        case  271: {
          if ("layout/item_reader_media_nodes_0".equals(tag)) {
            return new RecyclerContainerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_media_nodes is invalid. Received: " + tag);
        }
        // item_reader_native_web, id 272, builds ArticleWebBinding.
        case  272: {
          if ("layout/item_reader_native_web_0".equals(tag)) {
            return new ArticleWebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_native_web is invalid. Received: " + tag);
        }
        case  273: {
          if ("layout/item_reader_note_chapter_0".equals(tag)) {
            return new TwoTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_note_chapter is invalid. Received: " + tag);
        }
        // item_reader_notes_content, id 274, builds ItemSwipeMenuBinding.
        case  274: {
          if ("layout/item_reader_notes_content_0".equals(tag)) {
            return new ItemSwipeMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_notes_content is invalid. Received: " + tag);
        }
        case  275: {
          if ("layout/item_reader_notes_detail_0".equals(tag)) {
            return new ThemeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_notes_detail is invalid. Received: " + tag);
        }
        case  276: {
          if ("layout/item_reader_notes_detail_bottom_0".equals(tag)) {
            return new ActionBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_notes_detail_bottom is invalid. Received: " + tag);
        }
        case  277: {
          if ("layout/item_reader_notes_detail_original_0".equals(tag)) {
            return new ThemeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_notes_detail_original is invalid. Received: " + tag);
        }
        // item_reader_relate_list (278) builds RelateListBinding, and item_reader_related_data
        // (279) builds ThemeListBinding. The names differ in relate versus related.
        case  278: {
          if ("layout/item_reader_relate_list_0".equals(tag)) {
            return new RelateListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_relate_list is invalid. Received: " + tag);
        }
        case  279: {
          if ("layout/item_reader_related_data_0".equals(tag)) {
            return new ThemeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_related_data is invalid. Received: " + tag);
        }
        case  280: {
          if ("layout/item_reader_select_title_0".equals(tag)) {
            return new TitleRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_select_title is invalid. Received: " + tag);
        }
        // item_reader_trial_lock, id 281, builds TrialLockBinding.
        case  281: {
          if ("layout/item_reader_trial_lock_0".equals(tag)) {
            return new TrialLockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_trial_lock is invalid. Received: " + tag);
        }
        // item_reader_underline, id 282, block (282 - 1) / 50 = 5, builds LineTabBinding.
        case  282: {
          if ("layout/item_reader_underline_0".equals(tag)) {
            return new LineTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_underline is invalid. Received: " + tag);
        }
        case  283: {
          if ("layout/item_reader_video_0".equals(tag)) {
            return new VideoControlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_video is invalid. Received: " + tag);
        }
        // item_reader_web_view, id 284, builds FrameContainerBinding5.
        case  284: {
          if ("layout/item_reader_web_view_0".equals(tag)) {
            return new FrameContainerBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_web_view is invalid. Received: " + tag);
        }
        case  285: {
          if ("layout/item_reader_x5_web_0".equals(tag)) {
            return new X5WebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reader_x5_web is invalid. Received: " + tag);
        }
        case  286: {
          if ("layout/item_register_avatar_0".equals(tag)) {
            return new AvatarEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_register_avatar is invalid. Received: " + tag);
        }
        // item_relate_img, id 287, builds ImageItemBinding. ImageItemBinding2, 3 and 4 are for ids
        // 188, 292 and 208.
        case  287: {
          if ("layout/item_relate_img_0".equals(tag)) {
            return new ImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_relate_img is invalid. Received: " + tag);
        }
        // item_relate_list_model, id 288, builds RecyclerItemBinding.
        case  288: {
          if ("layout/item_relate_list_model_0".equals(tag)) {
            return new RecyclerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_relate_list_model is invalid. Received: " + tag);
        }
        case  289: {
          if ("layout/item_relate_title_0".equals(tag)) {
            return new TitleBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_relate_title is invalid. Received: " + tag);
        }
        case  290: {
          if ("layout/item_rule_text_0".equals(tag)) {
            return new TitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rule_text is invalid. Received: " + tag);
        }
        // item_schedule_control, id 291, builds PlayerMenuBinding.
        case  291: {
          if ("layout/item_schedule_control_0".equals(tag)) {
            return new PlayerMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_control is invalid. Received: " + tag);
        }
        case  292: {
          if ("layout/item_search_ad_0".equals(tag)) {
            return new ImageItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_ad is invalid. Received: " + tag);
        }
        case  293: {
          if ("layout/item_search_all_header_right_0".equals(tag)) {
            return new SelectableIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_all_header_right is invalid. Received: " + tag);
        }
        // item_search_author, id 294, builds SpeakerItemBinding, while item_search_lib_author at
        // 310 builds SpeakerItemBinding2.
        case  294: {
          if ("layout/item_search_author_0".equals(tag)) {
            return new SpeakerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_author is invalid. Received: " + tag);
        }
        // item_search_blank, id 295, builds EmptyItemBinding.
        case  295: {
          if ("layout/item_search_blank_0".equals(tag)) {
            return new EmptyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_blank is invalid. Received: " + tag);
        }
        // item_search_book (296) builds SearchItemBinding, and item_search_class_book (298) builds
        // SearchItemBinding2.
        case  296: {
          if ("layout/item_search_book_0".equals(tag)) {
            return new SearchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_book is invalid. Received: " + tag);
        }
        case  297: {
          if ("layout/item_search_broadcast_0".equals(tag)) {
            return new MusicItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_broadcast is invalid. Received: " + tag);
        }
        case  298: {
          if ("layout/item_search_class_book_0".equals(tag)) {
            return new SearchItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_class_book is invalid. Received: " + tag);
        }
        // item_search_command_code, id 299, builds CommandStatusBinding.
        case  299: {
          if ("layout/item_search_command_code_0".equals(tag)) {
            return new CommandStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_command_code is invalid. Received: " + tag);
        }
        // item_search_dan_ji, id 300, is the last case of block 5, since (300 - 1) / 50 = 5. It
        // builds CardItemBinding. CardItemBinding2, 3 and 4 are at 333, 269 and 143.
        case  300: {
          if ("layout/item_search_dan_ji_0".equals(tag)) {
            return new CardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_dan_ji is invalid. Received: " + tag);
        }
        // Any id outside 251 to 300 from a direct caller ends here with null, and no tag check
        // runs.
        default:
          return null;
      }
  }

  /**
   * Builds the binding for the last block, local ids 301 to 342, where (301 - 1) / 50 and (342 -
   * 1) / 50 both give 6. Like its siblings, it checks the tag against one literal per case and
   * throws IllegalArgumentException on a mismatch.
   */
  public final ViewDataBinding createItemBinding(DataBindingComponent component, View view,
      int localId, Object tag) {
    switch(localId) {
      // item_search_goods, id 301, opens the last block and builds PriceItemBinding.
      // item_select_txt_pic at 324 builds PriceItemBinding2.
      case 301: {
        if ("layout/item_search_goods_0".equals(tag)) {
          return new PriceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_goods is invalid. Received: " + tag);
      }
      // item_search_he_ji, id 302, builds ItemBinding3.
      case 302: {
        if ("layout/item_search_he_ji_0".equals(tag)) {
          return new ItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_he_ji is invalid. Received: " + tag);
      }
      // item_search_header, id 303, builds SearchHeaderBindingImpl.
      case 303: {
        if ("layout/item_search_header_0".equals(tag)) {
          return new SearchHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_header is invalid. Received: " + tag);
      }
      // item_search_hint, id 304, builds KeywordItemBinding, while item_search_recommend_hint at
      // 318 builds ItemTagBinding2.
      case 304: {
        if ("layout/item_search_hint_0".equals(tag)) {
          return new KeywordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hint is invalid. Received: " + tag);
      }
      // item_search_hot_content_row (305) builds ItemDetailBinding, and
      // item_search_hot_content_title (306) builds LabelTextBinding.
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
      // item_search_label, id 307, block (307 - 1) / 50 = 6, builds FlowTagBinding.
      case 307: {
        if ("layout/item_search_label_0".equals(tag)) {
          return new FlowTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_label is invalid. Received: " + tag);
      }
      // item_search_lib_article (308) builds ItemMediaBinding, and its _top variant (309) builds
      // MediaItemBinding.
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
      // item_search_more (311) builds DotIndicatorBinding2, and item_search_title (320) builds
      // DotIndicatorBinding.
      case 311: {
        if ("layout/item_search_more_0".equals(tag)) {
          return new DotIndicatorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_more is invalid. Received: " + tag);
      }
      // item_search_more_author, id 312, builds FrameTagBinding.
      case 312: {
        if ("layout/item_search_more_author_0".equals(tag)) {
          return new FrameTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_more_author is invalid. Received: " + tag);
      }
      // item_search_none_content, id 313, builds ItemTitleBinding.
      case 313: {
        if ("layout/item_search_none_content_0".equals(tag)) {
          return new ItemTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_none_content is invalid. Received: " + tag);
      }
      // item_search_recommend_article, id 314, builds ChangeReaderThemeBindingImpl.
      case 314: {
        if ("layout/item_search_recommend_article_0".equals(tag)) {
          return new ChangeReaderThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend_article is invalid. Received: " + tag);
      }
      // item_search_recommend_broadcast, id 315, builds PlayingItemBinding.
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
      // item_search_recommend_goods, id 317, builds VideoItemBinding. VideoItemBinding2 is for
      // item_class_book_directory_title_2 at 129.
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
      // item_search_tabs, id 319, builds ThemeSettingBindingImpl.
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
      // item_search_topic, id 321, builds TopicHeaderBinding.
      case 321: {
        if ("layout/item_search_topic_0".equals(tag)) {
          return new TopicHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_topic is invalid. Received: " + tag);
      }
      // Local id 322 is the number the static block gives R.layout.item_search_bramevio. A match
      // here builds ItemPlaceholderBinding.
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
      // item_select_txt_pic, id 324, block (324 - 1) / 50 = 6, builds PriceItemBinding2.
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
      // item_share_extractbc, id 326, builds ItemCardBinding. ItemCardBinding2 and 3 are for 132
      // and 122.
      case 326: {
        if ("layout/item_share_extractbc_0".equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_extractbc is invalid. Received: " + tag);
      }
      // item_share_notea, id 327, builds TextItemBindingImpl, while item_share_notebc at 328
      // builds ChapterItemBinding2.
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
      // item_sms_code, id 329, builds VerifyCodeBinding.
      case 329: {
        if ("layout/item_sms_code_0".equals(tag)) {
          return new VerifyCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sms_code is invalid. Received: " + tag);
      }
      // item_subscribe_pre_sale, id 330, builds ArticleItemBinding.
      // include_subscribe_pre_sale_enter at 90 has its own literal and builds CornerButtonBinding.
      case 330: {
        if ("layout/item_subscribe_pre_sale_0".equals(tag)) {
          return new ArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_pre_sale is invalid. Received: " + tag);
      }
      // item_swipe_down, id 331, builds ButtonRippleBinding.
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
      // item_today_header, id 334, builds NightThemeBinding. item_idle_today_header at 207 is a
      // different layout with its own case.
      case 334: {
        if ("layout/item_today_header_0".equals(tag)) {
          return new NightThemeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_today_header is invalid. Received: " + tag);
      }
      // item_toolbar, id 335, builds ToolbarBinding2, while item_browser_bottom_bar at 119 builds
      // ToolbarBinding.
      case 335: {
        if ("layout/item_toolbar_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_toolbar is invalid. Received: " + tag);
      }
      // item_total_credits, id 336, builds BadgeBinding.
      case 336: {
        if ("layout/item_total_credits_0".equals(tag)) {
          return new BadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_total_credits is invalid. Received: " + tag);
      }
      // item_update_dialog_bottom (337) builds ToggleTextBinding, and item_update_version (338)
      // builds VersionItemBinding.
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
      // item_video_child, id 339, block (339 - 1) / 50 = 6, builds ItemSelectBinding.
      case 339: {
        if ("layout/item_video_child_0".equals(tag)) {
          return new ItemSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_child is invalid. Received: " + tag);
      }
      // x_fragment_main_common, id 340, builds ContainerBindingImpl. ContainerBinding is for
      // item_column_head_portrait_group at 148.
      case 340: {
        if ("layout/x_fragment_main_common_0".equals(tag)) {
          return new ContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x_fragment_main_common is invalid. Received: " + tag);
      }
      // x_rv_common, id 341, builds RecyclerContainerBinding.
      case 341: {
        if ("layout/x_rv_common_0".equals(tag)) {
          return new RecyclerContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for x_rv_common is invalid. Received: " + tag);
      }
      // x_rv_web, id 342, is the highest local id, and (342 - 1) / 50 = 6 still routes it here. It
      // builds PlaceholderBinding.
      case 342: {
        if ("layout/x_rv_web_0".equals(tag)) {
          return new PlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for x_rv_web is invalid. Received: " + tag);
      }
    }
    // Only a direct call with an id outside 301 to 342 gets null here.
    return null;
  }

  /**
   * Entry point for a single root view. A layout this mapper does not know returns null without
   * touching the view. A known one requires a non-null tag and is then bound by the helper for its
   * block. A known layout whose view carries a tag for a different layout reaches that helper's
   * throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so an R.layout value from another
    // module gives 0 here. Example: R.layout.item_news maps to 249.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are owned here. A 0 skips the tag read and goes straight to the final
    // return of null.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helpers compare the same object this method
      // checked for null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails here with a RuntimeException before dispatch. As a result, the
        // helpers' IllegalArgumentException only ever reports a tag that exists.
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 local layout ids.
      switch((localizedLayoutId - 1) / 50) {
        // For item_news, local id 249: (249 - 1) / 50 = 4, so case 4 and createBinding2 handle it.
        // Local id 50 gives 0 and 51 gives 1, which is why each helper's range starts at a
        // multiple of 50 plus one.
        case 0: {
          return bindLayoutById(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers local ids 51 to 100, from (51 - 1) / 50 = 1 to (100 - 1) / 50 = 1.
        case 1: {
          return createBinding(component, view, localizedLayoutId, tag);
        }
        // Block 2 covers ids 101 to 150, through createBinderForLayoutTag.
        case 2: {
          return createBinderForLayoutTag(component, view, localizedLayoutId, tag);
        }
        // Block 3 covers ids 151 to 200, through bindByLayoutTag.
        case 3: {
          return bindByLayoutTag(component, view, localizedLayoutId, tag);
        }
        // Block 4 covers ids 201 to 250, through createBinding2.
        case 4: {
          return createBinding2(component, view, localizedLayoutId, tag);
        }
        // Block 5 covers ids 251 to 300, through getTaggedDataBinder.
        case 5: {
          return getTaggedDataBinder(component, view, localizedLayoutId, tag);
        }
        case 6: {
          // This case covers local ids 301 to 342. 342 matches the capacity given to
          // INTERNAL_LAYOUT_ID_LOOKUP and LayoutIds.sKeys.
          return createItemBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id. A known id always returns or throws in one of the seven
    // cases, since every value from 1 to 342 divides into 0 to 6.
    return null;
  }

  /**
   * Turns a root tag such as layout/item_news_0 back into the R.layout value that the static block
   * keys by, so a caller can then go through getDataBinder. It returns the R.layout value, not the
   * local id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. The map lookup would give the same result, since no null key
    // is put.
    if (tag == null) {
      return 0;
    }
    // Returns null for any string that is not among the 342 keys, such as a layout name without
    // the layout/ prefix or without the trailing _0.
    Integer tmpVal = LayoutIds.sKeys.get(tag);
    // Unboxing a null Integer would throw, so the not-found case is turned into 0 first, matching
    // the 0 that means not found in INTERNAL_LAYOUT_ID_LOOKUP.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts bound from several root views. It checks the first view's tag for a known
   * layout and then returns null whatever the id, so none of this module's layouts is bound
   * through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, since reading it would otherwise
    // throw.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and only for an id this mapper owns. An unknown id
    // skips the check.
    if (localizedLayoutId > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Maps a variable id to its name through InnerBrLookup. Ids 0 to 4 give _all, adapter, data,
   * listener and vh. Any other id gives null, since SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }



  /**
   * Holds five variable names keyed by their ids, built once when the nested class initializes,
   * which is on first use.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 5 equals the number of puts below, so the backing arrays hold every entry
     * without growing.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 names _all. As a worked example, convertBrIdToString(2) reaches the entry two lines
      // below and returns data.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "data");
      sKeys.put(3, "listener");
      sKeys.put(4, "vh");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. Each key is the tag string a helper's case compares,
   * and each value is the R.layout value that INTERNAL_LAYOUT_ID_LOOKUP keys by.
   */
  public static class LayoutIds {
    /**
     * With 342 entries and a given capacity of 342, HashMap rounds its table up to 512 buckets
     * with a resize threshold of 512 * 0.75 = 384, so the puts below never trigger a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(342);

    static {
      // Each key is layout/ plus the layout name plus _0. The entry here and the put in
      // INTERNAL_LAYOUT_ID_LOOKUP must name the same layout, or getLayoutId and getDataBinder
      // would disagree about it.
      sKeys.put("layout/activity_album_detail_0", R.layout.activity_album_detail);
      sKeys.put("layout/activity_album_detail_out_0", R.layout.activity_album_detail_out);
      sKeys.put("layout/activity_browser_web_view_0", R.layout.activity_browser_web_view);
      sKeys.put("layout/activity_feed_back_call_back_0", R.layout.activity_feed_back_call_back);
      sKeys.put("layout/activity_lead_reader_0", R.layout.activity_lead_reader);
      sKeys.put("layout/activity_lib_reader_0", R.layout.activity_lib_reader);
      sKeys.put("layout/activity_preview_media_0", R.layout.activity_preview_media);
      sKeys.put("layout/activity_qr_0", R.layout.activity_qr);
      sKeys.put("layout/activity_reader_0", R.layout.activity_reader);
      sKeys.put("layout/album_masker_view_0", R.layout.album_masker_view);
      sKeys.put("layout/article_common_share_0", R.layout.article_common_share);
      sKeys.put("layout/class_book_directory_player_recycler_0", R.layout.class_book_directory_player_recycler);
      sKeys.put("layout/dialog_article_card_share_0", R.layout.dialog_article_card_share);
      sKeys.put("layout/dialog_article_share_image_0", R.layout.dialog_article_share_image);
      sKeys.put("layout/dialog_article_words_share_0", R.layout.dialog_article_words_share);
      sKeys.put("layout/dialog_change_reader_theme_0", R.layout.dialog_change_reader_theme);
      sKeys.put("layout/dialog_choose_chapter_0", R.layout.dialog_choose_chapter);
      sKeys.put("layout/dialog_class_book_share_0", R.layout.dialog_class_book_share);
      sKeys.put("layout/dialog_class_share_0", R.layout.dialog_class_share);
      sKeys.put("layout/dialog_class_share_img_0", R.layout.dialog_class_share_img);
      sKeys.put("layout/dialog_common_hint_0", R.layout.dialog_common_hint);
      sKeys.put("layout/dialog_control_param_player_0", R.layout.dialog_control_param_player);
      sKeys.put("layout/dialog_down_apk_0", R.layout.dialog_down_apk);
      sKeys.put("layout/dialog_exchange_0", R.layout.dialog_exchange);
      sKeys.put("layout/dialog_gift_result_0", R.layout.dialog_gift_result);
      sKeys.put("layout/dialog_listen_to_buy_0", R.layout.dialog_listen_to_buy);
      sKeys.put("layout/dialog_note_extract_share_0", R.layout.dialog_note_extract_share);
      sKeys.put("layout/dialog_notes_detail_0", R.layout.dialog_notes_detail);
      sKeys.put("layout/dialog_notes_share_0", R.layout.dialog_notes_share);
      sKeys.put("layout/dialog_notes_share_new_0", R.layout.dialog_notes_share_new);
      sKeys.put("layout/dialog_one_button_center_0", R.layout.dialog_one_button_center);
      sKeys.put("layout/dialog_one_button_com_center_0", R.layout.dialog_one_button_com_center);
      sKeys.put("layout/dialog_popup_window_annotation_0", R.layout.dialog_popup_window_annotation);
      sKeys.put("layout/dialog_poster_share_0", R.layout.dialog_poster_share);
      sKeys.put("layout/dialog_read_book_share_0", R.layout.dialog_read_book_share);
      sKeys.put("layout/dialog_reader_text_common_0", R.layout.dialog_reader_text_common);
      sKeys.put("layout/dialog_review_reminder_0", R.layout.dialog_review_reminder);
      sKeys.put("layout/dialog_sign_share_0", R.layout.dialog_sign_share);
      sKeys.put("layout/dialog_two_button_center_0", R.layout.dialog_two_button_center);
      sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
      sKeys.put("layout/fragment_browser_web_view_0", R.layout.fragment_browser_web_view);
      sKeys.put("layout/fragment_class_book_comment_0", R.layout.fragment_class_book_comment);
      sKeys.put("layout/fragment_common_0", R.layout.fragment_common);
      sKeys.put("layout/fragment_main_subscribe_0", R.layout.fragment_main_subscribe);
      sKeys.put("layout/fragment_vistopiaer_0", R.layout.fragment_vistopiaer);
      sKeys.put("layout/include_base_common_new_video_0", R.layout.include_base_common_new_video);
      sKeys.put("layout/include_base_common_single_url_video_0", R.layout.include_base_common_single_url_video);
      sKeys.put("layout/include_base_lib_common_new_video_0", R.layout.include_base_lib_common_new_video);
      sKeys.put("layout/include_book_audio_info_0", R.layout.include_book_audio_info);
      // getLayoutId on this tag returns R.layout.include_book_viewpager. The static block maps
      // that value to 50, the last id handled by bindLayoutById.
      sKeys.put("layout/include_book_viewpager_0", R.layout.include_book_viewpager);
      sKeys.put("layout/include_class_book_antistop_header_0", R.layout.include_class_book_antistop_header);
      sKeys.put("layout/include_class_book_child_0", R.layout.include_class_book_child);
      sKeys.put("layout/include_comment_last_top_tab_0", R.layout.include_comment_last_top_tab);
      sKeys.put("layout/include_comment_top_tab_0", R.layout.include_comment_top_tab);
      sKeys.put("layout/include_comment_wrap_top_tab_0", R.layout.include_comment_wrap_top_tab);
      sKeys.put("layout/include_common_book_info_0", R.layout.include_common_book_info);
      sKeys.put("layout/include_common_bottom_choose_0", R.layout.include_common_bottom_choose);
      sKeys.put("layout/include_common_close_btn_0", R.layout.include_common_close_btn);
      sKeys.put("layout/include_common_comment_edit_0", R.layout.include_common_comment_edit);
      sKeys.put("layout/include_common_courses_cover_0", R.layout.include_common_courses_cover);
      sKeys.put("layout/include_common_empty_0", R.layout.include_common_empty);
      sKeys.put("layout/include_common_empty_view_0", R.layout.include_common_empty_view);
      sKeys.put("layout/include_common_layout_empty_view_0", R.layout.include_common_layout_empty_view);
      sKeys.put("layout/include_common_learning_process_0", R.layout.include_common_learning_process);
      sKeys.put("layout/include_common_line_0", R.layout.include_common_line);
      sKeys.put("layout/include_common_share_child_0", R.layout.include_common_share_child);
      sKeys.put("layout/include_common_square_d8d8d8_0", R.layout.include_common_square_d8d8d8);
      sKeys.put("layout/include_common_tag_title_0", R.layout.include_common_tag_title);
      sKeys.put("layout/include_common_text_0", R.layout.include_common_text);
      sKeys.put("layout/include_common_title_0", R.layout.include_common_title);
      sKeys.put("layout/include_common_top_tab_0", R.layout.include_common_top_tab);
      sKeys.put("layout/include_common_wrap_top_tab_0", R.layout.include_common_wrap_top_tab);
      sKeys.put("layout/include_coordinator_collapsing_0", R.layout.include_coordinator_collapsing);
      sKeys.put("layout/include_dot_indicator_0", R.layout.include_dot_indicator);
      sKeys.put("layout/include_height_match_parent_recycler_0", R.layout.include_height_match_parent_recycler);
      sKeys.put("layout/include_loading_vmodel_0", R.layout.include_loading_vmodel);
      sKeys.put("layout/include_mine_class_book_0", R.layout.include_mine_class_book);
      sKeys.put("layout/include_net_work_error_toast_0", R.layout.include_net_work_error_toast);
      sKeys.put("layout/include_new_color_status_0", R.layout.include_new_color_status);
      sKeys.put("layout/include_player_recycler_0", R.layout.include_player_recycler);
      sKeys.put("layout/include_question_edit_0", R.layout.include_question_edit);
      sKeys.put("layout/include_question_top_tab_0", R.layout.include_question_top_tab);
      sKeys.put("layout/include_scrollable_layout_0", R.layout.include_scrollable_layout);
      sKeys.put("layout/include_search_title_0", R.layout.include_search_title);
      sKeys.put("layout/include_search_top_tab_0", R.layout.include_search_top_tab);
      sKeys.put("layout/include_shadow_view_0", R.layout.include_shadow_view);
      sKeys.put("layout/include_space_line_0", R.layout.include_space_line);
      sKeys.put("layout/include_status_0", R.layout.include_status);
      sKeys.put("layout/include_subscribe_on_login_view_0", R.layout.include_subscribe_on_login_view);
      sKeys.put("layout/include_subscribe_pre_sale_enter_0", R.layout.include_subscribe_pre_sale_enter);
      sKeys.put("layout/include_sw_nested_scroll_0", R.layout.include_sw_nested_scroll);
      sKeys.put("layout/include_sw_scrollable_layout_0", R.layout.include_sw_scrollable_layout);
      sKeys.put("layout/include_top_banner_notice_0", R.layout.include_top_banner_notice);
      sKeys.put("layout/include_topic_question_edit_0", R.layout.include_topic_question_edit);
      sKeys.put("layout/include_view_all_class_0", R.layout.include_view_all_class);
      sKeys.put("layout/include_view_more_0", R.layout.include_view_more);
      sKeys.put("layout/include_viewpager_0", R.layout.include_viewpager);
      sKeys.put("layout/include_viewpager2_media_0", R.layout.include_viewpager2_media);
      sKeys.put("layout/item_about_logo_0", R.layout.item_about_logo);
      sKeys.put("layout/item_album_bottom_0", R.layout.item_album_bottom);
      sKeys.put("layout/item_album_child_0", R.layout.item_album_child);
      sKeys.put("layout/item_album_child_2_0", R.layout.item_album_child_2);
      sKeys.put("layout/item_album_detail_img_0", R.layout.item_album_detail_img);
      sKeys.put("layout/item_article_web_view_0", R.layout.item_article_web_view);
      sKeys.put("layout/item_article_words_share_modela_0", R.layout.item_article_words_share_modela);
      sKeys.put("layout/item_article_words_share_modelb_0", R.layout.item_article_words_share_modelb);
      sKeys.put("layout/item_article_words_share_modelc_0", R.layout.item_article_words_share_modelc);
      sKeys.put("layout/item_article_words_share_modeld_0", R.layout.item_article_words_share_modeld);
      sKeys.put("layout/item_author_header_info_0", R.layout.item_author_header_info);
      sKeys.put("layout/item_banner_dot_0", R.layout.item_banner_dot);
      sKeys.put("layout/item_banner_dot_layout_0", R.layout.item_banner_dot_layout);
      sKeys.put("layout/item_bind_phone_text_0", R.layout.item_bind_phone_text);
      sKeys.put("layout/item_book_chapter_header_0", R.layout.item_book_chapter_header);
      sKeys.put("layout/item_book_club_bottom_menu_0", R.layout.item_book_club_bottom_menu);
      sKeys.put("layout/item_book_club_part_0", R.layout.item_book_club_part);
      sKeys.put("layout/item_book_diretory_audition_0", R.layout.item_book_diretory_audition);
      sKeys.put("layout/item_book_note_sort_0", R.layout.item_book_note_sort);
      sKeys.put("layout/item_bottom_button_0", R.layout.item_bottom_button);
      sKeys.put("layout/item_browser_bottom_bar_0", R.layout.item_browser_bottom_bar);
      sKeys.put("layout/item_browser_web_view_0", R.layout.item_browser_web_view);
      sKeys.put("layout/item_bubble_seekbar_0", R.layout.item_bubble_seekbar);
      sKeys.put("layout/item_center_text_0", R.layout.item_center_text);
      sKeys.put("layout/item_choose_coupon_0", R.layout.item_choose_coupon);
      sKeys.put("layout/item_choose_no_coupon_0", R.layout.item_choose_no_coupon);
      sKeys.put("layout/item_class_book_author_info_0", R.layout.item_class_book_author_info);
      sKeys.put("layout/item_class_book_bottom_menu_0", R.layout.item_class_book_bottom_menu);
      // The key layout/item_class_book_directory_title_0_0 maps to
      // R.layout.item_class_book_directory_title_0. Removing one trailing _0 from the tag gives
      // the layout name, not two.
      sKeys.put("layout/item_class_book_directory_title_0_0", R.layout.item_class_book_directory_title_0);
      sKeys.put("layout/item_class_book_directory_title_1_0", R.layout.item_class_book_directory_title_1);
      sKeys.put("layout/item_class_book_directory_title_2_0", R.layout.item_class_book_directory_title_2);
      sKeys.put("layout/item_class_book_directory_title_2a_0", R.layout.item_class_book_directory_title_2a);
      sKeys.put("layout/item_class_book_directory_title_3_0", R.layout.item_class_book_directory_title_3);
      sKeys.put("layout/item_class_book_discussion_0", R.layout.item_class_book_discussion);
      sKeys.put("layout/item_class_book_discussion_detail_title_0", R.layout.item_class_book_discussion_detail_title);
      sKeys.put("layout/item_class_book_download_0", R.layout.item_class_book_download);
      sKeys.put("layout/item_class_book_fine_discussion_0", R.layout.item_class_book_fine_discussion);
      sKeys.put("layout/item_class_book_header_0", R.layout.item_class_book_header);
      sKeys.put("layout/item_class_book_header_info_0", R.layout.item_class_book_header_info);
      sKeys.put("layout/item_class_book_profile_avatar_0", R.layout.item_class_book_profile_avatar);
      sKeys.put("layout/item_class_book_profile_text_0", R.layout.item_class_book_profile_text);
      sKeys.put("layout/item_class_book_profile_video_0", R.layout.item_class_book_profile_video);
      sKeys.put("layout/item_class_book_quesstion_0", R.layout.item_class_book_quesstion);
      sKeys.put("layout/item_class_book_share_bottom_0", R.layout.item_class_book_share_bottom);
      sKeys.put("layout/item_class_book_title_0", R.layout.item_class_book_title);
      sKeys.put("layout/item_class_book_title_masker_0", R.layout.item_class_book_title_masker);
      sKeys.put("layout/item_class_idle_download_0", R.layout.item_class_idle_download);
      sKeys.put("layout/item_classbook_directory_0", R.layout.item_classbook_directory);
      sKeys.put("layout/item_collect_idle_0", R.layout.item_collect_idle);
      sKeys.put("layout/item_column_head_portrait_group_0", R.layout.item_column_head_portrait_group);
      sKeys.put("layout/item_column_head_portrait_img_0", R.layout.item_column_head_portrait_img);
      sKeys.put("layout/item_column_header_0", R.layout.item_column_header);
      sKeys.put("layout/item_comment_sort_0", R.layout.item_comment_sort);
      sKeys.put("layout/item_common_entry_0", R.layout.item_common_entry);
      sKeys.put("layout/item_common_help_0", R.layout.item_common_help);
      sKeys.put("layout/item_common_switch_0", R.layout.item_common_switch);
      sKeys.put("layout/item_common_theme_title_0", R.layout.item_common_theme_title);
      sKeys.put("layout/item_common_title_0", R.layout.item_common_title);
      sKeys.put("layout/item_country_code_0", R.layout.item_country_code);
      sKeys.put("layout/item_coupon_0", R.layout.item_coupon);
      sKeys.put("layout/item_coupon_goods_0", R.layout.item_coupon_goods);
      sKeys.put("layout/item_coupon_group_0", R.layout.item_coupon_group);
      sKeys.put("layout/item_course_and_note_0", R.layout.item_course_and_note);
      sKeys.put("layout/item_course_player_title2_0", R.layout.item_course_player_title2);
      sKeys.put("layout/item_credits_change_info_0", R.layout.item_credits_change_info);
      sKeys.put("layout/item_daily_recommendation_child_0", R.layout.item_daily_recommendation_child);
      sKeys.put("layout/item_dialog_ad_0", R.layout.item_dialog_ad);
      sKeys.put("layout/item_dialog_buy_book_0", R.layout.item_dialog_buy_book);
      sKeys.put("layout/item_dialog_choose_pay_0", R.layout.item_dialog_choose_pay);
      sKeys.put("layout/item_dialog_recharge_bottom_0", R.layout.item_dialog_recharge_bottom);
      sKeys.put("layout/item_dialog_recharge_header_0", R.layout.item_dialog_recharge_header);
      sKeys.put("layout/item_dialog_select_0", R.layout.item_dialog_select);
      sKeys.put("layout/item_dialog_select_bottom_0", R.layout.item_dialog_select_bottom);
      sKeys.put("layout/item_dialog_select_common_bottom_0", R.layout.item_dialog_select_common_bottom);
      sKeys.put("layout/item_dialog_tips_0", R.layout.item_dialog_tips);
      sKeys.put("layout/item_dialog_update_image_0", R.layout.item_dialog_update_image);
      sKeys.put("layout/item_directory_function_0", R.layout.item_directory_function);
      sKeys.put("layout/item_diretory_audition_child_0", R.layout.item_diretory_audition_child);
      sKeys.put("layout/item_discussion_detail_0", R.layout.item_discussion_detail);
      sKeys.put("layout/item_divider_0", R.layout.item_divider);
      sKeys.put("layout/item_double_text_switch_0", R.layout.item_double_text_switch);
      sKeys.put("layout/item_down_loading_0", R.layout.item_down_loading);
      sKeys.put("layout/item_download_total_0", R.layout.item_download_total);
      sKeys.put("layout/item_feed_0", R.layout.item_feed);
      sKeys.put("layout/item_feed_back_camera_0", R.layout.item_feed_back_camera);
      sKeys.put("layout/item_feed_back_content_0", R.layout.item_feed_back_content);
      sKeys.put("layout/item_feed_back_img_0", R.layout.item_feed_back_img);
      sKeys.put("layout/item_feed_back_order_0", R.layout.item_feed_back_order);
      sKeys.put("layout/item_feedback_detail_0", R.layout.item_feedback_detail);
      sKeys.put("layout/item_feedback_reply_img_0", R.layout.item_feedback_reply_img);
      sKeys.put("layout/item_feedback_reply_text_0", R.layout.item_feedback_reply_text);
      sKeys.put("layout/item_feedback_tab_0", R.layout.item_feedback_tab);
      sKeys.put("layout/item_feedback_type_0", R.layout.item_feedback_type);
      sKeys.put("layout/item_full_screen_0", R.layout.item_full_screen);
      sKeys.put("layout/item_gategory_class_book_0", R.layout.item_gategory_class_book);
      sKeys.put("layout/item_group_0", R.layout.item_group);
      sKeys.put("layout/item_hint_audition_0", R.layout.item_hint_audition);
      sKeys.put("layout/item_home_learn_card_0", R.layout.item_home_learn_card);
      sKeys.put("layout/item_home_learn_card_child_0", R.layout.item_home_learn_card_child);
      sKeys.put("layout/item_idle_0", R.layout.item_idle);
      sKeys.put("layout/item_idle_book_0", R.layout.item_idle_book);
      sKeys.put("layout/item_idle_book_bottom_bar_0", R.layout.item_idle_book_bottom_bar);
      sKeys.put("layout/item_idle_book_header_0", R.layout.item_idle_book_header);
      sKeys.put("layout/item_idle_book_header_info_0", R.layout.item_idle_book_header_info);
      sKeys.put("layout/item_idle_date_0", R.layout.item_idle_date);
      sKeys.put("layout/item_idle_directory_title_0", R.layout.item_idle_directory_title);
      sKeys.put("layout/item_idle_player_0", R.layout.item_idle_player);
      sKeys.put("layout/item_idle_title_0", R.layout.item_idle_title);
      sKeys.put("layout/item_idle_today_header_0", R.layout.item_idle_today_header);
      sKeys.put("layout/item_idle_today_header_child_0", R.layout.item_idle_today_header_child);
      sKeys.put("layout/item_keyword_bottom_menu_0", R.layout.item_keyword_bottom_menu);
      sKeys.put("layout/item_label_0", R.layout.item_label);
      sKeys.put("layout/item_lead_reader_bottom_menu_0", R.layout.item_lead_reader_bottom_menu);
      sKeys.put("layout/item_lead_reader_course_header_0", R.layout.item_lead_reader_course_header);
      sKeys.put("layout/item_lead_reader_list_title_0", R.layout.item_lead_reader_list_title);
      sKeys.put("layout/item_lead_reader_web_view_0", R.layout.item_lead_reader_web_view);
      sKeys.put("layout/item_learn_status_0", R.layout.item_learn_status);
      sKeys.put("layout/item_learning_child_0", R.layout.item_learning_child);
      sKeys.put("layout/item_lib_finish_0", R.layout.item_lib_finish);
      sKeys.put("layout/item_lib_reader_bottom_menu_0", R.layout.item_lib_reader_bottom_menu);
      sKeys.put("layout/item_lib_reader_course_header_0", R.layout.item_lib_reader_course_header);
      sKeys.put("layout/item_lib_reader_title_0", R.layout.item_lib_reader_title);
      sKeys.put("layout/item_lib_reader_video_0", R.layout.item_lib_reader_video);
      sKeys.put("layout/item_lib_reader_web_view_0", R.layout.item_lib_reader_web_view);
      sKeys.put("layout/item_loadmore_0", R.layout.item_loadmore);
      sKeys.put("layout/item_login_bottom_0", R.layout.item_login_bottom);
      sKeys.put("layout/item_login_input_0", R.layout.item_login_input);
      sKeys.put("layout/item_login_input_second_0", R.layout.item_login_input_second);
      sKeys.put("layout/item_login_title_0", R.layout.item_login_title);
      sKeys.put("layout/item_login_toolbar_0", R.layout.item_login_toolbar);
      sKeys.put("layout/item_main_bottom_0", R.layout.item_main_bottom);
      sKeys.put("layout/item_message_title_0", R.layout.item_message_title);
      sKeys.put("layout/item_mine_account_record_0", R.layout.item_mine_account_record);
      sKeys.put("layout/item_mine_header_0", R.layout.item_mine_header);
      sKeys.put("layout/item_mine_line_0", R.layout.item_mine_line);
      sKeys.put("layout/item_mine_menu_child_0", R.layout.item_mine_menu_child);
      sKeys.put("layout/item_mine_pay_amount_0", R.layout.item_mine_pay_amount);
      sKeys.put("layout/item_mine_recharge_amount_0", R.layout.item_mine_recharge_amount);
      sKeys.put("layout/item_mine_recharge_record_0", R.layout.item_mine_recharge_record);
      sKeys.put("layout/item_mini_player_0", R.layout.item_mini_player);
      sKeys.put("layout/item_mini_video_play_0", R.layout.item_mini_video_play);
      sKeys.put("layout/item_more_bottom_share_0", R.layout.item_more_bottom_share);
      sKeys.put("layout/item_more_collection_0", R.layout.item_more_collection);
      sKeys.put("layout/item_more_download_0", R.layout.item_more_download);
      sKeys.put("layout/item_more_share_0", R.layout.item_more_share);
      sKeys.put("layout/item_multi_note_0", R.layout.item_multi_note);
      sKeys.put("layout/item_my_account_header_0", R.layout.item_my_account_header);
      sKeys.put("layout/item_my_gift_0", R.layout.item_my_gift);
      sKeys.put("layout/item_my_gift_receive_0", R.layout.item_my_gift_receive);
      sKeys.put("layout/item_new_chapter_text_0", R.layout.item_new_chapter_text);
      sKeys.put("layout/item_news_0", R.layout.item_news);
      // layout/item_note_extract_share_modela_0 resolves to local id 250 through the two tables,
      // and (250 - 1) / 50 = 4 sends it to createBinding2. modelb, just below, lands in block 5.
      sKeys.put("layout/item_note_extract_share_modela_0", R.layout.item_note_extract_share_modela);
      sKeys.put("layout/item_note_extract_share_modelb_0", R.layout.item_note_extract_share_modelb);
      sKeys.put("layout/item_note_extract_share_modelc_0", R.layout.item_note_extract_share_modelc);
      sKeys.put("layout/item_pre_daily_0", R.layout.item_pre_daily);
      sKeys.put("layout/item_pre_daily_title_0", R.layout.item_pre_daily_title);
      sKeys.put("layout/item_preview_picture_0", R.layout.item_preview_picture);
      sKeys.put("layout/item_profile_avatar_0", R.layout.item_profile_avatar);
      sKeys.put("layout/item_profile_input_0", R.layout.item_profile_input);
      sKeys.put("layout/item_push_switch_0", R.layout.item_push_switch);
      sKeys.put("layout/item_question_sort_0", R.layout.item_question_sort);
      sKeys.put("layout/item_read_book_club_header_0", R.layout.item_read_book_club_header);
      sKeys.put("layout/item_read_book_club_title_0", R.layout.item_read_book_club_title);
      sKeys.put("layout/item_read_book_note_0", R.layout.item_read_book_note);
      sKeys.put("layout/item_reader_book_notes_header_0", R.layout.item_reader_book_notes_header);
      sKeys.put("layout/item_reader_bottom_menu_0", R.layout.item_reader_bottom_menu);
      sKeys.put("layout/item_reader_bottom_progress_0", R.layout.item_reader_bottom_progress);
      sKeys.put("layout/item_reader_chapter_title_0", R.layout.item_reader_chapter_title);
      sKeys.put("layout/item_reader_class_entrance_0", R.layout.item_reader_class_entrance);
      sKeys.put("layout/item_reader_class_entrance_video_0", R.layout.item_reader_class_entrance_video);
      sKeys.put("layout/item_reader_course_header_0", R.layout.item_reader_course_header);
      sKeys.put("layout/item_reader_list_title_0", R.layout.item_reader_list_title);
      sKeys.put("layout/item_reader_media_nodes_0", R.layout.item_reader_media_nodes);
      sKeys.put("layout/item_reader_native_web_0", R.layout.item_reader_native_web);
      sKeys.put("layout/item_reader_note_chapter_0", R.layout.item_reader_note_chapter);
      sKeys.put("layout/item_reader_notes_content_0", R.layout.item_reader_notes_content);
      sKeys.put("layout/item_reader_notes_detail_0", R.layout.item_reader_notes_detail);
      sKeys.put("layout/item_reader_notes_detail_bottom_0", R.layout.item_reader_notes_detail_bottom);
      sKeys.put("layout/item_reader_notes_detail_original_0", R.layout.item_reader_notes_detail_original);
      sKeys.put("layout/item_reader_relate_list_0", R.layout.item_reader_relate_list);
      sKeys.put("layout/item_reader_related_data_0", R.layout.item_reader_related_data);
      sKeys.put("layout/item_reader_select_title_0", R.layout.item_reader_select_title);
      sKeys.put("layout/item_reader_trial_lock_0", R.layout.item_reader_trial_lock);
      sKeys.put("layout/item_reader_underline_0", R.layout.item_reader_underline);
      sKeys.put("layout/item_reader_video_0", R.layout.item_reader_video);
      sKeys.put("layout/item_reader_web_view_0", R.layout.item_reader_web_view);
      sKeys.put("layout/item_reader_x5_web_0", R.layout.item_reader_x5_web);
      sKeys.put("layout/item_register_avatar_0", R.layout.item_register_avatar);
      sKeys.put("layout/item_relate_img_0", R.layout.item_relate_img);
      sKeys.put("layout/item_relate_list_model_0", R.layout.item_relate_list_model);
      sKeys.put("layout/item_relate_title_0", R.layout.item_relate_title);
      sKeys.put("layout/item_rule_text_0", R.layout.item_rule_text);
      sKeys.put("layout/item_schedule_control_0", R.layout.item_schedule_control);
      sKeys.put("layout/item_search_ad_0", R.layout.item_search_ad);
      sKeys.put("layout/item_search_all_header_right_0", R.layout.item_search_all_header_right);
      sKeys.put("layout/item_search_author_0", R.layout.item_search_author);
      sKeys.put("layout/item_search_blank_0", R.layout.item_search_blank);
      sKeys.put("layout/item_search_book_0", R.layout.item_search_book);
      sKeys.put("layout/item_search_broadcast_0", R.layout.item_search_broadcast);
      sKeys.put("layout/item_search_class_book_0", R.layout.item_search_class_book);
      sKeys.put("layout/item_search_command_code_0", R.layout.item_search_command_code);
      sKeys.put("layout/item_search_dan_ji_0", R.layout.item_search_dan_ji);
      sKeys.put("layout/item_search_goods_0", R.layout.item_search_goods);
      sKeys.put("layout/item_search_he_ji_0", R.layout.item_search_he_ji);
      sKeys.put("layout/item_search_header_0", R.layout.item_search_header);
      sKeys.put("layout/item_search_hint_0", R.layout.item_search_hint);
      sKeys.put("layout/item_search_hot_content_row_0", R.layout.item_search_hot_content_row);
      sKeys.put("layout/item_search_hot_content_title_0", R.layout.item_search_hot_content_title);
      sKeys.put("layout/item_search_label_0", R.layout.item_search_label);
      sKeys.put("layout/item_search_lib_article_0", R.layout.item_search_lib_article);
      sKeys.put("layout/item_search_lib_article_top_0", R.layout.item_search_lib_article_top);
      sKeys.put("layout/item_search_lib_author_0", R.layout.item_search_lib_author);
      sKeys.put("layout/item_search_more_0", R.layout.item_search_more);
      sKeys.put("layout/item_search_more_author_0", R.layout.item_search_more_author);
      sKeys.put("layout/item_search_none_content_0", R.layout.item_search_none_content);
      sKeys.put("layout/item_search_recommend_article_0", R.layout.item_search_recommend_article);
      sKeys.put("layout/item_search_recommend_broadcast_0", R.layout.item_search_recommend_broadcast);
      sKeys.put("layout/item_search_recommend_content_0", R.layout.item_search_recommend_content);
      sKeys.put("layout/item_search_recommend_goods_0", R.layout.item_search_recommend_goods);
      sKeys.put("layout/item_search_recommend_hint_0", R.layout.item_search_recommend_hint);
      sKeys.put("layout/item_search_tabs_0", R.layout.item_search_tabs);
      sKeys.put("layout/item_search_title_0", R.layout.item_search_title);
      sKeys.put("layout/item_search_topic_0", R.layout.item_search_topic);
      // layout/item_search_bramevio_0 maps to R.layout.item_search_bramevio, which the static
      // block pairs with local id 322.
      sKeys.put("layout/item_search_bramevio_0", R.layout.item_search_bramevio);
      sKeys.put("layout/item_search_zhuan_ti_0", R.layout.item_search_zhuan_ti);
      sKeys.put("layout/item_select_txt_pic_0", R.layout.item_select_txt_pic);
      sKeys.put("layout/item_share_extracta_0", R.layout.item_share_extracta);
      sKeys.put("layout/item_share_extractbc_0", R.layout.item_share_extractbc);
      sKeys.put("layout/item_share_notea_0", R.layout.item_share_notea);
      sKeys.put("layout/item_share_notebc_0", R.layout.item_share_notebc);
      sKeys.put("layout/item_sms_code_0", R.layout.item_sms_code);
      sKeys.put("layout/item_subscribe_pre_sale_0", R.layout.item_subscribe_pre_sale);
      sKeys.put("layout/item_swipe_down_0", R.layout.item_swipe_down);
      sKeys.put("layout/item_text_and_img_0", R.layout.item_text_and_img);
      sKeys.put("layout/item_third_login_0", R.layout.item_third_login);
      sKeys.put("layout/item_today_header_0", R.layout.item_today_header);
      sKeys.put("layout/item_toolbar_0", R.layout.item_toolbar);
      sKeys.put("layout/item_total_credits_0", R.layout.item_total_credits);
      sKeys.put("layout/item_update_dialog_bottom_0", R.layout.item_update_dialog_bottom);
      sKeys.put("layout/item_update_version_0", R.layout.item_update_version);
      sKeys.put("layout/item_video_child_0", R.layout.item_video_child);
      sKeys.put("layout/x_fragment_main_common_0", R.layout.x_fragment_main_common);
      sKeys.put("layout/x_rv_common_0", R.layout.x_rv_common);
      // Last of the 342 entries. x_rv_web's tag leads to local id 342 through getLayoutId and then
      // INTERNAL_LAYOUT_ID_LOOKUP, and from there to the last case of createItemBinding.
      sKeys.put("layout/x_rv_web_0", R.layout.x_rv_web);
    }
  }
}
