/*
 * Builds an EditablePerson from the names held in a PersonFluent, either this builder or a
 * delegate such as the nested editors in FamilyFluent.
 */
package io.solnorex.examples;

public class PersonBuilder extends PersonFluent<PersonBuilder> implements io.solnorex.builder.VisitableBuilder<Person,PersonBuilder> {
    PersonFluent<?> fluent;

    public PersonBuilder() {
        this.fluent = this;
    }

    public PersonBuilder(PersonFluent<?> fluent) {
        this.fluent = fluent;
    }

    /**
     * The instance is copied into the given fluent, and build() later reads those names from it.
     */
    public PersonBuilder(PersonFluent<?> fluent,Person instance) {
        this.fluent = fluent;
        fluent.copyInstance(instance);
    }

    public PersonBuilder(Person instance) {
        this.fluent = this;
        this.copyInstance(instance);
    }

    public io.solnorex.examples.EditablePerson build() {
        return new EditablePerson(fluent.getFirstName(),fluent.getLastName());
    }

}
