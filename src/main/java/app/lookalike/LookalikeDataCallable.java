/*
 * Callable whose id selects the work done for a LookalikeRepositoryImpl: id 0 returns the
 * repository's current LookalikeData, and every other id fetches lookalikes from the api for the
 * workspace.
 */
package app.lookalike;

import com.welredor.android.engine.model.LookalikeData;

import java.util.concurrent.Callable;

public final class LookalikeDataCallable implements Callable {
    public final int id;
    public final LookalikeRepositoryImpl source;

    public LookalikeDataCallable(LookalikeRepositoryImpl lookalikeRepositoryImpl, int n) {
        this.id = n;
        this.source = lookalikeRepositoryImpl;
    }

    @Override
    public final Object call() {
        switch (this.id) {
            // Any id other than 0 lands here, including negative ones.
            default: {
                LookalikeRepositoryImpl lookalikeRepositoryImpl = this.source;
                return lookalikeRepositoryImpl.api.getLookalikes(lookalikeRepositoryImpl.workspaceId);
            }
            case 0: {
                LookalikeData lookalikeData = (LookalikeData)this.source.repository.get();
                LookalikeData lookalikeData2 = lookalikeData;
                // A null stored value is replaced by LookalikeRepositoryImpl.EMPTY_DATA.
                if (lookalikeData == null) {
                    lookalikeData2 = LookalikeRepositoryImpl.EMPTY_DATA;
                }
                return lookalikeData2;
            }
        }
    }
}
