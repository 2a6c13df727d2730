/*
 * Contract for a crash report kind: its storage directory, its policy and its type.
 */
package app.crash2;

import android.content.Context;

import app.auth.CrashPolicy;

import java.io.File;

public interface CrashReportable {
    File getDirectory(Context context);

    CrashPolicy getPolicy();

    CrashType getType();
}
