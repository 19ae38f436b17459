/*
 * Holds one entry of an order form or option list as public fields, with getters and setters that
 * read and write those fields directly and check nothing. Five constructors with arguments each
 * fill their own subset of the text fields plus one widget reference: an EditText, Spinner,
 * CheckBox or RadioButton. Every field a constructor does not take stays null or false. The widget
 * fields are transient, so a serialized copy keeps the strings and flags but comes back with all
 * four widgets null. Fields such as optionId, path and level have no accessor and are read and
 * written directly.
 */
package app.model;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.io.Serializable;

public class FormItem implements Serializable
{
	public String					title;
	public String					caption;
	public String					detail;
	public String					extra;
	public String					footer;
	public String					hint;
	public String					tag;

	public String					value;
	public String					summary;

	public String					choiceOne;
	public String					choiceTwo;
	public String					choiceThree;
	public String					choiceFour;
	public String					rank;
	public String					code;
	public String					choiceFive;
	public String					choiceSix;
	public String					heading;

	public String					subtext;
	public String					kind;

	public String					modifier;
	/**
	 * Android views do not implement Serializable, so without transient, writing a FormItem out
	 * would fail once one of these was set. As it is, they are skipped and read back as null, and
	 * a caller that needs the widget after a round trip must set it again.
	 */
	public transient CheckBox		checkBox;
	public transient RadioButton	radioButton;
	public transient Spinner		spinner;
	public transient EditText		editText;
	public String					priceText;
	public String					subCode;
	/**
	 * Starts false, and each constructor with arguments overwrites it with its selected argument.
	 */
	public boolean					selected	= false;
	public String					notes;
	public boolean					active;
	/**
	 * The option a picked entry belongs to, read by the item screen's add-to-cart checks (minimum
	 * and maximum choices and quantities per option path).
	 */
	public String					optionId;
	/**
	 * No constructor sets choiceId or any field down to level, so they stay null and hasChoices
	 * stays false until assigned. Limits such as minOptions and maxQuantity are held as Strings,
	 * so a reader has to parse them and allow for null.
	 */
	public String					choiceId;
	public String					selectionType;
	public String					path;
	public String					minOptions;
	public String					maxQuantity;
	public String					maxQuantityEnabled;
	public String					quantity;
	public boolean					hasChoices;
	/** "0" for an add-on of the item itself, on the option wizard's review screen. */
	public String					level;

	/**
	 * Leaves every String and widget field null, and selected, active and hasChoices false.
	 */
	public FormItem()
	{
	}

	/**
	 * Fills the basic text fields, code, kind, rank, priceText, subCode and the EditText. Argument
	 * order differs from the other constructors: heading comes second here but after choiceSix
	 * there. Since all of them are Strings, a swapped argument still compiles. The six choice
	 * fields, subtext, modifier, notes and the other widgets stay null, and active stays false.
	 */
	public FormItem(String title, String heading, String caption, String detail, String extra, String footer, String hint, String tag, String value,
			String summary, String code, String kind, String rank, EditText editText, String priceText, String subCode, boolean selected)
	{
		this.title = title;
		this.heading = heading;
		this.caption = caption;
		this.detail = detail;
		this.extra = extra;
		this.footer = footer;
		this.hint = hint;
		this.tag = tag;
		this.value = value;
		this.summary = summary;
		this.code = code;
		this.kind = kind;
		this.rank = rank;
		this.editText = editText;
		this.priceText = priceText;
		this.subCode = subCode;
		this.selected = selected;
	}

	/**
	 * Adds the six choice fields, subtext, notes and a Spinner to the basic fields. Modifier,
	 * active and the other three widgets stay unset.
	 */
	public FormItem(String title, String caption, String detail, String extra, String footer, String hint, String tag, String value, String summary,
			String choiceOne, String choiceTwo, String choiceThree, String choiceFour, String rank, String code, String choiceFive, String choiceSix,
			String heading, String subtext, String kind, Spinner spinner, String priceText, String subCode, boolean selected, String notes)
	{
		this.title = title;
		this.caption = caption;
		this.detail = detail;
		this.extra = extra;
		this.footer = footer;
		this.hint = hint;
		this.tag = tag;
		this.value = value;
		this.summary = summary;
		this.choiceOne = choiceOne;
		this.choiceTwo = choiceTwo;
		this.choiceThree = choiceThree;
		this.choiceFour = choiceFour;
		this.rank = rank;
		this.code = code;
		this.choiceFive = choiceFive;
		this.choiceSix = choiceSix;
		this.heading = heading;
		this.subtext = subtext;
		this.kind = kind;
		this.spinner = spinner;
		this.priceText = priceText;
		this.subCode = subCode;
		this.selected = selected;
		this.notes = notes;
	}

