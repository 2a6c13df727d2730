/*
 * Logger2 extended with keyed requests and chained actions that take Function1 callbacks, plus
 * withOptions returning a Store and getState returning a dispatch17 TaskDispatcher.
 */
package app.contract;

import app.dispatch17.TaskDispatcher;
import kotlin.jvm.functions.Function1;

public interface Store extends Logger2 {

    Store withOptions();

    void request(String key, Function1 callback);

    void chain(Function1[] actions, Function1 onDone);

    TaskDispatcher getState();
}
