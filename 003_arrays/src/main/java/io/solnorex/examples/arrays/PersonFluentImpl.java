/*
 * Holds a person's first name, last name and numbers as mutable fields, with the numbers kept in a
 * lazily created list of boxed Integer values. The Person constructor copies all three fields
 * through the with setters. getNumbers turns the list back into a new int array on each call. A
 * null field means unset, and equals compares the three fields by value.
 */
package io.solnorex.examples.arrays;

import io.solnorex.builder.BaseFluent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PersonFluentImpl <A extends PersonFluent<A>> extends BaseFluent<A> implements PersonFluent<A>{

    private String firstName;
    private String lastName;
    /**
     * Null until the first add or set call. getNumbers treats null as empty.
     */
    private List<Integer> numbers;

    public PersonFluentImpl() {
    }

    public PersonFluentImpl(Person instance) {
        this.withFirstName(instance.getFirstName());
        this.withLastName(instance.getLastName());
        this.withNumbers(instance.getNumbers());
    }

    public String getFirstName() {
        return this.firstName;
    }

    public A withFirstName(String firstName) {
        this.firstName = firstName;
        return (A) this;
    }

    public Boolean hasFirstName() {
        return this.firstName != null;
    }

    public A withNewFirstName(String value){
        // new String makes a distinct copy. A null value throws NullPointerException here instead
        // of clearing the name.
        return withFirstName(new String(value));
    }

    public A withNewFirstName(StringBuilder  value){
        // Takes a String snapshot of the builder's current contents, so later edits to the builder
        // do not change the stored name.
        return withFirstName(new String(value));
    }

    public A withNewFirstName(StringBuffer value){
        return withFirstName(new String(value));
    }

    public String getLastName() {
        return this.lastName;
    }

    public A withLastName(String lastName) {
        this.lastName = lastName;
        return (A) this;
    }

    public Boolean hasLastName() {
        return this.lastName != null;
    }

    public A withNewLastName(String value){
        return withLastName(new String(value));
    }

    public A withNewLastName(StringBuilder  value){
        return withLastName(new String(value));
    }

    public A withNewLastName(StringBuffer value){
        return withLastName(new String(value));
    }

    public A withNumbers(int ... numbers) {
        // The old contents are cleared before adding, so the call replaces the list rather than
        // appending to it. A null array leaves the list empty.
        if (this.numbers != null) { 
            this.numbers.clear(); 
        }
        if (numbers != null) {
            for (int item : numbers) {
                // Each int is boxed and goes through the varargs append overload, which keeps the
                // input order.
                this.addToNumbers(item);
            }
        }
        return (A) this;
    }
    public int[] getNumbers() {
        int size = numbers != null ? numbers.size() : 0;
        // A fresh array is made on every call, so callers cannot change the stored list through
        // it.
        int[] result = new int[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (int item : numbers) {
            result[index++] = item;
        }
        return result;
    }

    public A addToNumbers(int index, Integer item) {
        if (this.numbers == null) {
            this.numbers = new ArrayList<Integer>();
        }
        // Unlike the player methods, a negative index does not append. ArrayList.add needs an
        // index from 0 to size and throws otherwise.
        this.numbers.add(index, item);
        return (A) this;
    }

    public A setToNumbers(int index, Integer item) {
        if (this.numbers == null) {
            this.numbers = new ArrayList<Integer>();
        }
        // The index must already exist. On a newly created empty list, any index throws
        // IndexOutOfBoundsException.
        this.numbers.set(index, item);
        return (A) this;
    }

    public A addToNumbers(Integer ... items) {
        if (this.numbers == null) {
            this.numbers = new ArrayList<Integer>();
        }
        for (Integer item : items) {
            this.numbers.add(item);
        }
        return (A) this;
    }

    public A addAllToNumbers(Collection<Integer> items) {
        if (this.numbers == null) {
            this.numbers = new ArrayList<Integer>();
        }
        for (Integer item : items) {
            this.numbers.add(item);
        }
        return (A) this;
    }

    public A removeFromNumbers(Integer ... items){
        for (Integer item : items) {
            if (this.numbers != null) {
                // item is an Integer, so List.remove(Object) is chosen: it removes the first equal
                // value, not the element at that position. Example: [5, 0, 5] with item 5 becomes
                // [0, 5].
                this.numbers.remove(item);
            }
        }
        return (A) this;
    }

    public A removeAllFromNumbers(Collection<Integer> items){
        for (Integer item : items) {
            if (this.numbers != null) {
                this.numbers.remove(item);
            }
        }
        return (A) this;
    }

    public Boolean hasNumbers() {
        return this.numbers != null && !this.numbers.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PersonFluentImpl that = (PersonFluentImpl) o;
        if (this.firstName != null ? !this.firstName.equals(that.firstName) : that.firstName != null) {
            return false;
        }
        if (this.lastName != null ? !this.lastName.equals(that.lastName) : that.lastName != null) {
            return false;
        }
        if (this.numbers != null ? !this.numbers.equals(that.numbers) : that.numbers != null) {
            return false;
        }
        return true;
    }
}
