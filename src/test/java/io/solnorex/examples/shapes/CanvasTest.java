/*
 * Exercises the fluent builder for Canvas end to end. The canvas() fixture fills listed shapes,
 * the named-shape map, a nested artist, a date, notes and two single shapes. The assertCanvas()
 * check reads every one of those fields back. The tests reuse that fixture to cover rebuilding
 * from a finished canvas, type checks on named shapes, removal by equality, the defaults of an
 * empty builder, and the builder visitor, which is accepted before build().
 */
package io.solnorex.examples.shapes;

import io.solnorex.examples.shapes.v1.Circle;
import io.solnorex.examples.shapes.v1.Square;
import io.solnorex.examples.shapes.v1.SquareBuilder;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CanvasTest {

    /**
     * Returns the builder unbuilt so each test can chain more calls before build(). The shapes
     * list holds a v1 Square at index 0 and a v1 Circle at index 1, and the named map holds a v2
     * circle under "c".
     */
    private static CanvasBuilder canvas() {
        return new CanvasBuilder()
                .addNewSquareShape().withX(1).withY(2).withHeight(3).endSquareShape()
                .addNewCircleShape().withRadius(4).endCircleShape()
                .addNewValueToV2CircleNamedShapes("c").withRadius(1.5).endV2CircleNamedShapes()
                .withNewArtist().withFirstName("Ann").withLastName("Lee").endArtist()
                .withNewDate(5, 2020)
                .addToNotes("k", "v")
                .withNewV1(0, 0, 7)
                .withNewV2().withHeight(8).endV2();
    }

    /**
     * The casts depend on the fixture's insertion order. The v1 height of 7 is the third argument
     * of withNewV1(0, 0, 7).
     */
    private static void assertCanvas(Canvas canvas) {
        Square square = (Square) canvas.getShapes().get(0);
        assertEquals("1,2,3", square.getX() + "," + square.getY() + "," + square.getHeight());
        assertEquals(4, ((Circle<?>) canvas.getShapes().get(1)).getRadius());
        assertEquals(1.5, ((io.solnorex.examples.shapes.v2.Circle<?>) canvas.getNamedShapes().get("c")).getRadius());
        assertEquals("Ann Lee", canvas.getArtist().getFirstName() + " " + canvas.getArtist().getLastName());
        assertEquals(2020, canvas.getDate().getYear());
        assertEquals(Map.of("k", "v"), canvas.getNotes());
        assertEquals(7, canvas.getV1().getHeight());
        assertEquals(8, canvas.getV2().getHeight());
    }

    @Test
    void buildsEveryFieldAndCopiesAFinishedCanvas() {
        Canvas canvas = canvas().build();

        assertCanvas(canvas);
        // A finished Canvas passed to the CanvasBuilder constructor must rebuild with every value
        // intact, so the same check runs on the copy.
        assertCanvas(new CanvasBuilder(canvas).build());
    }

    @Test
    void editingANamedShapeOfAnotherTypeThrows() {
        CanvasBuilder builder = canvas();

        // Key "c" holds a v2 circle, so editing it as a v1 Square must fail. Only the class name
        // in the message is checked.
        RuntimeException e = assertThrows(RuntimeException.class, () -> builder.editValueInSquareNamedShapes("c"));
        assertTrue(e.getMessage().contains("is not instance of io.solnorex.examples.shapes.v1.Square"));
    }

    @Test
    void removeFromShapesRemovesAnEqualShape() {
        // This Square is a separate instance with the same values as the first listed shape, so it
        // is removed only if removal matches by equality; the circle stays.
        Canvas canvas = canvas().removeFromShapes(new Square(1, 2, 3)).build();

        assertEquals(1, canvas.getShapes().size());
        assertTrue(canvas.getShapes().get(0) instanceof Circle);
    }

    @Test
    void shapeWithNoBuilderIsRefused() {
        // An anonymous Shape subclass, which has no matching builder.
        Shape plain = new Shape() {
        };

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new CanvasBuilder().addToShapes(plain));
        assertTrue(e.getMessage().contains(plain.getClass().getName()));
    }

    @Test
    void emptyCanvasBuilds() {
        Canvas canvas = new CanvasBuilder().build();

        // With nothing set, the list and artist stay null while the named-shape map is empty
        // rather than null.
        assertNull(canvas.getShapes());
        assertNull(canvas.getArtist());
        assertTrue(canvas.getNamedShapes().isEmpty());
    }

    @Test
    void visitorReachesListedAndSingleSquares() {
        // Both the listed square and v1 become 9, but v2 keeps 8, so the visitor matched only the
        // v1 SquareBuilder class.
        Canvas canvas = canvas().accept(SquareBuilder.class, square -> square.withHeight(9)).build();

        assertEquals(9, ((Square) canvas.getShapes().get(0)).getHeight());
        assertEquals(9, canvas.getV1().getHeight());
        assertEquals(8, canvas.getV2().getHeight());
    }

    @Test
    void shapesListReplacedOnAFilledCanvasLeavesOnlyTheNewShapesVisited() {
        List<Integer> seen = new ArrayList<>();

        // withShapes replaces the fixture's list, so the height-3 square is gone. The visitor sees
        // 5 from the new square and 7 from v1.
        canvas().withShapes(List.of(new Square(0, 0, 5)))
                .accept(SquareBuilder.class, square -> seen.add(square.getHeight()));
        // Sorting makes the check independent of the order in which the visitor reaches the
        // builders.
        seen.sort(null);

        assertEquals(List.of(5, 7), seen);
    }
}
