/*
 * Reconfigure chain ending in forEnsemble with a byte[] result: leaving may come before joining,
 * withMembers stands in for both, and then optional inBackground and watched follow in that order.
 */
package io.solnorex.examples.curator;

public interface ReConfigBuilder extends Leavable<JoinableBackgroundableWatchableEnsemblableInterface<byte[]>>,
        Joinable<BackgroundableWatchableEnsemblableInterface<byte[]>>,
        Memberable<BackgroundableWatchableEnsemblableInterface<byte[]>>,
        Backgroundable<WatchableEnsemblableInterface<byte[]>>,
        Watchable<Ensemblable<byte[]>>,
        Ensemblable<byte[]> {

}
