/*
 * Step with no parameters that returns the next chain type T.
 */
package io.solnorex.examples.curator;

public interface Watchable<T> {

    T watched();

}
