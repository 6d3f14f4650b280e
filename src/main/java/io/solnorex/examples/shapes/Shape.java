package io.solnorex.examples.shapes;

/**
 * What a canvas holds: its canvas shape, its named shapes and its shapes list.
 */
public interface Shape {
}
