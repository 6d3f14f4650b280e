/*
 * Keeps a game's players as a list of PersonBuilder objects so each can still be changed before
 * the game is built, and returns the subtype A from mutators for chaining. Players enter through
 * withPlayers, the add and set methods, or a PlayersNested sub-builder. Each added builder is also
 * listed under "players" in the inherited _visitables registry, and removals take it out of both.
 * The build methods turn the stored builders into Person objects on demand.
 */
package io.solnorex.examples.arrays;

import io.solnorex.builder.BaseFluent;
import io.solnorex.builder.Nested;
import io.solnorex.builder.VisitableBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class GameFluent<A extends GameFluent<A>> extends BaseFluent<A>{

    /**
     * Stays null until a player is added; hasPlayers, hasMatchingPlayer, buildPlayers and the
     * remove methods treat null as empty.
     */
    private  ArrayList<PersonBuilder> players;

    public GameFluent() {
        
    }

    public GameFluent(Game instance) {
        this.copyInstance(instance);
    }

    protected void copyInstance(Game instance) {
      if (instance != null) { 
        this.withPlayers(instance.getPlayers());
      }
    }

    public A withPlayers(Person... players) {
        // Clears the list and drops the registry entry first, so the call replaces rather than
        // appends; a null argument leaves no players.
        if (this.players != null) {
            this.players.clear();
            _visitables.remove("players");
        }
        if (players != null) {
            for (Person item : players) {
                this.addToPlayers(item);
            }
        }
        return (A)this;
    }

    /**
     * Builds a new Person from each builder at call time, in list order; with no players it
     * returns a zero-length array, never null.
     */
    public Person[] buildPlayers() {
          int size = players != null ? players.size() : 0;
          Person[] result = new Person[size];
         if(size == 0) return result;
         int index = 0;
         for(VisitableBuilder<Person, PersonBuilder> item : players) {
            result[index++] = item.build();
         }
         return result;
    }

    /**
     * The index must lie in 0..size-1, as List.get throws otherwise; the first and last variants
     * below depend on the same bound.
     */
    public Person buildPlayer(int index) {
        return this.players.get(index).build();
    }

    public Person buildFirstPlayer() {
        return this.players.get(0).build();
    }

    public Person buildLastPlayer() {
        return this.players.get(players.size() - 1).build();
    }

    /**
     * Returns the built Person of the first builder, in list order, that the predicate accepts, or
     * null if none does.
     */
    public Person buildMatchingPlayer(Predicate<PersonBuilder> predicate) {
        for (PersonBuilder item : players) {
            if (predicate.test(item)) {
                return item.build();
            }
        }
        return null;
    }

    public boolean hasMatchingPlayer(Predicate<PersonBuilder> predicate) {
        if (players == null) {
            return false;
        }
        for (PersonBuilder item : players) {
            if (predicate.test(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An index outside 0..size-1 appends instead of failing: with three players, index 3 or 5 both
     * add at position 3.
     */
    public A addToPlayers(int index, Person item) {
        if (this.players == null) {
            this.players = new ArrayList<PersonBuilder>();
        }
        PersonBuilder builder = new PersonBuilder(item);
        if (index < 0 || index >= this.players.size()) {
            this._visitables.get("players").add(builder);
            this.players.add(builder);
        } else {
            this._visitables.get("players").add(builder);
            this.players.add(index, builder);
        }
        return (A)this;
    }

    /**
     * An in-range index replaces that slot and swaps the builder in the registry; any other index
     * appends, so with two players index 1 replaces the second and -1 adds a third.
     */
    public A setToPlayers(int index, Person item) {
        if (this.players == null) {
            this.players = new ArrayList<PersonBuilder>();
         }
        PersonBuilder builder = new PersonBuilder(item);
        if (index < 0 || index >= this.players.size()) {
            this._visitables.get("players").add(builder);
            this.players.add(builder);
        } else {
            this._visitables.get("players").remove(this.players.get(index));
            this._visitables.get("players").add(builder);
            this.players.set(index, builder);
        }
        return (A)this;
    }

    public A addToPlayers(Person... items) {
        if (this.players == null) {
            this.players = new ArrayList<PersonBuilder>();
        }
        for (Person item : items) {
        PersonBuilder builder = new PersonBuilder(item);
            this._visitables.get("players").add(builder);
            this.players.add(builder);
        }
        return (A)this;
    }

    public A addAllToPlayers(Collection<Person> items) {
        if (this.players == null) {
            this.players = new ArrayList<PersonBuilder>();
        }
        for (Person item : items) {
        PersonBuilder builder = new PersonBuilder(item);
            this._visitables.get("players").add(builder);this.players.add(builder);
        }
        return (A)this;
    }

    /**
     * Each item is wrapped in a fresh PersonBuilder and List.remove drops the first stored builder
     * equal to it; items with no equal entry change nothing.
     */
    public A removeFromPlayers(Person... items) {
        if (this.players == null) return (A)this;
        for (Person item : items) {
        PersonBuilder builder = new PersonBuilder(item);
            this._visitables.get("players").remove(builder);
            this.players.remove(builder);
        }
        return (A)this;
    }

    public A removeAllFromPlayers(Collection<Person> items) {
        if (this.players == null) return (A)this;
        for (Person item : items) {
        PersonBuilder builder = new PersonBuilder(item);
            this._visitables.get("players").remove(builder);
            this.players.remove(builder);
        }
        return (A)this;
    }

    /**
     * Removing through the iterator lets entries go during the loop without a
     * ConcurrentModificationException.
     */
    public A removeMatchingFromPlayers(Predicate<PersonBuilder> predicate) {
        if (players == null) return (A) this;
           final Iterator<PersonBuilder> each = players.iterator();
           final List visitables = _visitables.get("players");
           while (each.hasNext()) {
               PersonBuilder builder = each.next();
               if (predicate.test(builder)) {
                   visitables.remove(builder);
                   each.remove();
                }
            }
        return (A) this;
    }

    public boolean hasPlayers() {
        return this.players != null && !this.players.isEmpty();
    }

    public A addNewPlayer(String firstName,String lastName, int[] numbers) {
        return addToPlayers(new Person(firstName,lastName,numbers));
    }

    /**
     * Index -1 means the nested builder's and() appends, because setToPlayers sends negative
     * indexes to its append branch.
     */
    public GameFluent<A>.PlayersNested<A> addNewPlayer() {
         return new PlayersNested<>(-1, null);  }
    public GameFluent<A>.PlayersNested<A> addNewPlayerLike(Person item) {
        return new PlayersNested<>(-1, item);  }
    public GameFluent<A>.PlayersNested<A> setNewPlayerLike(int index, Person item) {
        return new PlayersNested<>(index, item);  }
    /**
     * An index at or past the size throws RuntimeException, while a negative one fails in
     * List.get; the nested builder starts from a built copy and and() writes it back to the same
     * slot.
     */
    public GameFluent<A>.PlayersNested<A> editPlayer(int index) {
        if (players.size() <= index)
            throw new RuntimeException("Can't edit players. Index exceeds size.");
        return setNewPlayerLike(index, buildPlayer(index));
    }

    public GameFluent<A>.PlayersNested<A> editFirstPlayer() {
        if (players.size() == 0)
            throw new RuntimeException("Can't edit first players. The list is empty.");
        return setNewPlayerLike(0, buildPlayer(0));
    }

    public GameFluent<A>.PlayersNested<A> editLastPlayer() {
        int index = players.size() - 1;
        if (index < 0)
            throw new RuntimeException("Can't edit last players. The list is empty.");
        return setNewPlayerLike(index, buildPlayer(index));
    }

    /**
     * Picks the first matching index from 0 upward and throws instead of returning null when
     * nothing matches.
     */
    public GameFluent<A>.PlayersNested<A> editMatchingPlayer(Predicate<PersonBuilder> predicate) {
        int index = -1;
        for (int i=0;i<players.size();i++) {
            if (predicate.test(players.get(i))) {
                index = i;
                break;
            }
        }
        if (index < 0)
            throw new RuntimeException("Can't edit matching players. No match found.");
        return setNewPlayerLike(index, buildPlayer(index));
    }
    /**
     * Equal only to an object of the same runtime class with equal superclass state and an equal
     * players list, compared in order.
     */
    @Override
    public boolean equals(Object o){
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        GameFluent that = (GameFluent) o;
        if (!Objects.equals(players, that.players)) {
            return false;
        }
        return true;
    }

    public int hashCode(){
        return Objects.hash(players, super.hashCode());
    }

    /**
     * Players are left out when absent or empty, giving "{}".
     */
    public java.lang.String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (this.players != null && !this.players.isEmpty()) {
            sb.append("players:");
            sb.append(players);
        }
        sb.append("}");
        return sb.toString();
    }
    /**
     * Holds a target index and a PersonBuilder made from this object and the starting item; and()
     * builds that Person and passes it to the enclosing fluent's setToPlayers, returning that
     * fluent cast to N.
     */
    public class PlayersNested<N> extends PersonFluent<GameFluent<A>.PlayersNested<N>> implements Nested<N>{
        PlayersNested(int index,Person item) {
            this.index = index;
            this.builder = new PersonBuilder(this, item);
        }
        PersonBuilder builder;
        int index;

        public N and() {
            return (N) GameFluent.this.setToPlayers(index,builder.build());
        }
    
        public N endPlayer() {
            return and();
        }
    
    }
}
