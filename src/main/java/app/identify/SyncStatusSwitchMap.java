/*
 * Switch lookup table sized to the number of SyncStatus constants. Slot 1 is set to 1 and every
 * other slot stays 0. A NoSuchFieldError during setup is ignored.
 */
package app.identify;

// 同步状态的 switch 映射表
public abstract class SyncStatusSwitchMap {

  public static final int[] $SwitchMap$app$identify$SyncStatus;

  static {
    int[] iArr = new int[SyncStatus.values().length];
    try {
      SyncStatus syncStatus = SyncStatus.Success;
      iArr[1] = 1;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$app$identify$SyncStatus = iArr;
  }
}
