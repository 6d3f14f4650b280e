/*
 * Collects the state needed to produce a Canvas: the canvas shape, the artist and the positional
 * shape list are held as builders, while named shapes, notes and the date are held as plain
 * values. The copy constructor can seed every property from an existing Canvas. Shape-typed
 * setters pick one of four builder kinds, v2 or v1 Circle or Square, from the value's runtime
 * class. Builder-backed properties are mirrored into the inherited _visitables registry under
 * "canvasShape", "shapes" and "artist". The inner *NestedImpl classes are edit sessions whose
 * and() builds the edited shape or artist and writes it back through withCanvasShape,
 * addToNamedShapes, setToShapes or withArtist.
 */
package io.solnorex.examples.shapes;

import io.solnorex.builder.BaseFluent;
import io.solnorex.builder.Nested;
import io.solnorex.builder.VisitableBuilder;
import io.solnorex.examples.shapes.v1.CircleFluentImpl;
import io.solnorex.examples.shapes.v1.SquareFluentImpl;
import io.solnorex.examples.shapes.v2.Circle;
import io.solnorex.examples.shapes.v2.CircleBuilder;
import io.solnorex.examples.shapes.v2.Square;
import io.solnorex.examples.shapes.v2.SquareBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * A is the self type: every mutator returns this cast to A, so a subclass keeps its own type
 * through a call chain.
 */
public class CanvasFluentImpl<A extends CanvasFluent<A>>  extends BaseFluent<A> implements CanvasFluent<A> {
    /**
     * Leaves namedShapes and notes as empty maps and shapes as null, so a fresh instance reports
     * hasNamedShapes and hasNotes as true but hasShapes as false.
     */
    public CanvasFluentImpl() {
    }

    /**
     * Copies each Canvas property through the public setters, so shapes get wrapped in builders
     * and registered exactly as a later caller's setters would do it. A null canvas shape matches
     * no type check in withCanvasShape and leaves the field null. A null shape list or map from
     * the instance is stored as null.
     */
    public CanvasFluentImpl(Canvas instance) {
        this.withCanvasShape(instance.getCanvasShape());

        this.withNamedShapes(instance.getNamedShapes());

        this.withShapes(instance.getShapes());

        this.withArtist(instance.getArtist());

        this.withDate(instance.getDate());

        this.withNotes(instance.getNotes());

    }

    /**
     * Holds a builder of one of four kinds, v2 or v1 Circle or Square. The same builder object is
     * also registered in the "canvasShape" visitable list.
     */
    private VisitableBuilder<? extends Shape,?> canvasShape;
    /**
     * Stores already built Shape values rather than builders, and nothing here registers them as
     * visitables. LinkedHashMap keeps insertion order, and re-putting an existing key keeps that
     * key's original position.
     */
    private Map<String,Shape> namedShapes = new LinkedHashMap<String,Shape>();
    /**
     * Stays null until the first add or with call. Every method that changes it makes the same
     * change to the "shapes" visitable list, so both lists hold the same builders in the same
     * order.
     */
    private ArrayList<VisitableBuilder<? extends Shape,?>> shapes;
    /**
     * Wrapped in a builder and mirrored in the "artist" visitable list by withArtist.
     */
    private ArtistBuilder artist;
    /**
     * A plain value with no builder; it is not registered as a visitable.
     */
    private Date date;
    /**
     * Plain string pairs in insertion order; managed exactly like namedShapes, with lazy
     * re-creation after being set to null.
     */
    private Map<String,String> notes = new LinkedHashMap<String,String>();

    /**
     * This method has been deprecated, please use method buildCanvasShape instead.
     *
     * @return The buildable object.
     */
    @Deprecated
    public Shape getCanvasShape() {
        // Builds a new Shape from the current builder on each call, so edits made to the builder
        // between calls show up in later results. Returns null when no canvas shape is set.
        return this.canvasShape != null ? this.canvasShape.build() : null;
    }

    public Shape buildCanvasShape() {
        return this.canvasShape != null ? this.canvasShape.build() : null;
    }

    /**
     * The four independent instanceof checks choose the builder kind from the runtime class and
     * register the new builder. A value of any other class, or null, matches none of the checks
     * and leaves the current canvas shape untouched. To clear it, use a typed setter with null.
     */
    public A withCanvasShape(Shape canvasShape) {
        if (canvasShape instanceof Circle) {
            this.canvasShape =  new CircleBuilder((Circle<? extends java.lang.Number>)canvasShape);
            this._visitables.get("canvasShape").add(this.canvasShape);
        }
        if (canvasShape instanceof Square) {
            this.canvasShape =  new SquareBuilder((Square)canvasShape);
            this._visitables.get("canvasShape").add(this.canvasShape);
        }
        if (canvasShape instanceof io.solnorex.examples.shapes.v1.Square) {
            this.canvasShape =  new io.solnorex.examples.shapes.v1.SquareBuilder((io.solnorex.examples.shapes.v1.Square)canvasShape);
            this._visitables.get("canvasShape").add(this.canvasShape);
        }
        if (canvasShape instanceof io.solnorex.examples.shapes.v1.Circle) {
            this.canvasShape =  new io.solnorex.examples.shapes.v1.CircleBuilder((io.solnorex.examples.shapes.v1.Circle<? extends java.lang.Number>)canvasShape);
            this._visitables.get("canvasShape").add(this.canvasShape);
        }
        return (A)this;
    }

    /**
     * Reports only whether a builder is present; it does not build it.
     */
    public Boolean hasCanvasShape() {
        return this.canvasShape != null;
    }

    /**
     * Takes the old builder out of the registry first, so the registry never holds a builder that
     * is no longer the canvas shape. With null, the field is cleared and nothing new is
     * registered.
     */
    public <T extends Number> A withCircleCanvasShape(Circle<T> circleCanvasShape) {
        _visitables.get("canvasShape").remove(this.canvasShape);
        if (circleCanvasShape != null) { this.canvasShape = new CircleBuilder<T>(circleCanvasShape);
        _visitables.get("canvasShape").add(this.canvasShape); } else { this.canvasShape = null;
        _visitables.get("canvasShape").remove(this.canvasShape); }
        return (A)this;
    }

    /**
     * Opens an empty v2 circle session. Nothing changes here until the session's and() builds the
     * circle and stores it through withCanvasShape.
     */
    public <T extends Number> CanvasFluent.V2CircleCanvasShapeNested<T,A> withNewV2CircleCanvasShape() {
        return new V2CircleCanvasShapeNestedImpl<T,A>();
    }

    /**
     * Same as withNewV2CircleCanvasShape, but the session starts from item's values, so only the
     * fields the caller changes differ from it.
     */
    public <T extends Number> CanvasFluent.V2CircleCanvasShapeNested<?,A> withNewCircleCanvasShapeLike(Circle<T> item) {
        return new V2CircleCanvasShapeNestedImpl<T,A>(item);
    }

    public <T extends Number> A withNewV2CircleCanvasShape(int x, int y, T radius) {
        return (A)this.withCircleCanvasShape(new io.solnorex.examples.shapes.v1.Circle(x, y, radius));
    }

    /**
     * Overload for the v2 Square. Java chooses it by the argument's static type, so a v2 Square
     * held in a Shape variable must go through withCanvasShape instead.
     */
    public A withSquareCanvasShape(Square squareCanvasShape) {
        _visitables.get("canvasShape").remove(this.canvasShape);
        if (squareCanvasShape != null) { this.canvasShape = new SquareBuilder(squareCanvasShape);
        _visitables.get("canvasShape").add(this.canvasShape); } else { this.canvasShape = null;
        _visitables.get("canvasShape").remove(this.canvasShape); }
        return (A)this;
    }

    /**
     * The session's and() stores the built square through withCanvasShape, replacing any earlier
     * canvas shape of any kind.
     */
    public CanvasFluent.V2SquareCanvasShapeNested<A> withNewV2SquareCanvasShape() {
        return new V2SquareCanvasShapeNestedImpl();
    }

    /**
     * Seeds the v2 square session from item; the original item is only read through its builder.
     */
    public CanvasFluent.V2SquareCanvasShapeNested<A> withNewSquareCanvasShapeLike(Square item) {
        return new V2SquareCanvasShapeNestedImpl(item);
    }

    public A withNewV2SquareCanvasShape(int x, int y, int height) {
        return this.withSquareCanvasShape(new io.solnorex.examples.shapes.v1.Square(x, y, height));
    }

