/*
 * Collects the state of a Canvas under construction behind a self-typed API: each method that
 * returns A returns this cast to A, so calls chain. Shape-valued fields (canvasShape, shapes,
 * artist, v1, v2) are kept as builders and are also registered in the inherited _visitables map
 * under a key named after the field. namedShapes, notes and date hold plain values. Each inner
 * Nested class edits one shape kind for one target field: callers set properties on it, then and()
 * builds the shape, passes it to the matching outer setter and returns the outer fluent. The
 * static builder(Object) picks a builder class from a shape's runtime class, and copyInstance
 * seeds every field from an existing Canvas.
 */
package io.solnorex.examples.shapes;

import io.solnorex.builder.BaseFluent;
import io.solnorex.builder.Nested;
import io.solnorex.builder.VisitableBuilder;
import io.solnorex.examples.shapes.v1.Circle;
import io.solnorex.examples.shapes.v1.CircleBuilder;
import io.solnorex.examples.shapes.v1.CircleFluent;
import io.solnorex.examples.shapes.v1.Square;
import io.solnorex.examples.shapes.v1.SquareBuilder;
import io.solnorex.examples.shapes.v1.SquareFluent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * A is the concrete fluent type, so chained calls keep the subclass's methods visible. The
 * unchecked (A) this casts hold only when a subclass binds A to itself.
 */
public class CanvasFluent<A extends CanvasFluent<A>> extends BaseFluent<A> {
    public CanvasFluent() {
    }

    /**
     * Field initializers run before this body, so namedShapes and notes start as empty maps and
     * are then overwritten from instance. A null instance leaves those defaults in place, and
     * every other field stays null.
     */
    public CanvasFluent(Canvas instance) {
        this.copyInstance(instance);
    }

    /**
     * Each field goes through its public setter, so builders and visitables are registered exactly
     * as they are for direct calls. withNamedShapes and withNotes copy the maps instead of sharing
     * them with instance.
     */
    protected void copyInstance(Canvas instance) {
        if (instance != null) {
            this.withCanvasShape(instance.getCanvasShape());
            this.withNamedShapes(instance.getNamedShapes());
            this.withShapes(instance.getShapes());
            this.withArtist(instance.getArtist());
            this.withDate(instance.getDate());
            this.withNotes(instance.getNotes());
            this.withV1(instance.getV1());
            this.withV2(instance.getV2());
        }
    }

    /**
     * Wraps the single canvas shape in a builder. builder(Object) chooses that builder from the
     * shape's runtime class, so any of the four shape kinds, or whatever builderOf returns, can
     * sit here.
     */
    private VisitableBuilder<? extends Shape, ?> canvasShape;
    /**
     * Calls build() on the stored builder on each call instead of caching a Shape. Returns null
     * when no canvas shape is set.
     */
    @Deprecated
    public Shape buildCanvasShape() {
        return this.canvasShape != null ? this.canvasShape.build() : null;
    }

    /**
     * A null shape drops both the field and the whole "canvasShape" visitables entry. Otherwise
     * the entry's list is cleared before the new builder goes in, so only the current builder is
     * registered for visiting.
     */
    @Deprecated
    public A withCanvasShape(Shape canvasShape) {
        if (canvasShape == null) {
            this.canvasShape = null;
            this._visitables.remove("canvasShape");
            return (A) this;
        }
        // builder(Object) reads item.getClass(), which is why the null case has to return before
        // this call.
        VisitableBuilder<? extends Shape, ?> builder = builder(canvasShape);
        this._visitables.get("canvasShape").clear();
        this._visitables.get("canvasShape").add(builder);
        this.canvasShape = builder;
        return (A) this;
    }

    @Deprecated
    public boolean hasCanvasShape() {
        return this.canvasShape != null;
    }

    /**
     * Starts an editor with no initial item. Nothing is stored until the editor's and() runs.
     */
    @Deprecated
    public CanvasFluent<A>.SquareCanvasShapeNested<A> withNewSquareCanvasShape() {
        return new SquareCanvasShapeNested<A>(null);
    }

    /**
     * This name is overloaded on the parameter type. A v1 Square gets the v1 editor here, and a v2
     * Square gets the v2 editor. The compiler picks the overload from the argument's static type,
     * not its runtime class.
     */
    @Deprecated
    public CanvasFluent<A>.SquareCanvasShapeNested<A> withNewSquareCanvasShapeLike(Square item) {
        return new SquareCanvasShapeNested<A>(item);
    }

    /**
     * Skips the editor: the Square is built from x, y and height and goes straight to
     * withCanvasShape.
     */
    @Deprecated
    public A withNewSquareCanvasShape(int x, int y, int height) {
        return this.withCanvasShape(new Square(x, y, height));
    }

    @Deprecated
    public CanvasFluent<A>.V2SquareCanvasShapeNested<A> withNewV2SquareCanvasShape() {
        return new V2SquareCanvasShapeNested<A>(null);
    }

    @Deprecated
    public CanvasFluent<A>.V2SquareCanvasShapeNested<A> withNewSquareCanvasShapeLike(io.solnorex.examples.shapes.v2.Square item) {
        return new V2SquareCanvasShapeNested<A>(item);
    }

    @Deprecated
    public A withNewV2SquareCanvasShape(int x, int y, int height) {
        return this.withCanvasShape(new io.solnorex.examples.shapes.v2.Square(x, y, height));
    }

    /**
     * No argument carries T, so T is inferred from the caller's target type. The editor starts
     * with no item.
     */
    @Deprecated
    public <T extends Number> CanvasFluent<A>.CircleCanvasShapeNested<T, A> withNewCircleCanvasShape() {
        return new CircleCanvasShapeNested<T, A>(null);
    }

    @Deprecated
    public <T extends Number> CanvasFluent<A>.CircleCanvasShapeNested<?, A> withNewCircleCanvasShapeLike(Circle<T> item) {
        return new CircleCanvasShapeNested<>(item);
    }

    @Deprecated
    public <T extends Number> A withNewCircleCanvasShape(int x, int y, T radius) {
        return this.withCanvasShape(new Circle<T>(x, y, radius));
    }

    @Deprecated
    public <T extends Number> CanvasFluent<A>.V2CircleCanvasShapeNested<T, A> withNewV2CircleCanvasShape() {
        return new V2CircleCanvasShapeNested<T, A>(null);
    }

