/*
 * Final chain state: either forPath overload, with the path alone or with the path and bytes.
 */
package io.solnorex.examples.curator;

public interface PathableAndBytesableInterface<B, V> extends Pathable<B>, PathAndBytesable<V> {
}
