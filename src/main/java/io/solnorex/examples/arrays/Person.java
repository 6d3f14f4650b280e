/*
 * Person for the arrays example: two names plus an int array. The same array reference is stored
 * and returned, so changes made through getNumbers show up here too.
 */
package io.solnorex.examples.arrays;

public class Person {

    private final String firstName;
    private final String lastName;
    private final int[] numbers;

    public Person(String firstName, String lastName, int[] numbers) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.numbers = numbers;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public int[] getNumbers() {
        return numbers;
    }
}
