package io.solnorex.builder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Superclass of every fluent: keeps the nested builders by field name for visiting.
 */
public class BaseFluent<F> {

    /**
     * get() of a name not there yet gives a new, live list stored under that name.
     */
    public final Map<String, List<VisitableBuilder<?, ?>>> _visitables = new LinkedHashMap<>() {
        // With this override, _visitables.get(name).add(...) needs no key check. Even a read-only
        // lookup stores an empty entry.
        @Override
        public List<VisitableBuilder<?, ?>> get(Object key) {
            return computeIfAbsent((String) key, name -> new ArrayList<>());
        }
    };

    /**
     * The builder for an item that has no builder of its own kind: an Editable item's edit().
     */
    public static <T> VisitableBuilder<T, ?> builderOf(Object item) {
        // Only Editable items can be turned into builders. Anything else fails below, and a null
        // item throws NullPointerException there.
        if (item instanceof Editable) {
            return (VisitableBuilder<T, ?>) ((Editable<?>) item).edit();
        }
        throw new IllegalArgumentException("No builder for " + item.getClass().getName());
    }

    public static <T> List<T> build(List<? extends VisitableBuilder<? extends T, ?>> builders) {
        // A null list gives null rather than an empty list, so unset and empty stay
        // distinguishable.
        if (builders == null) {
            return null;
        }
        List<T> result = new ArrayList<>();
        for (VisitableBuilder<? extends T, ?> builder : builders) {
            result.add(builder.build());
        }
        return result;
    }

    /**
     * Hands every registered builder (depth first) and then this fluent to the visitor, each one
     * only when it is an instance of type.
     */
    public <E> F accept(Class<E> type, Visitor<E> visitor) {
        for (List<VisitableBuilder<?, ?>> builders : _visitables.values()) {
            for (VisitableBuilder<?, ?> builder : builders) {
                builder.accept(type, visitor);
            }
        }
        if (type.isInstance(this)) {
            visitor.visit(type.cast(this));
        }
        return (F) this;
    }

    /**
     * Fluents of one class are equal here; each subclass compares its own fields.
     */
    @Override
    public boolean equals(Object o) {
        // Subclass equals methods call this first, so only their own fields decide between fluents
        // of one class.
        return this == o || o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        // Fits equals: equal fluents share a class and so share this hash.
        return getClass().hashCode();
    }
}
