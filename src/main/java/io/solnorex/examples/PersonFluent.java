/*
 * Stores a person's first and last name while a builder that extends it with itself as A is being
 * filled in. Each with-method sets one field and returns this cast to A, so chained calls keep the
 * concrete builder type. The fluent can be seeded from an existing Person. Its equality, hash and
 * text form all come from the two names, plus BaseFluent's class check.
 */
package io.solnorex.examples;

import io.solnorex.builder.BaseFluent;

import java.util.Objects;

public class PersonFluent<A extends PersonFluent<A>> extends BaseFluent<A> {

    private String firstName;
    private String lastName;

    public PersonFluent() {
    }

    /**
     * Seeds both names from instance through copyInstance, so a null instance leaves both names
     * null.
     */
    public PersonFluent(Person instance) {
        this.copyInstance(instance);
    }

    /**
     * A null instance leaves both names as they were.
     */
    protected void copyInstance(Person instance) {
        if (instance != null) {
            this.withFirstName(instance.getFirstName());
            this.withLastName(instance.getLastName());
        }
    }

    public String getFirstName() {
        return this.firstName;
    }

    public A withFirstName(String firstName) {
        this.firstName = firstName;
        return (A) this;
    }

    public boolean hasFirstName() {
        return this.firstName != null;
    }

    public String getLastName() {
        return this.lastName;
    }

    public A withLastName(String lastName) {
        this.lastName = lastName;
        return (A) this;
    }

    public boolean hasLastName() {
        return this.lastName != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // BaseFluent.equals only compares classes, which were already matched above, so in
        // practice the two names decide equality.
        if (!super.equals(o))
            return false;
        PersonFluent that = (PersonFluent) o;
        if (!Objects.equals(firstName, that.firstName))
            return false;
        return Objects.equals(lastName, that.lastName);
    }

    public int hashCode() {
        // Mixes in the class hash from BaseFluent, so the result depends on the concrete fluent
        // class as well as the names.
        return Objects.hash(firstName, lastName, super.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (this.firstName != null) {
            sb.append("firstName:");
            // The comma is written even when lastName is null, so a fluent with only Amy prints
            // {firstName:Amy,}, Amy and Doe print {firstName:Amy,lastName:Doe}, and no names print
            // {}.
            sb.append(firstName + ",");
        }
        if (this.lastName != null) {
            sb.append("lastName:");
            sb.append(lastName);
        }
        sb.append("}");
        return sb.toString();
    }
}
