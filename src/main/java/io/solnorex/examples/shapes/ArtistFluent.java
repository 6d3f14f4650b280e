/*
 * Keeps an artist's two names during building. ArtistBuilder either uses itself as this fluent or
 * writes into one it was given, then reads the names back in build. The with-methods return this
 * as A, so chained calls keep the concrete builder type.
 */
package io.solnorex.examples.shapes;

import io.solnorex.builder.BaseFluent;

import java.util.Objects;

public class ArtistFluent<A extends ArtistFluent<A>> extends BaseFluent<A> {

    private String firstName;
    private String lastName;

    /**
     * A null instance leaves both names as they were.
     */
    protected void copyInstance(Artist instance) {
        // Skips a null instance entirely, so the names already set are kept.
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

    public String getLastName() {
        return this.lastName;
    }

    public A withLastName(String lastName) {
        this.lastName = lastName;
        return (A) this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ArtistFluent that = (ArtistFluent) o;
        // Uses Objects.equals, so two fluents whose names are both null count as equal.
        return Objects.equals(firstName, that.firstName) && Objects.equals(lastName, that.lastName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstName, lastName, super.hashCode());
    }
}
