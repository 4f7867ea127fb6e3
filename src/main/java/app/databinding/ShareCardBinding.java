/*
 * Binds the article share-card layout to an ArticleShareImageDialog2: it maps 36 view slots into
 * typed fields, listens to ten observable sources and pushes their values into texts, colors,
 * backgrounds, visibility and click listeners. Changes flow one way. setShareData or a listener
 * callback sets bits in mDirtyFlags and asks for a rebind. executeBindings later swaps the flags
 * to zero under the instance lock and refreshes only the views whose bits were set. Bit 0x400
 * means a full refresh and is the value left by invalidateAll, which the constructor calls last,
 * so the first pass writes every bound view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.share2.ArticleShareImageDialog2;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.R;

public class ShareCardBinding extends DialogArticleShareImageBinding {

  /**
   * This layout includes no other layouts, so mapBindings receives null for includes.
   */
  @Nullable
  public static final IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to their slots in the bindings array; slots 22 to 35 are found by these ids, and
   * mapBindings locates the remaining slots of the 36 itself.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scrollView, 22);
    sViewsWithIds.put(com.elrelor.android.R.id.ll_content, 23);
    sViewsWithIds.put(com.elrelor.android.R.id.root, 24);
    sViewsWithIds.put(com.elrelor.android.R.id.iv_cover, 25);
    sViewsWithIds.put(com.elrelor.android.R.id.view_bg, 26);
    sViewsWithIds.put(com.elrelor.android.R.id.iv_head_author, 27);
    sViewsWithIds.put(com.elrelor.android.R.id.tv_two, 28);
    sViewsWithIds.put(com.elrelor.android.R.id.play_btn, 29);
    sViewsWithIds.put(com.elrelor.android.R.id.iv_logo, 30);
    sViewsWithIds.put(com.elrelor.android.R.id.iv_scan_code, 31);
    sViewsWithIds.put(com.elrelor.android.R.id.iv_give_flag, 32);
    sViewsWithIds.put(com.elrelor.android.R.id.loading_view, 33);
    sViewsWithIds.put(com.elrelor.android.R.id.view_content_bottom, 34);
    sViewsWithIds.put(com.elrelor.android.R.id.view_place_holder, 35);
  }
  /**
   * Bits 0x1 to 0x200 match local fields 0 to 9: visible, flag, shareData, name, date, likeCount,
   * shareCount, author, subtitle and title, in that order. Bit 0x400 means everything. The field
   * starts at -1 until the constructor's invalidateAll sets it to 0x400; every read and write
   * takes the instance lock.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.FrameLayout frameLayout;
  @NonNull
  public final android.widget.LinearLayout firstLayout;
  @NonNull
  public final android.widget.TextView firstText;
  @NonNull
  public final android.widget.LinearLayout secondLayout;
  @NonNull
  public final android.widget.TextView secondText;
  @NonNull
  public final android.widget.LinearLayout thirdLayout;
  @NonNull
  public final android.widget.TextView thirdText;
  @NonNull
  public final android.widget.LinearLayout fourthLayout;
  @NonNull
  public final android.widget.TextView fourthText;
  @NonNull
  public final android.widget.LinearLayout fifthLayout;
  @NonNull
  public final android.widget.TextView fifthText;
  @NonNull
  public final android.widget.TextView sixthText;

  /**
   * Resolves the 36 view slots of the root once, then hands the array to the main constructor.
   */
  public ShareCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }
  public ShareCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 10 as the local field count because onFieldChange handles ids 0 to 9. Each cast ties
    // a slot index to a view type, so these indexes must stay in step with the slots mapBindings
    // fills.
    super(bindingComponent, root, 10
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[10]
        , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[33]
        , (com.elrelor.android.newFramework.widget.CircleTriangleView) bindings[29]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
        , (android.widget.ScrollView) bindings[22]
        , (com.elrelor.android.newFramework.widget.JustifiedTextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView) bindings[4]
        , (com.elrelor.android.skinviews.SkinnableTextView) bindings[8]
        , (com.elrelor.android.skinviews.SkinnableTextView) bindings[9]
        , (com.elrelor.android.skinviews.SkinnableSRTextView) bindings[5]
        , (android.view.View) bindings[28]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[34]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[35]
        );
    // Resets the tag of each view this class writes to; setRootTag then records this binding on
    // the root view.
    this.contentLayout2.setTag(null);
    // Slot 0 is the root FrameLayout.
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.firstLayout = (android.widget.LinearLayout) bindings[11];
    this.firstLayout.setTag(null);
    this.firstText = (android.widget.TextView) bindings[12];
    this.firstText.setTag(null);
    this.secondLayout = (android.widget.LinearLayout) bindings[13];
    this.secondLayout.setTag(null);
    this.secondText = (android.widget.TextView) bindings[14];
    this.secondText.setTag(null);
    this.thirdLayout = (android.widget.LinearLayout) bindings[15];
    this.thirdLayout.setTag(null);
    this.thirdText = (android.widget.TextView) bindings[16];
    this.thirdText.setTag(null);
    this.fourthLayout = (android.widget.LinearLayout) bindings[17];
    this.fourthLayout.setTag(null);
    this.fourthText = (android.widget.TextView) bindings[18];
    this.fourthText.setTag(null);
    this.fifthLayout = (android.widget.LinearLayout) bindings[19];
    this.fifthLayout.setTag(null);
    this.fifthText = (android.widget.TextView) bindings[20];
    this.fifthText.setTag(null);
    this.sixthText = (android.widget.TextView) bindings[21];
    this.sixthText.setTag(null);
    this.justifiedText.setTag(null);
    this.titleText.setTag(null);
    this.mediumText.setTag(null);
    this.skinText.setTag(null);
    this.skinText2.setTag(null);
    this.skinSrText.setTag(null);
    this.captionText.setTag(null);
    this.spacerView2.setTag(null);
    this.spacerView4.setTag(null);
    setRootTag(root);
    // Runs last because it needs every field assigned, and it schedules the first full pass of
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs, since 0x400 alone is enough: every mask tested in executeBindings
    // includes it. requestRebind then schedules the pass.
    synchronized(this) {
        mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True whenever any bit is set, that is, from a change until the next executeBindings clears
      // the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only variable id 2 is accepted and is routed to setShareData; any other id changes nothing and
   * returns false, so the caller can tell it was not handled.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setShareData((ArticleShareImageDialog2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShareData(@Nullable ArticleShareImageDialog2 ShareData) {
    // Moves the change listener to the new dialog object as local field 2, and passing null drops
    // the old one. Bit 0x4 then marks every dependent view dirty, because each mask below includes
    // 0x4. The notify and rebind calls schedule the update.
    updateRegistration(2, ShareData);
    this.mShareData = ShareData;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches a change callback by the local field id given to updateRegistration. The cast in
    // each case must match the object registered under that id. The return value says whether a
    // rebind is needed, and unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onViewModelChanged((ArticleShareImageDialog2) object, fieldId);
      case 3 :
        return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onDateChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onLikeCountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 6 :
        return onShareCountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 7 :
        return onAuthorChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 8 :
        return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 9 :
        return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  public final boolean onViewModelChanged(ArticleShareImageDialog2 ShareData, int fieldId) {
    // Only fieldId 0, the whole-object notification, marks the view model dirty; a change to any
    // single property returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> String, int fieldId) {
    // Each observable handler below follows the same rule. For example, a change to the name field
    // sets 0x8, and only the 0x40c check in executeBindings tests that bit, so only captionText is
    // refreshed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onDateChanged(androidx.databinding.ObservableField<java.lang.String> String, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onLikeCountChanged(androidx.databinding.ObservableField<java.lang.String> String, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onShareCountChanged(androidx.databinding.ObservableField<java.lang.String> String, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  public final boolean onAuthorChanged(androidx.databinding.ObservableField<java.lang.String> String, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  public final boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> String, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> String, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  public final boolean onVisibleChanged(androidx.databinding.ObservableBoolean Visible, int fieldId) {
    // The visible and flag sources use bits 0x1 and 0x2: 0x1 reaches only the visibility of
    // justifiedText, while 0x2 re-runs the whole color and background block.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onFlagChanged(androidx.databinding.ObservableBoolean Flag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears under the lock, so a change that arrives during this pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local. Every value below defaults to null, false or 0, so with no shareData
    // the pass clears texts, colors and listeners rather than skipping them.
    ArticleShareImageDialog2 shareData = this.mShareData;
    boolean viewModelVisibleGet = false;
    android.view.View.OnClickListener viewModelSaveListener = null;
    android.view.View.OnClickListener viewModelMomentsListener = null;
    android.view.View.OnClickListener viewModelWeiboListener = null;
    android.view.View.OnClickListener viewModelCloseListener = null;
    android.view.View.OnClickListener viewModelQQListener = null;
    android.view.View.OnClickListener viewModelWechatListener = null;
    Drawable contentLayout2Background = null;
    Drawable spacerView4Background = null;
    int firstTextColor = 0;
    int secondTextColor = 0;
    int thirdTextColor = 0;
    int fourthTextColor = 0;
    int fifthTextColor = 0;
    int sixthTextColor = 0;
    int titleTextColor = 0;
    int captionTextColor = 0;
    int spacerView2Color = 0;
    java.lang.String nameGet = null;
    java.lang.String dateGet = null;
    java.lang.String likeCountGet = null;
    java.lang.String shareCountGet = null;
    java.lang.String authorGet = null;
    java.lang.String subtitleGet = null;
    java.lang.String titleGet = null;

    // 0x7ff covers all eleven tracked bits. Each check below combines its own source bit with 0x4
    // (view model replaced) and 0x400 (full refresh); for example, 0x405 is visible, view model
    // and full refresh together.
    if ((dirtyFlags & 0x7ffL) != 0) {

        if ((dirtyFlags & 0x405L) != 0) {
            ObservableBoolean viewModelVisible = null;
            if (shareData != null) {
                // read viewModel.visible
                viewModelVisible = shareData.isVisible;
            }
            // Re-registers local field 0 on each pass through this branch, so the listener follows
            // whichever ObservableBoolean the current view model holds; a null value drops the
            // earlier registration.
            updateRegistration(0, viewModelVisible);
            if (viewModelVisible != null) {
                // read viewModel.visible.get()
                viewModelVisibleGet = viewModelVisible.get();
            }
        }
        // The listeners depend only on the view model itself, so they are fetched again only when
        // it is replaced or on a full refresh.
        if ((dirtyFlags & 0x404L) != 0 && shareData != null) {
            viewModelSaveListener = shareData.getSaveClickListener();
            viewModelMomentsListener = shareData.getMomentsClickListener();
            viewModelWeiboListener = shareData.getWeiboClickListener();
            viewModelCloseListener = shareData.getCloseClickListener();
            viewModelQQListener = shareData.getQqClickListener();
            viewModelWechatListener = shareData.getWeChatClickListener();
        }
        if ((dirtyFlags & 0x406L) != 0) {
            ObservableBoolean viewModelFlag = null;
            if (shareData != null) {
                // read viewModel.flag
                viewModelFlag = shareData.isNight;
            }
            // Same re-registration as above, for local field 1, so a change to this
            // ObservableBoolean lands in onFlagChanged.
            updateRegistration(1, viewModelFlag);
            boolean viewModelFlagGet = false;
            if (viewModelFlag != null) {
                // read viewModel.flag.get()
                viewModelFlagGet = viewModelFlag.get();
            }
            if((dirtyFlags & 0x406L) != 0) {
                if(viewModelFlagGet){
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                }
            }
            // getColorFromResource resolves each color against the context of the given view, so
            // the value follows that context's current resource configuration; the drawables
            // resolve the same way through AppCompatResources.
            thirdTextColor = getColorFromResource(thirdText, com.elrelor.android.R.color.color_article_share_name);
            spacerView2Color = getColorFromResource(spacerView2, com.elrelor.android.R.color.color_FBFBFB_1E2023);
            firstTextColor = getColorFromResource(firstText, com.elrelor.android.R.color.color_article_share_name);
            contentLayout2Background = AppCompatResources.getDrawable(contentLayout2.getContext(), com.elrelor.android.R.drawable.shape_cab_sign_conner_4_fbfbfb);
            sixthTextColor = getColorFromResource(sixthText, com.elrelor.android.R.color.color_txt_A1A8AD);
            fifthTextColor = getColorFromResource(fifthText, com.elrelor.android.R.color.color_article_share_name);
            secondTextColor = getColorFromResource(secondText, com.elrelor.android.R.color.color_article_share_name);
            titleTextColor = getColorFromResource(titleText, com.elrelor.android.R.color.color_txt_A1A8AD);
            captionTextColor = getColorFromResource(captionText, com.elrelor.android.R.color.color_txt_A1A8AD);
            spacerView4Background = AppCompatResources.getDrawable(spacerView4.getContext(), com.elrelor.android.R.drawable.shape_gradient_00ffffff_fffbfbfb);
            fourthTextColor = getColorFromResource(viewModelFlagGet ? fourthText : fourthText, com.elrelor.android.R.color.color_article_share_name);
        }
        // The locals map to view-model fields and views as follows: name reads authorProfile into
        // captionText, date reads bookTitle into titleText, likeCount reads duration into
        // skinText, shareCount reads commentCount into skinText2, author goes into mediumText,
        // subtitle reads partTitle into skinSrText, and title reads cardProfile into
        // justifiedText.
        if ((dirtyFlags & 0x40cL) != 0) {
            ObservableField<java.lang.String> name = null;
            if (shareData != null) {
                name = shareData.authorProfile;
            }
            // Registered as local field 3, which matches case 3 in onFieldChange; the ids used
            // here and there must stay in step, and the same holds for fields 4 to 9 below.
            updateRegistration(3, name);
            if (name != null) {
                nameGet = name.get();
            }
        }
        if ((dirtyFlags & 0x414L) != 0) {
            ObservableField<java.lang.String> date = null;
            if (shareData != null) {
                date = shareData.bookTitle;
            }
            updateRegistration(4, date);
            if (date != null) {
                dateGet = date.get();
            }
        }
        if ((dirtyFlags & 0x424L) != 0) {
            ObservableField<java.lang.String> likeCount = null;
            if (shareData != null) {
                likeCount = shareData.duration;
            }
            updateRegistration(5, likeCount);
            if (likeCount != null) {
                likeCountGet = likeCount.get();
            }
        }
        if ((dirtyFlags & 0x444L) != 0) {
            ObservableField<java.lang.String> shareCount = null;
            if (shareData != null) {
                shareCount = shareData.commentCount;
            }
            updateRegistration(6, shareCount);
            if (shareCount != null) {
                shareCountGet = shareCount.get();
            }
        }
        if ((dirtyFlags & 0x484L) != 0) {
            ObservableField<java.lang.String> author = null;
            if (shareData != null) {
                author = shareData.author;
            }
            updateRegistration(7, author);
            if (author != null) {
                authorGet = author.get();
            }
        }
        if ((dirtyFlags & 0x504L) != 0) {
            ObservableField<java.lang.String> subtitle = null;
            if (shareData != null) {
                subtitle = shareData.partTitle;
            }
            updateRegistration(8, subtitle);
            if (subtitle != null) {
                subtitleGet = subtitle.get();
            }
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ObservableField<java.lang.String> title = null;
            if (shareData != null) {
                title = shareData.cardProfile;
            }
            updateRegistration(9, title);
            if (title != null) {
                titleGet = title.get();
            }
        }
    }
    // In the apply phase, each block tests the same mask as the read that produced its values, so
    // a view is written only when its inputs were recomputed in this pass.
    if ((dirtyFlags & 0x406L) != 0) {
        ViewBindingAdapter.setBackground(this.contentLayout2, contentLayout2Background);
        this.firstText.setTextColor(firstTextColor);
        this.secondText.setTextColor(secondTextColor);
        this.thirdText.setTextColor(thirdTextColor);
        this.fourthText.setTextColor(fourthTextColor);
        this.fifthText.setTextColor(fifthTextColor);
        this.sixthText.setTextColor(sixthTextColor);
        this.titleText.setTextColor(titleTextColor);
        this.captionText.setTextColor(captionTextColor);
        BaseBindingAdapter.backgroundColor(this.spacerView2, spacerView2Color);
        ViewBindingAdapter.setBackground(this.spacerView4, spacerView4Background);
    }
    // With shareData null, all six listeners are null, which removes any earlier click handlers
    // from these views.
    if ((dirtyFlags & 0x404L) != 0) {
        this.firstLayout.setOnClickListener(viewModelWechatListener);
        this.secondLayout.setOnClickListener(viewModelMomentsListener);
        this.thirdLayout.setOnClickListener(viewModelWeiboListener);
        this.fourthLayout.setOnClickListener(viewModelQQListener);
        this.fifthLayout.setOnClickListener(viewModelSaveListener);
        this.sixthText.setOnClickListener(viewModelCloseListener);
    }
    // The text and visibility of justifiedText depend on separate bits, 0x200 and 0x1, so either
    // can change without the other being rewritten.
    if ((dirtyFlags & 0x604L) != 0) {
        TextViewBindingAdapter.setText(this.justifiedText, titleGet);
    }
    if ((dirtyFlags & 0x405L) != 0) {
        BaseBindingAdapter.visible(this.justifiedText, viewModelVisibleGet);
    }
    if ((dirtyFlags & 0x414L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, dateGet);
    }
    if ((dirtyFlags & 0x484L) != 0) {
        TextViewBindingAdapter.setText(this.mediumText, authorGet);
    }
    if ((dirtyFlags & 0x424L) != 0) {
        TextViewBindingAdapter.setText(this.skinText, likeCountGet);
    }
    if ((dirtyFlags & 0x444L) != 0) {
        TextViewBindingAdapter.setText(this.skinText2, shareCountGet);
    }
    if ((dirtyFlags & 0x504L) != 0) {
        TextViewBindingAdapter.setText(this.skinSrText, subtitleGet);
    }
    // A null name, from a missing view model or an unset field, clears captionText.
    if ((dirtyFlags & 0x40cL) != 0) {
        TextViewBindingAdapter.setText(this.captionText, nameGet);
    }
  }
}
