/*
 * Supplies an RxJava Observable and a string identity id.
 */
package app.identify;

// 处理身份接口
public interface IdentitySource {

  io.reactivex.Observable getObservable();

  String getIdentityId();
}
