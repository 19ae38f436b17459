/*
 * Any field a constructor does not touch stays null, 0 or false, and one set of fields serves all
 * six row kinds, so code reading a row has to know its kind. Nothing is parsed: sizes, counts and
 * prices stay strings, and a value such as "3" is never checked against anything. The class is
 * Serializable, except that typeface is transient and reads back as null.
 */
package options;

import android.graphics.Typeface;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the item options list on FoodOrderingCategeryItemDetails: an option group header, a
 * text option, a choice, a choice's sub-option header or a sub-choice. Each constructor fills
 * the fields of its kind of row; the texts are the server's values (ItemOptionsListByMenuItemId).
 */
public class OptionData implements Serializable {
    /**
     * Set only by the group-header constructor; every other row kind leaves it null.
     */
    public String optionTitle;
    public String optionId;
    public String optionName;
    /**
     * These five are filled only by the group-header constructor, as copies of other fields taken
     * there.
     */
    public String selectionType;
    public String minSelection;
    public String maxSelection;
    public String quantityEnabled;
    public String selectByQuantity;
    /**
     * Set only for group headers; it is 0 on every other row.
     */
    public int choiceCount;
    public String choicesQuantity;
    public String choicesSelection;
    public String freeOptions;
    public String maxSize;
    public String minSize;
    public String multipleSelections;
    public String optionQuantity;
    public String quantitySelection;
    /**
     * Filled by the group header and by all three sub-option row kinds, but not by text options or
     * plain choices.
     */
    public String parentChoiceId;
    public String active;
    public String childChoiceId;
    public String childExist;
    public String childOptionId;
    public String choiceId;
    public String choiceName;
    public String choiceQuantity;
    public String choicesOrder;
    public String orderListId;
    public String price;
    /**
     * Filled only by the choice constructor.
     */
    public int childOptionCount;
    public String sectionLabel;
    /**
     * The list is kept by reference, so later changes to the caller's list show up in this row
     * too.
     */
    public ArrayList<SelectedChoice> dropdownChoices;
    public ArrayList<String> quantityValues;
    public String selectedQuantity;
    /**
     * Set by the choice, free-text sub-option and sub-choice constructors; group headers, text
     * options and sub-option headers leave it null.
     */
    public String notify;
    public boolean defaultSelected;
    public String subOptionTitle;
    public String subOptionId;
    public String subOptionName;
    public String subSelectionType;
    public String subMinSize;
    public String subMaxSize;
    public int subChoiceCount;
    public String subChoiceId;
    public String subChoiceName;
    public String subChoiceQuantity;
    public String subChoicesQuantity;
    public String subChoiceOptionId;
    public String subOrderListId;
    public String subPrice;
    public ArrayList<SelectedChildChoice> subChoices;
    /**
     * Typeface is not Serializable, so without transient, writing a row would throw
     * NotSerializableException; the cost is a null typeface after deserialisation.
     */
    public transient Typeface typeface;
    /**
     * Only the text, choice and sub-row constructors set scale; both header kinds keep 0.
     */
    public float scale;
    public String backgroundColor;
    public String textColor;

    /** Header of an option group. */
    public OptionData(String optionTitle, String chargeable, String choicesQuantity, String choicesSelection,
                      String freeOptions, String id, String itemOptionOrder, String maxSize, String menuItemId,
                      String minSize, String multipleSelections, String optionId, String optionName,
                      String optionPrice, String optionQuantity, String parentChoiceId, String parentOptionId,
                      String quantitySelection, String required, String salePrice, Typeface typeface,
                      String backgroundColor, String textColor, int choiceCount, boolean notCollapsible) {
        this.optionTitle = optionTitle;
        this.choicesQuantity = choicesQuantity;
        this.choicesSelection = choicesSelection;
        this.freeOptions = freeOptions;
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.multipleSelections = multipleSelections;
        this.optionId = optionId;
        this.optionName = optionName;
        this.optionQuantity = optionQuantity;
        this.parentChoiceId = parentChoiceId;
        this.quantitySelection = quantitySelection;
        // With minSize "1" and maxSize "3", minSelection becomes "1" and maxSelection "3". The
        // copies are taken once, so a later change to minSize or maxSize is not followed.
        this.selectionType = multipleSelections;
        this.minSelection = minSize;
        this.maxSelection = maxSize;
        this.quantityEnabled = choicesQuantity;
        this.selectByQuantity = optionQuantity;
        this.typeface = typeface;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.choiceCount = choiceCount;
    }

