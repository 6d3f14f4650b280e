/*
 * Reconfig state after leaving: joining, inBackground, watched or forEnsemble, where each call
 * drops itself and the earlier steps.
 */
package io.solnorex.examples.curator;

public interface JoinableBackgroundableWatchableEnsemblableInterface<A> extends Joinable<BackgroundableWatchableEnsemblableInterface<A>>,
        Backgroundable<WatchableEnsemblableInterface<A>>, Watchable<Ensemblable<A>>, Ensemblable<A> {
}
