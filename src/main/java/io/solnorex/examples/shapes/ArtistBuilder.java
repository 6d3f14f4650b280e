package io.solnorex.examples.shapes;

import io.solnorex.builder.VisitableBuilder;

/**
 * Builds an Artist from its own fields or from the fluent it was given, such as a nested editor.
 */
public class ArtistBuilder extends ArtistFluent<ArtistBuilder> implements VisitableBuilder<Artist, ArtistBuilder> {

    ArtistFluent<?> fluent;

    /**
     * With no values set, build gives an Artist whose names are both null.
     */
    public ArtistBuilder() {
        this.fluent = this;
    }

    /**
     * The names go into the given fluent, and build reads them back from that fluent.
     */
    public ArtistBuilder(ArtistFluent<?> fluent, Artist instance) {
        this.fluent = fluent;
        fluent.copyInstance(instance);
    }

    public ArtistBuilder(Artist instance) {
        this.fluent = this;
        this.copyInstance(instance);
    }

    @Override
    public Artist build() {
        return new Artist(fluent.getFirstName(), fluent.getLastName());
    }
}
