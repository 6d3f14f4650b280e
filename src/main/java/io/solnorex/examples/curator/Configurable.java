package io.solnorex.examples.curator;

/**
 * Get the config from the server
 */
public interface Configurable<T> {

    /**
     * Returns the next step, so forEnsemble must still be called to finish the chain.
     */
    T fromConfig(Long version);
}
