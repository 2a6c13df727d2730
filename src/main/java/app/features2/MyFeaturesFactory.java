/*
 * Factory that lazily builds the shared MyFeaturesDataSource and hands it, wrapped in k0_2, to a
 * new AuthTokenExchangeEntryPoint each time createPresenter runs. Every presenter therefore works
 * on the same list.
 */
package app.features2;

import base.FeaturedPodcast;
import com.android.billingclient.api.k0_2;
import presenter.AuthTokenExchangeEntryPoint;

import java.util.ArrayList;

public class MyFeaturesFactory extends FeaturedPodcast {

    @Override
    public final String getTag() {
        return "ai.belmetor.featuresrequest.ui.featuresmain.mainmyfeatures.b";
    }

    @Override
    public final AuthTokenExchangeEntryPoint createPresenter() {
        // The first check runs without the lock, so calls after creation never synchronize.
        if (MyFeaturesDataSource.instance == null)
        {
            synchronized (MyFeaturesDataSource.class)
            {
                // Rechecked under the lock so that two threads racing past the first check create
                // only one instance.
                if (MyFeaturesDataSource.instance == null)
                {
                    MyFeaturesDataSource created = new MyFeaturesDataSource();
                    if (MyFeaturesDataSource.instance != null) {
                        throw new RuntimeException("Use getInstance() method to get the single instance of this class");
                    }
                    // items is set before the volatile write, so any thread that reads instance
                    // sees a non-null list.
                    created.items = new ArrayList();
                    MyFeaturesDataSource.instance = created;
                }
            }
        }
        // Read after the block so that both the creating path and the fast path use the published
        // instance.
        MyFeaturesDataSource dataSource = MyFeaturesDataSource.instance;
        return new AuthTokenExchangeEntryPoint(this, new k0_2(dataSource, 15), true);
    }
}
