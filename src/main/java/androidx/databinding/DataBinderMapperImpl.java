package androidx.databinding;

/** The app's mapper chain, which DataBindingUtil loads: this module's mapper and its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.miaoaiwan.DataBinderMapperImpl());
  }
}
