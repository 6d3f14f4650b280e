package io.solnorex.examples.curator;

/**
 * Step taking a stat name string, returning the next chain type T.
 */
public interface Statable<T> {

    T storingStatIn(String stat);
}
