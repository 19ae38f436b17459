/*
 * Stores the data for one menu row in one of eight field groups, chosen by which constructor is
 * called. Each constructor fills only its own group together with the styling fields: the typeface
 * and the two colour strings in all eight, and the text size in six. Fields outside that group
 * keep their defaults of null, 0 or false, so a reader must know which constructor built the
 * object before trusting a field. Lists are kept as the references passed in, not copies.
 */
package app.model;

import android.graphics.Typeface;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuSection implements Serializable
{
	public String sectionName;
	/**
	 * Typeface is not Serializable, so it is transient. A deserialized MenuSection has a null
	 * mTypeface even though every constructor sets it.
	 */
	public transient Typeface mTypeface;
	/**
	 * Stays 0.0f when built by the two constructors that take no text size: the one ending in int
	 * number and the one ending in entryIndex and entryFlag.
	 */
	public float mTxtSize;
	/**
	 * Colours are kept as the Strings passed in, and nothing here checks their format.
	 */
	public String mTXTColor;
	public String mBackColor;
	public String mKeySectionsID;
	public String displaySection;
	public String mKSubtitle;
	public String mFooter;
	public String mHeader;
	public String mKeySetsID;
	public String mKSetsName;
	public String mSeatNum;
	public String mDisplaySeats;
	public String mImageName;
	public String mImageUrl;
	public String mItemPrice1;
	public String mItemPrice2;
	public String itemId;
	public String option1;
	public String option2;
	public String option3;
	public String option4;
	public String option5;
	public String option6;
	public String option7;
	public String option8;
	public String keyGroup;
	public String firstInfo;
	public String secondInfo;
	public String thirdInfo;
	/**
	 * Set only by the constructor that ends with int number, and 0 otherwise.
	 */
	public int number;
	public String firstPrice;
	public String secondPrice;
	public String thirdPrice;
	public String fourthPrice;
	public String fifthPrice;
	public String sixthPrice;
	public String seventhPrice;
	public String comment;
	public String categoryId;
	/**
	 * Set from qt by the full item constructor only. A row built any other way reports a quantity
	 * of zero.
	 */
	public int quantity;
	public String modifierIds;
	/**
	 * Both lists are set only by the full item constructor and are the caller's own list objects,
	 * so a change made through either side shows in the other. On every other path they are null.
	 */
	public ArrayList<FormItem> optionItems;
	public ArrayList<String> moslist;
	public String title;
	public String categoryName;
	public boolean isDesign;
	public String entryCode;
	public String entryLabel;
	public String entryPrice;
	public String entryDescription;
	public String entryImage;
	public String entryNote;
	public int entryIndex;
	public boolean entryFlag;
	public String packageName;
	public String packageCode;
	public String packageLimit;
	public String packageCategory;
	public String packageRegister;
	public String packageDefault;
	public String packageStartDate;
	/**
	 * Set only by the package constructor, as the caller's own list, and null on every other path.
	 */
	public ArrayList<OrderOption> subpackages;

	/**
	 * Sets only sectionName and the styling fields. Every id, price and list stays null.
	 */
	public MenuSection(String sectionName, Typeface tp, float txtsz, String mTXTColor, String mBackColor)
	{
		this.sectionName = sectionName;
		this.mTypeface = tp;
		this.mTxtSize = txtsz;
		this.mTXTColor = mTXTColor;
		this.mBackColor = mBackColor;
	}

	public MenuSection(String categoryID, String categoryName,String displaySection, String subtitle,String header,
			Typeface tp,  float txtsz,String mTXTColor, String mBackColor,String ItemImage,boolean Enable) 
	{
		this.mKeySectionsID = categoryID;
		this.displaySection=categoryName;
		this.mKSubtitle=subtitle;
		this.mHeader=header;
		this.mFooter=displaySection;
		this.mTypeface = tp;
		this.mTxtSize = txtsz;
		this.mTXTColor = mTXTColor;
		this.mBackColor = mBackColor;
	}

	/**
	 * Both prices arrive as Strings and are stored unparsed in mItemPrice1 and mItemPrice2.
	 */
	public MenuSection(String mKeySetsID, String mKSetsName,
			String mSeatNum, String mDisplaySeats, String imageName,
			String imageurl,String itemPrice1,String itemPrice2, 
			Typeface tp,  float txtsz,String mTXTColor, String mBackColor,boolean Enable) 
	{
		this.mKeySetsID = mKeySetsID;
		this.mKSetsName = mKSetsName;
		this.mSeatNum = mSeatNum;
		this.mDisplaySeats = mDisplaySeats;
		this.mImageName = imageName;
		this.mImageUrl = imageurl;
		this.mItemPrice1 = itemPrice1;
		this.mItemPrice2 = itemPrice2;
		this.mTypeface = tp;
		this.mTxtSize = txtsz;
		this.mTXTColor = mTXTColor;
		this.mBackColor = mBackColor;
	}

	/**
	 * Keeps itemId, displaySection, the eight option strings and keyGroup with the styling. The
	 * price, quantity and list fields stay unset.
	 */
	public MenuSection(String itemId, String displaySection, String option1, String option2, String option3,
			String option4, String option5, String option6, String option7, String option8, String keyGroup,
			Typeface tp, float txtsz, String mTXTColor, String mBackColor, boolean Enable)
	{
		this.itemId = itemId;
		this.displaySection = displaySection;
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
		this.option4 = option4;
		this.option5 = option5;
		this.option6 = option6;
		this.option7 = option7;
		this.option8 = option8;
		this.keyGroup = keyGroup;
		this.mTypeface = tp;
		this.mTxtSize = txtsz;
		this.mTXTColor = mTXTColor;
		this.mBackColor = mBackColor;
	}

	/**
	 * Leaves mTxtSize at 0.0f because it takes no size, and sets number from its last argument.
	 */
	public MenuSection(String displaySection, String keyGroup, String extraText1, String extraText2, String extraText3,
			String firstInfo, String secondInfo, String mKeySectionsID, String mKSubtitle, String thirdInfo,
			String extraText4, String extraText5, Typeface tp, String mTXTColor, String mBackColor, int number)
	{
		this.displaySection = displaySection;
		this.keyGroup = keyGroup;
		this.firstInfo = firstInfo;
		this.secondInfo = secondInfo;
		this.mKeySectionsID = mKeySectionsID;
		this.mKSubtitle = mKSubtitle;
		this.thirdInfo = thirdInfo;
		this.mTypeface = tp;
		this.mTXTColor = mTXTColor;
		this.mBackColor = mBackColor;
		this.number = number;
	}

	/**
	 * Builds the fullest item row: option strings, seven price Strings, comment, category,
	 * quantity, modifier ids and both lists. isDesign is set only here, and the prices stay
	 * Strings, so any total must be computed by the reader.
	 */
	public MenuSection(String itemId, String option1, String option2, String option3,
					String option4, String option5, String option6, String option7,
					String option8, String firstPrice, String secondPrice, String thirdPrice,
					String fourthPrice, String keyGroup, String fifthPrice, 
					String sixthPrice, String seventhPrice,
					String displaySection,String comment,String categoryId, int qt, String modifierIds, 
					ArrayList<FormItem> optItems, ArrayList<String> moslist, String title,Typeface tp,
					float txtsz,String mTXTColor, String mBackColor,boolean Enable,String categoryName, boolean isDesign)
	{
		this.itemId = itemId;
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
		this.option4 = option4;
		this.option5 = option5;
		this.option6 = option6;
		this.option7 = option7;
		this.option8 = option8;
		this.firstPrice = firstPrice;
		this.secondPrice = secondPrice;
		this.thirdPrice = thirdPrice;
		this.fourthPrice = fourthPrice;
		this.keyGroup = keyGroup;
		this.fifthPrice = fifthPrice;
		this.sixthPrice = sixthPrice;
		this.seventhPrice = seventhPrice;
		this.displaySection = displaySection;
		this.comment = comment;
		this.categoryId = categoryId;
		this.quantity = qt;
		this.modifierIds = modifierIds;
		this.optionItems = optItems;
		this.moslist = moslist;
		this.title = title;
		this.mTypeface = tp;
		this.mTxtSize = txtsz;
		this.mTXTColor = mTXTColor;
		this.mBackColor = mBackColor;
		this.categoryName = categoryName;
		this.isDesign = isDesign;
	}

	/**
	 * Stores the entry fields, index and flag with the typeface and colours, while mTxtSize stays
	 * 0.0f.
	 */
	public MenuSection(String entryCode, String extraText1, String extraText2, String extraText3, String extraText4,
			String extraText5, String extraText6, String entryLabel, String extraText7, String entryPrice,
			String entryDescription, String extraText8, String extraText9, String extraText10, String entryImage,
			String extraText11, String extraText12, String entryNote, String extraText13, String extraText14,
			Typeface tp, String mTXTColor, String mBackColor, int entryIndex, boolean entryFlag)
	{
		this.entryCode = entryCode;
		this.entryLabel = entryLabel;
		this.entryPrice = entryPrice;
		this.entryDescription = entryDescription;
		this.entryImage = entryImage;
		this.entryNote = entryNote;
		this.mTypeface = tp;
		this.mTXTColor = mTXTColor;
		this.mBackColor = mBackColor;
		this.entryIndex = entryIndex;
		this.entryFlag = entryFlag;
	}

	/**
	 * Argument order differs from field order: the second argument goes to mFooter and the third
	 * to mKSubtitle. The package limit and start date are stored as unparsed Strings.
	 */
	public MenuSection(String displaySection, String mFooter, String mKSubtitle, String mHeader,
					String packageName, String packageCode, String packageLimit, String packageCategory,
					String packageRegister, String packageDefault, String packageStartDate,
					ArrayList<OrderOption> subpackages, Typeface tp, float txtsz, String mTXTColor,
					String mBackColor, boolean Enable, String categoryName) 
	{
		this.displaySection = displaySection;
		this.mKSubtitle = mKSubtitle;
		this.mFooter = mFooter;
		this.mHeader = mHeader;
		this.packageName = packageName;
		this.packageCode = packageCode;
		this.packageLimit = packageLimit;
		this.packageCategory = packageCategory;
		this.packageRegister = packageRegister;
		this.packageDefault = packageDefault;
		this.packageStartDate = packageStartDate;
		this.subpackages = subpackages;
		this.mTypeface = tp;
		this.mTxtSize = txtsz;
		this.mTXTColor = mTXTColor;
		this.mBackColor = mBackColor;
		this.categoryName = categoryName;
	}
}
