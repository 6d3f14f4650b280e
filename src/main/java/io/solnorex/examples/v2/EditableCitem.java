/*
 * A Citem whose edit returns a CitemBuilder preloaded with this item's name and label.
 */
package io.solnorex.examples.v2;

import io.solnorex.builder.Editable;

public class EditableCitem extends Citem implements Editable<CitemBuilder> {

    public  EditableCitem(String name, Label label) {
        super(name, label);
    }

    public CitemBuilder edit(){
        return new CitemBuilder(this);
    }

}
