/*
 * Terminal step taking a path plus data bytes, returning the result type V.
 */
package io.solnorex.examples.curator;

public interface PathAndBytesable<V> {

    V forPath(String path, byte[] data);
    
}
