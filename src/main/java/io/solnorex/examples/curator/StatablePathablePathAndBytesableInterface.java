/*
 * State after watched: storingStatIn then forPath, or forPath directly.
 */
package io.solnorex.examples.curator;

public interface StatablePathablePathAndBytesableInterface<B, V> extends Statable<PathableAndBytesableInterface<B, V>>, Pathable<B>, PathAndBytesable<V> {
}