    @Deprecated
    public <T extends Number> CanvasFluent<A>.V2CircleCanvasShapeNested<?, A> withNewCircleCanvasShapeLike(io.solnorex.examples.shapes.v2.Circle<T> item) {
        return new V2CircleCanvasShapeNested<>(item);
    }

    @Deprecated
    public <T extends Number> A withNewV2CircleCanvasShape(int x, int y, T radius) {
        return this.withCanvasShape(new io.solnorex.examples.shapes.v2.Circle<T>(x, y, radius));
    }

    /**
     * Editor for the canvas shape as a v1 Square. It extends SquareFluent with itself as the self
     * type, so its property setters return the editor. Its builder is created from this editor and
     * the starting item, which is null for a blank start. N is the type that and() returns; every
     * factory in this class binds N to A.
     */
    public class SquareCanvasShapeNested<N> extends SquareFluent<CanvasFluent<A>.SquareCanvasShapeNested<N>> implements Nested<N> {
        SquareBuilder builder;
        SquareCanvasShapeNested(Square item) {
            this.builder = new SquareBuilder(this, item);
        }
        /**
         * withCanvasShape wraps the built Square in a new builder of its own, so the editor's
         * builder is not the one that ends up stored. The A it returns is cast to N.
         */
        public N and() {
            return (N) CanvasFluent.this.withCanvasShape(builder.build());
        }

        /**
         * Alias for and(), named after the field so that long chains read clearly.
         */
        public N endSquareCanvasShape() {
            return and();
        }
    }

    public class V2SquareCanvasShapeNested<N> extends io.solnorex.examples.shapes.v2.SquareFluent<CanvasFluent<A>.V2SquareCanvasShapeNested<N>> implements Nested<N> {
        io.solnorex.examples.shapes.v2.SquareBuilder builder;
        V2SquareCanvasShapeNested(io.solnorex.examples.shapes.v2.Square item) {
            this.builder = new io.solnorex.examples.shapes.v2.SquareBuilder(this, item);
        }
        public N and() {
            return (N) CanvasFluent.this.withCanvasShape(builder.build());
        }

        public N endV2SquareCanvasShape() {
            return and();
        }
    }

    /**
     * Circle editor. T is the radius number type and is passed through to CircleFluent and
     * CircleBuilder. and() replaces the canvas shape in the same way the Square editors do.
     */
    public class CircleCanvasShapeNested<T extends Number, N> extends CircleFluent<T, CanvasFluent<A>.CircleCanvasShapeNested<T, N>> implements Nested<N> {
        CircleBuilder<T> builder;
        CircleCanvasShapeNested(Circle<T> item) {
            this.builder = new CircleBuilder(this, item);
        }
        public N and() {
            return (N) CanvasFluent.this.withCanvasShape(builder.build());
        }

        public N endCircleCanvasShape() {
            return and();
        }
    }

    public class V2CircleCanvasShapeNested<T extends Number, N> extends io.solnorex.examples.shapes.v2.CircleFluent<T, CanvasFluent<A>.V2CircleCanvasShapeNested<T, N>> implements Nested<N> {
        io.solnorex.examples.shapes.v2.CircleBuilder<T> builder;
        V2CircleCanvasShapeNested(io.solnorex.examples.shapes.v2.Circle<T> item) {
            this.builder = new io.solnorex.examples.shapes.v2.CircleBuilder(this, item);
        }
        public N and() {
            return (N) CanvasFluent.this.withCanvasShape(builder.build());
        }

        public N endV2CircleCanvasShape() {
            return and();
        }
    }
    /**
     * Insertion-ordered map from name to a plain Shape value. No builders are made for it and
     * nothing is registered for visiting. Putting an existing key again replaces its value but
     * keeps its first position: adding a, then b, then a again leaves the order a, b.
     */
    private Map<String, Shape> namedShapes = new LinkedHashMap<>();
    /**
     * The new v1 Square is stored under key only when the editor's and() runs. Any existing entry
     * under key is overwritten at that moment, not when the editor is created.
     */
    public CanvasFluent<A>.SquareNamedShapesNested<A> addNewValueToSquareNamedShapes(String key) {
        return new SquareNamedShapesNested<>(key, null);
    }

    public CanvasFluent<A>.SquareNamedShapesNested<A> addNewValueLikeToSquareNamedShapes(String key, Square value) {
        return new SquareNamedShapesNested<>(key, value);
    }

