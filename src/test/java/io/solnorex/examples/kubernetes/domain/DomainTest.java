/*
 * Function and Predicate resolve to this package's own types, since nothing imports them. Both
 * accept method references, and Predicate is called through apply.
 */
package io.solnorex.examples.kubernetes.domain;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DomainTest {

    @Test
    void functionAndPredicateTakeLambdas() {
        Function<String, Integer> length = String::length;
        Predicate<String> empty = String::isEmpty;

        assertEquals(3, length.apply("abc"));
        assertTrue(empty.apply(""));
    }
}
