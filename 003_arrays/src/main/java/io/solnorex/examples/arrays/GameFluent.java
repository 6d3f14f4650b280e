/*
 * Declares the fluent API for a game's player list, in which every method that changes the list
 * returns the self type A so calls can be chained. Players are held as PersonBuilder entries: the
 * build methods turn them into Person values, and predicates are tested against the builders
 * rather than against built persons. The PlayersNested methods open a nested person editor, and
 * its and or endPlayer call returns to the enclosing fluent.
 */
package io.solnorex.examples.arrays;

import io.solnorex.builder.Fluent;
import io.solnorex.builder.Nested;
import io.solnorex.builder.Predicate;

import java.util.Collection;

public interface GameFluent <A extends GameFluent<A>> extends Fluent<A>{

    public A withPlayers(Person ... players);
    @Deprecated
    public Person[] getPlayers();
    public Person[] buildPlayers();
    public Person buildPlayer(int index);
    public Person buildFirstPlayer();
    public Person buildLastPlayer();
    public Person buildMatchingPlayer(Predicate<PersonBuilder> predicate);
    public Boolean hasMatchingPlayer(Predicate<PersonBuilder> predicate);
    public A addToPlayers(int index, Person item);
    public A setToPlayers(int index, Person item);
    public A addToPlayers(Person ... items);
    public A addAllToPlayers(Collection<Person> items);
    public A removeFromPlayers(Person ... items);
    public A removeAllFromPlayers(Collection<Person> items);
    public A removeMatchingFromPlayers(Predicate<PersonBuilder> predicate);
    public Boolean hasPlayers();
    public A addNewPlayer(String firstName,String lastName,int[] numbers);
    public PlayersNested<A> addNewPlayer();
    public PlayersNested<A> addNewPlayerLike(Person item);
    public PlayersNested<A> setNewPlayerLike(int index,Person item);
    public PlayersNested<A> editPlayer(int index);
    public PlayersNested<A> editFirstPlayer();
    public PlayersNested<A> editLastPlayer();
    public PlayersNested<A> editMatchingPlayer(Predicate<PersonBuilder> predicate);


    /**
     * Nested editor for one player. It combines the Person setters with a way back to a parent of
     * type N.
     */
    public interface PlayersNested<N> extends Nested<N> ,PersonFluent<PlayersNested<N>>{
        public N and();
        public N endPlayer();

    }

}
