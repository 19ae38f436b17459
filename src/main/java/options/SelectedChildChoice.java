/*
 * Mutable record with public fields plus matching getters and setters; the two constructors split
 * text picks from widget picks. Widget references are transient, so serialising keeps only strings
 * and flags, and a restored object has all four widgets null. The constructors set at most one
 * widget field, but the setters can fill several.
 */
package options;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.io.Serializable;

/**
 * A sub-choice the user picked under a choice (a choice's sub-option), with the widget that
 * picked it.
 */
public class SelectedChildChoice implements Serializable {
    public String selectionType;
    public String optionId;
    public String parentChoiceId;
    /**
     * Both constructors copy optionId into parentOptionId, so the two match until one is changed
     * through its setter or field.
     */
    public String parentOptionId;
    public String subOptionId;
    public String subOptionName;
    public String choiceId;
    public String choiceName;
    /**
     * choiceQuantity is the sub-choice's own quantity, while choicesQuantity is set only by the
     * widget constructor, so a text pick leaves it null.
     */
    public String choiceQuantity;
    public String choicesQuantity;
    public String orderListId;
    public String price;
    public boolean selected;
    /**
     * Set only by the text constructor; widget picks leave it false.
     */
    public boolean keepFocus;
    public String notify;
    public transient CheckBox checkBox;
    public transient RadioButton radioButton;
    public transient Spinner spinner;
    public transient EditText editText;

    /**
     * Every field starts null or false until it is filled through the setters or public fields.
     */
    public SelectedChildChoice() {
    }

    /** A text sub-option: the text typed is the choice name. */
    public SelectedChildChoice(String selectionType, String optionId, String parentChoiceId, String subOptionId,
                               String subOptionName, String choiceId, String choiceName, String choiceQuantity,
                               String price, EditText editText, boolean selected, boolean keepFocus) {
        // selectionType is set only by this constructor, which in turn leaves choicesQuantity,
        // orderListId and notify null.
        this.selectionType = selectionType;
        this.optionId = optionId;
        this.parentChoiceId = parentChoiceId;
        this.parentOptionId = optionId;
        this.subOptionId = subOptionId;
        this.subOptionName = subOptionName;
        this.choiceId = choiceId;
        this.choiceName = choiceName;
        this.choiceQuantity = choiceQuantity;
        this.price = price;
        this.editText = editText;
        this.selected = selected;
        this.keepFocus = keepFocus;
    }

    /** A sub-choice picked with a check box, radio button or drop-down (widget). */
    public SelectedChildChoice(String optionId, String parentChoiceId, String subOptionId, String subOptionName,
                               String choiceId, String choiceName, String choiceQuantity, String choicesQuantity,
                               String subChoiceOptionId, String orderListId, String price, View widget,
                               boolean selected, String notify) {
        this.optionId = optionId;
        this.parentChoiceId = parentChoiceId;
        this.parentOptionId = optionId;
        this.subOptionId = subOptionId;
        this.subOptionName = subOptionName;
        this.choiceId = choiceId;
        this.choiceName = choiceName;
        this.choiceQuantity = choiceQuantity;
        this.choicesQuantity = choicesQuantity;
        this.orderListId = orderListId;
        this.price = price;
        // CheckBox, RadioButton and Spinner do not extend one another, so at most one branch
        // matches; an EditText, any other View or null sets no widget field.
        if (widget instanceof CheckBox) {
            checkBox = (CheckBox) widget;
        } else if (widget instanceof RadioButton) {
            radioButton = (RadioButton) widget;
        } else if (widget instanceof Spinner) {
            spinner = (Spinner) widget;
        }
        // selected is stored as passed; nothing here unsets it on sibling sub-choices.
        this.selected = selected;
        this.notify = notify;
    }

    /**
     * Returns null for sub-choices made with the widget constructor.
     */
    public String getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(String selectionType) {
        this.selectionType = selectionType;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getParentChoiceId() {
        return parentChoiceId;
    }

    public void setParentChoiceId(String parentChoiceId) {
        this.parentChoiceId = parentChoiceId;
    }

    /**
     * Follows optionId only at construction; calling setOptionId afterwards does not update it.
     */
    public String getParentOptionId() {
        return parentOptionId;
    }

    public void setParentOptionId(String parentOptionId) {
        this.parentOptionId = parentOptionId;
    }

    public String getSubOptionId() {
        return subOptionId;
    }

    public void setSubOptionId(String subOptionId) {
        this.subOptionId = subOptionId;
    }

    public String getSubOptionName() {
        return subOptionName;
    }

    public void setSubOptionName(String subOptionName) {
        this.subOptionName = subOptionName;
    }

    public String getChoiceId() {
        return choiceId;
    }

    public void setChoiceId(String choiceId) {
        this.choiceId = choiceId;
    }

    public String getChoiceName() {
        return choiceName;
    }

    public void setChoiceName(String choiceName) {
        this.choiceName = choiceName;
    }

    public String getChoiceQuantity() {
        return choiceQuantity;
    }

    public void setChoiceQuantity(String choiceQuantity) {
        this.choiceQuantity = choiceQuantity;
    }

    /**
     * Returns null for text sub-choices.
     */
    public String getChoicesQuantity() {
        return choicesQuantity;
    }

    public void setChoicesQuantity(String choicesQuantity) {
        this.choicesQuantity = choicesQuantity;
    }

    public String getOrderListId() {
        return orderListId;
    }

    public void setOrderListId(String orderListId) {
        this.orderListId = orderListId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns null for text sub-choices, whose constructor takes no notify.
     */
    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Setting one widget does not clear the others, so an object built with a RadioButton can also
     * hold a CheckBox.
     */
    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public void setRadioButton(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void setSpinner(Spinner spinner) {
        this.spinner = spinner;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * An EditText can arrive only through this setter, the public field or the text constructor,
     * since the widget constructor does not keep one.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
