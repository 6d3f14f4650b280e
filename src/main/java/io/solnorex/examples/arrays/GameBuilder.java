/*
 * Builds an EditableGame from the players held by its fluent, which is either this builder itself
 * or one passed in. Constructors given a Game first copy that game's players into the fluent.
 */
package io.solnorex.examples.arrays;

import io.solnorex.builder.VisitableBuilder;

public class GameBuilder extends GameFluent<GameBuilder> implements VisitableBuilder<Game,GameBuilder> {

    GameFluent<?> fluent;

    public GameBuilder() {
        this.fluent = this;
    }

    public  GameBuilder(GameFluent<?> fluent) {
        this.fluent = fluent;
    }

    public  GameBuilder(GameFluent<?> fluent,Game instance) {
        this.fluent = fluent;
        fluent.copyInstance(instance);
    }

    public GameBuilder(Game instance) {
        this.fluent = this;
        this.copyInstance(instance);
    }

    public EditableGame build() {
        return new EditableGame(fluent.buildPlayers());
    }
}
