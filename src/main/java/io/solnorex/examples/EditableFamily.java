/*
 * A Family that can be reopened for changes: edit() returns a FamilyBuilder pre-filled from this
 * family's father, mother and children.
 */
package io.solnorex.examples;

import io.solnorex.builder.Editable;

import java.util.List;

public class EditableFamily extends Family implements Editable<FamilyBuilder> {

    public EditableFamily(Person father, Person mother, List<Person> children) {
        super(father, mother, children);
    }

    @Override
    public FamilyBuilder edit() {
        return new FamilyBuilder(this);
    }
}
