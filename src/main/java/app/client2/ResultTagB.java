/*
 * Empty final class, distinct from ResultTagA, declaring no members.
 */
package app.client2;

public final class ResultTagB {
}
