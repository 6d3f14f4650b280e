/*
 * Config-read chain with a byte[] result: optional inBackground, watched and fromConfig in that
 * order, ending with forEnsemble.
 */
package io.solnorex.examples.curator;

public interface GetConfigBuilder extends Backgroundable<WatchableEnsemblableConfigurableInterface<byte[]>>,
        Watchable<EnsemblableConfigurableInterface<byte[]>>, Configurable<Ensemblable<byte[]>>, Ensemblable<byte[]> {
}
