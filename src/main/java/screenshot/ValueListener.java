/*
 * Callback that receives one ObserveContentUserDataCollectionUseCase value through onValue.
 */
package screenshot;

import app.tasks2.ObserveContentUserDataCollectionUseCase;

public interface ValueListener {

    void onValue(ObserveContentUserDataCollectionUseCase sessionMetadata);
}
