/*
 * Key, value and an integer order, stored as given; nothing here checks them, so nulls and
 * negative orders are kept.
 */
package io.solnorex.examples.v2;

public class Label {

    private final String key;
    private final String value;
    private final int order;

    public Label(String key, String value, int order) {
        this.key = key;
        this.value = value;
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getOrder() {
        return order;
    }
}
