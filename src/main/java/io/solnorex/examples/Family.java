/*
 * Holds a father, a mother and a list of children exactly as they are passed to the constructor.
 * Each getter returns that same reference, and an empty builder leaves the list null.
 */
package io.solnorex.examples;

import java.util.List;

public class Family {

    private final Person father;
    private final Person mother;
    private final List<Person> children;

    public Family(Person father, Person mother, List<Person> children) {
        this.father = father;
        this.mother = mother;
        this.children = children;
    }

    public Person getFather() {
        return father;
    }

    public Person getMother() {
        return mother;
    }

    public List<Person> getChildren() {
        return children;
    }
}
