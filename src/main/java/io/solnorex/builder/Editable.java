package io.solnorex.builder;

/**
 * A built object that gives back a builder seeded from its own values.
 */
public interface Editable<T> {

    /**
     * builderOf casts the result to VisitableBuilder, so it must implement it.
     */
    T edit();
}
