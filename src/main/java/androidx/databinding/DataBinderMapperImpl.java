package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name (the Android build generates it): it
 * hands layouts to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new lu.elletec.newmedia.rtl.DataBinderMapperImpl());
    }
}
