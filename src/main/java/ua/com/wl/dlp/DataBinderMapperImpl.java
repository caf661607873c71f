/*
 * Maps this module's layouts to their binding classes. A static block registers each layout's tag
 * and resource id. getDataBinder first checks that the id is known, then picks the binding class
 * from the root view's tag. getLayoutId runs the tag lookup in reverse, and convertBrIdToString
 * reads the app mapper's InnerBrLookup key table.
 */
package ua.com.wl.dlp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Value 1 marks a known layout id; SparseIntArray returns 0 for absent keys, which getDataBinder
   * reads as unknown.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray();

  public static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>();

  static {
    put("layout/item_booking_0", io.uployal.shoshovegan.R.layout.item_booking);
    put("layout/fragment_booking_0", io.uployal.shoshovegan.R.layout.fragment_booking);
    put("layout/layout_stub_error_page_0", io.uployal.shoshovegan.R.layout.layout_stub_error_page);
    put("layout/fragment_cart_0", io.uployal.shoshovegan.R.layout.fragment_cart);
    put("layout/fragment_book_0", io.uployal.shoshovegan.R.layout.fragment_book);
  }

  /**
   * Both tables must stay in step, so layouts are added only through this method.
   */
  private static void put(String tag, int layoutId) {
    INTERNAL_LAYOUT_ID_LOOKUP.put(layoutId, 1);
    layoutNameToId.put(tag, layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == 0) {
      // Returning null lets the merged mapper try its other mappers.
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      // Binding layouts carry their tag on the root view; without a tag the layout cannot be
      // matched.
      throw new RuntimeException("view must have a tag");
    }
    switch (tag.toString()) {
      case "layout/item_booking_0": return new ua.com.wl.dlp.databinding.ItemBookingBindingImpl(view, component);
      case "layout/fragment_booking_0": return new ua.com.wl.dlp.databinding.FragmentBookingBindingImpl(view, component);
      case "layout/layout_stub_error_page_0": return new ua.com.wl.dlp.databinding.LayoutStubErrorPageBindingImpl(view, component);
      case "layout/fragment_cart_0": return new ua.com.wl.dlp.databinding.FragmentCartBindingImpl(view, component);
      case "layout/fragment_book_0": return new ua.com.wl.dlp.databinding.FragmentBookBindingImpl(view, component);
    }
    // Reached when the id is known but the tag names no case above, e.g. a root tagged
    // "layout/item_booking_1".
    throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root layouts never match here; null defers to the other mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = tag == null ? null : layoutNameToId.get(tag);
    // A null or unknown tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return ua.com.wl.DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
  }
}
