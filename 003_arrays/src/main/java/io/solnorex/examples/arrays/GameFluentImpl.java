/*
 * Keeps a game's players as a list of PersonBuilder objects and repeats each insert and removal on
 * the inherited _visitables entry named "players", so both collections hold the same builders in
 * the same order. Person values come in through the add, set and with methods, where they are
 * wrapped in new builders. They come back out only through build calls, which make fresh Person
 * objects. Editing a player goes through PlayersNestedImpl, which starts from one player and
 * writes the result back with setToPlayers when and is called.
 */
package io.solnorex.examples.arrays;

import io.solnorex.builder.BaseFluent;
import io.solnorex.builder.Nested;
import io.solnorex.builder.Predicate;
import io.solnorex.builder.VisitableBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class GameFluentImpl <A extends GameFluent<A>> extends BaseFluent<A> implements GameFluent<A>{

    /**
     * Created lazily by the first add or set call. Null and empty both mean that the game has no
     * players.
     */
    private List<PersonBuilder> players;

    public GameFluentImpl() {
    }

    public GameFluentImpl(Game instance) {
        this.withPlayers(instance.getPlayers());
    }

    public A withPlayers(Person... players) {
        if (this.players != null) { 
            this.players.clear(); 
            // The "players" entry is dropped along with the list contents so that both are emptied
            // before the new array is added.
            _visitables.remove("players");
        }
        // A null array leaves the game with no players rather than failing.
        if (players != null) {
            for (Person item : players) {
                this.addToPlayers(item);
            }
        }
        return (A) this;
    }
    @Deprecated
    public Person[] getPlayers() {
        // Gives the same result as buildPlayers. A null or empty list yields a zero-length array.
        int size = players != null ? players.size() : 0;
        Person[] result = new Person[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Person, ?> builder : players) {
            result[index++] = builder.build();
        }
        return result;
    }
    public Person[] buildPlayers() {
        int size = players != null ? players.size() : 0;
        Person[] result = new Person[size];
        if (size == 0) {
            return result;
        }
        int index = 0;
        for (VisitableBuilder<? extends Person, ?> builder : players) {
            result[index++] = builder.build();
        }
        return result;
    }
    /**
     * The index must be within 0 to size-1. The Person is rebuilt on every call.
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
     * Returns the first builder in list order that the predicate accepts, built into a Person, or
     * null when none match.
     */
    public Person buildMatchingPlayer(Predicate<PersonBuilder> predicate) {
        for (PersonBuilder item : players) {
            if (predicate.apply(item)) {
                return item.build();
            }
        }
        return null;
    }
    public Boolean hasMatchingPlayer(Predicate<PersonBuilder> predicate) {
        if (players == null) {
            return false;
        }
        for (PersonBuilder item : players) {
            if (predicate.apply(item)) {
                return true;
            }
        }
        return false;
    }

    public A addToPlayers(int index, Person item) {
        if (this.players == null) {
            this.players = new ArrayList<PersonBuilder>();
        }
        final PersonBuilder builder = new PersonBuilder(item);
        // A negative index appends: with three players, index -1 inserts at position 3. The same
        // position is used in both collections to keep them aligned.
        _visitables.get("players").add(index >= 0 ? index : _visitables.get("players").size(), builder);
        this.players.add(index >= 0 ? index : players.size(), builder);
        return (A) this;
    }

    public A setToPlayers(int index, Person item) {
        if (this.players == null) {
            this.players = new ArrayList<PersonBuilder>();
        }
        final PersonBuilder builder = new PersonBuilder(item);
        // A negative or out-of-range index appends instead of replacing. With two players, index 5
        // adds a third player, while index 1 replaces the second.
        if(index < 0 || index >= _visitables.get("players").size()) {
            _visitables.get("players").add(builder);
        } else {
            _visitables.get("players").set(index, builder);
        }
        if(index < 0 || index >= players.size()) {
            players.add(builder);
        } else {
            players.set(index, builder);
        }
        return (A) this;
    }

    public A addToPlayers(Person ... items) {
        if (this.players == null) {
            this.players = new ArrayList<PersonBuilder>();
        }
        for (Person item : items) {
            final PersonBuilder builder = new PersonBuilder(item);
            _visitables.get("players").add(builder);
            this.players.add(builder);
        }
        return (A) this;
    }

    public A addAllToPlayers(Collection<Person> items) {
        if (this.players == null) {
            this.players = new ArrayList<PersonBuilder>();
        }
        for (Person item : items) {
            final PersonBuilder builder = new PersonBuilder(item);
            _visitables.get("players").add(builder);
            this.players.add(builder);
        }
        return (A) this;
    }

    public A removeFromPlayers(Person ... items){
        for (Person item : items) {
            // Removal is by equality, not identity: a fresh builder is made from each item, and
            // each collection drops the first builder equal to it.
            final PersonBuilder builder = new PersonBuilder(item);
            _visitables.get("players").remove(builder);
            if (this.players != null) {
                this.players.remove(builder);
            }
        }
        return (A) this;
    }

    public A removeAllFromPlayers(Collection<Person> items){
        for (Person item : items) {
            final PersonBuilder builder = new PersonBuilder(item);
            _visitables.get("players").remove(builder);
            if (this.players != null) {
                this.players.remove(builder);
            }
        }
        return (A) this;
    }

    public A removeMatchingFromPlayers(Predicate<PersonBuilder> predicate) {
        // Nothing to remove when no player was ever added.
        if (players == null) return (A) this;
        final Iterator<PersonBuilder> each = players.iterator();
        final List visitables = _visitables.get("players");
        while (each.hasNext()) {
            PersonBuilder builder = each.next();
            if(predicate.apply(builder)) {
            // Removing through the iterator lets the list shrink during the loop without a
            // ConcurrentModificationException. The visitable entry is removed by equality.
            visitables.remove(builder);
                each.remove(); 
            }
        }
        return (A) this;
    }

    public Boolean hasPlayers() {
        return this.players != null && !this.players.isEmpty();
    }

    /**
     * Constructs the Person directly and appends it.
     */
    public A addNewPlayer(String firstName,String lastName,int[] numbers){
        return addToPlayers(new Person(firstName,lastName,numbers));
    }

    public GameFluent.PlayersNested<A> addNewPlayer() {
        return new PlayersNestedImpl();
    }

    public GameFluent.PlayersNested<A> addNewPlayerLike(Person item) {
        // Index -1 makes the nested editor append the finished player.
        return new PlayersNestedImpl(-1, item);
    }

    public GameFluent.PlayersNested<A> setNewPlayerLike(int index,Person item) {
        return new PlayersNestedImpl(index,item);
    }

    public GameFluent.PlayersNested<A> editPlayer(int index){
        // Precondition: the index must be below the current size. The player at that index is then
        // rebuilt and opened in a nested editor, which replaces that slot when and is called.
        if (players.size() <= index) throw new RuntimeException("Can't edit players. Index exceeds size.");
        return setNewPlayerLike(index, buildPlayer(index));
    }

    public GameFluent.PlayersNested<A> editFirstPlayer(){
        if (players.size() == 0) throw new RuntimeException("Can't edit first players. The list is empty.");
        return setNewPlayerLike(0, buildPlayer(0));
    }

    public GameFluent.PlayersNested<A> editLastPlayer(){
        int index = players.size() - 1;
        if (index < 0) throw new RuntimeException("Can't edit last players. The list is empty.");
        return setNewPlayerLike(index, buildPlayer(index));
    }

    public GameFluent.PlayersNested<A> editMatchingPlayer(Predicate<PersonBuilder> predicate) {
        int index = -1;
        // Only the first matching index is edited; later matches are left unchanged.
        for (int i = 0;i < players.size();i++) {
            if (predicate.apply(players.get(i))) {
                index = i;
                break;
            }
        }
        if (index < 0) throw new RuntimeException("Can't edit matching players. No match found.");
        return setNewPlayerLike(index, buildPlayer(index));
    }

    /**
     * Edits one player through the inherited Person setters and keeps the list slot that the
     * result is written back to.
     */
    public class PlayersNestedImpl <N>extends PersonFluentImpl<GameFluent.PlayersNested<N>> implements GameFluent.PlayersNested<N>, Nested<N>{

        private final PersonBuilder builder;
        private final int index;

        PlayersNestedImpl(int index,Person item) {
            this.index = index;
            // The nested object is passed as the builder's fluent, so build reads the fields set
            // through this editor. Example: editPlayer(2) passes player 2 here, the caller changes
            // the name, and and() stores the rebuilt person back at index 2.
            this.builder = new PersonBuilder(this, item);
        }

        PlayersNestedImpl() {
            this.index = -1;
            this.builder = new PersonBuilder(this);
        }

        public N and() {
            // A new builder is made from the built person and set at index, so -1 appends and an
            // in-range index replaces.
            return (N) GameFluentImpl.this.setToPlayers(index, builder.build());
        }

        public N endPlayer() {
            return and();
        }

    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GameFluentImpl that = (GameFluentImpl) o;
        // Players are compared element by element, in order, using PersonBuilder.equals.
        if (this.players != null ? !this.players.equals(that.players) : that.players != null) {
            return false;
        }
        return true;
    }
}
