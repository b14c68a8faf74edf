/*
 * Holds a config reference, four list-wrapper fields and two shared tag lists built from fixed key
 * names.
 */
package unnamed;

public class ProtoFieldHolder {
  public ConfigHolder config;

  public ListWrapper primaryField;
  public ListWrapper secondaryField;
  public ListWrapper tertiaryField;
  public ListWrapper quaternaryField;

  // 键名选项
  public static final TagList efTag = TagList.of("ef");
  public static final TagList nmValueTag = TagList.of("nm", "v");

}
