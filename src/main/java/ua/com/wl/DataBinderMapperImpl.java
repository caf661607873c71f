/*
 * Data-binding mapper for the app module. It turns the activity_main layout into an
 * ActivityMainBindingImpl, translates layout tags and BR ids to and from their names, and lists
 * the library mappers that cover other layouts. A layout resource id is first converted to a local
 * constant, and the root view's tag must then equal the one registered tag before a binding is
 * built.
 */
package ua.com.wl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.com.wl.databinding.ActivityMainBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * SparseIntArray.get yields 0 for a missing key, which is why local ids start at 1 and callers
   * test for a value above 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.uployal.shoshovegan.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: an unregistered layout id maps to 0, and the method returns null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload only checks that the first view has a tag; every path that does not throw
    // returns null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_main_0" yields the activity_main resource id, while an unknown tag
    // finds no entry and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.layoutNameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ua.com.wl.dlp.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0–24: 23 gives "viewModel", and 25 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "barcodeFormat");
      sKeys.put(3, "dateTime");
      sKeys.put(4, "fragment");
      sKeys.put(5, "holder");
      sKeys.put(6, "is12HourFormat");
      sKeys.put(7, "isActive");
      sKeys.put(8, "isBookingAllowed");
      sKeys.put(9, "isCharityAllowed");
      sKeys.put(10, "item");
      sKeys.put(11, "message");
      sKeys.put(12, "onActionListener");
      sKeys.put(13, "onRetryListener");
      sKeys.put(14, "pagingUiState");
      sKeys.put(15, "preOrderNumber");
      sKeys.put(16, "qrCode");
      sKeys.put(17, "showInfoBlock");
      sKeys.put(18, "subTitle");
      sKeys.put(19, "title");
      sKeys.put(20, "uiState");
      sKeys.put(21, "useProhibitedLocale");
      sKeys.put(22, "useWhiteSpaceFilter");
      sKeys.put(23, "viewModel");
      sKeys.put(24, "visibility");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps the layout tag string to the resource id that getLayoutId returns, the reverse
     * direction of INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(1);

    static {
      layoutNameToId.put("layout/activity_main_0", io.uployal.shoshovegan.R.layout.activity_main);
    }
  }
}