    /**
     * Overload for the v1 Square. It follows the same remove, wrap and register order as the v2
     * overload, so the registry entry stays in step with the field.
     */
    public A withSquareCanvasShape(io.solnorex.examples.shapes.v1.Square squareCanvasShape) {
        _visitables.get("canvasShape").remove(this.canvasShape);
        if (squareCanvasShape != null) { this.canvasShape = new io.solnorex.examples.shapes.v1.SquareBuilder(squareCanvasShape);
        _visitables.get("canvasShape").add(this.canvasShape); } else { this.canvasShape = null;
        _visitables.get("canvasShape").remove(this.canvasShape); }
        return (A)this;
    }

    /**
     * Opens an empty v1 square session for the canvas shape; and() writes the result back through
     * withCanvasShape.
     */
    public CanvasFluent.SquareCanvasShapeNested<A> withNewSquareCanvasShape() {
        return new SquareCanvasShapeNestedImpl();
    }

    /**
     * Starts the v1 square session from item's current values.
     */
    public CanvasFluent.SquareCanvasShapeNested<A> withNewSquareCanvasShapeLike(io.solnorex.examples.shapes.v1.Square item) {
        return new SquareCanvasShapeNestedImpl(item);
    }

    /**
     * Builds a v1 Square from x, y and height and stores it as the canvas shape, replacing
     * whatever was there.
     */
    public A withNewSquareCanvasShape(int x, int y, int height) {
        return this.withSquareCanvasShape(new io.solnorex.examples.shapes.v1.Square(x, y, height));
    }

    /**
     * Overload for v1 Circle; same replace-and-register steps as the v2 circle overload.
     */
    public <T extends Number> A withCircleCanvasShape(io.solnorex.examples.shapes.v1.Circle<T> circleCanvasShape) {
        _visitables.get("canvasShape").remove(this.canvasShape);
        if (circleCanvasShape != null) { this.canvasShape = new io.solnorex.examples.shapes.v1.CircleBuilder<T>(circleCanvasShape);
        _visitables.get("canvasShape").add(this.canvasShape); } else { this.canvasShape = null;
        _visitables.get("canvasShape").remove(this.canvasShape); }
        return (A)this;
    }

    /**
     * Opens an empty v1 circle session; its type parameter T fixes the radius number type for the
     * session's setters.
     */
    public <T extends Number> CanvasFluent.CircleCanvasShapeNested<T,A> withNewCircleCanvasShape() {
        return new CircleCanvasShapeNestedImpl<T,A>();
    }

    /**
     * The wildcard in the return type lets item's T differ from the caller's view of the session.
     */
    public <T extends Number> CanvasFluent.CircleCanvasShapeNested<?,A> withNewCircleCanvasShapeLike(io.solnorex.examples.shapes.v1.Circle<T> item) {
        return new CircleCanvasShapeNestedImpl<T,A>(item);
    }

    /**
     * Creates a v1 Circle with the given centre and radius and stores it through the v1 overload.
     */
    public <T extends Number> A withNewCircleCanvasShape(int x, int y, T radius) {
        return (A)this.withCircleCanvasShape(new io.solnorex.examples.shapes.v1.Circle(x, y, radius));
    }

    /**
     * Opens a v2 circle session bound to key. The map changes only when and() runs; an existing
     * entry under the same key is then overwritten in place.
     */
    public <T extends Number> CanvasFluent.V2CircleNamedShapesNested<T,A> addNewValueToV2CircleNamedShapes(String key) {
        return new V2CircleNamedShapesNestedImpl<T,A>(key);
    }

    /**
     * Like addNewValueToV2CircleNamedShapes, but the session is seeded from value. Both the key
     * and the seed stay unchecked until and().
     */
    public <T extends Number> CanvasFluent.V2CircleNamedShapesNested<T,A> addNewValueLikeToV2CircleNamedShapes(String key, Circle<T> value) {
        return new V2CircleNamedShapesNestedImpl<T,A>(key,value);
    }

