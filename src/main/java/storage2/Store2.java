/*
 * Contract for objects that turn an Android Context into a File and also expose an
 * ArgumentDefinition source and an ExecutionContext type.
 */
package storage2;

import android.content.Context;

import app.context.ArgumentDefinition;

import java.io.File;

public interface Store2 {

    public File resolveFile(Context context);

    public ArgumentDefinition getSource();
    public ExecutionContext getType();

}
