package io.solnorex.examples.kubernetes.domain;

/**
 * One abstract method, so a lambda or method reference can implement it.
 */
public interface Function<I, O> {

  O apply(I input);
  
}
