/*
 * Holds the players array as passed; getPlayers returns that same array.
 */
package io.solnorex.examples.arrays;

public class Game {

    private final Person[] players;

    public Game(Person[] players) {
        this.players = players;
    }

    public Person[] getPlayers() {
        return players;
    }
}
