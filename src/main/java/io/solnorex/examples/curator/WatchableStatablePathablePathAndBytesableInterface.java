/*
 * Data-chain state after inBackground: watched, storingStatIn and forPath, each step optional but
 * kept in that order.
 */
package io.solnorex.examples.curator;

public interface WatchableStatablePathablePathAndBytesableInterface<B, V> extends Watchable<StatablePathablePathAndBytesableInterface<B, V>>, Statable<PathableAndBytesableInterface<B, V>>, Pathable<B>, PathAndBytesable<V> {

}
