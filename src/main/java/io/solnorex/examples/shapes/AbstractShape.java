/*
 * Common state for the v1 and v2 circles and squares, each of which passes x and y up through its
 * own constructor.
 */
package io.solnorex.examples.shapes;

import java.util.Optional;

/**
 * Position from the constructor; notes and count are set after construction.
 */
public abstract class AbstractShape implements Shape {

    private final int x;
    private final int y;
    /**
     * Starts as an empty Optional rather than null, so getNotes has a usable value until setNotes
     * replaces it with whatever is passed.
     */
    private Optional<String> notes = Optional.empty();
    /**
     * Defaults to 0 until setCount is called.
     */
    private int count;

    protected AbstractShape(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Optional<String> getNotes() {
        return notes;
    }

    public void setNotes(Optional<String> notes) {
        this.notes = notes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