    /**
     * Opens a session on the existing entry. It throws RuntimeException if the key is absent or
     * the map is null. For example, with {"sun": v1 Circle}, asking for "sun" throws the
     * wrong-type error and asking for "moon" throws the missing-key error.
     */
    public <T extends Number> CanvasFluent.V2CircleNamedShapesNested<T,A> editValueInV2CircleNamedShapes(String key) {
        if (namedShapes != null && namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            // Runs before the cast on the next lines, so an entry of another shape kind fails with
            // a descriptive message instead of a ClassCastException.
            if (!(toEdit instanceof Circle)) {
                 throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" is not instance of io.solnorex.examples.shapes.v2.Circle.");
            }
            return new V2CircleNamedShapesNestedImpl<T,A>(key, (Circle<T>)toEdit);
        }
        throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" doesn't exist.");
    }

    /**
     * Same type check as editValueInV2CircleNamedShapes, but an absent key opens an empty session
     * that adds a new entry on and(). An existing key of another kind still throws.
     */
    public <T extends Number> CanvasFluent.V2CircleNamedShapesNested<T,A> editOrAddValueInV2CircleNamedShapes(String key) {
        if (namedShapes != null && namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if (!(toEdit instanceof Circle)) {
                 throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" is not instance of io.solnorex.examples.shapes.v2.Circle.");
            }
            return new V2CircleNamedShapesNestedImpl<T,A>(key, (Circle<T>)toEdit);
        }
        return new V2CircleNamedShapesNestedImpl<T,A>(key);
    }

    /**
     * v2 Square counterpart of addNewValueToV2CircleNamedShapes; the entry is stored only when the
     * session's and() runs.
     */
    public CanvasFluent.V2SquareNamedShapesNested<A> addNewValueToV2SquareNamedShapes(String key) {
        return new V2SquareNamedShapesNestedImpl(key);
    }

    /**
     * Seeds the v2 square session from value; key is kept for the later addToNamedShapes call.
     */
    public CanvasFluent.V2SquareNamedShapesNested<A> addNewValueLikeToV2SquareNamedShapes(String key, Square value) {
        return new V2SquareNamedShapesNestedImpl(key,value);
    }

    /**
     * Throws when the key is missing or the stored value is not a v2 Square. Otherwise it returns
     * a session seeded from the stored square.
     */
    public CanvasFluent.V2SquareNamedShapesNested<A> editValueInV2SquareNamedShapes(String key) {
        if (namedShapes != null && namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if (!(toEdit instanceof Square)) {
                 throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" is not instance of io.solnorex.examples.shapes.v2.Square.");
            }
            return new V2SquareNamedShapesNestedImpl<A>(key, (Square)toEdit);
        }
        throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" doesn't exist.");
    }

    /**
     * Falls back to an empty v2 square session when the key is absent, but still throws for an
     * entry of another kind.
     */
    public CanvasFluent.V2SquareNamedShapesNested<A> editOrAddValueInV2SquareNamedShapes(String key) {
        if (namedShapes != null && namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if (!(toEdit instanceof Square)) {
                 throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" is not instance of io.solnorex.examples.shapes.v2.Square.");
            }
            return new V2SquareNamedShapesNestedImpl<A>(key, (Square)toEdit);
        }
        return new V2SquareNamedShapesNestedImpl<A>(key);
    }

    /**
     * v1 Square variant: the session writes its result to namedShapes under key on and().
     */
    public CanvasFluent.SquareNamedShapesNested<A> addNewValueToSquareNamedShapes(String key) {
        return new SquareNamedShapesNestedImpl(key);
    }

    /**
     * Starts a v1 square entry session from value.
     */
    public CanvasFluent.SquareNamedShapesNested<A> addNewValueLikeToSquareNamedShapes(String key, io.solnorex.examples.shapes.v1.Square value) {
        return new SquareNamedShapesNestedImpl(key,value);
    }

    /**
     * Requires an existing v1 Square under key; a missing key or other kind ends in
     * RuntimeException.
     */
    public CanvasFluent.SquareNamedShapesNested<A> editValueInSquareNamedShapes(String key) {
        if (namedShapes != null && namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if (!(toEdit instanceof io.solnorex.examples.shapes.v1.Square)) {
                 throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" is not instance of io.solnorex.examples.shapes.v1.Square.");
            }
            return new SquareNamedShapesNestedImpl<A>(key, (io.solnorex.examples.shapes.v1.Square)toEdit);
        }
        throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" doesn't exist.");
    }

    /**
     * Editing an existing v1 Square and creating a new one share this call; only an entry of
     * another kind throws.
     */
    public CanvasFluent.SquareNamedShapesNested<A> editOrAddValueInSquareNamedShapes(String key) {
        if (namedShapes != null && namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if (!(toEdit instanceof io.solnorex.examples.shapes.v1.Square)) {
                 throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" is not instance of io.solnorex.examples.shapes.v1.Square.");
            }
            return new SquareNamedShapesNestedImpl<A>(key, (io.solnorex.examples.shapes.v1.Square)toEdit);
        }
        return new SquareNamedShapesNestedImpl<A>(key);
    }

    /**
     * v1 Circle variant of the named-shape session factory; T is the radius number type.
     */
    public <T extends Number> CanvasFluent.CircleNamedShapesNested<T,A> addNewValueToCircleNamedShapes(String key) {
        return new CircleNamedShapesNestedImpl<T,A>(key);
    }

    /**
     * Seeds a v1 circle named-shape session from value.
     */
    public <T extends Number> CanvasFluent.CircleNamedShapesNested<T,A> addNewValueLikeToCircleNamedShapes(String key, io.solnorex.examples.shapes.v1.Circle<T> value) {
        return new CircleNamedShapesNestedImpl<T,A>(key,value);
    }

    /**
     * Requires an existing v1 Circle under key, or it throws RuntimeException.
     */
    public <T extends Number> CanvasFluent.CircleNamedShapesNested<T,A> editValueInCircleNamedShapes(String key) {
        if (namedShapes != null && namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if (!(toEdit instanceof io.solnorex.examples.shapes.v1.Circle)) {
                 throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" is not instance of io.solnorex.examples.shapes.v1.Circle.");
            }
            return new CircleNamedShapesNestedImpl<T,A>(key, (io.solnorex.examples.shapes.v1.Circle<T>)toEdit);
        }
        throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" doesn't exist.");
    }

    /**
     * Opens an edit session on the existing v1 Circle, or an empty one for an absent key; an entry
     * of another kind throws.
     */
    public <T extends Number> CanvasFluent.CircleNamedShapesNested<T,A> editOrAddValueInCircleNamedShapes(String key) {
        if (namedShapes != null && namedShapes.containsKey(key)) {
            Shape toEdit = this.namedShapes.get(key);
            if (!(toEdit instanceof io.solnorex.examples.shapes.v1.Circle)) {
                 throw new RuntimeException("Can't edit namedShapes. Entry for key \"" +key+ "\" is not instance of io.solnorex.examples.shapes.v1.Circle.");
            }
            return new CircleNamedShapesNestedImpl<T,A>(key, (io.solnorex.examples.shapes.v1.Circle<T>)toEdit);
        }
        return new CircleNamedShapesNestedImpl<T,A>(key);
    }

    /**
     * Silently ignores a null key or value. The map is recreated only when there is something to
     * put, which covers the state left by withNamedShapes(null). put replaces an existing value
     * under the same key.
     */
    public A addToNamedShapes(String key, Shape value) {
        if(this.namedShapes == null && key != null && value != null) { this.namedShapes = new LinkedHashMap(); }
        if (key != null && value != null) {this.namedShapes.put(key, value);}
        return (A)this;
    }

    /**
     * Unlike the single-entry overload, putAll copies null keys or values from map unchanged,
     * since LinkedHashMap accepts them.
     */
    public A addToNamedShapes(Map<String,Shape> map) {
        if(this.namedShapes == null && map != null) { this.namedShapes = new LinkedHashMap(); }
        if(map != null) { this.namedShapes.putAll(map);}
        return (A)this;
    }

    /**
     * A null map means there is nothing to remove, so the call returns early without recreating
     * it.
     */
    public A removeFromNamedShapes(String key) {
        if (this.namedShapes == null) {
            return (A)this;
        }
        if(key != null && this.namedShapes != null) {this.namedShapes.remove(key);}
        return (A)this;
    }

    /**
     * Only the keys of map matter; its values are never compared, so {"sun": anything} removes the
     * "sun" entry whatever it holds.
     */
    public A removeFromNamedShapes(Map<String,Shape> map) {
        if (this.namedShapes == null) {
            return (A)this;
        }
        if(map != null) { for(Object key : map.keySet()) {if (this.namedShapes != null){this.namedShapes.remove(key);}}}
        return (A)this;
    }

    /**
     * Returns the internal map itself, so changes a caller makes to it change this builder's state
     * directly.
     */
    public Map<String,Shape> getNamedShapes() {
        return this.namedShapes;
    }

    /**
     * Stores a copy, so later changes to the argument do not reach this builder. Null clears the
     * property, and hasNamedShapes then returns false.
     */
    public <K, V> A withNamedShapes(Map<String,Shape> namedShapes) {
        if (namedShapes == null) {
            this.namedShapes = null;
        } else {
            this.namedShapes = new LinkedHashMap(namedShapes);
        }
        return (A)this;
    }

    /**
     * True for an empty map too, so a fresh instance already answers true; compare hasShapes,
     * which also requires at least one element.
     */
    public Boolean hasNamedShapes() {
        return this.namedShapes != null;
    }

    /**
     * Appends the given builder as is, with no null check and no wrapping, to both the registry
     * list and the field list.
     */
    public A addToShapes(VisitableBuilder<? extends Shape,?> builder) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        this._visitables.get("shapes").add(builder);
        this.shapes.add(builder);
        return (A)this;
    }

    /**
     * Uses ArrayList.add(int, E), so index must lie between 0 and the current size. A negative
     * index throws here, while addToCircleShapes and addToSquareShapes treat it as append.
     */
    public A addToShapes(Integer index, VisitableBuilder<? extends Shape,?> builder) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        this._visitables.get("shapes").add(index.intValue(), builder);
        this.shapes.add(index.intValue(), builder);
        return (A)this;
    }

    /**
     * Dispatches on the runtime class in the order v2 Circle, v2 Square, v1 Square, v1 Circle.
     * Null or any other Shape is ignored without error.
     */
    public A addToShapes(Integer index, Shape item) {
        if (item instanceof Circle) {this.addToCircleShapes(index, (Circle<? extends java.lang.Number>)item);}else if (item instanceof Square) {this.addToSquareShapes(index, (Square)item);}else if (item instanceof io.solnorex.examples.shapes.v1.Square) {this.addToSquareShapes(index, (io.solnorex.examples.shapes.v1.Square)item);}else if (item instanceof io.solnorex.examples.shapes.v1.Circle) {this.addToCircleShapes(index, (io.solnorex.examples.shapes.v1.Circle<? extends java.lang.Number>)item);}
        return (A)this;
    }

    /**
     * Same dispatch order as addToShapes(index, item). The typed setTo methods then replace at
     * index, or append when the index is out of range.
     */
    public A setToShapes(Integer index, Shape item) {
        if (item instanceof Circle) {this.setToCircleShapes(index, (Circle<? extends java.lang.Number>)item);}else if (item instanceof Square) {this.setToSquareShapes(index, (Square)item);}else if (item instanceof io.solnorex.examples.shapes.v1.Square) {this.setToSquareShapes(index, (io.solnorex.examples.shapes.v1.Square)item);}else if (item instanceof io.solnorex.examples.shapes.v1.Circle) {this.setToCircleShapes(index, (io.solnorex.examples.shapes.v1.Circle<? extends java.lang.Number>)item);}
        return (A)this;
    }

    /**
     * The null and length check only guards creating the list; iterating a null array still throws
     * NullPointerException. Shapes of none of the four kinds fall back to the inherited builderOf,
     * and that builder is added to both lists.
     */
    public A addToShapes(Shape... items) {
        if (items != null && items.length > 0 && this.shapes == null) { this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>(); }
        for (Shape item : items) {if (item instanceof Circle) {this.addToCircleShapes((Circle<? extends java.lang.Number>)item);}else if (item instanceof Square) {this.addToSquareShapes((Square)item);}else if (item instanceof io.solnorex.examples.shapes.v1.Square) {this.addToSquareShapes((io.solnorex.examples.shapes.v1.Square)item);}else if (item instanceof io.solnorex.examples.shapes.v1.Circle) {this.addToCircleShapes((io.solnorex.examples.shapes.v1.Circle<? extends java.lang.Number>)item);}else {VisitableBuilder<? extends Shape,?> builder = builderOf(item);this._visitables.get("shapes").add(builder);this.shapes.add(builder);}}
        return (A)this;
    }

    /**
     * Collection version of addToShapes(Shape...). The raw casts drop the circle's type argument,
     * and a null collection fails at the for loop.
     */
    public A addAllToShapes(Collection<Shape> items) {
        if (items != null && items.size() > 0 && this.shapes == null) { this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>(); }
        for (Shape item : items) {if (item instanceof Circle){this.addToCircleShapes((Circle)item); ;}else if (item instanceof Square){this.addToSquareShapes((Square)item); ;}else if (item instanceof io.solnorex.examples.shapes.v1.Square){this.addToSquareShapes((io.solnorex.examples.shapes.v1.Square)item); ;}else if (item instanceof io.solnorex.examples.shapes.v1.Circle){this.addToCircleShapes((io.solnorex.examples.shapes.v1.Circle)item); ;}else {VisitableBuilder<? extends Shape,?> builder = builderOf(item);this._visitables.get("shapes").add(builder);this.shapes.add(builder);}}
        return (A)this;
    }

    /**
     * A null list is replaced by an empty one before removing, so after this call hasShapes is
     * false but shapes is non-null.
     */
    public A removeFromShapes(VisitableBuilder<? extends Shape,?> builder) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        this._visitables.get("shapes").remove(builder);
        this.shapes.remove(builder);
        return (A)this;
    }

    /**
     * Each item is wrapped in a fresh builder, and removal relies on that builder comparing equal
     * to a stored one via List.remove(Object). Other shapes go through builderOf for the same
     * comparison.
     */
    public A removeFromShapes(Shape... items) {
        for (Shape item : items) {if (item instanceof Circle){this.removeFromCircleShapes((Circle)item); ;}else if (item instanceof Square){this.removeFromSquareShapes((Square)item); ;}else if (item instanceof io.solnorex.examples.shapes.v1.Square){this.removeFromSquareShapes((io.solnorex.examples.shapes.v1.Square)item); ;}else if (item instanceof io.solnorex.examples.shapes.v1.Circle){this.removeFromCircleShapes((io.solnorex.examples.shapes.v1.Circle)item); ;}else {VisitableBuilder<? extends Shape,?> builder = builderOf(item);this._visitables.get("shapes").remove(builder);this.shapes.remove(builder);}}
        return (A)this;
    }

    /**
     * Same removal by builder equality as removeFromShapes(Shape...), for a collection that must
     * not be null.
     */
    public A removeAllFromShapes(Collection<Shape> items) {
        for (Shape item : items) {if (item instanceof Circle){this.removeFromCircleShapes((Circle)item); ;}else if (item instanceof Square){this.removeFromSquareShapes((Square)item); ;}else if (item instanceof io.solnorex.examples.shapes.v1.Square){this.removeFromSquareShapes((io.solnorex.examples.shapes.v1.Square)item); ;}else if (item instanceof io.solnorex.examples.shapes.v1.Circle){this.removeFromCircleShapes((io.solnorex.examples.shapes.v1.Circle)item); ;}else {VisitableBuilder<? extends Shape,?> builder = builderOf(item);this._visitables.get("shapes").remove(builder);this.shapes.remove(builder);}}
        return (A)this;
    }

    /**
     * This method has been deprecated, please use method buildShapes instead.
     *
     * @return The buildable object.
     */
    @Deprecated
    public List<Shape> getShapes() {
        // Builds each stored builder through the inherited build helper into a new list on every
        // call.
        return build(shapes);
    }

    public List<Shape> buildShapes() {
        return build(shapes);
    }

    /**
     * Throws NullPointerException when no list exists yet, and IndexOutOfBoundsException outside 0
     * to size minus 1.
     */
    public Shape buildShape(Integer index) {
        return this.shapes.get(index).build();
    }

    /**
     * Throws on an empty list, and on a null list, rather than returning null.
     */
    public Shape buildFirstShape() {
        return this.shapes.get(0).build();
    }

    /**
     * Builds the element at size minus 1; with three shapes that is index 2. An empty list asks
     * for index -1 and throws.
     */
    public Shape buildLastShape() {
        return this.shapes.get(shapes.size() - 1).build();
    }

    /**
     * Tests builders, not built shapes, and builds only the first builder that matches. It returns
     * null when none match and throws NullPointerException when the list is null.
     */
    public Shape buildMatchingShape(Predicate<VisitableBuilder<? extends Shape,?>> predicate) {
        for (VisitableBuilder<? extends Shape,?> item: shapes) {if(predicate.test(item)){ return item.build();}}        return null;
    }

    /**
     * Stops at the first match without building anything; needs a non-null list.
     */
    public Boolean hasMatchingShape(Predicate<VisitableBuilder<? extends Shape,?>> predicate) {
        for (VisitableBuilder<? extends Shape,?> item: shapes) {if(predicate.test(item)) {return true;}}
        return false;
    }

    /**
     * Replaces the whole list. The registry's "shapes" entry is dropped first, then each item is
     * re-added through the type dispatch. With null, the list becomes null. Items of a kind
     * builderOf cannot handle are not covered here, and null items are skipped by the dispatch.
     */
    public A withShapes(List<Shape> shapes) {
        _visitables.remove("shapes");
        if (shapes != null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
            for (Shape item : shapes) {
                this.addToShapes(item);
            }
        } else {
            this.shapes = null;
        }
        return (A)this;
    }

    /**
     * Unlike the List overload, this clears an existing list in place and never sets it to null.
     * withShapes((Shape[]) null) on a list of two therefore leaves an empty, non-null list.
     */
    public A withShapes(Shape... shapes) {
        if (this.shapes != null) {this.shapes.clear(); _visitables.remove("shapes");}
        if (shapes != null) {
            for (Shape item : shapes) {
                this.addToShapes(item);
            }
        }
        return (A)this;
    }

    /**
     * False for both a null and an empty list.
     */
    public Boolean hasShapes() {
        return this.shapes != null && !this.shapes.isEmpty();
    }

    /**
     * A negative index means append. With three stored shapes, index -1 inserts at position 3 and
     * index 1 inserts before the current second element. An index above size throws from
     * ArrayList.add.
     */
    public <T extends Number> A addToCircleShapes(Integer index, Circle<T> item) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        CircleBuilder<T> builder = new CircleBuilder<T>(item);
        // The append position for the registry is taken from the registry list's own size, not
        // from shapes, so each list computes its own end.
        this._visitables.get("shapes").add(index >= 0 ? index : _visitables.get("shapes").size(), builder);
        this.shapes.add(index >= 0 ? index : shapes.size(), builder);
        return (A)this;
    }

    /**
     * An out-of-range or negative index appends instead of failing. With two stored shapes, index
     * 5 appends at position 2, while index 1 replaces the second builder in both lists.
     */
    public <T extends Number> A setToCircleShapes(Integer index, Circle<T> item) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        CircleBuilder<T> builder = new CircleBuilder<T>(item);
        if (index < 0 || index >= _visitables.get("shapes").size()) { _visitables.get("shapes").add(builder); } else { _visitables.get("shapes").set(index, builder); }
        if (index < 0 || index >= shapes.size()) { shapes.add(builder); } else { shapes.set(index, builder); }
        return (A)this;
    }

    /**
     * Wraps each v2 Circle in its own builder and appends it to both lists in argument order.
     */
    public <T extends Number> A addToCircleShapes(Circle<T> ... items) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        for (Circle<T> item : items) {CircleBuilder<T> builder = new CircleBuilder<T>(item);
        _visitables.get("shapes").add(builder);
        this.shapes.add(builder);
        }
        return (A)this;
    }

    /**
     * Collection form of addToCircleShapes for v2 circles; a null collection throws at the loop.
     */
    public <T extends Number> A addAllToV2CircleShapes(Collection<Circle<T>> items) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        for (Circle<T> item : items) {CircleBuilder<T> builder = new CircleBuilder<T>(item);
        _visitables.get("shapes").add(builder);
        this.shapes.add(builder);
        }
        return (A)this;
    }

    /**
     * Removes the first builder in each list that equals a fresh builder of item. Builders that
     * compare unequal are left in place silently.
     */
    public <T extends Number> A removeFromCircleShapes(Circle<T> ... items) {
        for (Circle<T> item : items) {CircleBuilder<T> builder = new CircleBuilder<T>(item);
        _visitables.get("shapes").remove(builder);
        if (this.shapes != null) { this.shapes.remove(builder); }}
        return (A)this;
    }

    /**
     * Collection form of removeFromCircleShapes for v2 circles.
     */
    public <T extends Number> A removeAllFromV2CircleShapes(Collection<Circle<T>> items) {
        for (Circle<T> item : items) {CircleBuilder<T> builder = new CircleBuilder<T>(item);
        _visitables.get("shapes").remove(builder);
        if (this.shapes != null) { this.shapes.remove(builder); }}
        return (A)this;
    }

    /**
     * The predicate is tested against every builder in the list, whatever its shape kind. Removal
     * goes through the iterator, which avoids a ConcurrentModificationException, and the same
     * builder is removed from the registry list.
     */
    public <T extends Number> A removeMatchingFromV2CircleShapes(Predicate<VisitableBuilder<? extends Shape,?>> predicate) {
        if (this.shapes == null) return (A)this;
        final Iterator<VisitableBuilder<? extends Shape,?>> each = this.shapes.iterator();
        final List visitables = _visitables.get("shapes");
        while (each.hasNext()) {
            VisitableBuilder<? extends Shape,?> builder = each.next();
            if (predicate.test(builder)) {
                visitables.remove(builder);
                each.remove();
            }
        }
        return (A)this;
    }

    /**
     * The session starts with index -1, which makes its and() append the built circle at the end.
     */
    public <T extends Number> CanvasFluent.V2CircleShapesNested<T,A> addNewV2CircleShape() {
        return new V2CircleShapesNestedImpl<T,A>();
    }

    /**
     * Passing -1 makes the seeded session append a new element rather than overwrite item's
     * position.
     */
    public <T extends Number> CanvasFluent.V2CircleShapesNested<?,A> addNewCircleShapeLike(Circle<T> item) {
        return new V2CircleShapesNestedImpl<T,A>(-1, item);
    }

    public <T extends Number> A addNewV2CircleShape(int x, int y, T radius) {
        return (A)this.addToCircleShapes(new io.solnorex.examples.shapes.v1.Circle(x, y, radius));
    }

    /**
     * The session's and() replaces the builder at index, or appends when index is negative or past
     * the end.
     */
    public <T extends Number> CanvasFluent.V2CircleShapesNested<?,A> setNewCircleShapeLike(Integer index, Circle<T> item) {
        return new V2CircleShapesNestedImpl<T,A>(index, item);
    }

    /**
     * v2 Square form of the positional insert: negative index appends, larger than size throws.
     */
    public A addToSquareShapes(Integer index, Square item) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        SquareBuilder builder = new SquareBuilder(item);
        this._visitables.get("shapes").add(index >= 0 ? index : _visitables.get("shapes").size(), builder);
        this.shapes.add(index >= 0 ? index : shapes.size(), builder);
        return (A)this;
    }

    /**
     * Replace-or-append for a v2 Square, applied separately to the registry list and to shapes.
     */
    public A setToSquareShapes(Integer index, Square item) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        SquareBuilder builder = new SquareBuilder(item);
        if (index < 0 || index >= _visitables.get("shapes").size()) { _visitables.get("shapes").add(builder); } else { _visitables.get("shapes").set(index, builder); }
        if (index < 0 || index >= shapes.size()) { shapes.add(builder); } else { shapes.set(index, builder); }
        return (A)this;
    }

    /**
     * Appends each v2 Square as its own builder, keeping argument order.
     */
    public A addToSquareShapes(Square ... items) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        for (Square item : items) {SquareBuilder builder = new SquareBuilder(item);
        _visitables.get("shapes").add(builder);
        this.shapes.add(builder);
        }
        return (A)this;
    }

    /**
     * Collection form for v2 squares; a null collection throws at the loop.
     */
    public A addAllToV2SquareShapes(Collection<Square> items) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        for (Square item : items) {SquareBuilder builder = new SquareBuilder(item);
        _visitables.get("shapes").add(builder);
        this.shapes.add(builder);
        }
        return (A)this;
    }

    /**
     * Equality-based removal for v2 squares; only builders equal to a fresh SquareBuilder of the
     * item go.
     */
    public A removeFromSquareShapes(Square ... items) {
        for (Square item : items) {SquareBuilder builder = new SquareBuilder(item);
        _visitables.get("shapes").remove(builder);
        if (this.shapes != null) { this.shapes.remove(builder); }}
        return (A)this;
    }

    /**
     * Collection form of removeFromSquareShapes for v2 squares.
     */
    public A removeAllFromV2SquareShapes(Collection<Square> items) {
        for (Square item : items) {SquareBuilder builder = new SquareBuilder(item);
        _visitables.get("shapes").remove(builder);
        if (this.shapes != null) { this.shapes.remove(builder); }}
        return (A)this;
    }

    /**
     * Tests the predicate against every builder, not only v2 squares, and removes matches from
     * both lists.
     */
    public A removeMatchingFromV2SquareShapes(Predicate<VisitableBuilder<? extends Shape,?>> predicate) {
        if (this.shapes == null) return (A)this;
        final Iterator<VisitableBuilder<? extends Shape,?>> each = this.shapes.iterator();
        final List visitables = _visitables.get("shapes");
        while (each.hasNext()) {
            VisitableBuilder<? extends Shape,?> builder = each.next();
            if (predicate.test(builder)) {
                visitables.remove(builder);
                each.remove();
            }
        }
        return (A)this;
    }

    /**
     * Index -1 session: and() appends the built v2 square.
     */
    public CanvasFluent.V2SquareShapesNested<A> addNewV2SquareShape() {
        return new V2SquareShapesNestedImpl();
    }

    /**
     * Seeded from item but still appends, because the index is -1.
     */
    public CanvasFluent.V2SquareShapesNested<A> addNewSquareShapeLike(Square item) {
        return new V2SquareShapesNestedImpl(-1, item);
    }

    /**
     * Builds a v1 Square from the three values and appends it.
     */
    public A addNewV2SquareShape(int x, int y, int height) {
        return this.addToSquareShapes(new io.solnorex.examples.shapes.v1.Square(x, y, height));
    }

    /**
     * and() replaces at index or appends when index is out of range.
     */
    public CanvasFluent.V2SquareShapesNested<A> setNewSquareShapeLike(Integer index, Square item) {
        return new V2SquareShapesNestedImpl(index, item);
    }

    /**
     * v1 Square positional insert; negative index appends at the end.
     */
    public A addToSquareShapes(Integer index, io.solnorex.examples.shapes.v1.Square item) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        io.solnorex.examples.shapes.v1.SquareBuilder builder = new io.solnorex.examples.shapes.v1.SquareBuilder(item);
        this._visitables.get("shapes").add(index >= 0 ? index : _visitables.get("shapes").size(), builder);
        this.shapes.add(index >= 0 ? index : shapes.size(), builder);
        return (A)this;
    }

    /**
     * Replace-or-append for a v1 Square, in both lists.
     */
    public A setToSquareShapes(Integer index, io.solnorex.examples.shapes.v1.Square item) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        io.solnorex.examples.shapes.v1.SquareBuilder builder = new io.solnorex.examples.shapes.v1.SquareBuilder(item);
        if (index < 0 || index >= _visitables.get("shapes").size()) { _visitables.get("shapes").add(builder); } else { _visitables.get("shapes").set(index, builder); }
        if (index < 0 || index >= shapes.size()) { shapes.add(builder); } else { shapes.set(index, builder); }
        return (A)this;
    }

    /**
     * Appends each v1 Square as a separate builder, in argument order.
     */
    public A addToSquareShapes(io.solnorex.examples.shapes.v1.Square ... items) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        for (io.solnorex.examples.shapes.v1.Square item : items) {io.solnorex.examples.shapes.v1.SquareBuilder builder = new io.solnorex.examples.shapes.v1.SquareBuilder(item);
        _visitables.get("shapes").add(builder);
        this.shapes.add(builder);
        }
        return (A)this;
    }

    /**
     * Collection form for v1 squares; a null collection throws at the loop.
     */
    public A addAllToSquareShapes(Collection<io.solnorex.examples.shapes.v1.Square> items) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        for (io.solnorex.examples.shapes.v1.Square item : items) {io.solnorex.examples.shapes.v1.SquareBuilder builder = new io.solnorex.examples.shapes.v1.SquareBuilder(item);
        _visitables.get("shapes").add(builder);
        this.shapes.add(builder);
        }
        return (A)this;
    }

    /**
     * Equality-based removal for v1 squares, checked against both lists.
     */
    public A removeFromSquareShapes(io.solnorex.examples.shapes.v1.Square ... items) {
        for (io.solnorex.examples.shapes.v1.Square item : items) {io.solnorex.examples.shapes.v1.SquareBuilder builder = new io.solnorex.examples.shapes.v1.SquareBuilder(item);
        _visitables.get("shapes").remove(builder);
        if (this.shapes != null) { this.shapes.remove(builder); }}
        return (A)this;
    }

    /**
     * Collection form of removeFromSquareShapes for v1 squares.
     */
    public A removeAllFromSquareShapes(Collection<io.solnorex.examples.shapes.v1.Square> items) {
        for (io.solnorex.examples.shapes.v1.Square item : items) {io.solnorex.examples.shapes.v1.SquareBuilder builder = new io.solnorex.examples.shapes.v1.SquareBuilder(item);
        _visitables.get("shapes").remove(builder);
        if (this.shapes != null) { this.shapes.remove(builder); }}
        return (A)this;
    }

    /**
     * Same predicate sweep as the other removeMatching methods; the shape kind is not checked.
     */
    public A removeMatchingFromSquareShapes(Predicate<VisitableBuilder<? extends Shape,?>> predicate) {
        if (this.shapes == null) return (A)this;
        final Iterator<VisitableBuilder<? extends Shape,?>> each = this.shapes.iterator();
        final List visitables = _visitables.get("shapes");
        while (each.hasNext()) {
            VisitableBuilder<? extends Shape,?> builder = each.next();
            if (predicate.test(builder)) {
                visitables.remove(builder);
                each.remove();
            }
        }
        return (A)this;
    }

    /**
     * Empty v1 square session that appends on and().
     */
    public CanvasFluent.SquareShapesNested<A> addNewSquareShape() {
        return new SquareShapesNestedImpl();
    }

    /**
     * Seeded v1 square session that appends on and().
     */
    public CanvasFluent.SquareShapesNested<A> addNewSquareShapeLike(io.solnorex.examples.shapes.v1.Square item) {
        return new SquareShapesNestedImpl(-1, item);
    }

    /**
     * Convenience form that constructs a v1 Square and appends it.
     */
    public A addNewSquareShape(int x, int y, int height) {
        return this.addToSquareShapes(new io.solnorex.examples.shapes.v1.Square(x, y, height));
    }

    /**
     * v1 square session that overwrites index, or appends if it is out of range.
     */
    public CanvasFluent.SquareShapesNested<A> setNewSquareShapeLike(Integer index, io.solnorex.examples.shapes.v1.Square item) {
        return new SquareShapesNestedImpl(index, item);
    }

    /**
     * v1 Circle positional insert; a negative index appends, mirroring the v2 form.
     */
    public <T extends Number> A addToCircleShapes(Integer index, io.solnorex.examples.shapes.v1.Circle<T> item) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        io.solnorex.examples.shapes.v1.CircleBuilder<T> builder = new io.solnorex.examples.shapes.v1.CircleBuilder<T>(item);
        this._visitables.get("shapes").add(index >= 0 ? index : _visitables.get("shapes").size(), builder);
        this.shapes.add(index >= 0 ? index : shapes.size(), builder);
        return (A)this;
    }

    /**
     * Replace-or-append for a v1 Circle in both lists.
     */
    public <T extends Number> A setToCircleShapes(Integer index, io.solnorex.examples.shapes.v1.Circle<T> item) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        io.solnorex.examples.shapes.v1.CircleBuilder<T> builder = new io.solnorex.examples.shapes.v1.CircleBuilder<T>(item);
        if (index < 0 || index >= _visitables.get("shapes").size()) { _visitables.get("shapes").add(builder); } else { _visitables.get("shapes").set(index, builder); }
        if (index < 0 || index >= shapes.size()) { shapes.add(builder); } else { shapes.set(index, builder); }
        return (A)this;
    }

    /**
     * Appends each v1 Circle as its own builder.
     */
    public <T extends Number> A addToCircleShapes(io.solnorex.examples.shapes.v1.Circle<T> ... items) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        for (io.solnorex.examples.shapes.v1.Circle<T> item : items) {io.solnorex.examples.shapes.v1.CircleBuilder<T> builder = new io.solnorex.examples.shapes.v1.CircleBuilder<T>(item);
        _visitables.get("shapes").add(builder);
        this.shapes.add(builder);
        }
        return (A)this;
    }

    /**
     * Collection form for v1 circles; a null collection throws at the loop.
     */
    public <T extends Number> A addAllToCircleShapes(Collection<io.solnorex.examples.shapes.v1.Circle<T>> items) {
        if (this.shapes == null) {
            this.shapes = new ArrayList<VisitableBuilder<? extends Shape,?>>();
        }
        for (io.solnorex.examples.shapes.v1.Circle<T> item : items) {io.solnorex.examples.shapes.v1.CircleBuilder<T> builder = new io.solnorex.examples.shapes.v1.CircleBuilder<T>(item);
        _visitables.get("shapes").add(builder);
        this.shapes.add(builder);
        }
        return (A)this;
    }

    /**
     * Equality-based removal for v1 circles.
     */
    public <T extends Number> A removeFromCircleShapes(io.solnorex.examples.shapes.v1.Circle<T> ... items) {
        for (io.solnorex.examples.shapes.v1.Circle<T> item : items) {io.solnorex.examples.shapes.v1.CircleBuilder<T> builder = new io.solnorex.examples.shapes.v1.CircleBuilder<T>(item);
        _visitables.get("shapes").remove(builder);
        if (this.shapes != null) { this.shapes.remove(builder); }}
        return (A)this;
    }

    /**
     * Collection form of removeFromCircleShapes for v1 circles.
     */
    public <T extends Number> A removeAllFromCircleShapes(Collection<io.solnorex.examples.shapes.v1.Circle<T>> items) {
        for (io.solnorex.examples.shapes.v1.Circle<T> item : items) {io.solnorex.examples.shapes.v1.CircleBuilder<T> builder = new io.solnorex.examples.shapes.v1.CircleBuilder<T>(item);
        _visitables.get("shapes").remove(builder);
        if (this.shapes != null) { this.shapes.remove(builder); }}
        return (A)this;
    }

    /**
     * Predicate sweep over every stored builder, removing matches from both lists.
     */
    public <T extends Number> A removeMatchingFromCircleShapes(Predicate<VisitableBuilder<? extends Shape,?>> predicate) {
        if (this.shapes == null) return (A)this;
        final Iterator<VisitableBuilder<? extends Shape,?>> each = this.shapes.iterator();
        final List visitables = _visitables.get("shapes");
        while (each.hasNext()) {
            VisitableBuilder<? extends Shape,?> builder = each.next();
            if (predicate.test(builder)) {
                visitables.remove(builder);
                each.remove();
            }
        }
        return (A)this;
    }

    /**
     * Empty v1 circle session appending on and().
     */
    public <T extends Number> CanvasFluent.CircleShapesNested<T,A> addNewCircleShape() {
        return new CircleShapesNestedImpl<T,A>();
    }

    /**
     * Seeded v1 circle session appending on and().
     */
    public <T extends Number> CanvasFluent.CircleShapesNested<?,A> addNewCircleShapeLike(io.solnorex.examples.shapes.v1.Circle<T> item) {
        return new CircleShapesNestedImpl<T,A>(-1, item);
    }

    /**
     * Creates a v1 Circle from the centre and radius and appends it.
     */
    public <T extends Number> A addNewCircleShape(int x, int y, T radius) {
        return (A)this.addToCircleShapes(new io.solnorex.examples.shapes.v1.Circle(x, y, radius));
    }

    /**
     * v1 circle session that replaces the element at index on and().
     */
    public <T extends Number> CanvasFluent.CircleShapesNested<?,A> setNewCircleShapeLike(Integer index, io.solnorex.examples.shapes.v1.Circle<T> item) {
        return new CircleShapesNestedImpl<T,A>(index, item);
    }

    /**
     * This method has been deprecated, please use method buildArtist instead.
     *
     * @return The buildable object.
     */
    @Deprecated
    public Artist getArtist() {
        // Builds a new Artist on each call; null when no artist builder is held.
        return this.artist != null ? this.artist.build() : null;
    }

    public Artist buildArtist() {
        return this.artist != null ? this.artist.build() : null;
    }

    /**
     * Unregisters the old artist builder before registering the new one, so the "artist" registry
     * entry tracks the field. Null clears the artist.
     */
    public A withArtist(Artist artist) {
        _visitables.get("artist").remove(this.artist);
        if (artist != null) { this.artist = new ArtistBuilder(artist);
        _visitables.get("artist").add(this.artist); } else { this.artist = null;
        _visitables.get("artist").remove(this.artist); }
        return (A)this;
    }

    public Boolean hasArtist() {
        return this.artist != null;
    }

    /**
     * Shortcut that creates an Artist from the two names and stores it through withArtist.
     */
    public A withNewArtist(String firstName, String lastName) {
        return this.withArtist(new Artist(firstName, lastName));
    }

    /**
     * Empty artist session; and() stores the result through withArtist.
     */
    public CanvasFluent.ArtistNested<A> withNewArtist() {
        return new ArtistNestedImpl();
    }

    public CanvasFluent.ArtistNested<A> withNewArtistLike(Artist item) {
        return new ArtistNestedImpl(item);
    }

    /**
     * Seeds the session from a freshly built copy of the current artist. The stored builder
     * changes only when and() runs.
     */
    public CanvasFluent.ArtistNested<A> editArtist() {
        return this.withNewArtistLike(this.getArtist());
    }

    /**
     * With no artist set, the session starts from whatever an empty ArtistBuilder builds.
     * getArtist is called twice, building the artist twice when one exists.
     */
    public CanvasFluent.ArtistNested<A> editOrNewArtist() {
        return this.withNewArtistLike(this.getArtist() != null ? this.getArtist() : new ArtistBuilder().build());
    }

    /**
     * Uses item only when no artist is set; an existing artist wins over item.
     */
    public CanvasFluent.ArtistNested<A> editOrNewArtistLike(Artist item) {
        return this.withNewArtistLike(this.getArtist() != null ? this.getArtist() : item);
    }

    public Date getDate() {
        return this.date;
    }

    /**
     * Stored directly; unlike the builder-backed properties, it is not registered in _visitables.
     */
    public A withDate(Date date) {
        this.date = date;
        return (A)this;
    }

    public Boolean hasDate() {
        return this.date != null;
    }

    /**
     * Arguments go to Date in month, year order.
     */
    public A withNewDate(int month, int year) {
        return this.withDate(new Date(month, year));
    }

    /**
     * Null key or value is ignored; the map is recreated only when there is an entry to store.
     */
    public A addToNotes(String key, String value) {
        if(this.notes == null && key != null && value != null) { this.notes = new LinkedHashMap(); }
        if (key != null && value != null) {this.notes.put(key, value);}
        return (A)this;
    }

    /**
     * putAll copies null keys or values from map as they are.
     */
    public A addToNotes(Map<String,String> map) {
        if(this.notes == null && map != null) { this.notes = new LinkedHashMap(); }
        if(map != null) { this.notes.putAll(map);}
        return (A)this;
    }

    /**
     * No-op when notes is null; otherwise removes key if present.
     */
    public A removeFromNotes(String key) {
        if (this.notes == null) {
            return (A)this;
        }
        if(key != null && this.notes != null) {this.notes.remove(key);}
        return (A)this;
    }

    /**
     * Removes every key present in map; map's values are ignored.
     */
    public A removeFromNotes(Map<String,String> map) {
        if (this.notes == null) {
            return (A)this;
        }
        if(map != null) { for(Object key : map.keySet()) {if (this.notes != null){this.notes.remove(key);}}}
        return (A)this;
    }

    /**
     * Returns the internal map, not a copy.
     */
    public Map<String,String> getNotes() {
        return this.notes;
    }

    /**
     * Stores a copy of notes; null clears the property.
     */
    public <K, V> A withNotes(Map<String,String> notes) {
        if (notes == null) {
            this.notes = null;
        } else {
            this.notes = new LinkedHashMap(notes);
        }
        return (A)this;
    }

    /**
     * True even for an empty map.
     */
    public Boolean hasNotes() {
        return this.notes != null;
    }

    /**
     * The getClass check means an instance never equals one of a different class, even a subclass
     * with the same fields. Builders and lists are compared with their own equals.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CanvasFluentImpl that = (CanvasFluentImpl) o;
        if (canvasShape != null ? !canvasShape.equals(that.canvasShape) : that.canvasShape != null) return false;
        if (namedShapes != null ? !namedShapes.equals(that.namedShapes) : that.namedShapes != null) return false;
        if (shapes != null ? !shapes.equals(that.shapes) : that.shapes != null) return false;
        if (artist != null ? !artist.equals(that.artist) : that.artist != null) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        if (notes != null ? !notes.equals(that.notes) : that.notes != null) return false;
        return true;
    }

    /**
     * Mixes in the inherited hashCode along with the six fields.
     */
    public int hashCode() {
        return Objects.hash(canvasShape, namedShapes, shapes, artist, date, notes, super.hashCode());
    }

    /**
     * Lists only set properties, each followed by a comma except notes. A builder with only a date
     * prints "{date:<date>,}", and one with a canvas shape and notes {a=b} prints
     * "{canvasShape:<builder>,notes:{a=b}}".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (canvasShape != null) { sb.append("canvasShape:"); sb.append(canvasShape + ","); }
        if (namedShapes != null && !namedShapes.isEmpty()) { sb.append("namedShapes:"); sb.append(namedShapes + ","); }
        if (shapes != null && !shapes.isEmpty()) { sb.append("shapes:"); sb.append(shapes + ","); }
        if (artist != null) { sb.append("artist:"); sb.append(artist + ","); }
        if (date != null) { sb.append("date:"); sb.append(date + ","); }
        if (notes != null && !notes.isEmpty()) { sb.append("notes:"); sb.append(notes); }
        sb.append("}");
        return sb.toString();
    }
    /**
     * Edit session for a v2 circle canvas shape. It extends the v2 circle fluent so its setters
     * return this session. Its builder is created with the session itself as the first argument,
     * optionally seeded with an item.
     */
    class V2CircleCanvasShapeNestedImpl <T extends Number,N>extends io.solnorex.examples.shapes.v2.CircleFluentImpl<T,CanvasFluent.V2CircleCanvasShapeNested<T,N>> implements CanvasFluent.V2CircleCanvasShapeNested<T,N>, Nested<N>{
        V2CircleCanvasShapeNestedImpl(Circle<T> item) {
            this.builder = new CircleBuilder(this, item);
        }
        V2CircleCanvasShapeNestedImpl() {
            this.builder = new CircleBuilder(this);
        }

        CircleBuilder<?> builder;

        /**
         * Builds the circle from the session's builder and hands it to withCanvasShape, which
         * replaces the canvas shape, then returns the outer fluent.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.withCanvasShape(builder.build());
        }

        /**
         * Named alias of and() for readable call chains.
         */
        public N endV2CircleCanvasShape() {
            return and();
        }

    }

    /**
     * Edit session for a v2 square canvas shape, wired like the circle session.
     */
    class V2SquareCanvasShapeNestedImpl <N>extends io.solnorex.examples.shapes.v2.SquareFluentImpl<CanvasFluent.V2SquareCanvasShapeNested<N>> implements CanvasFluent.V2SquareCanvasShapeNested<N>, Nested<N>{
        V2SquareCanvasShapeNestedImpl(Square item) {
            this.builder = new SquareBuilder(this, item);
        }
        V2SquareCanvasShapeNestedImpl() {
            this.builder = new SquareBuilder(this);
        }

        SquareBuilder builder;

        /**
         * Builds the square and stores it through withCanvasShape.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.withCanvasShape(builder.build());
        }

        public N endV2SquareCanvasShape() {
            return and();
        }

    }

    /**
     * Edit session for a v1 square canvas shape, using the v1 square fluent as its base.
     */
    class SquareCanvasShapeNestedImpl <N>extends SquareFluentImpl<CanvasFluent.SquareCanvasShapeNested<N>> implements CanvasFluent.SquareCanvasShapeNested<N>, Nested<N>{
        SquareCanvasShapeNestedImpl(io.solnorex.examples.shapes.v1.Square item) {
            this.builder = new io.solnorex.examples.shapes.v1.SquareBuilder(this, item);
        }
        SquareCanvasShapeNestedImpl() {
            this.builder = new io.solnorex.examples.shapes.v1.SquareBuilder(this);
        }

        io.solnorex.examples.shapes.v1.SquareBuilder builder;

        /**
         * Builds the v1 square and replaces the canvas shape with it.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.withCanvasShape(builder.build());
        }

        public N endSquareCanvasShape() {
            return and();
        }

    }

    /**
     * Edit session for a v1 circle canvas shape.
     */
    class CircleCanvasShapeNestedImpl <T extends Number,N>extends CircleFluentImpl<T,CanvasFluent.CircleCanvasShapeNested<T,N>> implements CanvasFluent.CircleCanvasShapeNested<T,N>, Nested<N>{
        CircleCanvasShapeNestedImpl(io.solnorex.examples.shapes.v1.Circle<T> item) {
            this.builder = new io.solnorex.examples.shapes.v1.CircleBuilder(this, item);
        }
        CircleCanvasShapeNestedImpl() {
            this.builder = new io.solnorex.examples.shapes.v1.CircleBuilder(this);
        }

        io.solnorex.examples.shapes.v1.CircleBuilder<?> builder;

        /**
         * Builds the v1 circle and replaces the canvas shape with it.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.withCanvasShape(builder.build());
        }

        public N endCircleCanvasShape() {
            return and();
        }

    }

    /**
     * Named-shape session: remembers key so that and() can store the built v2 circle under it.
     */
    class V2CircleNamedShapesNestedImpl <T extends Number,N>extends io.solnorex.examples.shapes.v2.CircleFluentImpl<T,CanvasFluent.V2CircleNamedShapesNested<T,N>> implements CanvasFluent.V2CircleNamedShapesNested<T,N>, Nested<N>{
        V2CircleNamedShapesNestedImpl(String key, Circle<T> item) {
            this.key = key;
            this.builder = new CircleBuilder(this, item);
        }
        V2CircleNamedShapesNestedImpl(final String key) {
            this.key = key;
            this.builder = new CircleBuilder(this);
        }

        String key;
        CircleBuilder<?> builder;

        /**
         * Goes through addToNamedShapes, so a null key or a null result is dropped silently and an
         * existing key is overwritten in place.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.addToNamedShapes(key, builder.build());
        }

        public N endV2CircleNamedShapes() {
            return and();
        }

    }

    /**
     * v2 square named-shape session; key is fixed at creation.
     */
    class V2SquareNamedShapesNestedImpl <N>extends io.solnorex.examples.shapes.v2.SquareFluentImpl<CanvasFluent.V2SquareNamedShapesNested<N>> implements CanvasFluent.V2SquareNamedShapesNested<N>, Nested<N>{
        V2SquareNamedShapesNestedImpl(String key, Square item) {
            this.key = key;
            this.builder = new SquareBuilder(this, item);
        }
        V2SquareNamedShapesNestedImpl(final String key) {
            this.key = key;
            this.builder = new SquareBuilder(this);
        }

        String key;
        SquareBuilder builder;

        /**
         * Stores the built square under key through addToNamedShapes.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.addToNamedShapes(key, builder.build());
        }

        public N endV2SquareNamedShapes() {
            return and();
        }

    }

    /**
     * v1 square named-shape session.
     */
    class SquareNamedShapesNestedImpl <N>extends SquareFluentImpl<CanvasFluent.SquareNamedShapesNested<N>> implements CanvasFluent.SquareNamedShapesNested<N>, Nested<N>{
        SquareNamedShapesNestedImpl(String key, io.solnorex.examples.shapes.v1.Square item) {
            this.key = key;
            this.builder = new io.solnorex.examples.shapes.v1.SquareBuilder(this, item);
        }
        SquareNamedShapesNestedImpl(final String key) {
            this.key = key;
            this.builder = new io.solnorex.examples.shapes.v1.SquareBuilder(this);
        }

        String key;
        io.solnorex.examples.shapes.v1.SquareBuilder builder;

        /**
         * Writes the built v1 square into namedShapes under key.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.addToNamedShapes(key, builder.build());
        }

        public N endSquareNamedShapes() {
            return and();
        }

    }

    /**
     * v1 circle named-shape session.
     */
    class CircleNamedShapesNestedImpl <T extends Number,N>extends CircleFluentImpl<T,CanvasFluent.CircleNamedShapesNested<T,N>> implements CanvasFluent.CircleNamedShapesNested<T,N>, Nested<N>{
        CircleNamedShapesNestedImpl(String key, io.solnorex.examples.shapes.v1.Circle<T> item) {
            this.key = key;
            this.builder = new io.solnorex.examples.shapes.v1.CircleBuilder(this, item);
        }
        CircleNamedShapesNestedImpl(final String key) {
            this.key = key;
            this.builder = new io.solnorex.examples.shapes.v1.CircleBuilder(this);
        }

        String key;
        io.solnorex.examples.shapes.v1.CircleBuilder<?> builder;

        /**
         * Writes the built v1 circle into namedShapes under key.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.addToNamedShapes(key, builder.build());
        }

        public N endCircleNamedShapes() {
            return and();
        }

    }

    /**
     * Positional session for the shapes list: index says where and() puts the result.
     */
    class V2CircleShapesNestedImpl <T extends Number,N>extends io.solnorex.examples.shapes.v2.CircleFluentImpl<T,CanvasFluent.V2CircleShapesNested<T,N>> implements CanvasFluent.V2CircleShapesNested<T,N>, Nested<N>{
        V2CircleShapesNestedImpl(Integer index, Circle<T> item) {
            this.index = index;
            this.builder = new CircleBuilder(this, item);
        }
        V2CircleShapesNestedImpl() {
            // -1 is the append marker understood by the setTo methods.
            this.index = -1;
            this.builder = new CircleBuilder(this);
        }

        Integer index;
        CircleBuilder<?> builder;

        /**
         * setToShapes dispatches on the built object's runtime class. A valid index replaces that
         * element, and -1 or an out-of-range index appends.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.setToShapes(index,builder.build());
        }

        public N endV2CircleShape() {
            return and();
        }

    }

    /**
     * Positional v2 square session.
     */
    class V2SquareShapesNestedImpl <N>extends io.solnorex.examples.shapes.v2.SquareFluentImpl<CanvasFluent.V2SquareShapesNested<N>> implements CanvasFluent.V2SquareShapesNested<N>, Nested<N>{
        V2SquareShapesNestedImpl(Integer index, Square item) {
            this.index = index;
            this.builder = new SquareBuilder(this, item);
        }
        V2SquareShapesNestedImpl() {
            this.index = -1;
            this.builder = new SquareBuilder(this);
        }

        Integer index;
        SquareBuilder builder;

        /**
         * Replaces at index or appends, via setToShapes.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.setToShapes(index,builder.build());
        }

        public N endV2SquareShape() {
            return and();
        }

    }

    /**
     * Positional v1 square session.
     */
    class SquareShapesNestedImpl <N>extends SquareFluentImpl<CanvasFluent.SquareShapesNested<N>> implements CanvasFluent.SquareShapesNested<N>, Nested<N>{
        SquareShapesNestedImpl(Integer index, io.solnorex.examples.shapes.v1.Square item) {
            this.index = index;
            this.builder = new io.solnorex.examples.shapes.v1.SquareBuilder(this, item);
        }
        SquareShapesNestedImpl() {
            this.index = -1;
            this.builder = new io.solnorex.examples.shapes.v1.SquareBuilder(this);
        }

        Integer index;
        io.solnorex.examples.shapes.v1.SquareBuilder builder;

        /**
         * Replaces at index or appends the built v1 square.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.setToShapes(index,builder.build());
        }

        public N endSquareShape() {
            return and();
        }

    }

    /**
     * Positional v1 circle session.
     */
    class CircleShapesNestedImpl <T extends Number,N>extends CircleFluentImpl<T,CanvasFluent.CircleShapesNested<T,N>> implements CanvasFluent.CircleShapesNested<T,N>, Nested<N>{
        CircleShapesNestedImpl(Integer index, io.solnorex.examples.shapes.v1.Circle<T> item) {
            this.index = index;
            this.builder = new io.solnorex.examples.shapes.v1.CircleBuilder(this, item);
        }
        CircleShapesNestedImpl() {
            this.index = -1;
            this.builder = new io.solnorex.examples.shapes.v1.CircleBuilder(this);
        }

        Integer index;
        io.solnorex.examples.shapes.v1.CircleBuilder<?> builder;

        /**
         * Replaces at index or appends the built v1 circle.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.setToShapes(index,builder.build());
        }

        public N endCircleShape() {
            return and();
        }

    }

    /**
     * Artist edit session built on the artist fluent; and() replaces the artist.
     */
    class ArtistNestedImpl <N>extends ArtistFluentImpl<CanvasFluent.ArtistNested<N>> implements CanvasFluent.ArtistNested<N>, Nested<N>{
        ArtistNestedImpl(Artist item) {
            this.builder = new ArtistBuilder(this, item);
        }
        ArtistNestedImpl() {
            this.builder = new ArtistBuilder(this);
        }

        ArtistBuilder builder;

        /**
         * Builds the artist and stores it through withArtist, which also updates the "artist"
         * registry entry.
         */
        public N and() {
            return (N) CanvasFluentImpl.this.withArtist(builder.build());
        }

        public N endArtist() {
            return and();
        }

    }

}
