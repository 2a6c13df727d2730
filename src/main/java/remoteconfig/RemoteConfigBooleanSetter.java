/*
 * Turns a toggle event of an index and a Boolean into a call of callback with the RemoteConfigKey
 * found for the settings name, or into no call at all when no key matches. The result is Unit in
 * both branches.
 */
package remoteconfig;

import app.config.types.BooleanType;
import app.media2.MediaUtils;

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoteConfigBooleanSetter implements Function2 {
    public final int classId;
    public final BooleanType settings;
    public final Function2 callback;

    public RemoteConfigBooleanSetter(BooleanType booleanType, Function2 function2, int classId) {
        this.classId = classId;
        this.settings = booleanType;
        this.callback = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object index, Object value) {
        // The index is unboxed and dropped, so a non-Integer index or a null value throws before
        // any lookup takes place.
        int id = this.classId;
        ((Integer) index).intValue();
        Boolean bool = (Boolean) value;
        bool.booleanValue();
        // Both branches run the same lookup and the same callback, so classId does not change the
        // result.
        switch (id) {
            case 0:
                RemoteConfigKey findRemoteConfigKeyById = MediaUtils.findRemoteConfigKeyById(this.settings.name);
                if (findRemoteConfigKeyById != null) {
                    this.callback.invoke(findRemoteConfigKeyById, bool);
                }
                return Unit.INSTANCE;
            default:
                RemoteConfigKey findRemoteConfigKeyById2 = MediaUtils.findRemoteConfigKeyById(this.settings.name);
                if (findRemoteConfigKeyById2 != null) {
                    this.callback.invoke(findRemoteConfigKeyById2, bool);
                }
                return Unit.INSTANCE;
        }
    }
}
