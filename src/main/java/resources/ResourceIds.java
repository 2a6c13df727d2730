package resources;

// 资源 ID 数组
public abstract class ResourceIds {

  /**
   * Holds exactly four resource ids; the valid indexes are 0 to 3.
   */
  public static final int[] resourceIds = {2130968656, 2130969040, 2130969164, 2130970088};
}
