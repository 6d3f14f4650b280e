/*
 * Chain state offering inBackground, watched or forEnsemble, where each call narrows the steps
 * left.
 */
package io.solnorex.examples.curator;

public interface BackgroundableWatchableEnsemblableInterface<A> extends Backgroundable<WatchableEnsemblableInterface<A>>, Watchable<Ensemblable<A>>, Ensemblable<A> {
}
