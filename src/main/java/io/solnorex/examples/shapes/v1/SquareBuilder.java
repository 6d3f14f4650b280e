/*
 * Builds an EditableSquare from the x, y, height, notes and count held by a SquareFluent, read
 * through the fluent field, which is this builder or an outside fluent that owns it. The Rectangle
 * constructors take only the rectangle's height, so x, y, notes and count stay at their defaults.
 */
package io.solnorex.examples.shapes.v1;

import io.solnorex.builder.VisitableBuilder;
import io.solnorex.examples.shapes.Rectangle;

public class SquareBuilder extends SquareFluent<SquareBuilder> implements VisitableBuilder<Square, SquareBuilder> {

    SquareFluent<?> fluent;

    public SquareBuilder() {
        this.fluent = this;
    }

    public SquareBuilder(SquareFluent<?> fluent) {
        this.fluent = fluent;
    }

    public SquareBuilder(SquareFluent<?> fluent, Square instance) {
        this.fluent = fluent;
        // The instance is copied into the outside fluent, because build reads only from fluent.
        fluent.copyInstance(instance);
    }

    public SquareBuilder(Square instance) {
        this.fluent = this;
        copyInstance(instance);
    }

    public SquareBuilder(SquareFluent<?> fluent, Rectangle instance) {
        this.fluent = fluent;
        // A null rectangle leaves the height as it was, 0 on a fresh fluent.
        if (instance != null)  {
            fluent.withHeight(instance.getHeight());
        }
    }

    public SquareBuilder(Rectangle instance) {
        this.fluent = this;
        if (instance != null)  {
            withHeight(instance.getHeight());
        }
    }

    @Override
    public EditableSquare build() {
        // Each call makes a new EditableSquare from the fluent's current values.
        EditableSquare buildable = new EditableSquare(fluent.getX(), fluent.getY(), fluent.getHeight());
        buildable.setNotes(fluent.getNotes());
        buildable.setCount(fluent.getCount());
        return buildable;
    }
}
