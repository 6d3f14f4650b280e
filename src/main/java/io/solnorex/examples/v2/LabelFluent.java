/*
 * Holds a label's key, value and order while building, and can be seeded from an existing Label
 * through copyInstance. Each with-method sets one field and returns this cast to A so chains keep
 * the concrete type. Equality and hash use all three fields plus BaseFluent's class check.
 */
package io.solnorex.examples.v2;

import io.solnorex.builder.BaseFluent;

import java.util.Objects;

public class LabelFluent<A extends LabelFluent<A>> extends BaseFluent<A> {

    private String key;
    private String value;
    /**
     * A primitive, so it starts at 0 rather than null and is always written by toString.
     */
    private int order;

    /**
     * A null instance leaves every field as it was.
     */
    protected void copyInstance(Label instance) {
        // Skips a null instance entirely, so all three fields keep their current values.
        if (instance != null) {
            this.withKey(instance.getKey());
            this.withValue(instance.getValue());
            this.withOrder(instance.getOrder());
        }
    }

    public String getKey() {
        return key;
    }

    public A withKey(String key) {
        this.key = key;
        return (A) this;
    }

    public String getValue() {
        return value;
    }

    public A withValue(String value) {
        this.value = value;
        return (A) this;
    }

    public int getOrder() {
        return order;
    }

    public A withOrder(int order) {
        this.order = order;
        return (A) this;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        LabelFluent that = (LabelFluent) o;
        if (!Objects.equals(key, that.key)) return false;
        if (!Objects.equals(value, that.value)) return false;
        return order == that.order;
    }

    public int hashCode() {
        return Objects.hash(key, value, order, super.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (key != null) { sb.append("key:"); sb.append(key + ","); }
        if (value != null) { sb.append("value:"); sb.append(value + ","); }
        // The order is written even when key and value are null, so an empty fluent prints
        // {order:0}, and key k, value v, order 2 prints {key:k,value:v,order:2}.
        sb.append("order:"); sb.append(order);
        sb.append("}");
        return sb.toString();
    }
}
