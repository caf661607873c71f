/*
 * Merges the app module's binding mapper into the data binding library's layout lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ua.com.wl.DataBinderMapperImpl());
  }
}
