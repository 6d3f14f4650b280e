/*
 * Tests the v2 Citem builder with its nested Label builder. withNewLabel starts a fresh label,
 * editOrNewLabel edits the current one or starts empty, and endLabel returns to the outer builder.
 */
package io.solnorex.examples.v2;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class CitemTest {

    private static String label(Citem item) {
        Label label = item.getLabel();
        // Renders key=value#order, so a label with key k, value v and order 2 gives "k=v#2".
        return label.getKey() + "=" + label.getValue() + "#" + label.getOrder();
    }

    @Test
    void buildsAndEditsANestedLabel() {
        EditableCitem item = new CitemBuilder().withName("item")
                .withNewLabel().withKey("k").withValue("v").withOrder(2).endLabel()
                .build();

        Citem edited = item.edit().editOrNewLabel().withValue("w").endLabel().build();

        assertEquals("item", edited.getName());
        // Editing built a new item, so the original label keeps value v.
        assertEquals("k=v#2", label(item));
        assertEquals("k=w#2", label(edited));
    }

    @Test
    void editOrNewLabelWithNoLabelStartsEmpty() {
        Citem item = new CitemBuilder().editOrNewLabel().withOrder(1).endLabel().build();

        // No label existed, so key and value stay null, which string concatenation prints as
        // "null".
        assertEquals("null=null#1", label(item));
        assertNull(item.getName());
    }
}
