/*
 * Defines the string and int codes that tag content kinds, yes/no flags, series types, comment
 * sources and card filters, plus Android annotations that limit which of these a parameter or
 * field may hold. The annotations use SOURCE retention, so only lint checks them at build time,
 * and at run time any string or int passes.
 */
package com.elrelor.android.bean;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BookConstants {

  /**
   * Accepts only CATALOG, COURSE and COURSE_TAG. CONTENT, CLASS_CATALOG and ARTICAL are not in the
   * set.
   */
  @StringDef({CATALOG, COURSE, COURSE_TAG})
  @Retention(RetentionPolicy.SOURCE)
  public @interface ContentType {
  }

  @StringDef({BOOK_IS_LEARNING_COMPLETE, BOOK_IS_UN_LEARNING_COMPLETE})
  @Retention(RetentionPolicy.SOURCE)
  public @interface learningState {
  }

  /**
   * Flags are the strings "1" and "0", not booleans, so compare them with equals rather than ==.
   */
  public static final String BOOK_IS_SAMPLE = "1";
  public static final String BOOK_IS_UN_SAMPLE = "0";
  public static final String BOOK_FINISH_LEARNED = "1";
  public static final String BOOK_UN_FINISH_LEARNED = "0";
  public static final String BOOK_PURCHASED = "1";
  public static final String BOOK_UN_PURCHASED = "0";
  public static final String CONTENT = "content";
  public static final String CATALOG = "catalog";
  public static final String CLASS_CATALOG = "class_catalog";
  public static final String COURSE = "course";
  public static final String COURSE_TAG = "tag";
  public static final String ARTICAL = "article";


  public static final String BOOK_IS_LEARNING_COMPLETE = "1";
  public static final String BOOK_IS_UN_LEARNING_COMPLETE = "0";


  public static final String TYPE_ZHUANTI = "0"; //专题
  public static final String TYPE_HEJI = "1"; //合集
  public static final String TYPE_JIEMU = "2"; // 节目
  public static final String TYPE_DANJI = "3"; // 单集
  public static final String AVAILABLE = "available";  // 赠课心理练习

  public static final int COMMENT_AVAILABLE_TYPE = 1;//技能池
  public static final int COMMENT_COURSE_TYPE = 2;//课程
  public static final int COMMENT_DAILY_TYPE = 3;//每日一修
  public static final int COMMENT_ZHUANTI = 4;//专题
  public static final int COMMENT_NEW_DAILY_TYPE = 5;//新同步版每日一修
  public static final int COMMENT_LEAD_READER_TYPE = 7;//末尾留言

  /**
   * Lists five of the six comment codes above. COMMENT_LEAD_READER_TYPE (7) is not among the
   * accepted values, and no code 6 is defined.
   */
  @IntDef({COMMENT_AVAILABLE_TYPE, COMMENT_COURSE_TYPE, COMMENT_DAILY_TYPE, COMMENT_NEW_DAILY_TYPE, COMMENT_ZHUANTI})
  @Retention(RetentionPolicy.SOURCE)
  public @interface CommentType {
  }

  public static final String CARD_ONLY_COURSES = "only_courses"; //仅课程
  public static final String CARD_ONLY_SECTIONS = "only_sections";  // 仅单集

  @StringDef({CARD_ONLY_COURSES, CARD_ONLY_SECTIONS})
  @Retention(RetentionPolicy.SOURCE)
  public @interface CardOnlyType {
  }

}
