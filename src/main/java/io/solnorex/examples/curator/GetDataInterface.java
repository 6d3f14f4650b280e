/*
 * Read-data chain: optional inBackground, watched and storingStatIn in that order, then
 * forPath(path) yields a String and forPath(path, data) yields Void.
 */
package io.solnorex.examples.curator;

public interface GetDataInterface extends Backgroundable<WatchableStatablePathablePathAndBytesableInterface<String, Void>>,
        Watchable<StatablePathablePathAndBytesableInterface<String, Void>>,
        Statable<PathableAndBytesableInterface<String, Void>>,
        Pathable<String>, PathAndBytesable<Void>  {


}
