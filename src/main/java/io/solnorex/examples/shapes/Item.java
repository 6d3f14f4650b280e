package io.solnorex.examples.shapes;

/**
 * Superclass of the v2 Citem.
 */
public class Item {
}
