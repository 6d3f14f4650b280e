/*
 * Single-method test on an input of type I; the boxed Boolean answer could be null, so unboxing it
 * can throw.
 */
package io.solnorex.examples.kubernetes.domain;

public interface Predicate<I> {

  Boolean apply(I input);
  
}
