/*
 * Subclass of AppUtils that adds no members, so it serves only as a distinct type.
 */
package app.io;

import app.util7.AppUtils;

public final class ChunkFailure extends AppUtils {
}
