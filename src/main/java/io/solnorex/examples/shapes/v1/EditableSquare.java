/*
 * A v1 Square whose edit() returns a new SquareBuilder built from this square.
 */
package io.solnorex.examples.shapes.v1;

import io.solnorex.builder.Editable;

public class EditableSquare extends Square implements Editable<SquareBuilder> {

    public EditableSquare(int x, int y, int height) {
        super(x, y, height);
    }

    public SquareBuilder edit() {
        return new SquareBuilder(this);
    }

}
