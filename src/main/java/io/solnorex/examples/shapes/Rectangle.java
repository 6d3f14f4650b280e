/*
 * A shape that reports a height; both Square classes implement it.
 */
package io.solnorex.examples.shapes;

public interface Rectangle extends Shape {

    int getHeight();
}
