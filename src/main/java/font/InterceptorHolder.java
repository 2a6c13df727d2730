/*
 * Stateless singleton that FontResolveInterceptor's static initializer touches, so this class
 * loads along with that interface.
 */
package font;

public final class InterceptorHolder {
    public static final InterceptorHolder instance = new InterceptorHolder();
}
