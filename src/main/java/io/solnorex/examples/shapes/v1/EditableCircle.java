/*
 * A built circle that can hand back a new CircleBuilder preloaded with its own values for further
 * changes.
 */
package io.solnorex.examples.shapes.v1;

import io.solnorex.builder.Editable;

public class EditableCircle<T extends Number> extends Circle<T> implements Editable<CircleBuilder<?>> {

    public EditableCircle(int x, int y, T radius) {
        super(x,y, radius);
    }

    public CircleBuilder<T> edit() {
        return new CircleBuilder<T>(this);
    }

}
