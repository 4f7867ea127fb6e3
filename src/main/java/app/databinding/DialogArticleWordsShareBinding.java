package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;

import app.share2.ArticleWordsShareDialog2;

/**
 * Holds fixed references to the views of R.layout.dialog_article_words_share and the
 * ArticleWordsShareDialog2 they show. setData is abstract, so instances come from inflate or bind
 * through a concrete subclass.
 */
public abstract class DialogArticleWordsShareBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so changing group1
     * to group6 shows or hides several views together.
     */
    @NonNull
    public final Group group1;

    @NonNull
    public final Group group2;

    @NonNull
    public final Group group3;

    @NonNull
    public final Group group4;

    @NonNull
    public final Group group5;

    @NonNull
    public final Group group6;

    @NonNull
    public final ImageView ivModel1;

    @NonNull
    public final ImageView ivModel2;

    @NonNull
    public final ImageView ivModel3;

    @NonNull
    public final ImageView ivModel4;

    @NonNull
    public final ImageView imageView5;
    /** The view of imageView5, under the name ShareSheetBinding gives it. */
    @NonNull
    public final ImageView ivModelTag1;

    @NonNull
    public final ImageView imageView6;
    /** The view of imageView6, under the name ShareSheetBinding gives it. */
    @NonNull
    public final ImageView ivModelTag2;

    @NonNull
    public final ImageView imageView7;
    /** The view of imageView7, under the name ShareSheetBinding gives it. */
    @NonNull
    public final ImageView ivModelTag3;

    @NonNull
    public final ImageView imageView8;
    /** The view of imageView8, under the name ShareSheetBinding gives it. */
    @NonNull
    public final ImageView ivModelTag4;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final ImageView imageView13;
    /** The view of imageView13, under the name ShareSheetBinding gives it. */
    @NonNull
    public final ImageView ivShareFlomo;

    @NonNull
    public final ImageView imageView14;
    /** The view of imageView14, under the name ShareSheetBinding gives it. */
    @NonNull
    public final ImageView ivShareMore;

    @NonNull
    public final ImageView imageView15;
    /** The view of imageView15, under the name ShareSheetBinding gives it. */
    @NonNull
    public final ImageView ivShareQq;

    @NonNull
    public final ImageView imageView16;
    /** The view of imageView16, under the name ShareSheetBinding gives it. */
    @NonNull
    public final ImageView ivShareSave;

    @NonNull
    public final ImageView imageView17;
    /** The view of imageView17, under the name ShareSheetBinding gives it. */
    @NonNull
    public final ImageView ivShareWechat;

    @NonNull
    public final ImageView imageView18;
    /** The view of imageView18, under the name ShareSheetBinding gives it. */
    @NonNull
    public final ImageView ivShareWechatFriend;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;
    /** The view of linearLayout2, under the name ShareSheetBinding gives it. */
    @NonNull
    public final LinearLayout llModelContainer;

    @NonNull
    public final LinearLayout linearLayout3;
    /** The view of linearLayout3, under the name ShareSheetBinding gives it. */
    @NonNull
    public final LinearLayout llShareContainer;

    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ShadowLayout shadowLayout1;

    @NonNull
    public final ShadowLayout shadowLayout2;

    @NonNull
    public final ShadowLayout shadowLayout3;

    @NonNull
    public final ShadowLayout shadowLayout4;

    @NonNull
    public final TextView textView1;
    /** The view of textView1, under the name ShareSheetBinding gives it. */
    @NonNull
    public final TextView tvActionPrimary;

    @NonNull
    public final TextView textView2;
    /** The view of textView2, under the name ShareSheetBinding gives it. */
    @NonNull
    public final TextView tvShareLabel4;

    @NonNull
    public final TextView tvActionSecondary;

    @NonNull
    public final TextView tvActionTertiary;

    @NonNull
    public final TextView textView5;
    /** The view of textView5, under the name ShareSheetBinding gives it. */
    @NonNull
    public final TextView tvShareLabel6;

    @NonNull
    public final TextView textView6;
    /** The view of textView6, under the name ShareSheetBinding gives it. */
    @NonNull
    public final TextView tvShareLabel5;

    @NonNull
    public final TextView textView7;
    /** The view of textView7, under the name ShareSheetBinding gives it. */
    @NonNull
    public final TextView tvShareLabel3;

    @NonNull
    public final TextView textView8;
    /** The view of textView8, under the name ShareSheetBinding gives it. */
    @NonNull
    public final TextView tvShareLabel1;

    @NonNull
    public final TextView textView9;
    /** The view of textView9, under the name ShareSheetBinding gives it. */
    @NonNull
    public final TextView tvShareLabel2;
    /** The view of textView2, under the name ArticleWordsShareDialog2 gives it. */
    @NonNull
    public final TextView textView10;
    /** The view of textView6, under the name ArticleWordsShareDialog2 gives it. */
    @NonNull
    public final TextView textView11;
    /** The view of textView5, under the name ArticleWordsShareDialog2 gives it. */
    @NonNull
    public final TextView textView12;

    @NonNull
    public final View view;

    @Bindable
    public ArticleWordsShareDialog2 mData;

    /**
     * Returns null if setData has not run or was last given null.
     */
    @Nullable
    public ArticleWordsShareDialog2 getData() {
        return mData;
    }

    /**
     * Accepts null. The concrete binding class supplies the implementation.
     */
    public abstract void setData(@Nullable ArticleWordsShareDialog2 item);

    /**
     * Each view argument goes into a final field and is never reassigned, so the references last
     * as long as the binding. Many parameters share a type, so two swapped arguments still compile
     * but bind the wrong views.
     */
    public DialogArticleWordsShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Group group1, Group group2, Group group3, Group group4, Group group5, Group group6, ImageView imageView1,
        ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
        ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10,
        ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14,
        ImageView imageView15, ImageView imageView16, ImageView imageView17, ImageView imageView18,
        LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, FrameLayout frameLayout,
        ScrollView scrollView, ShadowLayout shadowLayout1, ShadowLayout shadowLayout2, ShadowLayout shadowLayout3,
        ShadowLayout shadowLayout4, TextView textView1, TextView textView2, TextView textView3, TextView textView4,
        TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9,
        View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group1 = group1;
        this.group2 = group2;
        this.group3 = group3;
        this.group4 = group4;
        this.group5 = group5;
        this.group6 = group6;
        this.ivModel1 = imageView1;
        this.ivModel2 = imageView2;
        this.ivModel3 = imageView3;
        this.ivModel4 = imageView4;
        this.imageView5 = imageView5;
        this.ivModelTag1 = imageView5;
        this.imageView6 = imageView6;
        this.ivModelTag2 = imageView6;
        this.imageView7 = imageView7;
        this.ivModelTag3 = imageView7;
        this.imageView8 = imageView8;
        this.ivModelTag4 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.ivShareFlomo = imageView13;
        this.imageView14 = imageView14;
        this.ivShareMore = imageView14;
        this.imageView15 = imageView15;
        this.ivShareQq = imageView15;
        this.imageView16 = imageView16;
        this.ivShareSave = imageView16;
        this.imageView17 = imageView17;
        this.ivShareWechat = imageView17;
        this.imageView18 = imageView18;
        this.ivShareWechatFriend = imageView18;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.llModelContainer = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.llShareContainer = linearLayout3;
        this.flRoot = frameLayout;
        this.scrollView = scrollView;
        this.shadowLayout1 = shadowLayout1;
        this.shadowLayout2 = shadowLayout2;
        this.shadowLayout3 = shadowLayout3;
        this.shadowLayout4 = shadowLayout4;
        this.textView1 = textView1;
        this.tvActionPrimary = textView1;
        this.textView2 = textView2;
        this.tvShareLabel4 = textView2;
        this.tvActionSecondary = textView3;
        this.tvActionTertiary = textView4;
        this.textView5 = textView5;
        this.tvShareLabel6 = textView5;
        this.textView6 = textView6;
        this.tvShareLabel5 = textView6;
        this.textView7 = textView7;
        this.tvShareLabel3 = textView7;
        this.textView8 = textView8;
        this.tvShareLabel1 = textView8;
        this.textView9 = textView9;
        this.tvShareLabel2 = textView9;
        this.textView10 = textView2;
        this.textView11 = textView6;
        this.textView12 = textView5;
        this.view = view;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add getRoot() to a
     * container.
     */
    @NonNull
    public static DialogArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root is attached only when attachToRoot is true and viewGroup is non-null.
     */
    @NonNull
    public static DialogArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast to this type holds only because the layout id passed is dialog_article_words_share.
     */
    @NonNull
    @Deprecated
    public static DialogArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (DialogArticleWordsShareBinding)inflateInternal(inflater, R.layout.dialog_article_words_share, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (DialogArticleWordsShareBinding)inflateInternal(inflater, R.layout.dialog_article_words_share, null, false, component);
    }

    /**
     * Wraps a view already inflated from dialog_article_words_share instead of inflating a new
     * one.
     */
    public static DialogArticleWordsShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogArticleWordsShareBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogArticleWordsShareBinding)bind(component, view, R.layout.dialog_article_words_share);
    }
}
