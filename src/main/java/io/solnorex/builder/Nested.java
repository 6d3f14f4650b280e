package io.solnorex.builder;

/**
 * A nested editor; and() writes what it built back into the enclosing fluent and returns that one.
 */
public interface Nested<N> {

    /**
     * Ending calls such as endFather() and endChild() only delegate here.
     */
    N and();
}
