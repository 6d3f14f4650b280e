/*
 * Holds everything a canvas build produces: a main shape, shapes by name and in a list, the
 * artist, a month-year date, string notes, and one square from each of the v1 and v2 packages.
 * Both packages name their class Square, so only v1 is imported and v2 is written out in full.
 */
package io.solnorex.examples.shapes;

import io.solnorex.examples.shapes.v1.Square;

import java.util.List;
import java.util.Map;

public class Canvas {

    private final Shape canvasShape;
    private final Map<String, Shape> namedShapes;
    private final List<Shape> shapes;
    private final Artist artist;
    /**
     * This is the package's own month-and-year Date, not java.util.Date.
     */
    private final Date date;
    private final Map<String, String> notes;
    private final Square v1;
    private final io.solnorex.examples.shapes.v2.Square v2;

    public Canvas(Shape canvasShape, Map<String, Shape> namedShapes, List<Shape> shapes, Artist artist, Date date,
                  Map<String, String> notes, Square v1, io.solnorex.examples.shapes.v2.Square v2) {
        // Every argument is stored as given, so the maps and the list are the caller's own
        // instances.
        this.canvasShape = canvasShape;
        this.namedShapes = namedShapes;
        this.shapes = shapes;
        this.artist = artist;
        this.date = date;
        this.notes = notes;
        this.v1 = v1;
        this.v2 = v2;
    }

    public Shape getCanvasShape() {
        return canvasShape;
    }

    public Map<String, Shape> getNamedShapes() {
        return namedShapes;
    }

    public List<Shape> getShapes() {
        return shapes;
    }

    public Artist getArtist() {
        return artist;
    }

    public Date getDate() {
        return date;
    }

    public Map<String, String> getNotes() {
        return notes;
    }

    public Square getV1() {
        return v1;
    }

    public io.solnorex.examples.shapes.v2.Square getV2() {
        return v2;
    }
}
