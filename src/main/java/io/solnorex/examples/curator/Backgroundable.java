/*
 * Generic step whose three inBackground overloads each return the next chain type T.
 */
package io.solnorex.examples.curator;

public interface Backgroundable<T> {

    T inBackground(boolean e);

    T inBackground();

    T inBackground(Object context);
}
