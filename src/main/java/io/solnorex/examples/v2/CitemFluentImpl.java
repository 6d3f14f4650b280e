/*
 * Keeps the mutable state of a fluent Citem builder: a plain name and a label held as a
 * LabelBuilder rather than as a Label. Setting a label wraps it in a new builder and swaps that
 * builder into the superclass's _visitables entry for "label", so that list tracks the current
 * label builder. Nested editing goes through LabelNestedImpl, which fills its own LabelBuilder
 * and, on and(), builds a Label and stores it here through withLabel, handing back the outer
 * builder. Each read of the label builds a new Label from the stored builder.
 */
package io.solnorex.examples.v2;

import io.solnorex.builder.Nested;

import java.util.Objects;

public class CitemFluentImpl<A extends CitemFluent<A>> extends CitemFluent<A> {

    public  CitemFluentImpl() {
    }

    public CitemFluentImpl(Citem instance) {
        this.withName(instance.getName());
        this.withLabel(instance.getLabel());
    }

    private String name;
    /**
     * Stored as a builder, so getLabel and buildLabel return a freshly built Label on every call,
     * not a shared instance.
     */
    private LabelBuilder label;

    public String getName() {
        return this.name;
    }

    public A withName(String name) {
        this.name = name;
        return (A) this;
    }

    public boolean hasName() {
        return this.name != null;
    }

    /**
     * @deprecated if you were relying on this method for editing objects, you should use the `edit()` methods instead.    */
    @Deprecated
    public Label getLabel() {
        return this.label != null ? this.label.build() : null;
    }

    public Label buildLabel() {
        return this.label != null ? this.label.build() : null;
    }

    public A withLabel(Label label) {
        // Removes the previous builder before storing a new one, so the "label" visitables entry
        // never keeps a builder that has been replaced. The entry must already exist, because its
        // result is used directly.
        this._visitables.get("label").remove(this.label);
        if (label != null) { 
            // The label is wrapped in a new builder, so later reads return a rebuilt Label rather
            // than the object passed in.
            this.label = new LabelBuilder(label);
            this._visitables.get("label").add(this.label);
        } else {
            this.label = null; 
            this._visitables.get("label").remove(this.label);
        }
        return (A) this;
    }

    public boolean hasLabel() {
        return this.label != null;
    }

    public A withNewLabel(String key, String value, int order) {
        // Shortcut that builds the Label from its three parts and stores it through withLabel.
        return this.withLabel(new Label(key, value, order));
    }

    public CitemFluent<A>.LabelNested<A> withNewLabel() {
        // Starts from an empty builder. Nothing changes on this object until and() or endLabel()
        // is called on the returned editor.
        return new CitemFluentImpl.LabelNestedImpl();
    }

    public CitemFluent<A>.LabelNested<A> withNewLabelLike(Label item) {
        return new CitemFluentImpl.LabelNestedImpl(item);
    }

    public CitemFluent<A>.LabelNested<A> editLabel() {
        // Edits a label built from the current one. The result reaches this object only when the
        // editor's and() is called.
        return this.withNewLabelLike(this.getLabel());
    }

    public CitemFluent<A>.LabelNested<A> editOrNewLabel() {
        // Falls back to a Label built by a default LabelBuilder when none is set. getLabel is
        // evaluated twice here, so two Labels are built when one exists.
        return this.withNewLabelLike(this.getLabel() != null ? this.getLabel() : new LabelBuilder().build());
    }

    public CitemFluent<A>.LabelNested<A> editOrNewLabelLike(Label item) {
        // The given item is only the fallback. An existing label takes precedence and the item is
        // then ignored.
        return this.withNewLabelLike(this.getLabel() != null ? this.getLabel() : item);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;
        CitemFluentImpl that = (CitemFluentImpl) o;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        // Compares the stored LabelBuilder objects, so the result depends on LabelBuilder's equals
        // rather than on Label's.
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, label,super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (name != null) { sb.append("name:"); sb.append(name  + ","); }
        // The label is printed through the builder's toString, not as a built Label.
        if (label != null) { sb.append("label:"); sb.append(label); }
        sb.append("}");
        return sb.toString();
    }


    /**
     * An inner, non-static class, so each editor is tied to the CitemFluentImpl that created it
     * and writes back into that instance.
     */
    class LabelNestedImpl<N> extends CitemFluent<A>.LabelNested<N> implements Nested<N> {
        LabelNestedImpl(Label item) {
            super(item);
            // The builder gets a reference to this editor and the starting label. The item is also
            // passed to the superclass constructor.
            this.builder = new LabelBuilder(this, item);
        }
        LabelNestedImpl() {
            super(null);
            this.builder = new LabelBuilder(this);
        }

        LabelBuilder builder;

        public N and() {
            // Builds the edited label and stores it through withLabel, replacing any label set on
            // the outer object since the editor was opened. It then returns the outer builder cast
            // to N.
            return (N) CitemFluentImpl.this.withLabel(builder.build());
        }

        public N endLabel() {
            return and();
        }


    }

}
