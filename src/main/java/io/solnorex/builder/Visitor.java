/*
 * Callback that accept calls once for each builder or fluent it finds of the requested type.
 */
package io.solnorex.builder;

public interface Visitor<T> {

    void visit(T element);
}
