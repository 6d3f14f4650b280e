/*
 * Builder-side, mutable copy of the four shape fields. Each with-method sets one field and returns
 * this cast to A for chaining. Unlike AbstractShape, x and y can be changed here at any time
 * before a build. Equality and hash cover all four fields, plus BaseFluent's class check.
 */
package io.solnorex.examples.shapes;

import io.solnorex.builder.BaseFluent;

import java.util.Objects;
import java.util.Optional;

/**
 * Holds the fields every shape has, for the circle and square fluents.
 */
public class AbstractShapeFluent<A extends AbstractShapeFluent<A>> extends BaseFluent<A> {

    private int x;
    private int y;
    /**
     * Empty by default, the same as in AbstractShape, so notes need not be set to avoid null.
     */
    private Optional<String> notes = Optional.empty();
    private int count;

    public int getX() {
        return x;
    }

    public A withX(int x) {
        this.x = x;
        return (A) this;
    }

    public int getY() {
        return y;
    }

    public A withY(int y) {
        this.y = y;
        return (A) this;
    }

    public Optional<String> getNotes() {
        return notes;
    }

    public A withNotes(Optional<String> notes) {
        this.notes = notes;
        return (A) this;
    }

    public int getCount() {
        return count;
    }

    public A withCount(int count) {
        this.count = count;
        return (A) this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AbstractShapeFluent that = (AbstractShapeFluent) o;
        // Optional compares by its content, so two fluents whose notes are both Optional.of("a")
        // are equal when their x, y and count also match.
        return x == that.x && y == that.y && count == that.count && Objects.equals(notes, that.notes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, notes, count, super.hashCode());
    }
}
