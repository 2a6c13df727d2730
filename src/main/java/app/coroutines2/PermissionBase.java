/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package app.coroutines2;

public abstract class PermissionBase {
}
