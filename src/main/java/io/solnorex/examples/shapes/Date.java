/*
 * Month and year stored as given; neither is range-checked, so month 13 is accepted.
 */
package io.solnorex.examples.shapes;

public class Date {

    private final int month;
    private final int year;

    public Date(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
