/*
 * Exercises the array-backed game builder. It adds players directly and through a nested editor,
 * edits one in place, and removes players by predicate and by an equal value. It also adds and
 * removes ints in a player's numbers.
 */
package io.solnorex.examples.arrays;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class GameTest {

    private static String names(Game game) {
        StringBuilder sb = new StringBuilder();
        for (Person player : game.getPlayers()) {
            sb.append(player.getFirstName()).append(' ').append(player.getLastName()).append(';');
        }
        return sb.toString();
    }

    private static GameBuilder game() {
        return new GameBuilder()
                .addNewPlayer("a", "A", new int[] {1, 2})
                .addNewPlayer().withFirstName("c").withLastName("C").withNumbers(3).endPlayer();
    }

    @Test
    void buildsPlayersDirectAndNested() {
        Game game = game().build();

        assertEquals("a A;c C;", names(game));
        assertArrayEquals(new int[] {1, 2}, game.getPlayers()[0].getNumbers());
        assertArrayEquals(new int[] {3}, game.getPlayers()[1].getNumbers());
    }

    @Test
    void editPlayerReplacesInPlace() {
        // Only player 0's first name changes; its numbers {1, 2} carry over from the player it was
        // seeded from.
        Game game = game().build().edit().editPlayer(0).withFirstName("b").endPlayer().build();

        assertEquals("b A;c C;", names(game));
        assertArrayEquals(new int[] {1, 2}, game.getPlayers()[0].getNumbers());
    }

    @Test
    void removesPlayersByMatchAndByEqualPerson() {
        // Both removals act on the same builder, so the second starts from just c C and leaves no
        // players, which prints as an empty string.
        GameBuilder builder = game();

        assertEquals("c C;", names(builder.removeMatchingFromPlayers(p -> "a".equals(p.getFirstName())).build()));
        assertEquals("", names(builder.removeFromPlayers(new Person("c", "C", new int[] {3})).build()));
    }

    @Test
    void noPlayerMatchesBeforeAnyIsAdded() {
        // A fresh builder has no players, so even an always-true predicate finds no match.
        assertFalse(new GameBuilder().hasMatchingPlayer(p -> true));
    }

    @Test
    void numbersAreAddedAndRemovedByValue() {
        // Starting from {5, 6, 7}, addToNumbers(0, 9) inserts 9 at index 0, giving {9, 5, 6, 7}.
        // removeFromNumbers(6, 5) then takes out both values, leaving {9, 7}.
        PersonBuilder person = new PersonBuilder().withNumbers(5, 6, 7)
                .addToNumbers(0, 9)
                .removeFromNumbers(6, 5);

        assertArrayEquals(new int[] {9, 7}, person.build().getNumbers());
    }
}
