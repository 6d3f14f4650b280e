/*
 * Same step chain as GetDataInterface: optional inBackground, watched and storingStatIn in that
 * order, then forPath returns a String or Void.
 */
package io.solnorex.examples.curator;

public interface SetDataInterface extends Backgroundable<WatchableStatablePathablePathAndBytesableInterface<String, Void>>,
        Watchable<StatablePathablePathAndBytesableInterface<String, Void>>,
        Statable<PathableAndBytesableInterface<String, Void>>,
        Pathable<String>, PathAndBytesable<Void> {


}
