/*
 * A Person that can be reopened for changes: edit() returns a PersonBuilder pre-filled from this
 * person's names.
 */
package io.solnorex.examples;

import io.solnorex.builder.Editable;

public class EditablePerson extends Person implements Editable<PersonBuilder> {

    public EditablePerson(String firstName, String lastName) {
        super(firstName, lastName);
    }

    @Override
    public PersonBuilder edit() {
        return new PersonBuilder(this);
    }
}
