/*
 * Implements MigrationCallback without declaring any members of its own.
 */
package app.json.adapter;

import db.migration.MigrationCallback;

public final class JsonCallbackAdapter implements MigrationCallback {
}
