/*
 * Declares no methods; it only tags types such as FieldWrapper.
 */
package app.reflect2;

public interface Marker2 {

}
