/*
 * Holds string constants and nothing else: no state and no methods. Each field is a public static
 * final String set from a literal, which makes it a compile-time constant that the Java compiler
 * copies into every class that reads it. A changed value therefore reaches those classes only
 * after they are recompiled. Most values are Chinese text labels. A few keys come with value
 * constants, such as IS_PURCHASE with IS_PURCHASE_YES and IS_PURCHASE_NO, as its doc comment
 * lists.
 */
package com.elrelor.android.bean;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance carries
 * nothing beyond the static fields. Several values are close but distinct, for example
 * PLAYER_TIME_SETTING and PLAYER_TIME, and PLAY_END ends in the ASCII suffix Android, so refer to
 * the constant rather than retyping its text.
 */
public class ZGConstants {

    /**内容ID*/
    public static final String CONTENT_ID="内容ID";
    /**播放量*/
    public static final String PLAY_NUM="播放量";
    /**订阅*/
    public static final String SUB="订阅";
    /**付费订阅*/
    public static final String SUB_CHARGE="付费订阅";
    /**收藏内容*/
    public static final String COLLECT_CONTENT="内容收藏";
    /**取消内容收藏*/
    public static final String UN_COLLECT_CONTENT="取消内容收藏";
    /**分享内容*/
    public static final String SHARE_CONTENT="分享内容";

    /**单内容播放*/
    public static final String SINGLE_PLAY="单内容播放";
    /**引言播放小节*/
    public static final String QUOTE_PLAY="引言播放小节";
    /**音频播放列表*/
    public static final String PLAYER_LIST="音频播放列表";
    /**方式*/
    public static final String MODE="方式";
    /**位置*/
    public static final String POSITION="位置";
    /**字号设置*/
    public static final String FONTSIZE_SET="字号设置";
    /**大*/
    public static final String FONTSIZE_SET_BIG="大";
    /**适中*/
    public static final String FONTSIZE_SET_CONMON="适中";
    /**极大*/
    public static final String FONTSIZE_SET_BIGGER="极大";

    /**音频定时*/
    public static final String PLAYER_TIME_SETTING="音频定时";
    /**音频倍速设置*/
    public static final String PLAYER_SPEED_SETTING="音频倍速设置";

    /**分享视频*/
    public static final String SHARE_VIDEO="分享视频";
    /**全屏视频-锁定*/
    public static final String SHARE_VIDEO_IN_PLAYER="全屏视频-锁定";

    /**引言点击文章*/
    public static final String QUOTE_CLICK_ARTICLE="引言点击文章";

    /**文稿中点击目录*/
    public static final String READER_CLICKDIRECTORY="文稿中目录点击";

    /**文稿中评论点击*/
    public static final String READER_COMMENT="文稿中评论点击";

    /**文稿中播放点击*/
    public static final String READER_PLAY="文稿中播放点击";

    /**
     * 是*/
    public static final String IS_PURCHASE_YES="是";

    /**
     * 否*/
    public static final String IS_PURCHASE_NO="否";

    /**
     * 类型*/
    public static final String TYPE="类型";


    /**
     * 访问合辑*/
    public static final String VISIT_ALBUM="访问合辑";

    /**
     * 页面链接*/
    public static final String URL="页面链接";
    /**
     * 是否已购买
     * 是 否
     */
    public static final String IS_PURCHASE="是否已购买";

    /**
     * 字号值*/
    public static final String FONTSIZE="字号值";


    /**
     * 试听结束弹窗展现*/
    public static final String AUDITION_END_DIALOG="试听结束弹窗展现";
    /**
     * 付费类型
     * free charge
     * 免费
     * 付费
     */
    public static final String CHARGE_TYPE="付费类型";

    /**
     * The CHARGE_TYPE doc lists free and charge as the values for that key, and this field holds
     * the first. Unlike the Chinese labels around it, it is lowercase ASCII, and String.equals is
     * case-sensitive, so Free or FREE would not match it.
     */
    public static final String CHARGE_TYPE_FREE="free";

    /**
     * Holds charge, the second CHARGE_TYPE value; the field name says NFREE while the text says
     * charge, so search for either when tracing uses.
     */
    public static final String CHARGE_TYPE_NFREE="charge";

    /**
     * 专辑名称*/
    public static final String ALBUM_NAME="合辑名称";
    /**
     * 专辑ID*/
    public static final String ALBUM_ID="合辑ID";
    /**
     * 小节名称*/
    public static final String ARTICLE_TITLE="小节名称";
    /**
     * 小节ID*/
    public static final String ARTICLE_ID="小节ID";
    /**
     * 内容选集*/
    public static final String SELECT_CONTENT="内容选集";
    /**
     * 内容排序*/
    public static final String SORT_CONTENT="内容排序";

    /**
     * 内容试听*/
    public static final String CONTENT_AUDITION="内容试听";

    /**
     * 合辑目录*/
    public static final String CONTENT_DIRECTORY="目录";
    /**
     * 内容简介*/
    public static final String CONTENT_PROFILE="简介";

    /**
     * 内容名称*/
    public static final String CONTENT_TITLE="内容名称";

    /**
     * 上线日期*/
    public static final String DAILY_TIME="上线日期";
    /**音频播放点击评论*/
    public static final String PLAYER_COMMENT="音频播放点击评论";
    /**音频播放点击文稿*/
    public static final String PLAYER_READER="音频播放点击文稿";
    /**音频后退15秒**/
    public static final String PLAYER_FASTBACK="音频后退15秒";
    /**音频快进15秒**/
    public static final String PLAYER_FASTFORWARD="音频快进15秒";
    /**音频播放缩小**/
    public static final String PLAYER_MINISIZE="音频播放缩小";

    /**音频上一首切换**/
    public static final String PLAYER_PRE="音频上一首切换";
    /**音频下一首切换**/
    public static final String PLAYER_NEXT="音频下一首切换";
    /**音频播放按钮**/
    public static final String PLAYER_PLAY_STATUS="音频播放按钮";
    /**播放**/
    public static final String PLAYER_PLAY="播放";
    /**暂停**/
    public static final String PLAYER_PAUSE="暂停";

    /**日签分享**/
    public static final String SHARE_DAILY="日签分享";

    /**分享文稿**/
    public static final String SHARE_READER="分享文稿";

    /**分享图书馆**/
    public static final String SHARE_LIB="分享图书馆";

    /**页面分享**/
    public static final String SHARE_BROWSER="页面分享";

    /**
     * 访问文稿**/
    public static final String VISIT_READER="访问文稿";


    /**音频播放倍速**/
    public static final String PLAYER_SPEED="倍速";

    /**音频退出时间**/
    public static final String PLAYER_EXIT_TIME="音频退出时间";
    /**音频定时**/
    public static final String PLAYER_TIME="定时";


    /**完播音频**/
    public static final String PLAY_END="完播音频Android";

    /**访问内容详情**/
    public static final String VISIT_CONTENT="访问内容详情";
    /**分享卡片**/
    public static final String READER_SHARE_CARD="分享卡片";
    /**
     * 访问订单支付页*/
    public static final String VISIT_PAY="访问订单支付页";


    /**媒介**/
    public static final String MEDIA="媒介";

}
