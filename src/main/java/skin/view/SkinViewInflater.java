/*
 * Chooses a skinnable replacement view for a layout tag name. setName stores the tag and setAttrs
 * the attribute set; autoMatch then switches on the stored tag and builds the matching skinnable
 * view from the stored context and attributes. Both setters must run before autoMatch, because the
 * switch reads the fields and a null tag name throws NullPointerException. Many cases cover one
 * widget under several spellings: AndroidX, support-library, framework and short XML names. Any
 * tag that is not listed yields null.
 */
package skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.elrelor.android.skinviews.ShinnableRecyclerView;
import com.elrelor.android.skinviews.SkinableBannerLayout;
import com.elrelor.android.skinviews.SkinnableAppBarLayout;
import com.elrelor.android.skinviews.SkinnableButton;
import com.elrelor.android.skinviews.SkinnableCheckedTextView;
import com.elrelor.android.skinviews.SkinnableCircleImageView;
import com.elrelor.android.skinviews.SkinnableCollapsingToolbarLayout;
import com.elrelor.android.skinviews.SkinnableCompatCheckBox;
import com.elrelor.android.skinviews.SkinnableConstraintLayout;
import com.elrelor.android.skinviews.SkinnableConstraintShadowLayout;
import com.elrelor.android.skinviews.SkinnableControlScrollViewPager;
import com.elrelor.android.skinviews.SkinnableCoordinatorLayout;
import com.elrelor.android.skinviews.SkinnableEditText;
import com.elrelor.android.skinviews.SkinnableFlexboxLayout;
import com.elrelor.android.skinviews.SkinnableFlowLayout;
import com.elrelor.android.skinviews.SkinnableFrameLayout;
import com.elrelor.android.skinviews.SkinnableGothamBookTextView;
import com.elrelor.android.skinviews.SkinnableGothamMediumTextView;
import com.elrelor.android.skinviews.SkinnableHoriScrollView;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.elrelor.android.skinviews.SkinnableLinearLayout;
import com.elrelor.android.skinviews.SkinnableMagicIndicator;
import com.elrelor.android.skinviews.SkinnableMyStateLayout;
import com.elrelor.android.skinviews.SkinnableNestedScrollView;
import com.elrelor.android.skinviews.SkinnableNoScrollViewPager;
import com.elrelor.android.skinviews.SkinnableRadioButton;
import com.elrelor.android.skinviews.SkinnableReConflictNScrollView;
import com.elrelor.android.skinviews.SkinnableRelativeLayout;
import com.elrelor.android.skinviews.SkinnableSBoldTextView;
import com.elrelor.android.skinviews.SkinnableSRTextView;
import com.elrelor.android.skinviews.SkinnableScrollView;
import com.elrelor.android.skinviews.SkinnableScrollableLayout;
import com.elrelor.android.skinviews.SkinnableShadowLayout;
import com.elrelor.android.skinviews.SkinnableSkuSelectScrollView;
import com.elrelor.android.skinviews.SkinnableSmartRefreshHorizontal;
import com.elrelor.android.skinviews.SkinnableSmartRefreshLayout;
import com.elrelor.android.skinviews.SkinnableSpectralBoldTextView;
import com.elrelor.android.skinviews.SkinnableSpectralRegularTextView;
import com.elrelor.android.skinviews.SkinnableSwipeRefreshLayout;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.skinviews.SkinnableToolbar;
import com.elrelor.android.skinviews.SkinnableView;
import com.elrelor.android.skinviews.SkinnableViewpager;

import io.galvafen.library.ui.skinwidget.core.AbsAppCompatViewInflater;

public final class SkinViewInflater extends AbsAppCompatViewInflater {

    /**
     * Hold the tag and attributes of the element being matched; each call to setName and setAttrs
     * overwrites them, so one instance serves tag after tag.
     */
    public String tagName;
    public Context context;
    public AttributeSet attributes;

