/*
 * Empty marker interface that KClass extends; it declares no methods.
 */
package reflect;

public interface DeclarationContainer {
}
