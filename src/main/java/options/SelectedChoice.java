/*
 * Holds one picked choice together with a copy of its option's settings (sizes, selection and
 * quantity flags), as public fields with getters and setters. Three constructors cover text,
 * widget and drop-down picks; the drop-down one chains to the widget one and then adds
 * defaultSelected. Widget references are transient, so a serialised copy keeps only strings and
 * flags. Nothing is parsed or checked: prices, sizes and quantities stay strings.
 */
package options;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.io.Serializable;

/**
 * A choice the user picked on the item options list, with the option it belongs to and the
 * widget that picked it. Kept per option in FoodOrderingCategeryItemDetails.selectedChoices and
 * read back when the item goes into the cart.
 */
public class SelectedChoice implements Serializable {
    /**
     * optionName through quantitySelection are copies of the option's values taken when the choice
     * is built, so later edits to the OptionData row do not change them.
     */
    public String optionName;
    public String optionId;
    public String choicesQuantity;
    public String choicesSelection;
    public String freeOptions;
    public String maxSize;
    public String minSize;
    public String multipleSelections;
    public String optionQuantity;
    public String quantitySelection;
    /**
     * active, childChoiceId, childExist, childOptionId, choiceQuantity, choicesOrder and
     * orderListId are set only by the widget and drop-down constructors; a text pick leaves them
     * null.
     */
    public String active;
    public String childChoiceId;
    public String childExist;
    public String childOptionId;
    /**
     * For a text pick, choiceId is whatever the caller passes, and the typed text goes into
     * choiceName instead.
     */
    public String choiceId;
    public String choiceName;
    public String choiceQuantity;
    public String choicesOrder;
    public String orderListId;
    public String price;
    /**
     * Only the widget constructor fills selectedQuantity; the drop-down constructor passes null
     * for it, and a text pick never sets it.
     */
    public String selectedQuantity;
    /**
     * choiceValue and selectionKey are stored exactly as passed; nothing in this class builds or
     * compares them.
     */
    public String choiceValue;
    public String selectionKey;
    /**
     * hasChildOptions and the childExist string are separate inputs, and nothing keeps them in
     * agreement.
     */
    public boolean hasChildOptions;
    /**
     * Stays null on text picks.
     */
    public String notify;
    /**
     * Only the drop-down constructor can set this; the others leave it false.
     */
    public boolean defaultSelected;
    /**
     * After deserialisation all four widgets read null, so code using a restored choice has to
     * check them before use.
     */
    public transient CheckBox checkBox;
    public transient RadioButton radioButton;
    public transient Spinner spinner;
    public transient EditText editText;

    /**
     * All fields start null or false.
     */
    public SelectedChoice() {
    }

    /** A text option: the text typed is the choice name. */
    public SelectedChoice(String optionName, String optionId, String choicesQuantity, String choicesSelection,
                          String freeOptions, String maxSize, String minSize, String multipleSelections,
                          String optionQuantity, String quantitySelection, String choiceName, String price,
                          String choiceId, EditText editText, String choiceValue, String selectionKey,
                          boolean hasChildOptions) {
        // The typed text arrives as choiceName, and the EditText is stored directly rather than
        // through setWidget, so no other widget field is touched.
        this.optionName = optionName;
        this.optionId = optionId;
        this.choicesQuantity = choicesQuantity;
        this.choicesSelection = choicesSelection;
        this.freeOptions = freeOptions;
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.multipleSelections = multipleSelections;
        this.optionQuantity = optionQuantity;
        this.quantitySelection = quantitySelection;
        this.choiceName = choiceName;
        this.price = price;
        this.choiceId = choiceId;
        this.editText = editText;
        this.choiceValue = choiceValue;
        this.selectionKey = selectionKey;
        this.hasChildOptions = hasChildOptions;
    }

    /** A choice picked with a check box, radio button or drop-down (widget). */
    public SelectedChoice(String optionName, String choicesQuantity, String choicesSelection, String freeOptions,
                          String maxSize, String minSize, String multipleSelections, String optionQuantity,
                          String quantitySelection, String active, String childChoiceId, String childExist,
                          String childOptionId, String choiceId, String choiceName, String choiceQuantity,
                          String choicesOrder, String optionId, String orderListId, String price,
                          String selectedQuantity, View widget, String choiceValue, String selectionKey,
                          boolean hasChildOptions, String notify) {
        // optionId is the 18th argument here but the 2nd in the text constructor, so calls to the
        // two differ in layout even for the same option.
        this.optionName = optionName;
        this.choicesQuantity = choicesQuantity;
        this.choicesSelection = choicesSelection;
        this.freeOptions = freeOptions;
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.multipleSelections = multipleSelections;
        this.optionQuantity = optionQuantity;
        this.quantitySelection = quantitySelection;
        this.active = active;
        this.childChoiceId = childChoiceId;
        this.childExist = childExist;
        this.childOptionId = childOptionId;
        this.choiceId = choiceId;
        this.choiceName = choiceName;
        this.choiceQuantity = choiceQuantity;
        this.choicesOrder = choicesOrder;
        this.optionId = optionId;
        this.orderListId = orderListId;
        this.price = price;
        this.selectedQuantity = selectedQuantity;
        // setWidget touches only the four widget fields, so running it before the last assignments
        // does not affect them.
        setWidget(widget);
        this.choiceValue = choiceValue;
        this.selectionKey = selectionKey;
        this.hasChildOptions = hasChildOptions;
        this.notify = notify;
    }

