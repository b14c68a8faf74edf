package unnamed;

public abstract class ParamNames {
  /**
   * A single shared list of the four key names, built once when the class loads.
   */
  public static final TagList keys = TagList.of("nm", "ind", "ks", "hd");
}
