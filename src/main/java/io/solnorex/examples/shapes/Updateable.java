/*
 * Contract for an object that yields an updated T through update().
 */
package io.solnorex.examples.shapes;

public interface Updateable<T> {

    T update();
}
