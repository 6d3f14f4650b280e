/*
 * Declares fluent setters and getters for a person's first name, last name and list of integer
 * numbers. Each setter returns the self type A for chaining. The withNew variants take a String,
 * StringBuilder or StringBuffer and set the name from a String built out of it. The number methods
 * edit a list that getNumbers hands back as an int array.
 */
package io.solnorex.examples.arrays;

import io.solnorex.builder.Fluent;

import java.util.Collection;

public interface PersonFluent <A extends PersonFluent<A>> extends Fluent<A>{

    public String getFirstName();
    public A withFirstName(String firstName);
    public Boolean hasFirstName();
    public A withNewFirstName(String value);
    public A withNewFirstName(StringBuilder  value);
    public A withNewFirstName(StringBuffer value);
    public String getLastName();
    public A withLastName(String lastName);
    public Boolean hasLastName();
    public A withNewLastName(String value);
    public A withNewLastName(StringBuilder  value);
    public A withNewLastName(StringBuffer value);
    public A withNumbers(int ... numbers);
    public int[] getNumbers();
    public A addToNumbers(int index, Integer item);
    public A setToNumbers(int index, Integer item);
    public A addToNumbers(Integer ... items);
    public A addAllToNumbers(Collection<Integer> items);
    public A removeFromNumbers(Integer ... items);
    public A removeAllFromNumbers(Collection<Integer> items);
    public Boolean hasNumbers();
}
