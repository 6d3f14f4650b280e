/*
 * Holds a person's first name, last name and numbers while they are set through chained calls,
 * then hands them back through getters. Numbers are kept as a list of boxed Integers and returned
 * as a new int array. copyInstance fills all three fields from an existing Person.
 */
package io.solnorex.examples.arrays;

import io.solnorex.builder.BaseFluent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class PersonFluent<A extends PersonFluent<A>> extends BaseFluent<A>{

    private  String firstName;
    private  String lastName;
    private  List<Integer> numbers;

    public PersonFluent() {
        
    }

    public PersonFluent(Person instance) {
        this.copyInstance(instance);
    }

    protected void copyInstance(Person instance) {
      if (instance != null) { 
        this.withFirstName(instance.getFirstName());
        this.withLastName(instance.getLastName());
        this.withNumbers(instance.getNumbers());
      }
    }

    public  String getFirstName() {
        return this.firstName;
    }

    public A withFirstName( String firstName) {
        this.firstName = firstName;
        return (A)this;
    }

    public boolean hasFirstName() {
        return this.firstName != null;
    }


    public  String getLastName() {
        return this.lastName;
    }

    public A withLastName( String lastName) {
        this.lastName = lastName;
        return (A)this;
    }

    public boolean hasLastName() {
        return this.lastName != null;
    }


    public  A withNumbers(int... numbers) {
        // Replaces rather than appends: existing numbers are cleared first, so withNumbers(1, 2)
        // after [9] gives [1, 2], and a null array leaves an empty list.
        if (this.numbers != null) {
            this.numbers.clear();
            _visitables.remove("numbers");
        }
        if (numbers != null) {
            for (int item : numbers) {
                this.addToNumbers(item);
            }
        }
        return (A)this;
    }

    /**
     * Copies into a new int array, unboxing each element; unset numbers give a zero-length array.
     */
    public int[] getNumbers() {
          int size = numbers != null ? numbers.size() : 0;
          int[] result = new int[size];
         if(size == 0) return result;
         int index = 0;
         for(int item : numbers) {
            result[index++] = item;
         }
         return result;
    }

    /**
     * Unlike the players version, an out-of-range index is not turned into an append: List.add
     * throws IndexOutOfBoundsException for any index outside 0..size.
     */
    public A addToNumbers(int index, Integer item) {
        if (this.numbers == null) {
            this.numbers = new ArrayList<Integer>();
        }
        this.numbers.add(index, item);
        return (A)this;
    }

    /**
     * The index must lie in 0..size-1, as List.set throws otherwise, including on a list just
     * created here.
     */
    public A setToNumbers(int index, Integer item) {
        if (this.numbers == null) {
            this.numbers = new ArrayList<Integer>();
         }
        this.numbers.set(index, item);
        return (A)this;
    }

    public A addToNumbers(Integer... items) {
        if (this.numbers == null) {
            this.numbers = new ArrayList<Integer>();
        }
        for (Integer item : items) {
            this.numbers.add(item);
        }
        return (A)this;
    }

    public A addAllToNumbers(Collection<Integer> items) {
        if (this.numbers == null) {
            this.numbers = new ArrayList<Integer>();
        }
        for (Integer item : items) {
            this.numbers.add(item);
        }
        return (A)this;
    }

    /**
     * Because each item is an Integer, List.remove(Object) is chosen, removing the first equal
     * value rather than a position: [7, 3, 7] with removeFromNumbers(7) becomes [3, 7].
     */
    public A removeFromNumbers(Integer... items) {
        if (this.numbers == null) return (A)this;
        for (Integer item : items) {
            this.numbers.remove(item);
        }
        return (A)this;
    }

    public A removeAllFromNumbers(Collection<Integer> items) {
        if (this.numbers == null) return (A)this;
        for (Integer item : items) {
            this.numbers.remove(item);
        }
        return (A)this;
    }

    public boolean hasNumbers(){
        return this.numbers != null &&!(this.numbers.isEmpty());
    }

    /**
     * Compares runtime class, superclass state, both names and the numbers list in order.
     */
    @Override
    public boolean equals(Object o){
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        PersonFluent that = (PersonFluent) o;
        if (!Objects.equals(firstName, that.firstName))
            return false;
        if (!Objects.equals(lastName, that.lastName))
            return false;
        if (!Objects.equals(numbers, that.numbers)) {
            return false;
        }
        return true;
    }

    public int hashCode(){
        return Objects.hash(firstName,lastName,numbers, super.hashCode());
    }

    /**
     * Null or empty fields are skipped; first name "a" with numbers [1, 2] prints as
     * {firstName:a,numbers:[1, 2]}, and a name alone keeps its trailing comma, as in
     * {firstName:a,}.
     */
    public java.lang.String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (this.firstName != null) {
            sb.append("firstName:");
            sb.append(firstName + ",");
        }
        if (this.lastName != null) {
            sb.append("lastName:");
            sb.append(lastName + ",");
        }
        if (this.numbers != null && !this.numbers.isEmpty()) {
            sb.append("numbers:");
            sb.append(numbers);
        }
        sb.append("}");
        return sb.toString();
    }
}
