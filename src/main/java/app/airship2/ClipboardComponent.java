/*
 * An AirshipComponent that keeps the config options, preference store and listener registry, plus
 * clipboard tracking state. init copies an enabled flag from the config options and adds a
 * ChannelTask listener to the registry. The timestamp array, index and clipboard manager start
 * empty: six zero slots, 0 and null.
 */
package app.airship2;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import airship.channel.ChannelTask;
import app.core2.PreferenceStore;
import app.lifecycle4.ListenerRegistry;
import com.urbanairship.AirshipConfigOptions;

public final class ClipboardComponent extends AirshipComponent
{
    public final ChannelTask changeListener;
    public boolean enabled;
    public final PreferenceStore preferenceStore;
    public final AirshipConfigOptions configOptions;
    public final Context applicationContext;
    public long[] timestamps;
    public int index;
    public ClipboardManager clipboardManager;
    public final ListenerRegistry listenerRegistry;

    public ClipboardComponent( Application application, AirshipConfigOptions configOptions, PreferenceStore preferenceStore, DaoGroup dao, ListenerRegistry listenerRegistry )
    {
        super( application, dao );
        this.applicationContext = application.getApplicationContext();
        this.configOptions = configOptions;
        this.preferenceStore = preferenceStore;
        this.listenerRegistry = listenerRegistry;
        // Fixed at six slots; index starts at 0 alongside it.
        timestamps = new long[6];
        // Built with a reference to this component before init registers it, so the listener
        // exists as soon as construction ends.
        changeListener = new ChannelTask( this, 5 );
    }

    @Override
    public final void init()
    {
        // enabled is assigned only here, so it reads false until init runs.
        enabled = configOptions.t;
        listenerRegistry.addListener( changeListener );
    }
}