    /**
     * Starts the editor from the Square stored under key. It throws RuntimeException when the key
     * is absent or when the stored value is not a v1 Square. A v2 Square under the key fails here
     * because the two Square classes are distinct types. A null map counts as an absent key.
     */
    public CanvasFluent<A>.SquareNamedShapesNested<A> editValueInSquareNamedShapes(String key) {
        if(this.namedShapes != null && this.namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if(!(toEdit instanceof Square)) {
                throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" is not instance of io.solnorex.examples.shapes.v1.Square.");
            } else {
                return new SquareNamedShapesNested<>(key, (Square) toEdit);
            }
        } else {
            throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" doesn\'t exist.");
        }
    }

    /**
     * Runs the same checks as editValueInSquareNamedShapes, except that an absent key or a null
     * map starts a blank editor instead of throwing. A key that holds another shape kind still
     * throws.
     */
    public CanvasFluent<A>.SquareNamedShapesNested<A> editOrAddValueInSquareNamedShapes(String key) {
        if(this.namedShapes != null && this.namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if(!(toEdit instanceof Square)) {
                throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" is not instance of io.solnorex.examples.shapes.v1.Square.");
            } else {
                return new SquareNamedShapesNested<>(key, (Square) toEdit);
            }
        } else {
            return new SquareNamedShapesNested<>(key, null);
        }
    }

    public CanvasFluent<A>.V2SquareNamedShapesNested<A> addNewValueToV2SquareNamedShapes(String key) {
        return new V2SquareNamedShapesNested<>(key, null);
    }

    public CanvasFluent<A>.V2SquareNamedShapesNested<A> addNewValueLikeToV2SquareNamedShapes(String key, io.solnorex.examples.shapes.v2.Square value) {
        return new V2SquareNamedShapesNested<>(key, value);
    }

    /**
     * Mirror of the v1 Square edit, with the type check against the v2 Square class. A v1 Square
     * stored under key is rejected.
     */
    public CanvasFluent<A>.V2SquareNamedShapesNested<A> editValueInV2SquareNamedShapes(String key) {
        if(this.namedShapes != null && this.namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if(!(toEdit instanceof io.solnorex.examples.shapes.v2.Square)) {
                throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" is not instance of io.solnorex.examples.shapes.v2.Square.");
            } else {
                return new V2SquareNamedShapesNested<>(key, (io.solnorex.examples.shapes.v2.Square) toEdit);
            }
        } else {
            throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" doesn\'t exist.");
        }
    }

    public CanvasFluent<A>.V2SquareNamedShapesNested<A> editOrAddValueInV2SquareNamedShapes(String key) {
        if(this.namedShapes != null && this.namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if(!(toEdit instanceof io.solnorex.examples.shapes.v2.Square)) {
                throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" is not instance of io.solnorex.examples.shapes.v2.Square.");
            } else {
                return new V2SquareNamedShapesNested<>(key, (io.solnorex.examples.shapes.v2.Square) toEdit);
            }
        } else {
            return new V2SquareNamedShapesNested<>(key, null);
        }
    }

    public <T extends Number> CanvasFluent<A>.CircleNamedShapesNested<T, A> addNewValueToCircleNamedShapes(String key) {
        return new CircleNamedShapesNested<>(key,null);
    }

    public <T extends Number> CanvasFluent<A>.CircleNamedShapesNested<T, A> addNewValueLikeToCircleNamedShapes(String key, Circle<T> value) {
        return new CircleNamedShapesNested<>(key,value);
    }

    /**
     * The stored circle is cast to raw Circle, so its radius type is taken to be whatever T the
     * caller's target type asks for.
     */
    public <T extends Number> CanvasFluent<A>.CircleNamedShapesNested<T, A> editValueInCircleNamedShapes(String key) {
        if(this.namedShapes != null && this.namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if(!(toEdit instanceof Circle)) {
                throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" is not instance of io.solnorex.examples.shapes.v1.Circle.");
            } else {
                return new CircleNamedShapesNested<>(key, (Circle) toEdit);
            }
        } else {
            throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" doesn\'t exist.");
        }
    }

    public <T extends Number> CanvasFluent<A>.CircleNamedShapesNested<T, A> editOrAddValueInCircleNamedShapes(String key) {
        if(this.namedShapes != null && this.namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if(!(toEdit instanceof Circle)) {
                throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" is not instance of io.solnorex.examples.shapes.v1.Circle.");
            } else {
                return new CircleNamedShapesNested<>(key, (Circle) toEdit);
            }
        } else {
            return new CircleNamedShapesNested<>(key, null);
        }
    }

    public <T extends Number> CanvasFluent<A>.V2CircleNamedShapesNested<T, A> addNewValueToV2CircleNamedShapes(String key) {
        return new V2CircleNamedShapesNested<>(key,null);
    }

    public <T extends Number> CanvasFluent<A>.V2CircleNamedShapesNested<T, A> addNewValueLikeToV2CircleNamedShapes(String key, io.solnorex.examples.shapes.v2.Circle<T> value) {
        return new V2CircleNamedShapesNested<>(key,value);
    }

    public <T extends Number> CanvasFluent<A>.V2CircleNamedShapesNested<T, A> editValueInV2CircleNamedShapes(String key) {
        if(this.namedShapes != null && this.namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if(!(toEdit instanceof io.solnorex.examples.shapes.v2.Circle)) {
                throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" is not instance of io.solnorex.examples.shapes.v2.Circle.");
            } else {
                return new V2CircleNamedShapesNested<>(key, (io.solnorex.examples.shapes.v2.Circle) toEdit);
            }
        } else {
            throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" doesn\'t exist.");
        }
    }

    public <T extends Number> CanvasFluent<A>.V2CircleNamedShapesNested<T, A> editOrAddValueInV2CircleNamedShapes(String key) {
        if(this.namedShapes != null && this.namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if(!(toEdit instanceof io.solnorex.examples.shapes.v2.Circle)) {
                throw new RuntimeException("Can't edit namedShapes. Entry for key \"" + key + "\" is not instance of io.solnorex.examples.shapes.v2.Circle.");
            } else {
                return new V2CircleNamedShapesNested<>(key, (io.solnorex.examples.shapes.v2.Circle) toEdit);
            }
        } else {
            return new V2CircleNamedShapesNested<>(key, null);
        }
    }

    /**
     * The call does nothing when key or value is null, so no null key or value enters through this
     * overload. The map is recreated only if withNamedShapes(null) nulled it and there is an entry
     * to add.
     */
    public A addToNamedShapes(String key,Shape value) {
        if(this.namedShapes == null && key != null && value != null) { this.namedShapes = new LinkedHashMap(); }
        if (key != null && value != null) {this.namedShapes.put(key, value);} return (A)this;
    }

    /**
     * Copies every entry of map with putAll. A null map is ignored, but null keys or values inside
     * map are not filtered the way the single-entry overload filters them.
     */
    public A addToNamedShapes(Map<String,Shape> map) {
        if(this.namedShapes == null && map != null) { this.namedShapes = new LinkedHashMap(); }
        if(map != null) { this.namedShapes.putAll(map);} return (A)this;
    }

    /**
     * Does nothing for a null map or a null key. Removing a key that is not present also changes
     * nothing.
     */
    public A removeFromNamedShapes(String key) {
        if(this.namedShapes == null) {return (A) this;}
        if(key != null && this.namedShapes != null) {this.namedShapes.remove(key);}
        return (A)this;
    }

    /**
     * Removes by key only and ignores the values in map. Passing {a: anySquare} removes whatever
     * is stored under a.
     */
    public A removeFromNamedShapes(Map<String,Shape> map) {
        if(this.namedShapes == null) {return (A) this;}
        if(map != null) { for(Object key : map.keySet()) {if (this.namedShapes != null){this.namedShapes.remove(key);}}}
        return (A)this;
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter this fluent's state
     * directly. The result is null after withNamedShapes(null).
     */
    public Map<String,Shape> getNamedShapes() {
        return this.namedShapes;
    }

    /**
     * Stores an insertion-ordered copy, so later changes to the argument do not reach this fluent.
     * A null argument stores null, and hasNamedShapes then returns false.
     */
    public <K,V> A withNamedShapes(Map<String,Shape> namedShapes) {
        if(namedShapes == null) {
            this.namedShapes = null;
        } else {
            this.namedShapes = new LinkedHashMap(namedShapes);} return (A)this;
        }

    /**
     * Returns true even for an empty map, because only null counts as absent here. hasShapes
     * differs: it also needs at least one element.
     */
    public boolean hasNamedShapes() {
        return this.namedShapes != null;
    }

    /**
     * This editor remembers its target key. and() stores the built Square under that key through
     * addToNamedShapes, so a null key makes and() store nothing.
     */
    public class SquareNamedShapesNested<N> extends SquareFluent<CanvasFluent<A>.SquareNamedShapesNested<N>> implements Nested<N> {
        SquareBuilder builder;
        String key;

        SquareNamedShapesNested(String key, Square item) {
            this.key = key;
            this.builder = new SquareBuilder(this, item);
        }

        public N and() {
            return (N) CanvasFluent.this.addToNamedShapes(key, builder.build());
        }

        public N endSquareNamedShapes() {
            return and();
        }
    }

    public class V2SquareNamedShapesNested<N> extends io.solnorex.examples.shapes.v2.SquareFluent<CanvasFluent<A>.V2SquareNamedShapesNested<N>> implements Nested<N> {
        io.solnorex.examples.shapes.v2.SquareBuilder builder;
        String key;

        V2SquareNamedShapesNested(String key, io.solnorex.examples.shapes.v2.Square item) {
            this.key = key;
            this.builder = new io.solnorex.examples.shapes.v2.SquareBuilder(this, item);
        }

        public N and() {
            return (N) CanvasFluent.this.addToNamedShapes(key, builder.build());
        }

        public N endV2SquareNamedShapes() {
            return and();
        }
    }

    public class CircleNamedShapesNested<T extends Number, N> extends CircleFluent<T, CanvasFluent<A>.CircleNamedShapesNested<T, N>> implements Nested<N> {
        CircleBuilder<T> builder;
        String key;

        CircleNamedShapesNested(String key, Circle<T> item) {
            this.key = key;
            this.builder = new CircleBuilder<>(this, item);
        }

        public N and() {
            return (N) CanvasFluent.this.addToNamedShapes(key, builder.build());
        }

        public N endCircleNamedShapes() {
            return and();
        }
    }

    public class V2CircleNamedShapesNested<T extends Number, N> extends io.solnorex.examples.shapes.v2.CircleFluent<T, CanvasFluent<A>.V2CircleNamedShapesNested<T, N>> implements Nested<N> {
        io.solnorex.examples.shapes.v2.CircleBuilder<T> builder;
        String key;

        V2CircleNamedShapesNested(String key, io.solnorex.examples.shapes.v2.Circle<T> item) {
            this.key = key;
            this.builder = new io.solnorex.examples.shapes.v2.CircleBuilder<>(this, item);
        }

        public N and() {
            return (N) CanvasFluent.this.addToNamedShapes(key, builder.build());
        }

        public N endV2CircleNamedShapes() {
            return and();
        }
    }

    /**
     * Holds one builder per list entry, in list order, and starts as null, unlike the two maps.
     * Each builder is also appended to the "shapes" visitables list. That list is appended to even
     * for positional inserts, so its order can differ from this list's order.
     */
    private ArrayList<VisitableBuilder<? extends Shape, ?>> shapes;
    /**
     * Stores the caller's builder object itself, so that object is shared with the caller.
     */
    public A addToShapes(VisitableBuilder<? extends Shape, ?> builder) {
        if(this.shapes == null) { this.shapes = new ArrayList(); }
        this._visitables.get("shapes").add(builder);
        this.shapes.add(builder);
        return (A)this;
    }

    /**
     * Inserts before the element at index when 0 <= index < size; any other index, including size,
     * appends. With three entries, index 1 places the builder second and shifts the rest, while
     * index 3 or -1 places it last.
     */
    public A addToShapes(int index,VisitableBuilder<? extends Shape, ?> builder) {
        if(this.shapes == null) { this.shapes = new ArrayList();}
        if(index >= 0 && index < this.shapes.size()) {
            this._visitables.get("shapes").add(builder);
            this.shapes.add(index, builder);
        } else {
            this._visitables.get("shapes").add(builder);
            this.shapes.add(builder);
        }
        return (A)this;
    }

    /**
     * Uses the same placement rule as the builder overload, after wrapping item with
     * builder(Object). item must not be null, since that call reads item.getClass().
     */
    public A addToShapes(int index,Shape item) {
        if(this.shapes == null) { this.shapes = new ArrayList(); }
        VisitableBuilder<? extends Shape, ?> builder = builder(item);
        if(index >= 0 && index < this.shapes.size()) {
            this._visitables.get("shapes").add(builder);
            this.shapes.add(index, builder);
        } else {
            this._visitables.get("shapes").add(builder);
            this.shapes.add(builder);
        }
        return (A)this;
    }

    /**
     * An index outside 0..size-1 appends instead of replacing. The nested shape editors pass -1
     * for "add new", so their and() lands here and appends. The builder it replaces leaves the
     * visitables too.
     */
    public A setToShapes(int index,Shape item) {
        if(this.shapes == null) { this.shapes = new ArrayList();}
        VisitableBuilder<? extends Shape, ?> builder = builder(item);
        if(index >= 0 && index < this.shapes.size()) {
            // Removal uses equals on the old builder, so it takes out the first visitables entry
            // that compares equal to it.
            this._visitables.get("shapes").remove(this.shapes.get(index));
            this._visitables.get("shapes").add(builder);
            this.shapes.set(index, builder);
        } else {
            this._visitables.get("shapes").add(builder);
            this.shapes.add(builder);
        } return (A)this;
    }

    /**
     * Appends each item in argument order, wrapping each through builder(Object). A null element
     * fails on getClass(), and the items before it stay added.
     */
    public A addToShapes(Shape... items) {
        if(this.shapes == null) { this.shapes = new ArrayList();}
        for(Shape item : items) {
            VisitableBuilder<? extends Shape, ?> builder = builder(item);
            this._visitables.get("shapes").add(builder);
            this.shapes.add(builder);
        } return (A)this;
    }

    /**
     * Behaves like the varargs form, in the collection's iteration order. The collection must not
     * be null, or the loop throws.
     */
    public A addAllToShapes(Collection<Shape> items) {
        if(this.shapes == null) { this.shapes = new ArrayList();}
        for(Shape item : items) {
            VisitableBuilder<? extends Shape, ?> builder = builder(item);
            this._visitables.get("shapes").add(builder);
            this.shapes.add(builder);
        } return (A)this;
    }

    /**
     * Removes by equals, taking the first match from each of the two lists. Returns with no change
     * when the list was never created.
     */
    public A removeFromShapes(VisitableBuilder<? extends Shape, ?> builder) {
        if(this.shapes == null) {return (A) this;}
        this._visitables.get("shapes").remove(builder);
        this.shapes.remove(builder); return (A)this;
    }

    /**
     * Wraps each item in a new builder and removes by equals against it. An entry goes only if its
     * stored builder compares equal to that new builder, which depends on the builder class's
     * equals.
     */
    public A removeFromShapes(Shape... items) {
        if(this.shapes == null) {return (A) this;}
        for(Shape item : items) {
            VisitableBuilder<? extends Shape, ?> builder = builder(item);
            this._visitables.get("shapes").remove(builder);
            this.shapes.remove(builder);
        } return (A)this;
    }

    public A removeAllFromShapes(Collection<Shape> items) {
        if(this.shapes == null) {return (A) this;}
        for(Shape item : items) {
            VisitableBuilder<? extends Shape, ?> builder = builder(item);
            this._visitables.get("shapes").remove(builder);
            this.shapes.remove(builder);
        } return (A)this;
    }

    /**
     * Filters in one pass using the iterator's own remove, which avoids a
     * ConcurrentModificationException from removing during iteration. Each matching builder is
     * also removed from the visitables list by equals.
     */
    public A removeMatchingFromShapes(Predicate<VisitableBuilder<? extends Shape, ?>> predicate) {
        if (this.shapes == null) {return (A) this;}
        Iterator<VisitableBuilder<? extends Shape, ?>> each = this.shapes.iterator();
        List visitables = this._visitables.get("shapes");
        while (each.hasNext()) {
            VisitableBuilder<? extends Shape, ?> builder = each.next();
            if(predicate.test(builder)) {
                visitables.remove(builder);
                each.remove();
            }
        } return (A)this;
    }

    /**
     * Passes the builder list to the inherited build helper.
     */
    public List<Shape> buildShapes() {
        return build(shapes);
    }

    /**
     * Builds only the entry at index. shapes must exist and index must be in range, otherwise the
     * list call throws.
     */
    public Shape buildShape(int index) {
        return this.shapes.get(index).build();
    }

    /**
     * On an empty list, get(0) throws IndexOutOfBoundsException.
     */
    public Shape buildFirstShape() {
        return this.shapes.get(0).build();
    }

    /**
     * For an empty list, size() - 1 is -1, so get throws IndexOutOfBoundsException.
     */
    public Shape buildLastShape() {
        return this.shapes.get(this.shapes.size() - 1).build();
    }

    /**
     * Builds and returns the first match in list order; later entries are never tested. Returns
     * null when nothing matches. The predicate sees builders, not shapes, and shapes must not be
     * null.
     */
    public Shape buildMatchingShape(Predicate<VisitableBuilder<? extends Shape, ?>> predicate) {
        Iterator<VisitableBuilder<? extends Shape, ?>> iterator = this.shapes.iterator();

        while (iterator.hasNext()) {
            VisitableBuilder<? extends Shape, ?> item = iterator.next();
            if (predicate.test(item)) {
                return item.build();
            }
        }

        return null;
    }

    /**
     * The do-while checks hasNext before each test, so an empty list returns false without calling
     * the predicate. The first builder that passes makes it return true.
     */
    public boolean hasMatchingShape(Predicate<VisitableBuilder<? extends Shape, ?>> predicate) {
        Iterator<VisitableBuilder<? extends Shape, ?>> iterator = this.shapes.iterator();

        VisitableBuilder<? extends Shape, ?> item;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            item = iterator.next();
        } while(!predicate.test(item));

        return true;
    }

    /**
     * Replaces the list with a fresh one and drops the whole "shapes" visitables entry first, so
     * only the new builders are registered for visiting. A null list sets shapes to null, after
     * which hasShapes reports false.
     */
    public A withShapes(List<Shape> shapes) {
        this._visitables.remove("shapes");
        if (shapes != null) {
            // A new list rather than the caller's, so later adds and removes here do not reach the
            // caller's list.
            this.shapes = new ArrayList();
            Iterator<Shape> iterator = shapes.iterator();

            while(iterator.hasNext()) {
                Shape item = iterator.next();
                // Goes through the varargs addToShapes, which wraps the item and registers its
                // builder under "shapes".
                this.addToShapes(item);
            }
        } else {
            this.shapes = null;
        }

        return (A)this;
    }

        /**
         * Unlike the List overload, this clears the list in place; like it, it drops the whole
         * "shapes" visitables entry before re-adding, so builders held elsewhere from the old list
         * stay detached from visiting.
         */
        public A withShapes(Shape... shapes) {
            // When shapes is still null, nothing is removed from the visitables, and the first
            // addToShapes call creates the list.
            if (this.shapes != null) {
                this.shapes.clear();
                this._visitables.remove("shapes");
            }

            // A null array or no arguments leaves shapes empty, or null if it was never created.
            // hasShapes returns false in either case.
            if (shapes != null) {
                for (Shape item : shapes) {
                    this.addToShapes(item);
                }
            }

            return (A)this;
        }

        public boolean hasShapes() {
            return this.shapes != null && !this.shapes.isEmpty();
        }

    /**
     * -1 is never a valid index, so the editor's and() appends through setToShapes.
     */
    public CanvasFluent<A>.SquareShapesNested<A> addNewSquareShape() {
        return new SquareShapesNested<>(-1, null);
    }

    public CanvasFluent<A>.SquareShapesNested<A> addNewSquareShapeLike(Square item) {
        return new SquareShapesNested<>(-1, item);
    }

    public A addNewSquareShape(int x, int y, int height) {
        return this.addToShapes(new Square(x, y, height));
    }

    /**
     * When and() runs, the editor replaces the entry at index if index is still in range, and
     * appends otherwise. The index is read only at that moment, so removals made in between can
     * shift which entry it replaces.
     */
    public CanvasFluent<A>.SquareShapesNested<A> setNewSquareShapeLike(int index, Square item) {
        return new SquareShapesNested<>(index, item);
    }

    public CanvasFluent<A>.V2SquareShapesNested<A> addNewV2SquareShape() {
        return new V2SquareShapesNested<>(-1, null);
    }

    public CanvasFluent<A>.V2SquareShapesNested<A> addNewSquareShapeLike(io.solnorex.examples.shapes.v2.Square item) {
        return new V2SquareShapesNested<>(-1, item);
    }

    public A addNewV2SquareShape(int x, int y, int height) {
        return this.addToShapes(new io.solnorex.examples.shapes.v2.Square(x, y, height));
    }

    public CanvasFluent<A>.V2SquareShapesNested<A> setNewSquareShapeLike(int index, io.solnorex.examples.shapes.v2.Square item) {
        return new V2SquareShapesNested<>(index, item);
    }

    public <T extends Number> CanvasFluent<A>.CircleShapesNested<T, A> addNewCircleShape() {
        return new CircleShapesNested<>(-1, null);
    }

    public <T extends Number> CanvasFluent<A>.CircleShapesNested<?, A> addNewCircleShapeLike(Circle<T> item) {
        return new CircleShapesNested<>(-1, item);
    }

    public <T extends Number> A addNewCircleShape(int x, int y, T radius) {
        return this.addToShapes(new Circle<>(x, y, radius));
    }

    public <T extends Number> CanvasFluent<A>.CircleShapesNested<?, A> setNewCircleShapeLike(int index, Circle<T> item) {
        return new CircleShapesNested<>(index, item);
    }

    public <T extends Number> CanvasFluent<A>.V2CircleShapesNested<T, A> addNewV2CircleShape() {
        return new V2CircleShapesNested<>(-1, null);
    }

    public <T extends Number> CanvasFluent<A>.V2CircleShapesNested<?, A> addNewCircleShapeLike(io.solnorex.examples.shapes.v2.Circle<T> item) {
        return new V2CircleShapesNested<>(-1, item);
    }

    public <T extends Number> A addNewV2CircleShape(int x, int y, T radius) {
        return this.addToShapes(new io.solnorex.examples.shapes.v2.Circle<>(x, y, radius));
    }

    public <T extends Number> CanvasFluent<A>.V2CircleShapesNested<?, A> setNewCircleShapeLike(int index, io.solnorex.examples.shapes.v2.Circle<T> item) {
        return new V2CircleShapesNested<>(index, item);
    }

    /**
     * Editor bound to a list position. and() builds the Square and passes it, together with the
     * stored index, to setToShapes.
     */
    public class SquareShapesNested<N> extends SquareFluent<CanvasFluent<A>.SquareShapesNested<N>> implements Nested<N> {
        SquareBuilder builder;
        int index;

        SquareShapesNested(int index, Square item) {
            this.index = index;
            this.builder = new SquareBuilder(this, item);
        }

        public N and() {
            return (N) CanvasFluent.this.setToShapes(index, builder.build());
        }

        public N endSquareShape() {
            return and();
        }
    }

    public class V2SquareShapesNested<N> extends io.solnorex.examples.shapes.v2.SquareFluent<CanvasFluent<A>.V2SquareShapesNested<N>> implements Nested<N> {
        io.solnorex.examples.shapes.v2.SquareBuilder builder;
        int index;

        V2SquareShapesNested(int index, io.solnorex.examples.shapes.v2.Square item) {
            this.index = index;
            this.builder = new io.solnorex.examples.shapes.v2.SquareBuilder(this, item);
        }

        public N and() {
            return (N) CanvasFluent.this.setToShapes(index, builder.build());
        }

        public N endV2SquareShape() {
            return and();
        }
    }

    /**
     * Circle counterpart of the positional Square editor, with the radius type T passed through to
     * CircleFluent.
     */
    public class CircleShapesNested<T extends Number, N> extends CircleFluent<T, CanvasFluent<A>.CircleShapesNested<T, N>> implements Nested<N> {
        CircleBuilder<T> builder;
        int index;

        CircleShapesNested(int index, Circle<T> item) {
            this.index = index;
            this.builder = new CircleBuilder(this, item);
        }

        public N and() {
            return (N) CanvasFluent.this.setToShapes(index, builder.build());
        }

        public N endCircleShape() {
            return and();
        }
    }

    public class V2CircleShapesNested<T extends Number, N> extends io.solnorex.examples.shapes.v2.CircleFluent<T, CanvasFluent<A>.V2CircleShapesNested<T, N>> implements Nested<N> {
        io.solnorex.examples.shapes.v2.CircleBuilder<T> builder;
        int index;

        V2CircleShapesNested(int index, io.solnorex.examples.shapes.v2.Circle<T> item) {
            this.index = index;
            this.builder = new io.solnorex.examples.shapes.v2.CircleBuilder(this, item);
        }

        public N and() {
            return (N) CanvasFluent.this.setToShapes(index, builder.build());
        }

        public N endV2CircleShape() {
            return and();
        }
    }

    /**
     * Single Artist builder, registered under the "artist" visitables key while it is set.
     */
    private ArtistBuilder artist;

    public Artist buildArtist() {
        return this.artist != null ? this.artist.build() : null;
    }

    /**
     * Drops the whole "artist" visitables entry first, then registers only the new builder, so at
     * most one artist builder is visited. The builder is made directly from artist rather than
     * through builder(Object).
     */
    public A withArtist(Artist artist) {
        this._visitables.remove("artist");
        if (artist != null) {
            this.artist = new ArtistBuilder(artist);
            this._visitables.get("artist").add(this.artist);
        } else {
            this.artist = null;
            this._visitables.get("artist").remove(this.artist);
        }

        return (A) this;
    }

    public boolean hasArtist() {
        return this.artist != null;
    }

    public A withNewArtist(String firstName, String lastName) {
        return this.withArtist(new Artist(firstName, lastName));
    }

    public CanvasFluent<A>.ArtistNested<A> withNewArtist() {
        return new ArtistNested<A>(null);
    }

    public CanvasFluent<A>.ArtistNested<A> withNewArtistLike(Artist item) {
        return new ArtistNested<>(item);
    }

    /**
     * Starts an editor from a built snapshot of the current artist, or from no item when none is
     * set. The stored artist changes only when the editor's and() calls withArtist.
     */
    public CanvasFluent<A>.ArtistNested<A> editArtist() {
        return withNewArtistLike(Optional.ofNullable(buildArtist()).orElse(null));
    }

    /**
     * orElse evaluates its argument eagerly, so a default Artist is built even when an artist
     * already exists. That default is used only when none is set.
     */
    public CanvasFluent<A>.ArtistNested<A> editOrNewArtist() {
        return withNewArtistLike(Optional.ofNullable(buildArtist()).orElse((new ArtistBuilder()).build()));
    }

    /**
     * item is used only when no artist is set; an existing artist always takes precedence.
     */
    public CanvasFluent<A>.ArtistNested<A> editOrNewArtistLike(Artist item) {
        return withNewArtistLike(Optional.ofNullable(buildArtist()).orElse(item));
    }

    /**
     * and() replaces the artist through withArtist, which wraps the built Artist in a new
     * ArtistBuilder.
     */
    public class ArtistNested<N> extends ArtistFluent<ArtistNested<N>> implements Nested<N> {
        ArtistBuilder builder;

        ArtistNested(Artist item) {
            this.builder = new ArtistBuilder(this, item);
        }

        public N and() {
            return (N) CanvasFluent.this.withArtist(builder.build());
        }

        public N endArtist() {
            return and();
        }
    }

    /**
     * Stored as a plain value with no builder, so it is not registered for visiting. equals
     * compares it with the Date class's own equals.
     */
    private Date date;

    public Date getDate() {
        return this.date;
    }

    public A withDate(Date date) {
        this.date = date;
        return (A) this;
    }

    public boolean hasDate() {
        return this.date != null;
    }

    /**
     * The arguments go to the Date constructor in the order month, then year.
     */
    public A withNewDate(int month, int year) {
        return this.withDate(new Date(month, year));
    }

    /**
     * Insertion-ordered string notes with the same null rules as namedShapes. Single-entry adds
     * skip null keys or values, getNotes returns the live map, and hasNotes returns true even when
     * the map is empty.
     */
    private Map<String, String> notes = new LinkedHashMap<>();

    public A addToNotes(String key, String value) {
        if (this.notes == null && key != null && value != null) {
            this.notes = new LinkedHashMap();
        }

        if (key != null && value != null) {
            this.notes.put(key, value);
        }

        return (A)this;
    }

    public A addToNotes(Map<String, String> map) {
        if (this.notes == null && map != null) {
            this.notes = new LinkedHashMap();
        }

        if (map != null) {
            this.notes.putAll(map);
        }

        return (A)this;
    }

    public A removeFromNotes(String key) {
        if (this.notes == null) {
            return (A) this;
        } else {
            if (key != null && this.notes != null) {
                this.notes.remove(key);
            }

            return (A)this;
        }
    }

    public A removeFromNotes(Map<String, String> map) {
        if (this.notes == null) {
            return (A) this;
        } else {
            if (map != null) {
                // Only the keys of map matter; its values are ignored.
                Iterator iterator = map.keySet().iterator();

                while(iterator.hasNext()) {
                    Object key = iterator.next();
                    if (this.notes != null) {
                        this.notes.remove(key);
                    }
                }
            }

            return (A)this;
        }
    }

    public Map<String, String> getNotes() {
        return this.notes;
    }

    /**
     * Copies the argument, so later changes to the caller's map do not reach this fluent. Null
     * stores null.
     */
    public <K, V> A withNotes(Map<String, String> notes) {
        if (notes == null) {
            this.notes = null;
        } else {
            this.notes = new LinkedHashMap(notes);
        }

        return (A)this;
    }

    public boolean hasNotes() {
        return this.notes != null;
    }

    /**
     * Builder for a v1 Square, separate from canvasShape and shapes. It is registered under the
     * "v1" visitables key while it is set.
     */
    private SquareBuilder v1;

    public Square buildV1() {
        return this.v1 != null ? this.v1.build() : null;
    }

    /**
     * Follows the same replace-then-register sequence as withArtist, keyed "v1", so only the
     * newest builder is visited.
     */
    public A withV1(Square v1) {
        this._visitables.remove("v1");
        if (v1 != null) {
            this.v1 = new SquareBuilder(v1);
            this._visitables.get("v1").add(this.v1);
        } else {
            this.v1 = null;
            this._visitables.get("v1").remove(this.v1);
        }

        return (A) this;
    }

    public boolean hasV1() {
        return this.v1 != null;
    }

    public A withNewV1(int x, int y, int height) {
        return this.withV1(new Square(x, y, height));
    }

    public CanvasFluent<A>.V1Nested<A> withNewV1() {
        return new V1Nested<A>(null);
    }

    public CanvasFluent<A>.V1Nested<A> withNewV1Like(io.solnorex.examples.shapes.v1.Square item) {
        return new V1Nested<>(item);
    }

    public CanvasFluent<A>.V1Nested<A> editV1() {
        return withNewV1Like(Optional.ofNullable(buildV1()).orElse(null));
    }

    /**
     * As with editOrNewArtist, the default Square from a no-argument SquareBuilder is built even
     * when v1 is already set, because orElse evaluates its argument first.
     */
    public CanvasFluent<A>.V1Nested<A> editOrNewV1() {
        return withNewV1Like(Optional.ofNullable(buildV1()).orElse((new SquareBuilder()).build()));
    }

    public CanvasFluent<A>.V1Nested<A> editOrNewV1Like(Square item) {
        return withNewV1Like(Optional.ofNullable(buildV1()).orElse(item));
    }

    /**
     * and() writes the built Square back through withV1, which wraps it in a new SquareBuilder.
     */
    public class V1Nested<N> extends SquareFluent<V1Nested<N>> implements Nested<N> {
        SquareBuilder builder;

        V1Nested(Square item) {
            this.builder = new SquareBuilder(this, item);
        }

        public N and() {
            return (N) CanvasFluent.this.withV1(builder.build());
        }

        public N endV1() {
            return and();
        }
    }

    /**
     * Builder for a v2 Square, kept under the "v2" visitables key. It follows the same rules as
     * v1, but with the v2 Square classes.
     */
    private io.solnorex.examples.shapes.v2.SquareBuilder v2;

    public io.solnorex.examples.shapes.v2.Square buildV2() {
        return this.v2 != null ? this.v2.build() : null;
    }

    public A withV2(io.solnorex.examples.shapes.v2.Square v2) {
        this._visitables.remove("v2");
        if (v2 != null) {
            this.v2 = new io.solnorex.examples.shapes.v2.SquareBuilder(v2);
            this._visitables.get("v2").add(this.v2);
        } else {
            this.v2 = null;
            this._visitables.get("v2").remove(this.v2);
        }

        return (A) this;
    }

    public boolean hasV2() {
        return this.v2 != null;
    }

    public A withNewV2(int x, int y, int height) {
        return this.withV2(new io.solnorex.examples.shapes.v2.Square(x, y, height));
    }

    public CanvasFluent<A>.V2Nested<A> withNewV2() {
        return new V2Nested<A>(null);
    }

    public CanvasFluent<A>.V2Nested<A> withNewV2Like(io.solnorex.examples.shapes.v2.Square item) {
        return new V2Nested<>(item);
    }

    public CanvasFluent<A>.V2Nested<A> editV2() {
        return withNewV2Like(Optional.ofNullable(buildV2()).orElse(null));
    }

    public CanvasFluent<A>.V2Nested<A> editOrNewV2() {
        return withNewV2Like(Optional.ofNullable(buildV2()).orElse((new io.solnorex.examples.shapes.v2.SquareBuilder()).build()));
    }

    public CanvasFluent<A>.V2Nested<A> editOrNewV2Like(io.solnorex.examples.shapes.v2.Square item) {
        return withNewV2Like(Optional.ofNullable(buildV2()).orElse(item));
    }

    /**
     * Extends the v2 SquareFluent, so this editor produces only v2 Squares, and and() stores them
     * through withV2.
     */
    public class V2Nested<N> extends io.solnorex.examples.shapes.v2.SquareFluent<CanvasFluent<A>.V2Nested<N>> implements Nested<N> {
        io.solnorex.examples.shapes.v2.SquareBuilder builder;

        V2Nested(io.solnorex.examples.shapes.v2.Square item) {
            this.builder = new io.solnorex.examples.shapes.v2.SquareBuilder(this, item);
        }

        public N and() {
            return (N) CanvasFluent.this.withV2(builder.build());
        }

        public N endV2() {
            return and();
        }
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * CanvasFluent, even with the same fields. Inherited state is compared first, then each field
     * in declaration order. Builder fields compare by their own equals, the list element by
     * element in order, and the maps by their entries with order ignored.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                CanvasFluent that = (CanvasFluent)o;
                if (!Objects.equals(this.canvasShape, that.canvasShape)) {
                    return false;
                } else if (!Objects.equals(this.namedShapes, that.namedShapes)) {
                    return false;
                } else if (!Objects.equals(this.shapes, that.shapes)) {
                    return false;
                } else if (!Objects.equals(this.artist, that.artist)) {
                    return false;
                } else if (!Objects.equals(this.date, that.date)) {
                    return false;
                } else if (!Objects.equals(this.notes, that.notes)) {
                    return false;
                } else if (!Objects.equals(this.v1, that.v1)) {
                    return false;
                } else {
                    return Objects.equals(this.v2, that.v2);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Hashes the same fields that equals compares, plus the inherited hash, so equal instances
     * hash equally as long as the field classes keep that contract.
     */
    public int hashCode() {
        return Objects.hash(this.canvasShape, this.namedShapes, this.shapes, this.artist, this.date, this.notes, this.v1, this.v2, super.hashCode());
    }

    /**
     * Skips null fields and empty collections, and ends each printed field except v2 with a comma.
     * With only date set, the output is {date:<date text>,}; with only v2 set, it is {v2:<v2
     * text>}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (this.canvasShape != null) {
            sb.append("canvasShape:");
            sb.append(this.canvasShape + ",");
        }

        if (this.namedShapes != null && !this.namedShapes.isEmpty()) {
            sb.append("namedShapes:");
            sb.append(this.namedShapes + ",");
        }

        if (this.shapes != null && !this.shapes.isEmpty()) {
            sb.append("shapes:");
            sb.append(this.shapes + ",");
        }

        if (this.artist != null) {
            sb.append("artist:");
            sb.append(this.artist + ",");
        }

        if (this.date != null) {
            sb.append("date:");
            sb.append(this.date + ",");
        }

        if (this.notes != null && !this.notes.isEmpty()) {
            sb.append("notes:");
            sb.append(this.notes + ",");
        }

        if (this.v1 != null) {
            sb.append("v1:");
            sb.append(this.v1 + ",");
        }

        if (this.v2 != null) {
            sb.append("v2:");
            sb.append(this.v2);
        }

        sb.append("}");
        return sb.toString();
    }

    /**
     * Chooses a builder by the exact runtime class name of item, so a subclass of one of the four
     * shape classes matches no case and goes to BaseFluent.builderOf. item must not be null,
     * because getClass() on null throws NullPointerException. The casts are unchecked, so T is
     * whatever type the caller assigns the result to.
     */
    protected static <T> VisitableBuilder<T, ?> builder(Object item) {
        switch (item.getClass().getName()) {
            case  "io.solnorex.examples.shapes.v1.Square":
                return (VisitableBuilder) new SquareBuilder((Square)item);
            case "io.solnorex.examples.shapes.v2.Square":
                return (VisitableBuilder) new io.solnorex.examples.shapes.v2.SquareBuilder((io.solnorex.examples.shapes.v2.Square)item);
            case "io.solnorex.examples.shapes.v1.Circle":
                return new CircleBuilder((Circle)item);
            case "io.solnorex.examples.shapes.v2.Circle":
                return new io.solnorex.examples.shapes.v2.CircleBuilder((io.solnorex.examples.shapes.v2.Circle)item);
            default:
                return BaseFluent.builderOf(item);
        }
    }
}
