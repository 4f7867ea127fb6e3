package androidx.databinding;

/**
 * The class DataBindingUtil instantiates. It merges the app's mapper, which brings in the module
 * mappers it lists in collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elrelor.android.DataBinderMapperImpl());
  }
}
