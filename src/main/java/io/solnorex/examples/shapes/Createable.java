/*
 * Contract for an object that makes a T on demand through create().
 */
package io.solnorex.examples.shapes;

public interface Createable<T> {

    T create();
}
