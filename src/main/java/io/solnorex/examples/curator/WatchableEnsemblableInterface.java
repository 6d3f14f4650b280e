/*
 * Offers watched then forEnsemble, or forEnsemble directly.
 */
package io.solnorex.examples.curator;

public interface WatchableEnsemblableInterface<A> extends Watchable<Ensemblable<A>>, Ensemblable<A> {
}
