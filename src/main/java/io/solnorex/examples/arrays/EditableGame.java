/*
 * Game subclass whose edit() returns a GameBuilder preloaded with this game's players.
 */
package io.solnorex.examples.arrays;

import io.solnorex.builder.Editable;

public class EditableGame extends Game implements Editable<GameBuilder> { 


  public  EditableGame(Person[] players) {

    super(players);
  }
    

  public GameBuilder edit() {
    return new GameBuilder(this);
  }
}
