package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name: the app's mapper, merged with those it collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.weltadex.android.DataBinderMapperImpl());
  }
}
