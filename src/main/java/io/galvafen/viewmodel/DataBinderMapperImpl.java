/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes for this
 * module's seventeen layouts, and lists the mappers of other packages to consult as well.
 * getDataBinder turns a resource id into a local code from 1 to 17 through
 * INTERNAL_LAYOUT_ID_LOOKUP, switches on that code, checks that the root view's tag is the
 * expected "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other
 * way, from tag string to resource id through InnerLayoutIdLookup, and convertBrIdToString turns
 * small variable ids into names through InnerBrLookup. The constants, both lookup tables and the
 * switch must stay in step: a new layout needs an entry in each map and its own case.
 */
package io.galvafen.viewmodel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.binding2.BaseBottomTabViewModelBinding;
import ui.binding2.FrameBindingImpl;
import ui.binding2.InputFieldBinding;
import ui.binding2.ItemImageViewModelBinding;
import ui.binding2.ItemViewBinding;
import ui.binding2.PanelBindingImpl;
import ui.binding2.RecyclerPageBindingImpl;
import ui.binding2.RecyclerRefreshBindingImpl;
import ui.binding2.RelativePanelsBinding;
import ui.binding2.ScreenBindingImpl;
import ui.binding2.TabContainerBindingImpl;
import ui.binding2.TabHorizontalBindingImpl;
import ui.binding2.TabHorizontalBindingImpl2;
import ui.binding2.TextViewBinding;
import ui.binding2.ViewPagerBindingImpl;
import ui.binding2.ViewStubBindingImpl;
import ui.binding2.WebViewBindingImpl;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local codes, not resource ids. They start at 1 because SparseIntArray.get returns 0 for a
   * missing key, so 0 is kept to mean "not a layout of this module".
   */
  public static final int LAYOUT_INCLUDEBASEBOTTOMTABVIEWMODEL = 1;

  public static final int LAYOUT_INCLUDECOORDINATORLAYOUT = 2;

  public static final int LAYOUT_INCLUDEEDITTEXTVIEWMODEL = 3;

  public static final int LAYOUT_INCLUDEFRAMELAYOUT = 4;

  public static final int LAYOUT_INCLUDEHEADER = 5;

  public static final int LAYOUT_INCLUDEHFRECYCLER = 6;

  public static final int LAYOUT_INCLUDEHFSWIPERECYCLER = 7;

  public static final int LAYOUT_INCLUDESTUBVIEWMODEL = 8;

  public static final int LAYOUT_INCLUDETABITEMVIEWMODELS = 9;

  public static final int LAYOUT_INCLUDETABLAYOUTVIEWMODEL = 10;

  public static final int LAYOUT_INCLUDEVIEWPAGER = 11;

  public static final int LAYOUT_INCLUDEWEBVIEWMODEL = 12;

  public static final int LAYOUT_ITEMHEADER = 13;

  public static final int LAYOUT_ITEMIMAGEVIEWMODEL = 14;

  public static final int LAYOUT_ITEMTAB = 15;

  public static final int LAYOUT_ITEMTEXTVIEWMODEL = 16;

  public static final int LAYOUT_NEWTABSCROLLLAYOUT = 17;

  /**
   * Sized for the seventeen puts below. Keys are R.layout resource ids and values are the local
   * codes above; this is the id-to-code direction of the table in InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_base_bottom_tab_view_model, LAYOUT_INCLUDEBASEBOTTOMTABVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_coordinator_layout, LAYOUT_INCLUDECOORDINATORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_edittext_view_model, LAYOUT_INCLUDEEDITTEXTVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_frame_layout, LAYOUT_INCLUDEFRAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_header, LAYOUT_INCLUDEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_hf_recycler, LAYOUT_INCLUDEHFRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_hf_swipe_recycler, LAYOUT_INCLUDEHFSWIPERECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_stub_view_model, LAYOUT_INCLUDESTUBVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_tab_item_view_models, LAYOUT_INCLUDETABITEMVIEWMODELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_tablayout_view_model, LAYOUT_INCLUDETABLAYOUTVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_view_pager, LAYOUT_INCLUDEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.include_web_view_model, LAYOUT_INCLUDEWEBVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.item_image_view_model, LAYOUT_ITEMIMAGEVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.item_tab, LAYOUT_ITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.item_text_view_model, LAYOUT_ITEMTEXTVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.galvafen.viewmodel.R.layout.new_tab_scroll_layout, LAYOUT_NEWTABSCROLLLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from outside this module reads as 0, fails the check below and falls through to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view only throws when its layout id
      // belongs to this module.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDEBASEBOTTOMTABVIEWMODEL: {
          // A view inflated from include_base_bottom_tab_view_model must carry exactly this tag;
          // any other non-null tag throws IllegalArgumentException instead of returning null, so a
          // mismatch between layout id and tag fails loudly.
          if("layout/include_base_bottom_tab_view_model_0".equals(tag)) {
            return new BaseBottomTabViewModelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_base_bottom_tab_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOORDINATORLAYOUT: {
          if("layout/include_coordinator_layout_0".equals(tag)) {
            // Binding class names do not follow layout names: include_coordinator_layout builds
            // ScreenBindingImpl, so when renaming a layout, change the tag string, the error text
            // and the lookup entries together, not the class.
            return new ScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_coordinator_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEDITTEXTVIEWMODEL: {
          if("layout/include_edittext_view_model_0".equals(tag)) {
            return new InputFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_edittext_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFRAMELAYOUT: {
          if("layout/include_frame_layout_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_frame_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHEADER: {
          if("layout/include_header_0".equals(tag)) {
            // include_header builds RelativePanelsBinding, while item_header below builds
            // ItemViewBinding; the two header layouts are not interchangeable.
            return new RelativePanelsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHFRECYCLER: {
          if("layout/include_hf_recycler_0".equals(tag)) {
            return new RecyclerPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_hf_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHFSWIPERECYCLER: {
          if("layout/include_hf_swipe_recycler_0".equals(tag)) {
            return new RecyclerRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_hf_swipe_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESTUBVIEWMODEL: {
          if("layout/include_stub_view_model_0".equals(tag)) {
            return new ViewStubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_stub_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETABITEMVIEWMODELS: {
          if("layout/include_tab_item_view_models_0".equals(tag)) {
            return new PanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_tab_item_view_models is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETABLAYOUTVIEWMODEL: {
          if("layout/include_tablayout_view_model_0".equals(tag)) {
            // include_tablayout_view_model builds TabHorizontalBindingImpl2, whereas item_tab
            // builds TabHorizontalBindingImpl; the suffix is what separates the two classes.
            return new TabHorizontalBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for include_tablayout_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEVIEWPAGER: {
          if("layout/include_view_pager_0".equals(tag)) {
            return new ViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWEBVIEWMODEL: {
          if("layout/include_web_view_model_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_web_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADER: {
          if("layout/item_header_0".equals(tag)) {
            return new ItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEVIEWMODEL: {
          if("layout/item_image_view_model_0".equals(tag)) {
            return new ItemImageViewModelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAB: {
          if("layout/item_tab_0".equals(tag)) {
            return new TabHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTVIEWMODEL: {
          if("layout/item_text_view_model_0".equals(tag)) {
            return new TextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWTABSCROLLLAYOUT: {
          if("layout/new_tab_scroll_layout_0".equals(tag)) {
            return new TabContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_tab_scroll_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, since every code from 1
    // to 17 has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form: a null or empty array returns null before any lookup, so views[0] below is
    // always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No layout code has a case here, so after the tag
      // check the method returns null for every input.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The null check guards the unboxing: returning the Integer directly would throw
    // NullPointerException for a tag not in the map. For example, "layout/item_tab_0" yields
    // R.layout.item_tab and "layout/item_tab_1" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 4.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the twelve mappers added below. Each is a new instance, named by its full
    // package because every one is called DataBinderMapperImpl.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galvafen.tab.DataBinderMapperImpl());
    result.add(new com.liulishuo.filedownloader.DataBinderMapperImpl());
    result.add(new com.cyrimex.api.DataBinderMapperImpl());
    result.add(new com.suke.widget.DataBinderMapperImpl());
    result.add(new com.xw.repo.bubbleseekbar.DataBinderMapperImpl());
    result.add(new io.galvafen.ggcache.DataBinderMapperImpl());
    result.add(new io.galvafen.library.DataBinderMapperImpl());
    result.add(new io.galvafen.paysdk.DataBinderMapperImpl());
    result.add(new io.galvafen.rxqiniu.DataBinderMapperImpl());
    result.add(new io.galvafen.utils.DataBinderMapperImpl());
    result.add(new ru.noties.scrollable.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable names indexed by id, so id 2 prints as "data". Id 0 is the "_all" entry.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "data");
      sKeys.put(3, "listener");
      sKeys.put(4, "vh");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId. Its seventeen keys are the same tag strings that
   * getDataBinder compares against, so a key edited here without the matching case breaks the
   * round trip.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/include_base_bottom_tab_view_model_0", io.galvafen.viewmodel.R.layout.include_base_bottom_tab_view_model);
      sKeys.put("layout/include_coordinator_layout_0", io.galvafen.viewmodel.R.layout.include_coordinator_layout);
      sKeys.put("layout/include_edittext_view_model_0", io.galvafen.viewmodel.R.layout.include_edittext_view_model);
      sKeys.put("layout/include_frame_layout_0", io.galvafen.viewmodel.R.layout.include_frame_layout);
      sKeys.put("layout/include_header_0", io.galvafen.viewmodel.R.layout.include_header);
      sKeys.put("layout/include_hf_recycler_0", io.galvafen.viewmodel.R.layout.include_hf_recycler);
      sKeys.put("layout/include_hf_swipe_recycler_0", io.galvafen.viewmodel.R.layout.include_hf_swipe_recycler);
      sKeys.put("layout/include_stub_view_model_0", io.galvafen.viewmodel.R.layout.include_stub_view_model);
      sKeys.put("layout/include_tab_item_view_models_0", io.galvafen.viewmodel.R.layout.include_tab_item_view_models);
      sKeys.put("layout/include_tablayout_view_model_0", io.galvafen.viewmodel.R.layout.include_tablayout_view_model);
      sKeys.put("layout/include_view_pager_0", io.galvafen.viewmodel.R.layout.include_view_pager);
      sKeys.put("layout/include_web_view_model_0", io.galvafen.viewmodel.R.layout.include_web_view_model);
      sKeys.put("layout/item_header_0", io.galvafen.viewmodel.R.layout.item_header);
      sKeys.put("layout/item_image_view_model_0", io.galvafen.viewmodel.R.layout.item_image_view_model);
      sKeys.put("layout/item_tab_0", io.galvafen.viewmodel.R.layout.item_tab);
      sKeys.put("layout/item_text_view_model_0", io.galvafen.viewmodel.R.layout.item_text_view_model);
      sKeys.put("layout/new_tab_scroll_layout_0", io.galvafen.viewmodel.R.layout.new_tab_scroll_layout);
    }
  }
}
