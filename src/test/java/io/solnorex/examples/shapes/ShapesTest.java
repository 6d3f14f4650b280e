/*
 * Round-trip tests for the v1 and v2 circle and square builders: build with fluent setters, call
 * edit() to get a builder back, rebuild, and compare fields. Also checks the Rectangle-based
 * square constructor and the create and update wrappers, which hand the built shape to a function
 * and return its result.
 */
package io.solnorex.examples.shapes;

import io.solnorex.examples.shapes.v1.Circle;
import io.solnorex.examples.shapes.v1.CircleBuilder;
import io.solnorex.examples.shapes.v1.CreateableSquare;
import io.solnorex.examples.shapes.v1.EditableCircle;
import io.solnorex.examples.shapes.v1.Square;
import io.solnorex.examples.shapes.v1.SquareBuilder;
import io.solnorex.examples.shapes.v1.UpdateableCircle;
import io.solnorex.examples.shapes.v2.EditableSquare;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class ShapesTest {

    /**
     * Formats x, y, notes and count, using "-" for empty notes; x 1, y 2, no notes and count 4
     * give "1,2,-,4".
     */
    private static String fields(AbstractShape shape) {
        return shape.getX() + "," + shape.getY() + "," + shape.getNotes().orElse("-") + "," + shape.getCount();
    }

    @Test
    void circlesBuildAndEditRoundTrip() {
        EditableCircle<Integer> v1 = new CircleBuilder<Integer>().withX(1).withY(2).withRadius(3).withCount(4).build();
        io.solnorex.examples.shapes.v2.EditableCircle<Double> v2 = new io.solnorex.examples.shapes.v2.CircleBuilder<Double>()
                .withX(5).withNotes(Optional.of("n")).withRadius(0.5).build();

        Circle<Integer> edited = v1.edit().withRadius(6).build();

        assertEquals("1,2,-,4", fields(edited));
        assertEquals(6, edited.getRadius());
        // Editing built a separate copy, so the original keeps radius 3 while the edited one has
        // 6.
        assertEquals(3, v1.getRadius());
        // Only x and notes were set on v2, so y and count read as 0, giving "5,0,n,0".
        assertEquals("5,0,n,0", fields(v2.edit().build()));
        assertEquals(0.5, v2.edit().build().getRadius());
    }

    @Test
    void squaresBuildAndEditRoundTrip() {
        io.solnorex.examples.shapes.v1.EditableSquare v1 = new SquareBuilder().withX(1).withHeight(2).withNotes(Optional.of("a")).build();
        EditableSquare v2 = new io.solnorex.examples.shapes.v2.SquareBuilder().withY(3).withHeight(4).withCount(5).build();

        assertEquals("1,0,a,0", fields(v1.edit().build()));
        assertEquals(2, v1.edit().build().getHeight());
        assertEquals("0,3,-,5", fields(v2.edit().withHeight(6).build()));
        // The height 6 went to the edited copy only; the original still reports 4.
        assertEquals(4, v2.getHeight());
    }

    @Test
    void squareFromARectangleTakesOnlyItsHeight() {
        // The cast selects the builder constructor overload taking a Rectangle, which copies only
        // the height 3; x and y stay 0.
        Square square = new SquareBuilder((Rectangle) new Square(1, 2, 3)).build();

        assertEquals("0,0,-,0", fields(square));
        assertEquals(3, square.getHeight());
    }

    @Test
    void createAndUpdatePassTheBuiltShapeThroughTheFunction() {
        List<AbstractShape> seen = new ArrayList<>();
        Square replacement = new Square(0, 0, 1);
        Circle<Integer> circle = new Circle<>(1, 1, 2);

        // create() builds the height-3 square, passes it to the function and returns whatever the
        // function returns, here replacement. seen[0] is the built square and seen[1] is the
        // circle from update().
        Square created = new CreateableSquare(square -> { seen.add(square); return replacement; }).withHeight(3).create();
        Circle<Integer> updated = new UpdateableCircle<Integer>(circle, c -> { seen.add(c); return c; }).withRadius(7).update();

        assertSame(replacement, created);
        assertEquals(3, ((Square) seen.get(0)).getHeight());
        assertSame(seen.get(1), updated);
        assertEquals(7, updated.getRadius());
    }
}
