/*
 * Builds Game values. A GameBuilder either holds the player list itself, with fluent set to this,
 * or writes into and reads from another GameFluent passed in. Constructors that take a Game copy
 * its players into that target before any edits. build reads whatever players the target holds at
 * that moment. The validation flag is true in every constructor that does not take it.
 */
package io.solnorex.examples.arrays;

import io.solnorex.builder.VisitableBuilder;

public class GameBuilder extends GameFluentImpl<GameBuilder> implements VisitableBuilder<Game,GameBuilder> {

    /**
     * Target that build reads players from. It is this builder unless a separate fluent is
     * supplied to the constructor.
     */
    GameFluent<?> fluent;
    Boolean validationEnabled;

    public GameBuilder() {
        this(true);
    }

    public GameBuilder(Boolean validationEnabled) {
        this.fluent = this;
        this.validationEnabled = validationEnabled;
    }

    public GameBuilder(GameFluent<?> fluent) {
        this(fluent, true);
    }

    public GameBuilder(GameFluent<?> fluent, Boolean validationEnabled) {
        this.fluent = fluent;
        this.validationEnabled = validationEnabled;
    }

    public GameBuilder(GameFluent<?> fluent, Game instance) {
        this(fluent, instance, true);
    }

    public GameBuilder(GameFluent<?> fluent, Game instance, Boolean validationEnabled) {
        this.fluent = fluent;
        // The instance's players are copied into the external fluent, not into this builder's own
        // list.
        fluent.withPlayers(instance.getPlayers());
        this.validationEnabled = validationEnabled;
    }

    public GameBuilder(Game instance) {
        this(instance, true);
    }

    public GameBuilder(Game instance, Boolean validationEnabled) {
        this.fluent = this;
        this.withPlayers(instance.getPlayers());
        this.validationEnabled = validationEnabled;
    }

    public EditableGame build() {
        // Each call builds new Person objects from the current player builders, so two builds
        // never share player objects.
        return new EditableGame(fluent.getPlayers());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GameBuilder that = (GameBuilder) o;
        // When fluent points at this builder itself, its state was already compared by
        // super.equals, so it is not compared again; comparing it would recurse.
        if ((this.fluent != null && this.fluent != this) ? !this.fluent.equals(that.fluent) : (that.fluent != null && this.fluent != this)) {
            return false;
        }
        if (this.validationEnabled != null ? !this.validationEnabled.equals(that.validationEnabled) : that.validationEnabled != null) {
            return false;
        }
        return true;
    }
}
