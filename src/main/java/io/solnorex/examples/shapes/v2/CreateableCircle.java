/*
 * Gathers circle values through its inherited setters, then on create builds an EditableCircle
 * from them and returns whatever the supplied function makes of it. The inner CircleBuilder reads
 * this object's fields, so values set here after construction reach the built circle.
 */
package io.solnorex.examples.shapes.v2;

import io.solnorex.examples.shapes.Createable;

import java.util.function.Function;

public class CreateableCircle<T extends Number> extends CircleFluent<T, CreateableCircle<T>> implements Createable<Circle<?>> {

    private final CircleBuilder<T> builder;
    private final Function<Circle<T>,Circle<T>> function;

    public CreateableCircle(Function<Circle<T>,Circle<T>> function) {
        // Passing this makes the builder read this object's fields instead of its own.
        this.builder = new CircleBuilder<T>(this);
        this.function = function;
    }

    public CreateableCircle(Circle<T> item, Function<Circle<T>,Circle<T>> function) {
        super(item);
        this.builder = new CircleBuilder<T>(this, item);
        this.function = function;
    }

    public CreateableCircle(Circle<T> item) {
        super(item);
        this.builder = new CircleBuilder<T>(this, item);
        // With no function given, create returns the built circle as is.
        this.function = new Function<Circle<T>,Circle<T>>() {
            @Override
            public Circle<T> apply(Circle<T> a) {
              return a;
            }
        };
    }

    @Override
    public Circle<T> create() {
        return function.apply(builder.build());
    }
}
