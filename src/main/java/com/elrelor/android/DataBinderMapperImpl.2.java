package com.elrelor.android;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

// Builds a static lookup table that maps layout resource IDs to internal integer codes.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1 because a miss in INTERNAL_LAYOUT_ID_LOOKUP comes back as 0. A layout coded 0
   * would look the same as an unknown one. The codes run from 1 to 342, one per layout, with no
   * gaps or repeats. Each name is the layout file name in upper case with the underscores removed,
   * so item_album_child_2 becomes LAYOUT_ITEMALBUMCHILD2. The constants are private, so every use
   * is in this class, and changing one code means updating each reference to it here.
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
   * This is code 146, after item_class_idle_download at 145, even though its constant name would
   * sort before that one. The numbering follows the layout file names in character order, and '_'
   * (0x5F) sorts below every lower-case letter. That places item_classbook_directory after all the
   * item_class_ names. Inserting a new layout at its file-name position keeps this order but moves
   * every later code up by one.
   */
  private static final int LAYOUT_ITEMCLASSBOOKDIRECTORY = 146;

  private static final int LAYOUT_ITEMCOLLECTIDLE = 147;

  private static final int LAYOUT_ITEMCOLUMNHEADPORTRAITGROUP = 148;

  private static final int LAYOUT_ITEMCOLUMNHEADPORTRAITIMG = 149;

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

  /**
   * Code 187 comes after the four item_feed_back_ layouts (183 to 186) because "item_feed_" sorts
   * before "item_feedb". The constant names hide this, since both groups become
   * LAYOUT_ITEMFEEDBACK after the underscores are dropped. For the same reason, a layout named
   * item_feedback_img would need the name LAYOUT_ITEMFEEDBACKIMG, which item_feed_back_img already
   * uses. Java rejects two fields with the same name, so such a layout would need a differently
   * spelled constant.
   */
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

  private static final int LAYOUT_ITEMSEARCHDANJI = 300;

  private static final int LAYOUT_ITEMSEARCHGOODS = 301;

  /**
   * item_search_he_ji is 302 and item_search_header is 303, because '_' sorts below 'a'.
   * "item_search_he_" therefore comes before "item_search_hea".
   */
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
   * The last code equals both the entry count and the capacity given to INTERNAL_LAYOUT_ID_LOOKUP.
   * A layout appended at the end takes code 343, and raising the capacity to match keeps the fill
   * free of copies.
   */
  private static final int LAYOUT_XRVWEB = 342;

  /**
   * Keys are this module's R.layout resource IDs and values are the private LAYOUT_ codes above.
   * SparseIntArray.get returns 0 for a key it does not hold, so a layout that is not put in the
   * static block reads as code 0, a value no constant uses. Keys and values stay as plain ints, so
   * lookups do no boxing. The capacity of 342 equals the number of puts, which lets the static
   * block fill the table without regrowing the backing arrays. It is only a starting size, though:
   * putting more than 342 entries still works, at the cost of copying the arrays.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(342);

  static {
    // This block runs once, during class initialization, and the JVM completes it before any other
    // thread can use the class. Reads that follow therefore see all 342 entries. SparseIntArray
    // has no locking of its own, so a put made after initialization would need its own
    // synchronization to be seen reliably. If the same resource ID were put twice, SparseIntArray
    // would keep the last value, and the earlier code could then never come back from a lookup.
    // The order of the puts does not change the result, because SparseIntArray keeps its keys
    // sorted and finds them by binary search.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_viewpager2_media, LAYOUT_INCLUDEVIEWPAGER2MEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_logo, LAYOUT_ITEMABOUTLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_bottom, LAYOUT_ITEMALBUMBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_child, LAYOUT_ITEMALBUMCHILD);
    // Code 102 follows item_album_child at 101. The digit suffix of the file name is kept in the
    // constant name.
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
    // title_2a (130) sits between title_2 (129) and title_3 (131), because in character order "2a"
    // comes after "2" and before "3".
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
    // The key is R.layout.item_classbook_directory, with no underscore between class and book. It
    // is a different resource from the item_class_book_directory_title_ layouts at 127 to 131,
    // although all of their constants begin with LAYOUT_ITEMCLASSBOOKDIRECTORY.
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
    // The x_ layouts come last (340 to 342) because 'x' sorts after every other first letter used
    // in these file names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x_fragment_main_common, LAYOUT_XFRAGMENTMAINCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x_rv_common, LAYOUT_XRVCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x_rv_web, LAYOUT_XRVWEB);
  }

}
