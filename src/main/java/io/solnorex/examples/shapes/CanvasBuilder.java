/*
 * Each constructor picks the fluent that build will read from. The two constructors that take an
 * instance first copy its values into that fluent. Writing into a passed fluent lets an enclosing
 * fluent own the canvas fields.
 */
package io.solnorex.examples.shapes;

import io.solnorex.builder.VisitableBuilder;

/**
 * Builder that can write into its own state or into another fluent; build always reads from that
 * fluent.
 */
public class CanvasBuilder extends CanvasFluent<CanvasBuilder> implements VisitableBuilder<Canvas, CanvasBuilder> {

    CanvasFluent<?> fluent;

    public CanvasBuilder() {
        this.fluent = this;
    }

    public CanvasBuilder(CanvasFluent<?> fluent) {
        // Copies nothing, so build sees whatever the given fluent already holds.
        this.fluent = fluent;
    }

    public CanvasBuilder(CanvasFluent<?> fluent, Canvas instance) {
        this.fluent = fluent;
        fluent.copyInstance(instance);
    }

    public CanvasBuilder(Canvas instance) {
        this.fluent = this;
        this.copyInstance(instance);
    }

    @Override
    public Canvas build() {
        // Nested values go through the fluent's build methods, while the named shapes, date and
        // notes are passed on exactly as stored.
        return new Canvas(fluent.buildCanvasShape(), fluent.getNamedShapes(), fluent.buildShapes(), fluent.buildArtist(),
                fluent.getDate(), fluent.getNotes(), fluent.buildV1(), fluent.buildV2());
    }
}