    /**
     * The context is kept in a field because autoMatch passes it to every skinnable constructor.
     */
    public SkinViewInflater(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Stores the tag exactly as given, with no trimming or case change, so the switch compares the
     * raw layout spelling.
     */
    @Override
    public void setName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Stores the attribute set that autoMatch hands to whichever constructor matches.
     */
    @Override
    public void setAttrs(AttributeSet attributes) {
        this.attributes = attributes;
    }

    @Override
    public View autoMatch() {
        // Stays null when no case matches, and autoMatch then returns that null.
        View view = null;
        // Matching is exact and case-sensitive on the tag as written in the layout.
        // "android.widget.RadioButton" and "RadioButton" both give SkinnableRadioButton.
        // "android.widget.TextView" matches no case, because only the short "TextView" is listed,
        // so it returns null.
        switch (tagName) {
            case "TextView":
                // Each case assigns view inside the verifyNotNull call, so the new instance is
                // stored and checked in one step.
                verifyNotNull(view = new SkinnableTextView(context, attributes), tagName);
                break;
            case "Button":
                verifyNotNull(view = new SkinnableButton(context, attributes), tagName);
                break;
            case "ImageView":
                verifyNotNull(view = new SkinnableImageView(context, attributes), tagName);
                break;
            case "LinearLayout":
                verifyNotNull(view = new SkinnableLinearLayout(context, attributes), tagName);
                break;
            case "RelativeLayout":
                verifyNotNull(view = new SkinnableRelativeLayout(context, attributes), tagName);
                break;
            case "FrameLayout":
                verifyNotNull(view = new SkinnableFrameLayout(context, attributes), tagName);
                break;
            // AndroidX and older support-library names share one case, so a layout written with
            // either package gets the same skinnable ConstraintLayout.
            case "androidx.constraintlayout.widget.ConstraintLayout":
            case "android.support.constraint.ConstraintLayout":
                verifyNotNull(view = new SkinnableConstraintLayout(context, attributes), tagName);
                break;
            case "androidx.coordinatorlayout.widget.CoordinatorLayout":
            case "android.support.design.widget.CoordinatorLayout":
                verifyNotNull(view = new SkinnableCoordinatorLayout(context, attributes), tagName);
                break;
            case "androidx.core.widget.NestedScrollView":
                verifyNotNull(view = new SkinnableNestedScrollView(context, attributes), tagName);
                break;
            // The app's own typeface text views are matched by full class name, each to its own
            // skinnable subclass.
            case "com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView":
                verifyNotNull(view = new SkinnableSRTextView(context, attributes), tagName);
                break;
            case "EditText":
                verifyNotNull(view = new SkinnableEditText(context, attributes), tagName);
                break;

            // Three spellings map to one class: the AndroidX and support AppCompat names and the
            // plain framework name.
            case "androidx.appcompat.widget.AppCompatCheckedTextView":
            case "android.widget.CheckedTextView":
            case "android.support.v7.widget.AppCompatCheckedTextView":
                verifyNotNull(view = new SkinnableCheckedTextView(context, attributes), tagName);
                break;
            case "com.google.android.flexbox.FlexboxLayout":
                verifyNotNull(view = new SkinnableFlexboxLayout(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.CircleImageView":
                verifyNotNull(view = new SkinnableCircleImageView(context, attributes), tagName);
                break;
            case "android.widget.RadioButton":
            case "RadioButton":
                verifyNotNull(view = new SkinnableRadioButton(context, attributes), tagName);
                break;
            // The short name, the framework name and the AndroidX AppCompat name all reach
            // SkinnableCompatCheckBox, so a plain CheckBox is given the compat-based skinnable
            // view.
            case "androidx.appcompat.widget.AppCompatCheckBox":
            case "android.widget.CheckBox":
            case "CheckBox":
                verifyNotNull(view = new SkinnableCompatCheckBox(context, attributes), tagName);
                break;
            case "android.widget.HorizontalScrollView":
            case "HorizontalScrollView":
                verifyNotNull(view = new SkinnableHoriScrollView(context, attributes), tagName);
                break;
            // The two shadow layouts are separate classes, each with its own skinnable wrapper.
            case "com.elrelor.android.newFramework.widget.shadowlayout.ShadowConstraintLayout":
                verifyNotNull(view = new SkinnableConstraintShadowLayout(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout":
                verifyNotNull(view = new SkinnableShadowLayout(context, attributes), tagName);
                break;
            case "androidx.recyclerview.widget.RecyclerView":
            case "android.support.v7.widget.RecyclerView":
                // Both RecyclerView package names give ShinnableRecyclerView.
                verifyNotNull(view = new ShinnableRecyclerView(context, attributes), tagName);
                break;
            case "androidx.viewpager.widget.ViewPager":
            case "android.support.v4.view.ViewPager":
                verifyNotNull(view = new SkinnableViewpager(context, attributes), tagName);
                break;
            case "com.google.android.material.appbar.CollapsingToolbarLayout":
            case "android.support.design.widget.CollapsingToolbarLayout":
                verifyNotNull(view = new SkinnableCollapsingToolbarLayout(context, attributes), tagName);
                break;
            case "com.google.android.material.appbar.AppBarLayout":
            case "android.support.design.widget.AppBarLayout":
                verifyNotNull(view = new SkinnableAppBarLayout(context, attributes), tagName);
                break;
            case "androidx.appcompat.widget.Toolbar":
            case "android.support.v7.widget.Toolbar":
                verifyNotNull(view = new SkinnableToolbar(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.MyStateLayout":
                verifyNotNull(view = new SkinnableMyStateLayout(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.typefacet.GothamBookTextView":
                verifyNotNull(view = new SkinnableGothamBookTextView(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView":
                verifyNotNull(view = new SkinnableGothamMediumTextView(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.typefacet.SpectralBoldTextView":
                verifyNotNull(view = new SkinnableSpectralBoldTextView(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.typefacet.SpectralRegularTextView":
                verifyNotNull(view = new SkinnableSpectralRegularTextView(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView":
                verifyNotNull(view = new SkinnableSBoldTextView(context, attributes), tagName);
                break;
            // Only the short "ScrollView" is listed, so "android.widget.ScrollView" returns null.
            case "ScrollView":
                verifyNotNull(view = new SkinnableScrollView(context, attributes), tagName);
                break;
            // The bare and the fully qualified names of the base View class both give
            // SkinnableView.
            case "View":
            case "android.view.View":
                verifyNotNull(view = new SkinnableView(context, attributes), tagName);
                break;
            // From here on, widgets from outside libraries and the app's own scroll, pager and
            // layout views are matched by their full class names.
            case "com.galvafen.tab.view.ControlScrollViewPager":
                verifyNotNull(view = new SkinnableControlScrollViewPager(context, attributes), tagName);
                break;
            // Custom ViewPager subclasses need their own cases, because matching compares whole
            // names, not class ancestry.
            case "com.elrelor.android.view.widget.view.NoScrollViewPager":
                verifyNotNull(view = new SkinnableNoScrollViewPager(context, attributes), tagName);
                break;
            // The horizontal and vertical SmartRefresh layouts each map to a different skinnable
            // class.
            case "com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal":
                verifyNotNull(view = new SkinnableSmartRefreshHorizontal(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.sku.FlowLayout":
                verifyNotNull(view = new SkinnableFlowLayout(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.sku.SkuSelectScrollView":
                verifyNotNull(view = new SkinnableSkuSelectScrollView(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.bannerRv.BannerLayout":
                verifyNotNull(view = new SkinableBannerLayout(context, attributes), tagName);
                break;
            case "androidx.swiperefreshlayout.widget.SwipeRefreshLayout":
                verifyNotNull(view = new SkinnableSwipeRefreshLayout(context, attributes), tagName);
                break;
            // The support-library NestedScrollView gets the same class as the AndroidX name
            // matched earlier; the two names sit in separate cases but behave alike.
            case "android.support.v4.widget.NestedScrollView":
                verifyNotNull(view = new SkinnableNestedScrollView(context, attributes), tagName);
                break;
            case "com.elrelor.android.newFramework.widget.ReConflictNestedScrollView":
                verifyNotNull(view = new SkinnableReConflictNScrollView(context, attributes), tagName);
                break;
            case "com.scwang.smartrefresh.layout.SmartRefreshLayout":
                verifyNotNull(view = new SkinnableSmartRefreshLayout(context, attributes), tagName);
                break;
            case "ru.noties.scrollable.ScrollableLayout":
                verifyNotNull(view = new SkinnableScrollableLayout(context, attributes), tagName);
                break;
            case "net.lucode.hackware.magicindicator.MagicIndicator":
                verifyNotNull(view = new SkinnableMagicIndicator(context, attributes), tagName);
                break;
        }

        // Returns the skinnable view, or null for a tag that matched no case, since the switch has
        // no default branch.
        return view;
    }

    /**
     * Throws IllegalStateException when given null. For tag "Button" the message reads
     * "skin.view.SkinViewInflater asked to inflate view for <Button>, but returned null".
     */
    public final void verifyNotNull(View view, String name) {
        if (view == null) {
            throw new IllegalStateException(SkinViewInflater.class.getName() + " asked to inflate view for <" + name + ">, but returned null");
        }
    }

}
