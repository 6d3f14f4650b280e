/*
 * Step taking zero or more member names to join, returning the next type T.
 */
package io.solnorex.examples.curator;

public interface Joinable<T> {
    T joining(String ... members);
}
