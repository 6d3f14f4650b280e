/*
 * Circle positioned through AbstractShape, with a radius of any Number type, such as Integer or
 * Double, kept as given.
 */
package io.solnorex.examples.shapes.v2;

import io.solnorex.examples.shapes.AbstractShape;

public class Circle<T extends Number> extends AbstractShape {

    private final T radius;

    public Circle(int x, int y, T radius) {
        super(x, y);
        this.radius = radius;
    }

    public T getRadius() {
        return radius;
    }
}