	/**
	 * Makes the same assignments as the Spinner constructor above, plus active, which that one
	 * leaves false.
	 */
	public FormItem(String title, String caption, String detail, String extra, String footer, String hint, String tag, String value, String summary,
			String choiceOne, String choiceTwo, String choiceThree, String choiceFour, String rank, String code, String choiceFive, String choiceSix,
			String heading, String subtext, String kind, Spinner spinner, String priceText, String subCode, boolean selected, String notes, boolean active)
	{
		this.title = title;
		this.caption = caption;
		this.detail = detail;
		this.extra = extra;
		this.footer = footer;
		this.hint = hint;
		this.tag = tag;
		this.value = value;
		this.summary = summary;
		this.choiceOne = choiceOne;
		this.choiceTwo = choiceTwo;
		this.choiceThree = choiceThree;
		this.choiceFour = choiceFour;
		this.rank = rank;
		this.code = code;
		this.choiceFive = choiceFive;
		this.choiceSix = choiceSix;
		this.heading = heading;
		this.subtext = subtext;
		this.kind = kind;
		this.spinner = spinner;
		this.priceText = priceText;
		this.subCode = subCode;
		this.selected = selected;
		this.notes = notes;
		this.active = active;
	}

	/**
	 * Takes modifier and a CheckBox in place of the Spinner. Spinner, radioButton, editText and
	 * active stay unset.
	 */
	public FormItem(String title, String caption, String detail, String extra, String footer, String hint, String tag, String value, String summary,
			String choiceOne, String choiceTwo, String choiceThree, String choiceFour, String rank, String code, String choiceFive, String choiceSix,
			String heading, String subtext, String kind, String modifier, CheckBox checkBox, String priceText, String subCode, boolean selected,
			String notes)
	{
		this.title = title;
		this.caption = caption;
		this.detail = detail;
		this.extra = extra;
		this.footer = footer;
		this.hint = hint;
		this.tag = tag;
		this.value = value;
		this.summary = summary;
		this.choiceOne = choiceOne;
		this.choiceTwo = choiceTwo;
		this.choiceThree = choiceThree;
		this.choiceFour = choiceFour;
		this.rank = rank;
		this.code = code;
		this.choiceFive = choiceFive;
		this.choiceSix = choiceSix;
		this.heading = heading;
		this.subtext = subtext;
		this.kind = kind;
		this.modifier = modifier;
		this.checkBox = checkBox;
		this.priceText = priceText;
		this.subCode = subCode;
		this.selected = selected;
		this.notes = notes;
	}

	/**
	 * Its RadioButton argument is named checkBox but is stored in radioButton, so checkBox stays
	 * null on this path.
	 */
	public FormItem(String title, String caption, String detail, String extra, String footer, String hint, String tag, String value, String summary,
			String choiceOne, String choiceTwo, String choiceThree, String choiceFour, String rank, String code, String choiceFive, String choiceSix,
			String heading, String subtext, String kind, String modifier, RadioButton checkBox, String priceText, String subCode, boolean selected,
			String notes)
	{
		this.title = title;
		this.caption = caption;
		this.detail = detail;
		this.extra = extra;
		this.footer = footer;
		this.hint = hint;
		this.tag = tag;
		this.value = value;
		this.summary = summary;
		this.choiceOne = choiceOne;
		this.choiceTwo = choiceTwo;
		this.choiceThree = choiceThree;
		this.choiceFour = choiceFour;
		this.rank = rank;
		this.code = code;
		this.choiceFive = choiceFive;
		this.choiceSix = choiceSix;
		this.heading = heading;
		this.subtext = subtext;
		this.kind = kind;
		this.modifier = modifier;
		this.radioButton = checkBox;
		this.priceText = priceText;
		this.subCode = subCode;
		this.selected = selected;
		this.notes = notes;
	}