    /** A choice of a drop-down option, picked with the spinner. */
    public SelectedChoice(String optionName, String choicesQuantity, String choicesSelection, String freeOptions,
                          String maxSize, String minSize, String multipleSelections, String optionQuantity,
                          String quantitySelection, String active, String childChoiceId, String childExist,
                          String childOptionId, String choiceId, String choiceName, String choiceQuantity,
                          String choicesOrder, String optionId, String orderListId, String price, View widget,
                          String choiceValue, String selectionKey, boolean hasChildOptions, String notify,
                          boolean defaultSelected) {
        // This constructor and the one it calls both take 26 arguments. Passing null as the 21st
        // (selectedQuantity) pushes widget to the 22nd place, where only the widget constructor
        // takes a View, so the call cannot resolve back to this one.
        this(optionName, choicesQuantity, choicesSelection, freeOptions, maxSize, minSize, multipleSelections,
                optionQuantity, quantitySelection, active, childChoiceId, childExist, childOptionId, choiceId,
                choiceName, choiceQuantity, choicesOrder, optionId, orderListId, price, null, widget, choiceValue,
                selectionKey, hasChildOptions, notify);
        // Set after the chained call because the widget constructor has no defaultSelected
        // parameter.
        this.defaultSelected = defaultSelected;
    }

    /**
     * The four widget classes do not extend one another, so at most one branch matches; a null or
     * any other View leaves every widget field null.
     */
    private void setWidget(View widget) {
        if (widget instanceof CheckBox) {
            checkBox = (CheckBox) widget;
        } else if (widget instanceof RadioButton) {
            radioButton = (RadioButton) widget;
        } else if (widget instanceof Spinner) {
            spinner = (Spinner) widget;
        } else if (widget instanceof EditText) {
            editText = (EditText) widget;
        }
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getChoicesQuantity() {
        return choicesQuantity;
    }

    public void setChoicesQuantity(String choicesQuantity) {
        this.choicesQuantity = choicesQuantity;
    }

    public String getChoicesSelection() {
        return choicesSelection;
    }

    public void setChoicesSelection(String choicesSelection) {
        this.choicesSelection = choicesSelection;
    }

    public String getFreeOptions() {
        return freeOptions;
    }

    public void setFreeOptions(String freeOptions) {
        this.freeOptions = freeOptions;
    }

    public String getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(String maxSize) {
        this.maxSize = maxSize;
    }

    public String getMinSize() {
        return minSize;
    }

    public void setMinSize(String minSize) {
        this.minSize = minSize;
    }

    public String getMultipleSelections() {
        return multipleSelections;
    }

    public void setMultipleSelections(String multipleSelections) {
        this.multipleSelections = multipleSelections;
    }

    public String getOptionQuantity() {
        return optionQuantity;
    }

    public void setOptionQuantity(String optionQuantity) {
        this.optionQuantity = optionQuantity;
    }

    public String getQuantitySelection() {
        return quantitySelection;
    }

    public void setQuantitySelection(String quantitySelection) {
        this.quantitySelection = quantitySelection;
    }

    /**
     * Returns null for text picks, whose constructor does not take active.
     */
    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getChildChoiceId() {
        return childChoiceId;
    }

    public void setChildChoiceId(String childChoiceId) {
        this.childChoiceId = childChoiceId;
    }

    public String getChildExist() {
        return childExist;
    }

    public void setChildExist(String childExist) {
        this.childExist = childExist;
    }

    public String getChildOptionId() {
        return childOptionId;
    }

    public void setChildOptionId(String childOptionId) {
        this.childOptionId = childOptionId;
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

    public String getChoicesOrder() {
        return choicesOrder;
    }

    public void setChoicesOrder(String choicesOrder) {
        this.choicesOrder = choicesOrder;
    }

    public String getOrderListId() {
        return orderListId;
    }

    public void setOrderListId(String orderListId) {
        this.orderListId = orderListId;
    }

    /**
     * Returns the price string as it was given; no number is parsed here.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChoiceValue() {
        return choiceValue;
    }

    public void setChoiceValue(String choiceValue) {
        this.choiceValue = choiceValue;
    }

    public String getSelectionKey() {
        return selectionKey;
    }

    public void setSelectionKey(String selectionKey) {
        this.selectionKey = selectionKey;
    }

    public boolean getHasChildOptions() {
        return hasChildOptions;
    }

    public void setHasChildOptions(boolean hasChildOptions) {
        this.hasChildOptions = hasChildOptions;
    }

    /**
     * Returns null for text picks, which have no notify parameter.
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
     * Setting one widget leaves the other three as they were, so an object can end up holding both
     * a CheckBox and a Spinner.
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
     * After deserialisation, widgets come back only through these setters or the public fields;
     * nothing in this class links them again.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
