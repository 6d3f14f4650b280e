/*
 * Square at an x, y position with a single height, which is all it exposes as a Rectangle; it has
 * no separate width.
 */
package io.solnorex.examples.shapes.v1;

import io.solnorex.examples.shapes.AbstractShape;
import io.solnorex.examples.shapes.Rectangle;

public class Square extends AbstractShape implements Rectangle {

    private final int height;

    public Square(int x, int y, int height) {
        super(x, y);
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