    /** A free-text option (Multiline Textbox). */
    public OptionData(String optionName, String optionId, String choicesQuantity, String choicesSelection,
                      String freeOptions, String maxSize, String minSize, String multipleSelections,
                      String optionQuantity, String quantitySelection, String choiceId, Typeface typeface,
                      float scale, String backgroundColor, String textColor, boolean notify) {
        // This constructor and the sub-option header both take 16 arguments, and Java tells them
        // apart by the 12th: a Typeface here and a String there. Moving a parameter can therefore
        // switch which row kind a call builds.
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
        // choiceId is the only choice field a text option gets; choiceName, price and the rest
        // stay null.
        this.choiceId = choiceId;
        this.typeface = typeface;
        this.scale = scale;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    /** A choice of an option. */
    public OptionData(String optionName, String choicesQuantity, String choicesSelection, String freeOptions,
                      String maxSize, String minSize, String multipleSelections, String optionQuantity,
                      String quantitySelection, String active, String childChoiceId, String childExist,
                      String childOptionId, String choiceId, String choiceName, String choiceQuantity,
                      String choicesOrder, String optionId, String orderListId, String price,
                      int childOptionCount, String sectionLabel, ArrayList<SelectedChoice> dropdownChoices,
                      ArrayList<String> quantityValues, String selectedQuantity, Typeface typeface, float scale,
                      String backgroundColor, String textColor, boolean selected, String notify,
                      boolean defaultSelected) {
        // The only constructor that sets price, sectionLabel, dropdownChoices, quantityValues,
        // selectedQuantity and defaultSelected; headers and sub-rows read null or false for them.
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
        this.childOptionCount = childOptionCount;
        this.sectionLabel = sectionLabel;
        this.dropdownChoices = dropdownChoices;
        // quantityValues is likewise held by reference.
        this.quantityValues = quantityValues;
        this.selectedQuantity = selectedQuantity;
        this.typeface = typeface;
        this.scale = scale;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.notify = notify;
        this.defaultSelected = defaultSelected;
    }

    /** Header of a choice's sub-option. */
    public OptionData(String optionId, String parentChoiceId, String active, String id, String itemOptionOrder,
                      String subMaxSize, String subMinSize, String subSelectionType, String subOptionId,
                      String subOptionName, String optionPrice, String required, Typeface typeface,
                      String backgroundColor, String textColor, int subChoiceCount) {
        // subMaxSize, subMinSize and subSelectionType are the sub-option's own limits and are kept
        // apart from maxSize and minSize, which this row leaves null.
        this.optionId = optionId;
        this.parentChoiceId = parentChoiceId;
        this.active = active;
        this.subMaxSize = subMaxSize;
        this.subMinSize = subMinSize;
        this.subSelectionType = subSelectionType;
        this.subOptionId = subOptionId;
        this.subOptionName = subOptionName;
        // subOptionTitle is set only here, to the same value as subOptionName.
        this.subOptionTitle = subOptionName;
        this.typeface = typeface;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        // subChoiceCount is 0 on every other row kind.
        this.subChoiceCount = subChoiceCount;
    }

    /** A free-text sub-option. */
    public OptionData(String subSelectionType, String optionId, String parentChoiceId, String subOptionId,
                      String subOptionName, Typeface typeface, float scale, String backgroundColor,
                      String textColor, String notify, boolean selected) {
        // Sets subSelectionType but, unlike the sub-option header, no size limits, so subMinSize
        // and subMaxSize stay null.
        this.subSelectionType = subSelectionType;
        this.optionId = optionId;
        this.parentChoiceId = parentChoiceId;
        this.subOptionId = subOptionId;
        this.subOptionName = subOptionName;
        this.typeface = typeface;
        this.scale = scale;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.notify = notify;
    }

    /** A sub-choice of a choice's sub-option. */
    public OptionData(String optionId, String parentChoiceId, String subOptionId, String subOptionName,
                      String subChoiceId, String subChoiceName, String subChoiceQuantity,
                      String subChoicesQuantity, String subChoiceOptionId, String subOrderListId, String subPrice,
                      ArrayList<SelectedChildChoice> subChoices, Typeface typeface, float scale,
                      String backgroundColor, String textColor, boolean selected, String notify) {
        // A sub-choice row carries the parent ids and its own sub-choice values but no
        // subSelectionType or size limits; those are set only on the sub-option header row.
        this.optionId = optionId;
        this.parentChoiceId = parentChoiceId;
        this.subOptionId = subOptionId;
        this.subOptionName = subOptionName;
        this.subChoiceId = subChoiceId;
        this.subChoiceName = subChoiceName;
        this.subChoiceQuantity = subChoiceQuantity;
        this.subChoicesQuantity = subChoicesQuantity;
        this.subChoiceOptionId = subChoiceOptionId;
        this.subOrderListId = subOrderListId;
        this.subPrice = subPrice;
        // subChoices is kept by reference, as dropdownChoices is on choice rows.
        this.subChoices = subChoices;
        this.typeface = typeface;
        this.scale = scale;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.notify = notify;
    }
}
