/*
 * Keeps the radius of a circle being assembled on top of the shared shape state of
 * AbstractShapeFluent, with each setter returning the self type A so chained calls keep the
 * concrete subtype. copyInstance preloads x, y, radius, notes and count from an existing circle;
 * the builder and the creatable and updatable wrappers extend this class and build from its
 * getters.
 */
package io.solnorex.examples.shapes.v2;

import io.solnorex.examples.shapes.AbstractShapeFluent;

import java.util.Objects;

public class CircleFluent<T extends Number, A extends CircleFluent<T,A>> extends AbstractShapeFluent<A> {

    private T radius;

    public CircleFluent() {
    }

    public CircleFluent(Circle<T> instance) {
        copyInstance(instance);
    }

    protected void copyInstance(Circle<T> instance) {
        // A null instance changes nothing, leaving each field at its current value.
        if (instance != null)  {
            withX(instance.getX());
            withY(instance.getY());
            withRadius(instance.getRadius());
            withNotes(instance.getNotes());
            withCount(instance.getCount());
        }
    }

    public T getRadius() {
        return radius;
    }

    public A withRadius(T radius) {
        this.radius = radius;
      // The unchecked cast holds because CircleBuilder, CreateableCircle and UpdateableCircle each
      // pass themselves as A.
      return (A)this;
    }

    public boolean hasRadius() {
        return this.radius != null;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a CircleBuilder never equals a
        // CreateableCircle with the same values.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CircleFluent that = (CircleFluent) o;
        if (!Objects.equals(radius, that.radius)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(radius, super.hashCode());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        // A null radius prints as {}.
        if (radius != null) { sb.append("radius:"); sb.append(radius); }
        sb.append("}");
        return sb.toString();
    }
}
