package io.solnorex.examples.shapes;

import io.solnorex.builder.BaseFluent;

/**
 * Superclass of the v2 CitemFluent.
 */
public class ItemFluent<A extends ItemFluent<A>> extends BaseFluent<A> {
}
