/*
 * Person subclass whose edit() returns a new PersonBuilder, passing this instance as its starting
 * point.
 */
package io.solnorex.examples.arrays;

import io.solnorex.builder.Editable;

public class EditablePerson extends Person implements Editable<PersonBuilder> { 


  public  EditablePerson(String firstName, String lastName, int[] numbers) {

    super(firstName, lastName, numbers);
  }
    

  public PersonBuilder edit() {
    return new PersonBuilder(this);
  }
}
