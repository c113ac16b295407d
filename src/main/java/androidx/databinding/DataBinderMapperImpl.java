package androidx.databinding;

/** Generated in the app: DataBindingUtil's static initializer does "new DataBinderMapperImpl()". */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garnedor.intellinectsschool.intellitestschool.DataBinderMapperImpl());
  }
}
