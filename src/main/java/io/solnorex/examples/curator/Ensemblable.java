/*
 * Terminal step: forEnsemble ends a chain and returns the result type A.
 */
package io.solnorex.examples.curator;

public interface Ensemblable<A> {

    A forEnsemble();
}
