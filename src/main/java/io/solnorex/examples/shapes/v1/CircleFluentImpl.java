/*
 * Keeps the mutable state of a fluent circle builder whose radius is any Number subtype T; x, y
 * and count live in the CircleFluent superclass. The copy constructor reads x, y, radius and count
 * from a Circle and replays them through the chaining setters, each of which returns this cast to
 * A. equals and hashCode add the radius to the superclass comparison.
 */
package io.solnorex.examples.shapes.v1;

import java.util.Objects;

public class CircleFluentImpl<T extends Number, A extends CircleFluent<T, A> > extends CircleFluent<T, A> {

    public  CircleFluentImpl() {
    }

    public CircleFluentImpl(Circle<T> instance) {
        this.withX(instance.getX());
        this.withY(instance.getY());
        this.withRadius(instance.getRadius());
        this.withCount(instance.getCount());
    }

    private T radius;

    public T getRadius() {
        return this.radius;
    }

    public A withRadius(T radius) {
        this.radius = radius;
        return (A) this;
    }

    public boolean hasRadius() {
        return this.radius != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;
        CircleFluentImpl that = (CircleFluentImpl) o;
        // Uses the Number's own equals, so an Integer radius of 1 and a Long radius of 1 are not
        // equal.
        if (radius != null ? !radius.equals(that.radius) : that.radius != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(radius,super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Only the radius is printed, and a null radius gives just "{}".
        if (radius != null) { sb.append("radius:"); sb.append(radius); }
        sb.append("}");
        return sb.toString();
    }

}
