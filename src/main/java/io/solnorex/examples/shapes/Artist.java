/*
 * Holds an artist's first and last name as given; ArtistBuilder creates it from a fluent's two
 * names.
 */
package io.solnorex.examples.shapes;

public class Artist {

    private final String firstName;
    private final String lastName;

    public Artist(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
