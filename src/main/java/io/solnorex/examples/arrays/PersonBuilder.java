/*
 * Builds EditablePerson values from a first name, last name and numbers. These are held either by
 * this builder, with fluent set to this, or by a separate PersonFluent such as a nested player
 * editor. Constructors that take a Person pass it to copyInstance on that target, and build reads
 * the target's current fields. Validation is true when the flag is not given.
 */
package io.solnorex.examples.arrays;

import io.solnorex.builder.VisitableBuilder;

public class PersonBuilder extends PersonFluent<PersonBuilder> implements VisitableBuilder<Person,PersonBuilder> {

    /**
     * Source of the fields that build reads. It is this builder unless another fluent is supplied.
     */
    PersonFluent<?> fluent;
    Boolean validationEnabled;

    public PersonBuilder() {
        this(true);
    }

    public PersonBuilder(Boolean validationEnabled) {
        this.fluent = this;
        this.validationEnabled = validationEnabled;
    }

    public PersonBuilder(PersonFluent<?> fluent) {
        this(fluent, true);
    }

    public PersonBuilder(PersonFluent<?> fluent, Boolean validationEnabled) {
        this.fluent = fluent;
        this.validationEnabled = validationEnabled;
    }

    public PersonBuilder(PersonFluent<?> fluent, Person instance) {
        this(fluent, instance, true);
    }

    public PersonBuilder(PersonFluent<?> fluent, Person instance, Boolean validationEnabled) {
        this.fluent = fluent;
        fluent.copyInstance(instance);
        this.validationEnabled = validationEnabled;
    }

    public PersonBuilder(Person instance) {
        this(instance, true);
    }

    public PersonBuilder(Person instance, Boolean validationEnabled) {
        this.fluent = this;
        this.copyInstance(instance);
        this.validationEnabled = validationEnabled;
    }

    public EditablePerson build() {
        // getNumbers returns a newly made array, so every build receives its own numbers array.
        return new EditablePerson(fluent.getFirstName(), fluent.getLastName(), fluent.getNumbers());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PersonBuilder that = (PersonBuilder) o;
        // A fluent that points back at this builder is not compared again, since comparing it
        // would recurse.
        if ((this.fluent != null && this.fluent != this) ? !this.fluent.equals(that.fluent) : (that.fluent != null && this.fluent != this)) {
            return false;
        }
        if (this.validationEnabled != null ? !this.validationEnabled.equals(that.validationEnabled) : that.validationEnabled != null) {
            return false;
        }
        return true;
    }
}
