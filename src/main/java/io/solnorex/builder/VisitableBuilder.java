package io.solnorex.builder;

/**
 * A builder of T whose nested builders, and itself, can be handed to a visitor before build().
 */
public interface VisitableBuilder<T, V> {

    /**
     * In the shown builders, V is the builder itself, so accept keeps the chain going.
     */
    T build();

    <E> V accept(Class<E> type, Visitor<E> visitor);
}
