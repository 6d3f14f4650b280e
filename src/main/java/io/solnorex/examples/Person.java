/*
 * Plain pair of first and last name, stored as given. The constructor checks neither name, so
 * either may be null.
 */
package io.solnorex.examples;

public class Person {

    private final String firstName;
    private final String lastName;

    public Person(String firstName, String lastName) {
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
