/*
 * Holds one selectable option, or an order type on the cart screen, as public String fields with
 * selected and required flags and transient widget references. Four constructors with arguments
 * each set the text fields and one widget: an EditText, CheckBox, RadioButton or Spinner. The
 * field id has no constructor or setter, and neither has optionId, so both are written directly.
 * Price is kept as a String, and OptionListAdapter shows it only when it is not empty or one of
 * the zero spellings it checks.
 */
package app.model;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.io.Serializable;

public class OrderOption implements Serializable
{
	public String						name;
	public String						description;
	public String						category;
	public String						sizeLabel;
	public String						sizeCode;
	public String						optionName;
	public String						note;

	public String						altName;
	public String						priceLabel;
	public String						group;
	public String						price;
	/**
	 * Both flags start false. Required is set only through the EditText constructor, because it
	 * has no setter.
	 */
	public boolean						selected			= false;
	public boolean						required			= false;
	public String						itemId;
	/** For an order type shown in the cart screen: its id; the all-zero GUID marks a built-in type. */
	public String						id;
	/** The option (sub-option) this picked choice belongs to, on the item screen. */
	public String						optionId;

	/**
	 * Views are not Serializable, so these are transient and read back as null after
	 * deserialization, and a caller must attach them again.
	 */
	public transient CheckBox			checkBox;
	public transient RadioButton		radioButton;
	public transient Spinner			spinner;
	public transient EditText			editText;

	public OrderOption()
	{
	}

	/**
	 * Fills the identity, size, name and price fields, the EditText and both flags. Note, altName
	 * and group stay null.
	 */
	public OrderOption(String itemId, String name, String description, String category, String sizeLabel, String sizeCode, String optionName, String priceLabel,
			String price, EditText editText, boolean required, boolean selected)
	{
		this.itemId = itemId;
		this.name = name;
		this.description = description;
		this.category = category;
		this.sizeLabel = sizeLabel;
		this.sizeCode = sizeCode;
		this.optionName = optionName;
		this.priceLabel = priceLabel;
		this.price = price;
		this.editText = editText;
		this.required = required;
		this.selected = selected;
	}

	/**
	 * Takes the same text fields as the RadioButton and Spinner constructors, including note,
	 * altName and group. Only the widget type differs, and required stays false.
	 */
	public OrderOption(String name, String description, String category, String sizeLabel, String sizeCode, String optionName, String note, String altName,
			String priceLabel, String group, String price, CheckBox checkBox, boolean selected, String itemId)
	{
		this.name = name;
		this.description = description;
		this.category = category;
		this.sizeLabel = sizeLabel;
		this.sizeCode = sizeCode;
		this.optionName = optionName;
		this.note = note;
		this.altName = altName;
		this.priceLabel = priceLabel;
		this.group = group;
		this.price = price;
		this.checkBox = checkBox;
		this.selected = selected;
	}

	/**
	 * Stores the RadioButton, while checkBox, spinner and editText stay null.
	 */
	public OrderOption(String name, String description, String category, String sizeLabel, String sizeCode, String optionName, String note, String altName,
			String priceLabel, String group, String price, RadioButton radioButton, boolean selected, String itemId)
	{
		this.name = name;
		this.description = description;
		this.category = category;
		this.sizeLabel = sizeLabel;
		this.sizeCode = sizeCode;
		this.optionName = optionName;
		this.note = note;
		this.altName = altName;
		this.priceLabel = priceLabel;
		this.group = group;
		this.price = price;
		this.radioButton = radioButton;
		this.selected = selected;
	}

	/**
	 * Stores the Spinner, while the other three widget fields stay null.
	 */
	public OrderOption(String name, String description, String category, String sizeLabel, String sizeCode, String optionName, String note, String altName,
			String priceLabel, String group, String price, Spinner spinner, boolean selected, String itemId)
	{
		this.name = name;
		this.description = description;
		this.category = category;
		this.sizeLabel = sizeLabel;
		this.sizeCode = sizeCode;
		this.optionName = optionName;
		this.note = note;
		this.altName = altName;
		this.priceLabel = priceLabel;
		this.group = group;
		this.price = price;
		this.spinner = spinner;
		this.selected = selected;
	}

	/**
	 * Widget setters store the reference as given, and it is not kept through serialization.
	 */
	public void setEditText(EditText editText)
	{
		this.editText = editText;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setRadioButton(RadioButton radioButton)
	{
		this.radioButton = radioButton;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public void setSpinner(Spinner spinner)
	{
		this.spinner = spinner;
	}

	public void setItemId(String itemId)
	{
		this.itemId = itemId;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public CheckBox getCheckBox()
	{
		return checkBox;
	}

	public String getSizeLabel()
	{
		return sizeLabel;
	}

	public String getSizeCode()
	{
		return sizeCode;
	}

	public String getOptionName()
	{
		return optionName;
	}

	public String getNote()
	{
		return note;
	}

	public String getAltName()
	{
		return altName;
	}

	public String getPriceLabel()
	{
		return priceLabel;
	}

	public String getGroup()
	{
		return group;
	}

	/**
	 * Returns the raw price String. OptionListAdapter treats "", "0", "0.0" and "0.00" as no price
	 * and parses any other value with Double.valueOf.
	 */
	public String getPrice()
	{
		return price;
	}

	public EditText getEditText()
	{
		return editText;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public RadioButton getRadioButton()
	{
		return radioButton;
	}

	public Spinner getSpinner()
	{
		return spinner;
	}

	public String getItemId()
	{
		return itemId;
	}

	public String getCategory()
	{
		return category;
	}

	/**
	 * False unless a constructor or setSelected set it.
	 */
	public boolean isSelected()
	{
		return selected;
	}

	public void setCheckBox(CheckBox checkBox)
	{
		this.checkBox = checkBox;
	}

	public void setSizeLabel(String sizeLabel)
	{
		this.sizeLabel = sizeLabel;
	}

	public void setSizeCode(String sizeCode)
	{
		this.sizeCode = sizeCode;
	}

	public void setOptionName(String optionName)
	{
		this.optionName = optionName;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	public void setAltName(String altName)
	{
		this.altName = altName;
	}

	public void setPriceLabel(String priceLabel)
	{
		this.priceLabel = priceLabel;
	}

	public void setGroup(String group)
	{
		this.group = group;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	// An order type's name is its type, and its id overrides the type on the server side.
	public String getId()
	{
		return id;
	}

	public String getOrderType()
	{
		return name;
	}

	public String getOrderTypeOverride()
	{
		return id;
	}
}