	/**
	 * Null unless set by the CheckBox or RadioButton constructor or by setModifier.
	 */
	public String getModifier()
	{
		return modifier;
	}

	/**
	 * Null unless set by one of the two Spinner constructors or by setSpinner, and always null
	 * after deserialization.
	 */
	public Spinner getSpinner()
	{
		return spinner;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setChoiceOne(String choiceOne)
	{
		this.choiceOne = choiceOne;
	}

	/**
	 * Stores the reference as given. Like every widget setter here, the value is not kept through
	 * serialization.
	 */
	public void setCheckBox(CheckBox checkBox)
	{
		this.checkBox = checkBox;
	}

	public void setChoiceTwo(String choiceTwo)
	{
		this.choiceTwo = choiceTwo;
	}

	public void setChoiceThree(String choiceThree)
	{
		this.choiceThree = choiceThree;
	}

	public void setChoiceFour(String choiceFour)
	{
		this.choiceFour = choiceFour;
	}

	public void setRank(String rank)
	{
		this.rank = rank;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public void setChoiceFive(String choiceFive)
	{
		this.choiceFive = choiceFive;
	}

	public void setChoiceSix(String choiceSix)
	{
		this.choiceSix = choiceSix;
	}

	public void setCaption(String caption)
	{
		this.caption = caption;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}

	public void setEditText(EditText editText)
	{
		this.editText = editText;
	}

	public void setExtra(String extra)
	{
		this.extra = extra;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public void setSubCode(String subCode)
	{
		this.subCode = subCode;
	}

	public void setPriceText(String priceText)
	{
		this.priceText = priceText;
	}

	public void setFooter(String footer)
	{
		this.footer = footer;
	}

	public void setHint(String hint)
	{
		this.hint = hint;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public void setHeading(String heading)
	{
		this.heading = heading;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public void setSubtext(String subtext)
	{
		this.subtext = subtext;
	}

	public void setKind(String kind)
	{
		this.kind = kind;
	}

	public void setSummary(String summary)
	{
		this.summary = summary;
	}

	public void setRadioButton(RadioButton radioButton)
	{
		this.radioButton = radioButton;
	}

	public void setModifier(String modifier)
	{
		this.modifier = modifier;
	}

	public void setSpinner(Spinner spinner)
	{
		this.spinner = spinner;
	}

	public String getChoiceOne()
	{
		return choiceOne;
	}

	/**
	 * Set only by the CheckBox constructor or setCheckBox, and null otherwise.
	 */
	public CheckBox getCheckBox()
	{
		return checkBox;
	}

	public String getChoiceTwo()
	{
		return choiceTwo;
	}

	public String getChoiceThree()
	{
		return choiceThree;
	}

	public String getChoiceFour()
	{
		return choiceFour;
	}

	public String getRank()
	{
		return rank;
	}

	public String getPriceText()
	{
		return priceText;
	}

	public String getCode()
	{
		return code;
	}

	public String getChoiceFive()
	{
		return choiceFive;
	}

	public String getChoiceSix()
	{
		return choiceSix;
	}

	public String getCaption()
	{
		return caption;
	}

	public String getDetail()
	{
		return detail;
	}

	/**
	 * Set only by the first constructor with arguments or by setEditText.
	 */
	public EditText getEditText()
	{
		return editText;
	}

	public String getExtra()
	{
		return extra;
	}

	// OrderItemsAdapter labels an option line with its title under this name
	public String getItemId()
	{
		return title;
	}

	public String getTitle()
	{
		return title;
	}

	public String getSubCode()
	{
		return subCode;
	}

	public String getFooter()
	{
		return footer;
	}

	public String getHint()
	{
		return hint;
	}

	public String getTag()
	{
		return tag;
	}

	/**
	 * There is no setNotes, so notes comes only from the Spinner, CheckBox and RadioButton
	 * constructors or from a direct write to the field.
	 */
	public String getNotes()
	{
		return notes;
	}

	public String getHeading()
	{
		return heading;
	}

	public String getValue()
	{
		return value;
	}

	public String getSubtext()
	{
		return subtext;
	}

	public String getKind()
	{
		return kind;
	}

	public String getSummary()
	{
		return summary;
	}

	/**
	 * Set only by the RadioButton constructor or by setRadioButton.
	 */
	public RadioButton getRadioButton()
	{
		return radioButton;
	}
}
