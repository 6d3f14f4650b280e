/*
 * Config-read state after inBackground: watched, fromConfig or forEnsemble, each call narrowing
 * what follows.
 */
package io.solnorex.examples.curator;

public interface WatchableEnsemblableConfigurableInterface<A> extends Watchable<EnsemblableConfigurableInterface<A>>,
        Ensemblable<A>, Configurable<Ensemblable<A>> {
}
