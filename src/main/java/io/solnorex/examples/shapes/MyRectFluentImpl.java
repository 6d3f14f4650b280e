/*
 * Keeps the mutable state of a fluent rectangle builder: optional notes, width and height, on top
 * of the x, y and count kept by the shape superclass. Each with* setter stores its value and
 * returns this cast to the self type A, so calls can be chained. The copy constructor reads each
 * property of an existing MyRect and replays it through these setters. equals and hashCode combine
 * the three local fields with the superclass result, while toString prints only the local fields.
 */
package io.solnorex.examples.shapes;

import java.util.Objects;
import java.util.Optional;

public class MyRectFluentImpl<A extends MyRectFluent<A>> extends io.solnorex.examples.shapes.AbstractShapeFluentImpl<A> implements io.solnorex.examples.shapes.MyRectFluent<A> {

    public  MyRectFluentImpl() {
    }

    public MyRectFluentImpl(io.solnorex.examples.shapes.MyRect instance) {
        this.withX(instance.getX());
        this.withY(instance.getY());
        this.withNotes(instance.getNotes());
        this.withWidth(instance.getWidth());
        this.withHeight(instance.getHeight());
        this.withCount(instance.getCount());
    }

    /**
     * Starts as Optional.empty() rather than null, and both withNotes overloads keep it that way,
     * so getNotes never returns null.
     */
    private Optional<String> notes = Optional.empty();
    private int width;
    private int height;

    public A withNotes(Optional<String> notes){
        // A null Optional and an empty one both end up as Optional.empty(), so a null argument
        // never reaches the field.
        if (notes != null && notes.isPresent()) {
            this.notes = notes;
        } else {
            this.notes = Optional.empty();
        }
        return (A) this;
    }

    public A withNotes(String notes){
        if (notes == null) { 
            this.notes = Optional.empty(); 
        } else {
            this.notes = Optional.of(notes);
        }
        return (A) this;
    }

    public Optional<String> getNotes() {
        return this.notes;
    }

    public Boolean hasNotes() {
        return notes != null && notes.isPresent();
    }

    public  int getWidth() {
        return this.width;
    }

    public A withWidth( int width) {
        this.width = width;
        return (A) this;
    }

    /**
     * Width is a primitive and always has a value (0 if never set), so this reports true
     * unconditionally.
     */
    public Boolean hasWidth() {
        return true;
    }

    public  int getHeight() {
        return this.height;
    }

    public A withHeight( int height) {
        this.height = height;
        return (A) this;
    }

    public Boolean hasHeight() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;
        MyRectFluentImpl that = (MyRectFluentImpl) o;
        // Notes is compared as an Optional, so Optional.empty() and Optional.of("a") differ. The
        // null branch is not reached through the setters shown.
        if (notes != null ? !notes.equals(that.notes) : that.notes != null) return false;
        if (width != that.width) return false;
        if (height != that.height) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(notes, width, height,super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Superclass fields are not printed. Example: notes "a", width 3, height 4 gives
        // {notes:Optional[a],width:3,height:4}.
        if (notes != null) { sb.append("notes:"); sb.append(notes  + ","); }
        sb.append("width:"); sb.append(width  + ","); 
        sb.append("height:"); sb.append(height); 
        sb.append("}");
        return sb.toString();
    }

}
