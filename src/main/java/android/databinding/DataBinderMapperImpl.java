/*
 * Registers the app's generated binding mapper and the V1 compatibility mapper for merged lookup.
 */
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galtabex.vip.DataBinderMapperImpl());
    addMapper(new V1CompatDataBinderMapperImpl());
  }
}
