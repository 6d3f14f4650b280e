/*
 * A Label whose edit returns a LabelBuilder preloaded from this label through copyInstance.
 */
package io.solnorex.examples.v2;

import io.solnorex.builder.Editable;

public class EditableLabel extends Label implements Editable<LabelBuilder> {

    public  EditableLabel(String key, String value, int order) {
        super(key, value, order);
    }

    public LabelBuilder edit(){
        return new LabelBuilder(this);
    }

}
