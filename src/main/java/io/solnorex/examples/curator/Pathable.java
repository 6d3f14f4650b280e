/*
 * Terminal step taking only a path, returning the result type B.
 */
package io.solnorex.examples.curator;

public interface Pathable<B> {

    B forPath(String path);

}
