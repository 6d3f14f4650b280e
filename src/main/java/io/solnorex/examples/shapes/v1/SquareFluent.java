/*
 * Keeps the height of a square being assembled, a primitive int starting at 0, over the shared
 * shape state of AbstractShapeFluent, with each setter returning the self type A so chains keep
 * the concrete subtype. copyInstance preloads x, y, height, notes and count from an existing
 * square; the builder and the creatable and updatable wrappers extend this class and build from
 * its getters.
 */
package io.solnorex.examples.shapes.v1;

import io.solnorex.examples.shapes.AbstractShapeFluent;

import java.util.Objects;

public class SquareFluent<A extends SquareFluent<A>> extends AbstractShapeFluent<A> {

    private int height;

    public SquareFluent() {
    }

    public SquareFluent(Square instance) {
        copyInstance(instance);
    }

    protected void copyInstance(Square instance) {
        // A null instance changes nothing.
        if (instance != null)  {
            withX(instance.getX());
            withY(instance.getY());
            withHeight(instance.getHeight());
            withNotes(instance.getNotes());
            withCount(instance.getCount());
        }
    }

    public int getHeight() {
        return height;
    }

    public A withHeight(int height) {
        this.height = height;
      return (A)this;
    }

    /**
     * Height is a primitive that can never be null, so it counts as present even at its default of
     * 0.
     */
    public boolean hasHeight() {
        return true;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a SquareBuilder never equals an
        // UpdateableSquare with the same values.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SquareFluent that = (SquareFluent) o;
        if (height != that.height) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Boxes height and combines it with the parent hash, matching the fields compared in
        // equals.
        return Objects.hash(height, super.hashCode());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Height always prints, for example {height:0} on a fresh fluent.
        sb.append("height:"); sb.append(height);
        sb.append("}");
        return sb.toString();
    }
}
