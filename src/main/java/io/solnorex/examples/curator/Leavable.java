/*
 * Step taking zero or more member names to leave, returning the next type T.
 */
package io.solnorex.examples.curator;

public interface Leavable<T> {
    T leaving(String ... members);
}
