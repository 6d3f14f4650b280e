/*
 * Builds an EditableCircle from the x, y, radius, notes and count held by a CircleFluent. The
 * fluent field decides whose values build reads: this builder itself, or an outside fluent such as
 * a creatable or updatable wrapper that owns the builder, so setters called on that wrapper shape
 * each result.
 */
package io.solnorex.examples.shapes.v2;

import io.solnorex.builder.VisitableBuilder;

public class CircleBuilder<T extends Number> extends CircleFluent<T, CircleBuilder<T>> implements VisitableBuilder<Circle<T>, CircleBuilder<T>> {

    CircleFluent<T, ?> fluent;

    public CircleBuilder() {
        this.fluent = this;
    }

    public CircleBuilder(CircleFluent<T, ?> fluent) {
        this.fluent = fluent;
    }

    public CircleBuilder(CircleFluent<T, ?> fluent, Circle<T> instance) {
        this.fluent = fluent;
        // The instance is copied into the outside fluent, not into this builder, because build
        // reads only from fluent.
        fluent.copyInstance(instance);
    }

    public CircleBuilder(Circle<T> instance) {
        this.fluent = this;
        copyInstance(instance);
    }

    @Override
    public EditableCircle<T> build() {
        // Each call makes a new EditableCircle from the fluent's current values.
        EditableCircle buildable = new EditableCircle(fluent.getX(), fluent.getY(), fluent.getRadius());
        buildable.setNotes(fluent.getNotes());
        buildable.setCount(fluent.getCount());
        return buildable;
    }
}
