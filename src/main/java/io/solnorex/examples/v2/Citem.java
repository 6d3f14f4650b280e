/*
 * Item subclass pairing a name with a Label, both stored and returned exactly as given to the
 * constructor.
 */
package io.solnorex.examples.v2;

import io.solnorex.examples.shapes.Item;

public class Citem extends Item {

    private final String name;
    private final Label label;

    public Citem(String name, Label label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public Label getLabel() {
        return label;
    }
}
