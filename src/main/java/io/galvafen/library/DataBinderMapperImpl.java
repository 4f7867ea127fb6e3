/*
 * Binds inflated views of five layouts to their binding classes in two steps: a sparse array turns
 * an R.layout id into a small internal constant, then a switch checks the view's tag against the
 * expected "layout/<name>_0" string before building the binding. getLayoutId runs the same mapping
 * backwards, from tag string to R.layout id, and convertBrIdToString turns BR ids into their field
 * names. All lookup tables are static and filled once, in static initializers, when each class
 * loads.
 */
package io.galvafen.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import io.galvafen.library.databinding.ActivityDrawerBindingImpl;
import io.galvafen.library.databinding.FragmentListBindingImpl;
import io.galvafen.library.databinding.IncludeHorizontalRecyclerBindingImpl;
import io.galvafen.library.databinding.IncludeLoadingBindingImpl;
import io.galvafen.library.databinding.IncludeRecyclerBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYDRAWER = 1;

  private static final int LAYOUT_FRAGMENTLIST = 2;

  private static final int LAYOUT_INCLUDEHORIZONTALRECYCLER = 3;

  private static final int LAYOUT_INCLUDELOADING = 4;

  private static final int LAYOUT_INCLUDERECYCLER = 5;

  /**
   * Keys are R.layout ids and values are the constants above; the capacity of 5 matches the five
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drawer, LAYOUT_ACTIVITYDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_horizontal_recycler, LAYOUT_INCLUDEHORIZONTALRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_loading, LAYOUT_INCLUDELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_recycler, LAYOUT_INCLUDERECYCLER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_list gives 2 (LAYOUT_FRAGMENTLIST), while any layout not put
    // in the table gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is an error, not a null result, so the caller
      // learns the view was not inflated from a tagged layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case builds its binding only when the tag matches exactly; a known layout with a
      // different tag throws IllegalArgumentException naming the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDRAWER: {
          if("layout/activity_drawer_0".equals(tag)) {
            return new ActivityDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHORIZONTALRECYCLER: {
          if("layout/include_horizontal_recycler_0".equals(tag)) {
            return new IncludeHorizontalRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_horizontal_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELOADING: {
          if("layout/include_loading_0".equals(tag)) {
            return new IncludeLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERECYCLER: {
          if("layout/include_recycler_0".equals(tag)) {
            return new IncludeRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_recycler is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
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
    // Unknown tags get no entry in the map, so tmpVal is null and 0 is returned instead of
    // unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so unknown ids give null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Maps each BR id to the name of its field, one entry for each of the five ids.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.vh, "vh");
    }
  }

  /**
   * Its keys are exactly the tag strings that getDataBinder accepts, so a tag matched there maps
   * back here to the same layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_drawer_0", R.layout.activity_drawer);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/include_horizontal_recycler_0", R.layout.include_horizontal_recycler);
      sKeys.put("layout/include_loading_0", R.layout.include_loading);
      sKeys.put("layout/include_recycler_0", R.layout.include_recycler);
    }
  }
}
