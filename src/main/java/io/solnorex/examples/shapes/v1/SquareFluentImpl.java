/*
 * Keeps the mutable state of a fluent square builder: a height here, with x, y, notes and count
 * handled by the SquareFluent superclass. The copy constructor reads all five properties from a
 * Square and applies them through setters that return this cast to A for chaining. equals and
 * hashCode combine the height with the superclass result.
 */
package io.solnorex.examples.shapes.v1;

import java.util.Objects;

public class SquareFluentImpl<A extends SquareFluent<A>> extends SquareFluent<A> {

    public  SquareFluentImpl() {
    }

    public SquareFluentImpl(Square instance) {
        this.withX(instance.getX());
        this.withY(instance.getY());
        this.withHeight(instance.getHeight());
        this.withNotes(instance.getNotes());
        this.withCount(instance.getCount());
    }

    /**
     * Primitive with default 0, so an unset height and an explicit 0 cannot be told apart.
     */
    private  int height;

    public  int getHeight() {
        return this.height;
    }

    public A withHeight( int height) {
        this.height = height;
        return (A) this;
    }

    /**
     * Always true, because a primitive height always holds a value.
     */
    public boolean hasHeight() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;
        SquareFluentImpl that = (SquareFluentImpl) o;
        if (height != that.height) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the superclass hash in, so two builders with equal heights but different positions
        // usually hash differently.
        return Objects.hash(height,super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Only the height is printed. For height 5 the result is {height:5}.
        sb.append("height:"); sb.append(height); 
        sb.append("}");
        return sb.toString();
    }

}
