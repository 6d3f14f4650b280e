/*
 * State after watched in a config read: fromConfig then forEnsemble, or forEnsemble directly.
 */
package io.solnorex.examples.curator;

public interface EnsemblableConfigurableInterface<A> extends Ensemblable<A>, Configurable<Ensemblable<A>> {

}
