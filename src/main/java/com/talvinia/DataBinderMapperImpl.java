/*
 * Maps six Android layout resource ids and root-view tags to data-binding classes. getDataBinder
 * first turns a resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag string before building the matching binding. getLayoutId goes the
 * other way, from a tag to a resource id, through InnerLayoutIdLookup, so both tables must list
 * the same six layouts with matching tag strings. collectDependencies gives the data binding
 * framework two more mappers.
 */
package com.talvinia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xmassanta.livewallpaper.santaclaus.R;

import bindings.ActivityFirstOpenLanguageBinding;
import bindings.ActivityFirstOpenLanguageNewBinding;
import app.layouts.LanguageItemBinding;
import app.layouts.NativeAdBinding;
import app.layouts.NativeAdButtonBinding;
import app.layouts.NativeAdContentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of these six.
   */
  private static final int LAYOUT_ACTIVITYFIRSTOPENLANGUAGE = 1;

  private static final int LAYOUT_ACTIVITYFIRSTOPENLANGUAGENEW = 2;

  private static final int LAYOUT_ADSLOADINGNATIVEMEDIUM = 3;

  private static final int LAYOUT_ADSNATIVESHIMMERLANGUAGE = 4;

  private static final int LAYOUT_ADSNATIVESHIMMERMAIN = 5;

  private static final int LAYOUT_ITEMLANGUAGE = 6;

  /**
   * Keyed by layout resource id and valued by the local ids above; sized for the six entries put
   * in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_open_language, LAYOUT_ACTIVITYFIRSTOPENLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_open_language_new, LAYOUT_ACTIVITYFIRSTOPENLANGUAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_loading_native_medium, LAYOUT_ADSLOADINGNATIVEMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_native_shimmer_language, LAYOUT_ADSNATIVESHIMMERLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_native_shimmer_main, LAYOUT_ADSNATIVESHIMMERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table gives 0, which skips the switch and reaches the null
    // return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs before the switch, so any listed layout whose root view has no tag
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFIRSTOPENLANGUAGE: {
          // Each case accepts only its own "_0" tag string; a tag from another layout, or any
          // other value, throws IllegalArgumentException rather than falling through to null.
          if ("layout/activity_first_open_language_0".equals(tag)) {
            return new ActivityFirstOpenLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_open_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTOPENLANGUAGENEW: {
          if ("layout/activity_first_open_language_new_0".equals(tag)) {
            return new ActivityFirstOpenLanguageNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_open_language_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSLOADINGNATIVEMEDIUM: {
          if ("layout/ads_loading_native_medium_0".equals(tag)) {
            return new NativeAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_loading_native_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSNATIVESHIMMERLANGUAGE: {
          if ("layout/ads_native_shimmer_language_0".equals(tag)) {
            return new NativeAdContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_native_shimmer_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSNATIVESHIMMERMAIN: {
          if ("layout/ads_native_shimmer_main_0".equals(tag)) {
            return new NativeAdButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_native_shimmer_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new LanguageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is always in range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. For every layout listed here, the method returns null
    // once that check passes, so no binding is built from several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown or missing tag gives 0, as for an unregistered layout above.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_language_0" gives R.layout.item_language. Any tag that is not in
    // the map gives null, and that becomes 0.
    Integer layoutId = InnerLayoutIdLookup.KEYS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts declare no variables: BR holds only _all, whose id is 0.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below. The list is built anew on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ads.control.DataBinderMapperImpl());
    return result;
  }

  /**
   * Root tags of the layouts above, keyed to their resource ids.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys must match, character for character, the tags tested in getDataBinder. Otherwise a
     * tag that getLayoutId resolves would be rejected there.
     */
    static final HashMap<String, Integer> KEYS = new HashMap<String, Integer>(6);

    static {
      KEYS.put("layout/activity_first_open_language_0", R.layout.activity_first_open_language);
      KEYS.put("layout/activity_first_open_language_new_0", R.layout.activity_first_open_language_new);
      KEYS.put("layout/ads_loading_native_medium_0", R.layout.ads_loading_native_medium);
      KEYS.put("layout/ads_native_shimmer_language_0", R.layout.ads_native_shimmer_language);
      KEYS.put("layout/ads_native_shimmer_main_0", R.layout.ads_native_shimmer_main);
      KEYS.put("layout/item_language_0", R.layout.item_language);
    }
  }
}
