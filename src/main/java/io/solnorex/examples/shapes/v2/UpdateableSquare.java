/*
 * Gathers square values through its inherited setters, then on update builds an EditableSquare
 * from them and returns whatever the supplied function makes of it. The inner SquareBuilder reads
 * this object's fields, so values set here after construction reach the built square.
 */
package io.solnorex.examples.shapes.v2;

import io.solnorex.examples.shapes.Updateable;

import java.util.function.Function;

public class UpdateableSquare extends SquareFluent<UpdateableSquare> implements Updateable<Square> {

    private final SquareBuilder builder;
    private final Function<Square,Square> function;

    public UpdateableSquare(Function<Square,Square> function) {
        // Passing this makes the builder read this object's fields instead of its own.
        this.builder = new SquareBuilder(this);
        this.function = function;
    }

    public UpdateableSquare(Square item, Function<Square,Square> function) {
        super(item);
        this.builder = new SquareBuilder(this, item);
        this.function = function;
    }

    public UpdateableSquare(Square item) {
        super(item);
        this.builder = new SquareBuilder(this, item);
        // With no function given, update returns the built square as is.
        this.function = new Function<Square,Square>() {
            @Override
            public Square apply(Square a) {
              return a;
            }
        };
    }

    @Override
    public Square update() {
        return function.apply(builder.build());
    }
}
