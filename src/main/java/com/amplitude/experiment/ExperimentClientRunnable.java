/*
 * Lets three static DefaultExperimentClient helpers be run as a Runnable, for example on an
 * executor, with the kind chosen at construction selecting which helper receives the stored
 * client.
 */
package com.amplitude.experiment;

/**
 * Runnable that calls back into DefaultExperimentClient.
 * kind: 0 = DefaultExperimentClient.e, 1 = DefaultExperimentClient.a, any other value = DefaultExperimentClient.b.
 */
public final class ExperimentClientRunnable implements Runnable {
    public final DefaultExperimentClient client;
    public final int kind;

    public ExperimentClientRunnable(DefaultExperimentClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void run() {
        // Kinds other than 0 and 1, such as 2 or -1, all fall through to b.
        switch (kind) {
            case 0:
                DefaultExperimentClient.e(client);
                break;
            case 1:
                DefaultExperimentClient.a(client);
                break;
            default:
                DefaultExperimentClient.b(client);
                break;
        }
    }
}
