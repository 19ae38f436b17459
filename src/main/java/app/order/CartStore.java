/*
 * Keeps the cart as many parallel static lists in which entry i of every per-line list belongs to
 * cart line i, so adding, editing and removing a line must touch each list at the same index. Many
 * fields are only extra names for one list object, bound at class load, so a write through one
 * name shows under all of them. A getter may therefore return a list filled by a setter with a
 * different name. Callers append a new line by calling each setter once with index -1 and edit a
 * line by passing its index; removeItem drops one line, and clear empties everything.
 */
package app.order;

import java.util.*;

import app.model.CartLine;
import app.model.FormItem;
import app.model.OptionGroup;
import app.model.OrderOption;
import helpers.MenuOption;
import menu.ItemVariation;
import order.ChildChoice;
import order.ParentChoice;

/**
 * The cart held in memory: one entry per cart line in each static list, all lists indexed by the
 * same position. Setters named ...At(index, value) replace the entry at index, or add a new
 * entry when index is -1.
 */
public class CartStore {
    public static final Object lock = new Object();
    /**
     * instance, INSTANCE and cart name the same object. Because every list is static, the instance
     * carries no state of its own, and resetCart or clearAll on any instance empties the one
     * shared cart.
     */
    public static CartStore instance = new CartStore();
    public static CartStore INSTANCE = instance;
    public static CartStore cart = instance;
    /**
     * Each list created here starts empty at class load. A later field initialised with an earlier
     * field's name does not copy that list but shares the very same object.
     */
    public static ArrayList<HashMap<String,ArrayList<TextHolder>>> addOnGroups = new ArrayList<>();
    public static ArrayList<List<TextHolder>> addOnOptions = new ArrayList<>();
    public static ArrayList<HashMap<String,String>> additions = new ArrayList<>();
    public static ArrayList<HashMap> addonMaps = new ArrayList<>();
    public static ArrayList<ArrayList<String>> cartLines = new ArrayList<>();
    public static ArrayList<HashMap<String,ArrayList<OrderOption>>> childChoicesNew = new ArrayList<>();
    public static ArrayList<HashMap<String,ArrayList<CartItem>>> choiceGroups = new ArrayList<>();
    public static ArrayList<HashMap<String,ArrayList<ChildChoice>>> choiceItems = new ArrayList<>();
    public static ArrayList<HashMap<String,ArrayList<FormItem>>> choiceOptions = new ArrayList<>();
    public static ArrayList<HashMap<String,ArrayList<HashMap<String,String>>>> choiceRows = new ArrayList<>();
    public static ArrayList<ArrayList<String>> choiceValues = new ArrayList<>();
    public static ArrayList<HashMap> comboMaps = new ArrayList<>();
    public static ArrayList<String> customTaxLabelsEntries = new ArrayList<>();
    public static ArrayList<String> customTaxesEntries = new ArrayList<>();
    public static ArrayList<HashMap<String,String>> customValues = new ArrayList<>();
    public static ArrayList<String> discountTextList = new ArrayList<>();
    public static ArrayList<String> endTime = new ArrayList<>();
    public static ArrayList<String> endTimes = new ArrayList<>();
    /**
     * Static initializers run top to bottom, so every alias must be declared below the list it
     * names; a forward reference by simple name does not compile, and a qualified one would read
     * null.
     */
    public static ArrayList<HashMap<String,ArrayList<FormItem>>> grandparentChoicesNew = choiceOptions;
    public static ArrayList<String> imageTexts = new ArrayList<>();
    /**
     * setInstruction, setInstructionAt, setInstructions, addInstruction and setAdditions all write
     * this one list. A new line must therefore get exactly one -1 call among them, or every later
     * line's entry shifts by one position.
     */
    public static ArrayList<HashMap<String,String>> instructions = additions;
    public static ArrayList<String> itemChoiceDetails = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> itemChoices = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> itemChoicesDetails = new ArrayList<>();
    public static ArrayList<ArrayList<String>> itemChoicesDetailsList = new ArrayList<>();
    public static ArrayList<String> itemDescriptions = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> itemDetails = new ArrayList<>();
    public static ArrayList<String> itemIdList = new ArrayList<>();
    public static ArrayList<String> itemIds = new ArrayList<>();
    public static ArrayList<String> itemList = new ArrayList<>();
    public static ArrayList<String> itemNameList = new ArrayList<>();
    public static ArrayList<String> itemNames = new ArrayList<>();
    /**
     * setItemNotes and setChoiceValuesAt fill this same list, which getOptions returns.
     */
    public static ArrayList<ArrayList<String>> itemNotes = choiceValues;
    public static ArrayList<String> itemPids = new ArrayList<>();
    public static ArrayList<String> itemPrices = new ArrayList<>();
    public static ArrayList<HashMap<String,String>> itemSelections = new ArrayList<>();
    public static ArrayList<String> itemSizes = new ArrayList<>();
    public static ArrayList itemTaxes = new ArrayList();
    public static ArrayList<HashMap<String,ItemVariation>> itemVariations = new ArrayList<>();
    // the cart lines' names: the item screen adds to itemNames, the cart badges read items
    public static ArrayList<String> items = itemNames;
    public static ArrayList<HashMap<String,List<TextHolder>>> itemsByCategoryList = new ArrayList<>();
    public static ArrayList<String> menuItems = new ArrayList<>();
    public static ArrayList<HashMap> modifierMaps = new ArrayList<>();
    public static ArrayList<String> notes = new ArrayList<>();
    public static ArrayList<String> oPrices = new ArrayList<>();
    public static ArrayList<HashMap> offerMaps = new ArrayList<>();
    /**
     * setCustomValues, setOptionChoiceStrings and setOptionChoiceStringAt all write this list,
     * which getOptionChoiceStrings returns.
     */
    public static ArrayList<HashMap<String,String>> optionChoiceStrings = customValues;
    /**
     * setItemsByCategory and setOptionChoicesAt both write this list, which getOptionChoices
     * returns.
     */
    public static ArrayList<HashMap<String,List<TextHolder>>> optionChoices = itemsByCategoryList;
    public static ArrayList<HashMap<String,OptionGroup>> optionGroupsByIdList = new ArrayList<>();
    public static ArrayList<List<String>> optionNames = new ArrayList<>();
    public static ArrayList<HashMap<String,String>> optionsChoiceStrings = new ArrayList<>();
    public static ArrayList<HashMap<String,List<TextHolder>>> optionsChoices = new ArrayList<>();
    public static ArrayList<HashMap<String,ArrayList<OrderOption>>> orderOptions = new ArrayList<>();
    public static ArrayList<String> originalPrices = new ArrayList<>();
    /**
     * setChoiceRows, setParentChoicesNew, setParentChoicesNewAt and setSelectedParentChoicesNew
     * all write this one choiceRows list.
     */
    public static ArrayList<HashMap<String,ArrayList<HashMap<String,String>>>> parentChoicesNew = choiceRows;
    public static ArrayList<String> perQuantities = new ArrayList<>();
    public static ArrayList<HashMap> priceByItem = new ArrayList<>();
    // the item screen's details row of each line, with its base price as Price0
    public static ArrayList<HashMap<String,String>> priceMaps = itemSelections;
    public static ArrayList priceTypes = new ArrayList();
    public static ArrayList<String> priceTypesEntries = new ArrayList<>();
    public static ArrayList<String> prices = new ArrayList<>();
    public static ArrayList<String> quantities = new ArrayList<>();
    /**
     * The raw cast changes only the static type: screenItems is the orderOptions list itself, so
     * setScreenItemsAt, setOrderOptions and setSelectedChildChoicesNew all add to it, and nothing
     * checks element types at runtime.
     */
    public static ArrayList<HashMap> screenItems = (ArrayList) orderOptions;
    public static ArrayList<List<String>> sectionIds = new ArrayList<>();
    /**
     * sectionsByName is the optionGroupsByIdList object, so setSectionsByNameAt and
     * setOptionGroupsById fill the same list.
     */
    public static ArrayList<HashMap> sectionsByName = (ArrayList) optionGroupsByIdList;
    public static ArrayList<HashMap<String,ArrayList<ChildChoice>>> selectedChildChoices = choiceItems;
    public static ArrayList<HashMap<String,ArrayList<OrderOption>>> selectedChildChoicesNew = orderOptions;
    public static ArrayList<List<String>> selectedChoiceIds = sectionIds;
    public static ArrayList<ArrayList<String>> selectedChoices = cartLines;
    public static ArrayList<List<TextHolder>> selectedChoicesEntries = addOnOptions;
    public static ArrayList<HashMap<String,ArrayList<TextHolder>>> selectedGrandparentChoices = addOnGroups;
    public static ArrayList<HashMap<String,ArrayList<FormItem>>> selectedGrandparentChoicesNew = choiceOptions;
    public static ArrayList<HashMap<String,ItemVariation>> selectedItemVariations = itemVariations;
    // the cart lines again: the cart's checkout and order-type checks read selectedItems
    public static ArrayList<String> selectedItems = itemNames;
    public static ArrayList<HashMap<String,String>> selectedItemsEntries = itemSelections;
    public static ArrayList<HashMap> selectedOptionGroups = (ArrayList) optionGroupsByIdList;
    public static ArrayList<List<String>> selectedOptionIds = optionNames;
    /**
     * The unchecked cast compiles without any runtime check, so the maps stored here are exactly
     * those in choiceGroups, whatever element type either name declares.
     */
    public static ArrayList<HashMap<String,ArrayList<ParentChoice>>> selectedParentChoices = (ArrayList) choiceGroups;
    public static ArrayList<HashMap<String,ArrayList<HashMap<String,String>>>> selectedParentChoicesNew = choiceRows;
    public static ArrayList<HashMap<String,OptionGroup>> shippingChoices = new ArrayList<>();
    public static ArrayList<HashMap> sideMaps = new ArrayList<>();
    public static ArrayList<HashMap> sizeMaps = new ArrayList<>();
    public static ArrayList<String> startTime = new ArrayList<>();
    public static ArrayList<String> startTimes = new ArrayList<>();
    /**
     * setTaxRate and setPerUnitQuantityAt write perQuantities through this name, and
     * getPerQuantities and getUnitQtys both return it.
     */
    public static ArrayList<String> taxRateList = perQuantities;
    public static ArrayList<String> timePeriodIds = new ArrayList<>();
    public static ArrayList<HashMap> unitMaps = new ArrayList<>();
    public static ArrayList unitNames = new ArrayList();
    public static ArrayList unitQtys = new ArrayList();
    public static ArrayList<HashMap<String,ItemVariation>> variationsEntries = itemVariations;
    public static ArrayList<HashMap> weightedItems = new ArrayList<>();
    // The wizard fills the item screen's lists under these names; its option page reads the cart ones.
    public static ArrayList<List<String>> choiceIds = sectionIds;
    public static ArrayList<List<String>> optionIds = optionNames;
    public static ArrayList<HashMap<String,ArrayList<TextHolder>>> grandparentChoices = addOnGroups;
    public static ArrayList<HashMap<String,ArrayList<CartItem>>> parentChoices = (ArrayList) choiceGroups;
    public static ArrayList<HashMap<String,ArrayList<ChildChoice>>> childChoices = choiceItems;
    public static ArrayList<List<CartLine>> cartLineLists = (ArrayList) cartLines;
    public static ArrayList<ArrayList<FormItem>> cartAddOnItems = (ArrayList) choiceValues;
    /**
     * cartSizes is the itemVariations list itself, viewed as raw maps.
     */
    public static ArrayList<HashMap> cartSizes = (ArrayList) itemVariations;
    public static ArrayList<HashMap> cartItemPrices = (ArrayList) addOnGroups;
    public static ArrayList<HashMap> cartItemNames = (ArrayList) choiceGroups;
    public static ArrayList<HashMap> cartItemTypes = (ArrayList) choiceItems;
    public static ArrayList<HashMap> cartItemRanks = (ArrayList) choiceRows;
    // The cart's removal of a line (SubmitOrder) takes it out of each list that holds one entry a
    // line, under these names.
    public static ArrayList itemQuantities = quantities;
    public static ArrayList itemImages = imageTexts;
    public static ArrayList categoryIds = itemSelections;
    public static ArrayList modifierNames = optionNames;
    public static ArrayList modifierDetails = cartLines;
    public static ArrayList modifierIds = sectionIds;
    public static ArrayList modifierPrices = choiceOptions;
    public static ArrayList modifierQuantities = choiceItems;
    public static ArrayList specialInstructions = additions;
    public static ArrayList basePrices = originalPrices;
    public static ArrayList comboItems = choiceGroups;
    public static ArrayList bogoFlags = discountTextList;
    public static ArrayList promoIds = unitNames;
    public static ArrayList inventoryFlags = addOnGroups;
    public static ArrayList rowIds = choiceRows;
    public static ArrayList locationIds = optionGroupsByIdList;
    public static ArrayList viewOnlyFlags = itemsByCategoryList;
    public static ArrayList recipeFlags = addOnOptions;
    public static ArrayList videoLinks = choiceValues;
    public static ArrayList discountValues = customTaxesEntries;
    public static ArrayList extraOptions = orderOptions;
    public static ArrayList sizeNames = itemVariations;
    public static ArrayList sizePrices = priceTypesEntries;

    /**
     * Every getter returns the live list, not a copy, so a caller's add or remove changes the cart
     * itself. A list fetched before a whole-list setter runs keeps pointing at the replaced list.
     */
    public static ArrayList<HashMap> getAddonMaps() {
        return addonMaps;
    }

    /**
     * The same list as getSelectedChildChoices: childChoices and selectedChildChoices both alias
     * choiceItems.
     */
    public static ArrayList<HashMap<String,ArrayList<ChildChoice>>> getChildChoices() {
        return childChoices;
    }

    public static ArrayList<HashMap<String,ArrayList<OrderOption>>> getChildChoicesNew() {
        return childChoicesNew;
    }

    /**
     * getChildOptions, getSubChoiceMaps, getScreenItems and getSelectedChildChoicesNew all return
     * the orderOptions list.
     */
    public static ArrayList<HashMap> getChildOptions() {
        return (ArrayList) orderOptions;
    }

    /**
     * choiceIds, selectedChoiceIds and sectionIds are one list, so this matches
     * getSelectedChoiceIds.
     */
    public static ArrayList<List<String>> getChoiceIds() {
        return choiceIds;
    }

    /**
     * The same choiceRows list as getSubOptions, getParentChoicesNew and
     * getSelectedParentChoicesNew.
     */
    public static ArrayList<HashMap> getChoiceMaps() {
        return (ArrayList) choiceRows;
    }

    /**
     * The same choiceOptions list as getOptionMaps, getGrandparentChoicesNew and
     * getSelectedGrandparentChoicesNew.
     */
    public static ArrayList<HashMap> getChoices() {
        return (ArrayList) choiceOptions;
    }

    public static ArrayList<HashMap> getComboMaps() {
        return comboMaps;
    }

    /**
     * Reads the field at call time, so after setItemCustomTaxLabels this returns the list that
     * call passed in.
     */
    public static ArrayList<HashMap> getCustomTaxLabels() {
        return (ArrayList) customTaxLabelsEntries;
    }

    public static ArrayList<HashMap> getCustomTaxes() {
        return (ArrayList) customTaxesEntries;
    }

    /**
     * The same addOnGroups list as getSelectedGrandparentChoices.
     */
    public static ArrayList<HashMap<String,ArrayList<TextHolder>>> getGrandparentChoices() {
        return grandparentChoices;
    }

    public static ArrayList<HashMap<String,ArrayList<FormItem>>> getGrandparentChoicesNew() {
        return grandparentChoicesNew;
    }

    /**
     * The same additions list as getInstructions, seen as raw maps.
     */
    public static ArrayList<HashMap> getInstructionMaps() {
        return (ArrayList) additions;
    }

    public static ArrayList<HashMap<String,String>> getInstructions() {
        return instructions;
    }

    /**
     * Returns cartLines, the list setCartLines fills, not the itemChoicesDetails field that
     * setItemChoicesDetails replaces.
     */
    public static ArrayList<ArrayList<String>> getItemChoicesDetails() {
        return cartLines;
    }

    public static ArrayList<String> getItemDescriptions() {
        return itemDescriptions;
    }

    public static ArrayList<HashMap<String, String>> getItemDetails() {
        return itemDetails;
    }

    public static ArrayList<String> getItemIds() {
        return itemIds;
    }

    /**
     * The same list as getItems, because items and selectedItems alias itemNames.
     */
    public static ArrayList<String> getItemNames() {
        return itemNames;
    }

    public static ArrayList<String> getItemPids() {
        return itemPids;
    }

    // the cart screen's price of line p0 ("$" and amount), or null when the line has none
    public static String getItemPrice(int p0) {
        // Only an index past the end yields null; a negative p0 still throws
        // IndexOutOfBoundsException. Example: with two lines, p0 2 gives null and p0 1 gives the
        // second line's price.
        return p0 < itemPrices.size() ? itemPrices.get(p0) : null;
    }

    public static ArrayList<String> getItemPrices() {
        return itemPrices;
    }

    /**
     * The same quantities list as getQuantities.
     */
    public static ArrayList<String> getItemQuantities() {
        return quantities;
    }

    // The getters the cart screen reads return the lists the item screen fills (setDiscountText: the
    // NoSalesTax flag, setCartLines: the item's lines, setTaxRate: its unit quantity, setQuantity ...).
    public static ArrayList getItemTaxes() {
        return discountTextList;
    }

    public static ArrayList<HashMap<String,ItemVariation>> getItemVariations() {
        return itemVariations;
    }

    public static ArrayList<String> getItems() {
        return itemNames;
    }

    public static ArrayList<HashMap> getModifierMaps() {
        return modifierMaps;
    }

    public static ArrayList<HashMap> getOfferMaps() {
        return offerMaps;
    }

    /**
     * Returns customValues under its optionChoiceStrings alias.
     */
    public static ArrayList<HashMap<String,String>> getOptionChoiceStrings() {
        return optionChoiceStrings;
    }

    /**
     * Returns itemsByCategoryList under its optionChoices alias.
     */
    public static ArrayList<HashMap<String,List<TextHolder>>> getOptionChoices() {
        return optionChoices;
    }

    /**
     * Returns optionNames, the same list as getSelectedOptionIds.
     */
    public static ArrayList<List<String>> getOptionIds() {
        return optionIds;
    }

    public static ArrayList<HashMap> getOptionMaps() {
        return (ArrayList) choiceOptions;
    }

    /**
     * Returns choiceValues under its itemNotes alias.
     */
    public static ArrayList<ArrayList<String>> getOptions() {
        return itemNotes;
    }

    /**
     * A list of its own, apart from getOptionChoiceStrings despite the similar name; only
     * setOptionsChoice fills it.
     */
    public static ArrayList<HashMap<String,String>> getOptionsChoiceStrings() {
        return optionsChoiceStrings;
    }

    /**
     * A list of its own, apart from getOptionChoices; only setOptionsChoices fills it.
     */
    public static ArrayList<HashMap<String,List<TextHolder>>> getOptionsChoices() {
        return optionsChoices;
    }

    /**
     * Returns choiceGroups, the same list as getSelectedParentChoices.
     */
    public static ArrayList<HashMap<String,ArrayList<CartItem>>> getParentChoices() {
        return parentChoices;
    }

    public static ArrayList<HashMap<String,ArrayList<HashMap<String,String>>>> getParentChoicesNew() {
        return parentChoicesNew;
    }

    /**
     * The same list that getUnitQtys returns through taxRateList.
     */
    public static ArrayList<String> getPerQuantities() {
        return perQuantities;
    }

    /** The base price of cart line p0 (the item screens read it when a line is edited). */
    public static String getPrice(int p0) {
        // Unlike getItemPrice there is no bounds check, so a p0 outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        return originalPrices.get(p0);
    }

    public static ArrayList<HashMap> getPriceByItem() {
        return priceByItem;
    }

    /**
     * Returns priceTypesEntries, the list setPriceType and setPriceTypeAt fill, rather than the
     * priceTypes field.
     */
    public static ArrayList getPriceTypes() {
        return priceTypesEntries;
    }

    public static ArrayList<String> getPrices() {
        return prices;
    }

    public static ArrayList<String> getQuantities() {
        return quantities;
    }

    public static ArrayList<HashMap> getScreenItems() {
        return screenItems;
    }

    /**
     * The optionGroupsByIdList list, the same one getWeightMaps, getWeights and
     * getSelectedOptionGroups return.
     */
    public static ArrayList<HashMap> getSectionsByName() {
        return sectionsByName;
    }

    public static ArrayList<HashMap<String,ArrayList<ChildChoice>>> getSelectedChildChoices() {
        return selectedChildChoices;
    }

    public static ArrayList<HashMap<String,ArrayList<OrderOption>>> getSelectedChildChoicesNew() {
        return selectedChildChoicesNew;
    }

    public static ArrayList<List<String>> getSelectedChoiceIds() {
        return selectedChoiceIds;
    }

    /**
     * Returns selectedChoicesEntries, which is addOnOptions; the selectedChoices field is a
     * different list that aliases cartLines.
     */
    public static ArrayList<List<TextHolder>> getSelectedChoices() {
        return selectedChoicesEntries;
    }

    public static ArrayList<HashMap<String,ArrayList<TextHolder>>> getSelectedGrandparentChoices() {
        return selectedGrandparentChoices;
    }

    public static ArrayList<HashMap<String,ArrayList<FormItem>>> getSelectedGrandparentChoicesNew() {
        return selectedGrandparentChoicesNew;
    }

    public static ArrayList<HashMap<String,ItemVariation>> getSelectedItemVariations() {
        return selectedItemVariations;
    }

    /**
     * Returns the per-line maps of itemSelections, not the selectedItems field, which aliases the
     * name list itemNames.
     */
    public static ArrayList<HashMap<String,String>> getSelectedItems() {
        return selectedItemsEntries;
    }

    public static ArrayList<HashMap> getSelectedOptionGroups() {
        return selectedOptionGroups;
    }

    public static ArrayList<List<String>> getSelectedOptionIds() {
        return selectedOptionIds;
    }

    public static ArrayList<HashMap<String,ArrayList<ParentChoice>>> getSelectedParentChoices() {
        return selectedParentChoices;
    }

    public static ArrayList<HashMap<String,ArrayList<HashMap<String,String>>>> getSelectedParentChoicesNew() {
        return selectedParentChoicesNew;
    }

    /**
     * A list of its own, filled only by setShippingChoices.
     */
    public static ArrayList<HashMap<String,OptionGroup>> getShippingChoices() {
        return shippingChoices;
    }

    public static ArrayList<HashMap> getSideMaps() {
        return sideMaps;
    }

    public static ArrayList<HashMap> getSizeMaps() {
        return sizeMaps;
    }

    /**
     * Returns whichever list the last setStartTimes or setstartTimes call installed.
     */
    public static ArrayList<String> getStartTimes() {
        return startTimes;
    }

    public static ArrayList<HashMap> getSubChoiceMaps() {
        return (ArrayList) orderOptions;
    }

    public static ArrayList<HashMap> getSubOptions() {
        return (ArrayList) choiceRows;
    }

    public static ArrayList<String> getTimePeriodIds() {
        return timePeriodIds;
    }

    public static ArrayList<HashMap> getUnitMaps() {
        return unitMaps;
    }

    public static ArrayList getUnitNames() {
        return unitNames;
    }

    /**
     * Returns perQuantities through its taxRateList alias, the list setTaxRate and
     * setPerUnitQuantityAt fill.
     */
    public static ArrayList getUnitQtys() {
        return taxRateList;
    }

    /**
     * The same itemVariations list as getVariations, getItemVariations and
     * getSelectedItemVariations.
     */
    public static ArrayList<HashMap> getVariationMaps() {
        return (ArrayList) itemVariations;
    }

    public static ArrayList<HashMap> getVariations() {
        return (ArrayList) itemVariations;
    }

    public static ArrayList<HashMap> getWeightMaps() {
        return (ArrayList) optionGroupsByIdList;
    }

    public static ArrayList<HashMap> getWeightedItems() {
        return weightedItems;
    }

    public static ArrayList<HashMap> getWeights() {
        return (ArrayList) optionGroupsByIdList;
    }

    /**
     * An instance method that empties the shared static lists, exactly like clearAll and the
     * static clearCart.
     */
    public void resetCart() {
        clear();
    }

    /**
     * -1 appends, so the new entry lands at the next line position; any other index overwrites
     * through ArrayList.set, which throws IndexOutOfBoundsException unless 0 <= p0 < size.
     * Example: with 3 lines, -1 adds index 3 and 1 replaces the second line's entry, while 3 or -2
     * throws. Every ...At-style setter below follows this rule. setGrandparentChoices and
     * setSelectedGrandparentChoices write this same list.
     */
    public static void setAddOnGroups(int p0, HashMap<String,ArrayList<TextHolder>> p1) {
        if (p0 == -1) {
            addOnGroups.add(p1);
        } else {
            addOnGroups.set(p0, p1);
        }
    }

    /**
     * Writes addOnOptions, the same list as setSelectedChoices and setSelectedChoicesAt.
     */
    public static void setAddOnOptions(int p0, List<TextHolder> p1) {
        if (p0 == -1) {
            addOnOptions.add(p1);
        } else {
            addOnOptions.set(p0, p1);
        }
    }

    /**
     * One of the five writers of the shared instructions list; see the instructions field.
     */
    public static void setAdditions(int p0, HashMap<String,String> p1) {
        if (p0 == -1) {
            additions.add(p1);
        } else {
            additions.set(p0, p1);
        }
    }

    /**
     * Writes itemPrices, the same list as setPriceAt, so only one of the two may append for a new
     * line.
     */
    public static void setAmount(int p0, String p1) {
        if (p0 == -1) {
            itemPrices.add(p1);
        } else {
            itemPrices.set(p0, p1);
        }
    }

    /**
     * Identical to setBasePriceAt; both write originalPrices, which getPrice reads.
     */
    public static void setBasePrice(int p0, String p1) {
        if (p0 == -1) {
            originalPrices.add(p1);
        } else {
            originalPrices.set(p0, p1);
        }
    }

    public static void setBasePriceAt(int p0, String p1) {
        if (p0 == -1) {
            originalPrices.add(p1);
        } else {
            originalPrices.set(p0, p1);
        }
    }

    /**
     * Identical to setCartLinesAt; both write cartLines, which getItemChoicesDetails returns.
     */
    public static void setCartLines(int p0, ArrayList<String> p1) {
        if (p0 == -1) {
            cartLines.add(p1);
        } else {
            cartLines.set(p0, p1);
        }
    }

    public static void setCartLinesAt(int p0, ArrayList<String> p1) {
        if (p0 == -1) {
            cartLines.add(p1);
        } else {
            cartLines.set(p0, p1);
        }
    }

    /**
     * Writes choiceItems, as do setChildChoicesAt, setChoiceItems and setSelectedChildChoices.
     */
    public static void setChildChoices(int p0, HashMap<String,ArrayList<ChildChoice>> p1) {
        if (p0 == -1) {
            childChoices.add(p1);
        } else {
            childChoices.set(p0, p1);
        }
    }

    public static void setChildChoicesAt(int p0, HashMap<String,ArrayList<ChildChoice>> p1) {
        if (p0 == -1) {
            childChoices.add(p1);
        } else {
            childChoices.set(p0, p1);
        }
    }

    /**
     * Writes childChoicesNew, a list apart from orderOptions, which setSelectedChildChoicesNew
     * writes.
     */
    public static void setChildChoicesNew(int p0, HashMap<String,ArrayList<OrderOption>> p1) {
        if (p0 == -1) {
            childChoicesNew.add(p1);
        } else {
            childChoicesNew.set(p0, p1);
        }
    }

    /**
     * Writes choiceGroups, as do setParentChoices, setParentChoicesAt and
     * setSelectedParentChoices.
     */
    public static void setChoiceGroups(int p0, HashMap<String,ArrayList<CartItem>> p1) {
        if (p0 == -1) {
            choiceGroups.add(p1);
        } else {
            choiceGroups.set(p0, p1);
        }
    }

    /**
     * Writes sectionIds, as do setSectionIds and setSelectedChoiceIds.
     */
    public static void setChoiceIdsAt(int p0, List<String> p1) {
        if (p0 == -1) {
            choiceIds.add(p1);
        } else {
            choiceIds.set(p0, p1);
        }
    }

    public static void setChoiceItems(int p0, HashMap<String,ArrayList<ChildChoice>> p1) {
        if (p0 == -1) {
            choiceItems.add(p1);
        } else {
            choiceItems.set(p0, p1);
        }
    }

    /**
     * Writes choiceOptions, as do setGrandparentChoicesNew, both setGrandparentChoicesNewAt
     * overloads and setSelectedGrandparentChoicesNew.
     */
    public static void setChoiceOptions(int p0, HashMap<String,ArrayList<FormItem>> p1) {
        if (p0 == -1) {
            choiceOptions.add(p1);
        } else {
            choiceOptions.set(p0, p1);
        }
    }

    /**
     * Writes choiceRows; see the parentChoicesNew field for the other writers.
     */
    public static void setChoiceRows(int p0, HashMap<String,ArrayList<HashMap<String,String>>> p1) {
        if (p0 == -1) {
            choiceRows.add(p1);
        } else {
            choiceRows.set(p0, p1);
        }
    }

    /**
     * Writes choiceValues, the same list as setItemNotes.
     */
    public static void setChoiceValuesAt(int p0, ArrayList<String> p1) {
        if (p0 == -1) {
            choiceValues.add(p1);
        } else {
            choiceValues.set(p0, p1);
        }
    }

    // The item screen hands in each line's comments; nothing reads them.
    public static void setComments(int p0, String p1) {
    }

    /**
     * Identical to setCustomTaxAt; both write whichever list setItemCustomTaxes last installed.
     */
    public static void setCustomTax(int p0, String p1) {
        if (p0 == -1) {
            customTaxesEntries.add(p1);
        } else {
            customTaxesEntries.set(p0, p1);
        }
    }

    public static void setCustomTaxAt(int p0, String p1) {
        if (p0 == -1) {
            customTaxesEntries.add(p1);
        } else {
            customTaxesEntries.set(p0, p1);
        }
    }

    public static void setCustomTaxLabelAt(int p0, String p1) {
        if (p0 == -1) {
            customTaxLabelsEntries.add(p1);
        } else {
            customTaxLabelsEntries.set(p0, p1);
        }
    }

    /**
     * Writes customValues, the same list as setOptionChoiceStrings and setOptionChoiceStringAt.
     */
    public static void setCustomValues(int p0, HashMap<String,String> p1) {
        if (p0 == -1) {
            customValues.add(p1);
        } else {
            customValues.set(p0, p1);
        }
    }

    /**
     * Identical to setDescriptionAt; both write itemDescriptions.
     */
    public static void setDescription(int p0, String p1) {
        if (p0 == -1) {
            itemDescriptions.add(p1);
        } else {
            itemDescriptions.set(p0, p1);
        }
    }

    public static void setDescriptionAt(int p0, String p1) {
        if (p0 == -1) {
            itemDescriptions.add(p1);
        } else {
            itemDescriptions.set(p0, p1);
        }
    }

    /**
     * Writes discountTextList, the same list as setNoSalesTaxAt, and getItemTaxes returns it.
     */
    public static void setDiscountText(int p0, String p1) {
        if (p0 == -1) {
            discountTextList.add(p1);
        } else {
            discountTextList.set(p0, p1);
        }
    }

    /** The item screen passes the item's id here (its id view), which the cart reads from itemIds. */
    public static void setDisplayName(int p0, String p1) {
        if (p0 == -1) {
            itemIds.add(p1);
        } else {
            itemIds.set(p0, p1);
        }
    }

    /**
     * Replaces the endTimes reference as setendTimes does; the separate endTime list is untouched.
     */
    public static void setEndTimes(ArrayList p0) {
        endTimes = p0;
    }

    /**
     * Writes addOnGroups through the grandparentChoices alias.
     */
    public static void setGrandparentChoices(int p0, HashMap<String,ArrayList<TextHolder>> p1) {
        if (p0 == -1) {
            grandparentChoices.add(p1);
        } else {
            grandparentChoices.set(p0, p1);
        }
    }

    public static void setGrandparentChoicesAt(int p0, HashMap<String,ArrayList<TextHolder>> p1) {
        if (p0 == -1) {
            grandparentChoices.add(p1);
        } else {
            grandparentChoices.set(p0, p1);
        }
    }

    /**
     * Writes choiceOptions through the grandparentChoicesNew alias.
     */
    public static void setGrandparentChoicesNew(int p0, HashMap<String,ArrayList<FormItem>> p1) {
        if (p0 == -1) {
            grandparentChoicesNew.add(p1);
        } else {
            grandparentChoicesNew.set(p0, p1);
        }
    }

    public static void setGrandparentChoicesNewAt(int p0, HashMap<String,ArrayList<FormItem>> p1) {
        if (p0 == -1) {
            grandparentChoicesNew.add(p1);
        } else {
            grandparentChoicesNew.set(p0, p1);
        }
    }

    /**
     * LinkedHashMap extends HashMap, so Java picks this more specific overload for a LinkedHashMap
     * argument. Both overloads store the map as given, so its section order is kept for readers
     * that iterate it.
     */
    public static void setGrandparentChoicesNewAt(int p0, LinkedHashMap<String,ArrayList<FormItem>> p1) {
        if (p0 == -1) {
            grandparentChoicesNew.add(p1);
        } else {
            grandparentChoicesNew.set(p0, p1);
        }
    }

    /**
     * Re-points both imageTexts and its alias itemImages, so clear and removeItem act on the new
     * list.
     */
    public static void setImageTexts(ArrayList p0) {
        imageTexts = p0;
        itemImages = p0;
    }

    /**
     * Takes a raw HashMap, so its entries are stored without any check that keys and values are
     * strings.
     */
    public static void setInstruction(int p0, HashMap p1) {
        if (p0 == -1) {
            instructions.add(p1);
        } else {
            instructions.set(p0, p1);
        }
    }

    public static void setInstructionAt(int p0, HashMap<String,String> p1) {
        if (p0 == -1) {
            instructions.add(p1);
        } else {
            instructions.set(p0, p1);
        }
    }

    public static void setInstructions(int p0, HashMap<String,String> p1) {
        if (p0 == -1) {
            instructions.add(p1);
        } else {
            instructions.set(p0, p1);
        }
    }

    /**
     * Whole-list setters like this one replace the field's reference; getters called earlier keep
     * returning the old list.
     */
    public static void setItemChoiceDetails(ArrayList p0) {
        itemChoiceDetails = p0;
    }

    public static void setItemChoicesDetails(ArrayList p0) {
        itemChoicesDetails = p0;
    }

    public static void setItemCustomTaxLabels(ArrayList p0) {
        customTaxLabelsEntries = p0;
    }

    /**
     * Re-points discountValues along with customTaxesEntries, so clear empties the new list under
     * both names.
     */
    public static void setItemCustomTaxes(ArrayList p0) {
        customTaxesEntries = p0;
        discountValues = p0;
    }

    public static void setItemDescriptions(ArrayList p0) {
        itemDescriptions = p0;
    }

    public static void setItemDetails(ArrayList p0) {
        itemDetails = p0;
    }

    /**
     * Writes itemIds, the same list setDisplayName writes.
     */
    public static void setItemIdAt(int p0, String p1) {
        if (p0 == -1) {
            itemIds.add(p1);
        } else {
            itemIds.set(p0, p1);
        }
    }

    /**
     * Replaces itemIds; no other name holds this list, so nothing else needs re-pointing.
     */
    public static void setItemIds(ArrayList p0) {
        itemIds = p0;
    }

    /**
     * Identical to setItemNameAt; itemNames is also read as items and selectedItems.
     */
    public static void setItemName(int p0, String p1) {
        if (p0 == -1) {
            itemNames.add(p1);
        } else {
            itemNames.set(p0, p1);
        }
    }

    public static void setItemNameAt(int p0, String p1) {
        if (p0 == -1) {
            itemNames.add(p1);
        } else {
            itemNames.set(p0, p1);
        }
    }

    /**
     * Re-points all three names, so they stay one list after the swap.
     */
    public static void setItemNames(ArrayList p0) {
        itemNames = p0;
        items = p0;
        selectedItems = p0;
    }

    /**
     * Writes choiceValues through the itemNotes alias, the same list setChoiceValuesAt writes.
     */
    public static void setItemNotes(int p0, ArrayList<String> p1) {
        if (p0 == -1) {
            itemNotes.add(p1);
        } else {
            itemNotes.set(p0, p1);
        }
    }

    public static void setItemPids(ArrayList<String> p0) {
        itemPids = p0;
    }

    public static void setItemPrices(ArrayList p0) {
        itemPrices = p0;
    }

    /**
     * Writes itemSelections, as do setSelectedItem, setSelectedItemAt and setSelectedItems;
     * categoryIds and priceMaps name it too.
     */
    public static void setItemSelections(int p0, HashMap<String,String> p1) {
        if (p0 == -1) {
            itemSelections.add(p1);
        } else {
            itemSelections.set(p0, p1);
        }
    }

    public static void setItemTaxes(ArrayList p0) {
        itemTaxes = p0;
    }

    public static void setItemUnitQtys(ArrayList p0) {
        unitQtys = p0;
    }

    /**
     * Writes itemVariations, as do setItemVariationsAt, setSelectedItemVariations and
     * setVariations.
     */
    public static void setItemVariations(int p0, HashMap<String,ItemVariation> p1) {
        if (p0 == -1) {
            itemVariations.add(p1);
        } else {
            itemVariations.set(p0, p1);
        }
    }

    public static void setItemVariationsAt(int p0, HashMap<String,ItemVariation> p1) {
        if (p0 == -1) {
            itemVariations.add(p1);
        } else {
            itemVariations.set(p0, p1);
        }
    }

    /**
     * Writes itemsByCategoryList, the same list as setOptionChoicesAt.
     */
    public static void setItemsByCategory(int p0, HashMap<String,List<TextHolder>> p1) {
        if (p0 == -1) {
            itemsByCategoryList.add(p1);
        } else {
            itemsByCategoryList.set(p0, p1);
        }
    }

    /**
     * Writes discountTextList, the same list as setDiscountText.
     */
    public static void setNoSalesTaxAt(int p0, String p1) {
        if (p0 == -1) {
            discountTextList.add(p1);
        } else {
            discountTextList.set(p0, p1);
        }
    }

    public static void setOptionChoiceStringAt(int p0, HashMap<String,String> p1) {
        if (p0 == -1) {
            optionChoiceStrings.add(p1);
        } else {
            optionChoiceStrings.set(p0, p1);
        }
    }

    public static void setOptionChoiceStrings(int p0, HashMap<String,String> p1) {
        if (p0 == -1) {
            optionChoiceStrings.add(p1);
        } else {
            optionChoiceStrings.set(p0, p1);
        }
    }

    public static void setOptionChoicesAt(int p0, HashMap<String,List<TextHolder>> p1) {
        if (p0 == -1) {
            optionChoices.add(p1);
        } else {
            optionChoices.set(p0, p1);
        }
    }

    /**
     * Writes optionGroupsByIdList, the same list as setSectionsByNameAt.
     */
    public static void setOptionGroupsById(int p0, HashMap<String,OptionGroup> p1) {
        if (p0 == -1) {
            optionGroupsByIdList.add(p1);
        } else {
            optionGroupsByIdList.set(p0, p1);
        }
    }

    /**
     * Writes optionNames, as do setOptionNames and setSelectedOptionIds.
     */
    public static void setOptionIdsAt(int p0, List<String> p1) {
        if (p0 == -1) {
            optionIds.add(p1);
        } else {
            optionIds.set(p0, p1);
        }
    }

    public static void setOptionNames(int p0, List<String> p1) {
        if (p0 == -1) {
            optionNames.add(p1);
        } else {
            optionNames.set(p0, p1);
        }
    }

    /**
     * Writes optionsChoiceStrings, a list apart from customValues.
     */
    public static void setOptionsChoice(int p0, HashMap<String,String> p1) {
        if (p0 == -1) {
            optionsChoiceStrings.add(p1);
        } else {
            optionsChoiceStrings.set(p0, p1);
        }
    }

    public static void setOptionsChoices(int p0, HashMap<String,List<TextHolder>> p1) {
        if (p0 == -1) {
            optionsChoices.add(p1);
        } else {
            optionsChoices.set(p0, p1);
        }
    }

    /**
     * Writes orderOptions, as do setScreenItemsAt and setSelectedChildChoicesNew.
     */
    public static void setOrderOptions(int p0, HashMap<String,ArrayList<OrderOption>> p1) {
        if (p0 == -1) {
            orderOptions.add(p1);
        } else {
            orderOptions.set(p0, p1);
        }
    }

    /**
     * Re-points basePrices along with originalPrices, which getPrice reads.
     */
    public static void setOriginalPrices(ArrayList p0) {
        originalPrices = p0;
        basePrices = p0;
    }

    public static void setParentChoices(int p0, HashMap<String,ArrayList<CartItem>> p1) {
        if (p0 == -1) {
            parentChoices.add(p1);
        } else {
            parentChoices.set(p0, p1);
        }
    }

    public static void setParentChoicesAt(int p0, HashMap<String,ArrayList<CartItem>> p1) {
        if (p0 == -1) {
            parentChoices.add(p1);
        } else {
            parentChoices.set(p0, p1);
        }
    }

    public static void setParentChoicesNew(int p0, HashMap<String,ArrayList<HashMap<String,String>>> p1) {
        if (p0 == -1) {
            parentChoicesNew.add(p1);
        } else {
            parentChoicesNew.set(p0, p1);
        }
    }

    public static void setParentChoicesNewAt(int p0, HashMap<String,ArrayList<HashMap<String,String>>> p1) {
        if (p0 == -1) {
            parentChoicesNew.add(p1);
        } else {
            parentChoicesNew.set(p0, p1);
        }
    }

    public static void setParentChoicesNewAt(int p0, LinkedHashMap<String,ArrayList<HashMap<String,String>>> p1) {
        if (p0 == -1) {
            parentChoicesNew.add(p1);
        } else {
            parentChoicesNew.set(p0, p1);
        }
    }

    /**
     * Writes perQuantities through taxRateList, the same list as setTaxRate.
     */
    public static void setPerUnitQuantityAt(int p0, String p1) {
        if (p0 == -1) {
            taxRateList.add(p1);
        } else {
            taxRateList.set(p0, p1);
        }
    }

    /**
     * Writes itemPrices, which getItemPrice and getItemPrices read.
     */
    public static void setPriceAt(int p0, String p1) {
        if (p0 == -1) {
            itemPrices.add(p1);
        } else {
            itemPrices.set(p0, p1);
        }
    }

    /**
     * Identical to setPriceTypeAt; both write priceTypesEntries, which getPriceTypes returns.
     */
    public static void setPriceType(int p0, String p1) {
        if (p0 == -1) {
            priceTypesEntries.add(p1);
        } else {
            priceTypesEntries.set(p0, p1);
        }
    }

    public static void setPriceTypeAt(int p0, String p1) {
        if (p0 == -1) {
            priceTypesEntries.add(p1);
        } else {
            priceTypesEntries.set(p0, p1);
        }
    }

    /**
     * Replaces priceTypes, a list apart from priceTypesEntries.
     */
    public static void setPriceTypes(ArrayList p0) {
        priceTypes = p0;
    }

    /**
     * Replaces prices, which getPrices returns.
     */
    public static void setPrices(ArrayList<String> p0) {
        prices = p0;
    }

    /**
     * Re-points itemQuantities along with quantities.
     */
    public static void setQuantities(ArrayList p0) {
        quantities = p0;
        itemQuantities = p0;
    }

    /**
     * Identical to setQuantityAt; both write quantities.
     */
    public static void setQuantity(int p0, String p1) {
        if (p0 == -1) {
            quantities.add(p1);
        } else {
            quantities.set(p0, p1);
        }
    }

    public static void setQuantityAt(int p0, String p1) {
        if (p0 == -1) {
            quantities.add(p1);
        } else {
            quantities.set(p0, p1);
        }
    }

    /**
     * Writes orderOptions through the raw screenItems alias; the LinkedHashMap keeps its entries
     * in insertion order.
     */
    public static void setScreenItemsAt(int p0, LinkedHashMap<String,ArrayList<OrderOption>> p1) {
        if (p0 == -1) {
            screenItems.add(p1);
        } else {
            screenItems.set(p0, p1);
        }
    }

    /**
     * Writes sectionIds, as do setChoiceIdsAt and setSelectedChoiceIds.
     */
    public static void setSectionIds(int p0, List<String> p1) {
        if (p0 == -1) {
            sectionIds.add(p1);
        } else {
            sectionIds.set(p0, p1);
        }
    }

    /**
     * Writes optionGroupsByIdList through the raw sectionsByName alias.
     */
    public static void setSectionsByNameAt(int p0, HashMap<String,OptionGroup> p1) {
        if (p0 == -1) {
            sectionsByName.add(p1);
        } else {
            sectionsByName.set(p0, p1);
        }
    }

    /**
     * Writes choiceItems through the selectedChildChoices alias.
     */
    public static void setSelectedChildChoices(int p0, HashMap<String,ArrayList<ChildChoice>> p1) {
        if (p0 == -1) {
            selectedChildChoices.add(p1);
        } else {
            selectedChildChoices.set(p0, p1);
        }
    }

    public static void setSelectedChildChoicesNew(int p0, HashMap<String,ArrayList<OrderOption>> p1) {
        if (p0 == -1) {
            selectedChildChoicesNew.add(p1);
        } else {
            selectedChildChoicesNew.set(p0, p1);
        }
    }

    public static void setSelectedChoiceIds(int p0, List<String> p1) {
        if (p0 == -1) {
            selectedChoiceIds.add(p1);
        } else {
            selectedChoiceIds.set(p0, p1);
        }
    }

    public static void setSelectedChoices(int p0, List<TextHolder> p1) {
        if (p0 == -1) {
            selectedChoicesEntries.add(p1);
        } else {
            selectedChoicesEntries.set(p0, p1);
        }
    }

    public static void setSelectedChoicesAt(int p0, List<TextHolder> p1) {
        if (p0 == -1) {
            selectedChoicesEntries.add(p1);
        } else {
            selectedChoicesEntries.set(p0, p1);
        }
    }

    public static void setSelectedGrandparentChoices(int p0, HashMap<String,ArrayList<TextHolder>> p1) {
        if (p0 == -1) {
            selectedGrandparentChoices.add(p1);
        } else {
            selectedGrandparentChoices.set(p0, p1);
        }
    }

    public static void setSelectedParentChoices(int p0, HashMap<String,ArrayList<ParentChoice>> p1) {
        if (p0 == -1) {
            selectedParentChoices.add(p1);
        } else {
            selectedParentChoices.set(p0, p1);
        }
    }

    public static void setSelectedGrandparentChoicesNew(int p0, HashMap<String,ArrayList<FormItem>> p1) {
        if (p0 == -1) {
            selectedGrandparentChoicesNew.add(p1);
        } else {
            selectedGrandparentChoicesNew.set(p0, p1);
        }
    }

    public static void setSelectedItem(int p0, HashMap<String,String> p1) {
        if (p0 == -1) {
            selectedItemsEntries.add(p1);
        } else {
            selectedItemsEntries.set(p0, p1);
        }
    }

    public static void setSelectedItemAt(int p0, HashMap<String,String> p1) {
        if (p0 == -1) {
            selectedItemsEntries.add(p1);
        } else {
            selectedItemsEntries.set(p0, p1);
        }
    }

    public static void setSelectedItemVariations(int p0, HashMap<String,ItemVariation> p1) {
        if (p0 == -1) {
            selectedItemVariations.add(p1);
        } else {
            selectedItemVariations.set(p0, p1);
        }
    }

    public static void setSelectedItems(int p0, HashMap<String,String> p1) {
        if (p0 == -1) {
            selectedItemsEntries.add(p1);
        } else {
            selectedItemsEntries.set(p0, p1);
        }
    }

    public static void setSelectedOptionIds(int p0, List<String> p1) {
        if (p0 == -1) {
            selectedOptionIds.add(p1);
        } else {
            selectedOptionIds.set(p0, p1);
        }
    }

    public static void setSelectedParentChoicesNew(int p0, HashMap<String,ArrayList<HashMap<String,String>>> p1) {
        if (p0 == -1) {
            selectedParentChoicesNew.add(p1);
        } else {
            selectedParentChoicesNew.set(p0, p1);
        }
    }

    // The item screen hands in each line's service charge; nothing reads it.
    public static void setServiceCharge(int p0, String p1) {
    }

    public static void setShippingChoices(int p0, HashMap<String,OptionGroup> p1) {
        if (p0 == -1) {
            shippingChoices.add(p1);
        } else {
            shippingChoices.set(p0, p1);
        }
    }

    /**
     * Replaces the startTimes reference, as setstartTimes does.
     */
    public static void setStartTimes(ArrayList p0) {
        startTimes = p0;
    }

    /**
     * Writes perQuantities through taxRateList, the same list as setPerUnitQuantityAt.
     */
    public static void setTaxRate(int p0, String p1) {
        if (p0 == -1) {
            taxRateList.add(p1);
        } else {
            taxRateList.set(p0, p1);
        }
    }

    /**
     * Identical to setThumbnailUrlAt; both write imageTexts.
     */
    public static void setThumbnailUrl(int p0, String p1) {
        if (p0 == -1) {
            imageTexts.add(p1);
        } else {
            imageTexts.set(p0, p1);
        }
    }

    public static void setThumbnailUrlAt(int p0, String p1) {
        if (p0 == -1) {
            imageTexts.add(p1);
        } else {
            imageTexts.set(p0, p1);
        }
    }

    /**
     * Identical to setTimePeriodIdAt; both write timePeriodIds.
     */
    public static void setTimePeriodId(int p0, String p1) {
        if (p0 == -1) {
            timePeriodIds.add(p1);
        } else {
            timePeriodIds.set(p0, p1);
        }
    }

    public static void setTimePeriodIdAt(int p0, String p1) {
        if (p0 == -1) {
            timePeriodIds.add(p1);
        } else {
            timePeriodIds.set(p0, p1);
        }
    }

    /**
     * Replaces timePeriodIds, as settimePeriodIds does.
     */
    public static void setTimePeriodIds(ArrayList p0) {
        timePeriodIds = p0;
    }

    /**
     * Re-points promoIds along with unitNames.
     */
    public static void setUnitNames(ArrayList p0) {
        unitNames = p0;
        promoIds = p0;
    }

    /**
     * Writes unitNames, which getUnitNames returns.
     */
    public static void setUnitTypeAt(int p0, String p1) {
        if (p0 == -1) {
            unitNames.add(p1);
        } else {
            unitNames.set(p0, p1);
        }
    }

    /**
     * Writes itemVariations through the variationsEntries alias.
     */
    public static void setVariations(int p0, HashMap<String,ItemVariation> p1) {
        if (p0 == -1) {
            variationsEntries.add(p1);
        } else {
            variationsEntries.set(p0, p1);
        }
    }

    /**
     * Does the same as setEndTimes, with a typed parameter.
     */
    public static void setendTimes(ArrayList<String> p0) {
        endTimes = p0;
    }

    public static void setstartTimes(ArrayList<String> p0) {
        startTimes = p0;
    }

    public static void settimePeriodIds(ArrayList<String> p0) {
        timePeriodIds = p0;
    }

    /** Empties every cart list. */
    public static void clear() {
        // Many names below point at the same list, so some lists are cleared several times, which
        // is harmless. Lists are emptied in place, so lists callers fetched earlier through
        // getters are emptied too.
        cartItemPrices.clear();
        cartItemRanks.clear();
        cartAddOnItems.clear();
        addOnGroups.clear();
        addOnOptions.clear();
        additions.clear();
        addonMaps.clear();
        basePrices.clear();
        bogoFlags.clear();
        cartLines.clear();
        categoryIds.clear();
        childChoices.clear();
        childChoicesNew.clear();
        choiceGroups.clear();
        choiceIds.clear();
        choiceItems.clear();
        choiceOptions.clear();
        choiceRows.clear();
        choiceValues.clear();
        comboItems.clear();
        comboMaps.clear();
        customTaxLabelsEntries.clear();
        customTaxesEntries.clear();
        customValues.clear();
        discountTextList.clear();
        discountValues.clear();
        // endTime is a list apart from endTimes, cleared on its own.
        endTime.clear();
        endTimes.clear();
        extraOptions.clear();
        grandparentChoices.clear();
        imageTexts.clear();
        inventoryFlags.clear();
        itemChoiceDetails.clear();
        itemChoices.clear();
        itemChoicesDetails.clear();
        itemChoicesDetailsList.clear();
        itemDescriptions.clear();
        itemDetails.clear();
        itemIdList.clear();
        itemIds.clear();
        itemImages.clear();
        itemList.clear();
        itemNameList.clear();
        itemNames.clear();
        itemPids.clear();
        itemPrices.clear();
        itemQuantities.clear();
        itemSelections.clear();
        itemSizes.clear();
        itemTaxes.clear();
        itemVariations.clear();
        items.clear();
        itemsByCategoryList.clear();
        locationIds.clear();
        menuItems.clear();
        modifierDetails.clear();
        modifierIds.clear();
        modifierMaps.clear();
        modifierNames.clear();
        modifierPrices.clear();
        modifierQuantities.clear();
        notes.clear();
        oPrices.clear();
        offerMaps.clear();
        optionChoiceStrings.clear();
        optionChoices.clear();
        optionGroupsByIdList.clear();
        optionIds.clear();
        optionNames.clear();
        optionsChoiceStrings.clear();
        optionsChoices.clear();
        orderOptions.clear();
        originalPrices.clear();
        parentChoices.clear();
        perQuantities.clear();
        priceByItem.clear();
        priceTypes.clear();
        priceTypesEntries.clear();
        prices.clear();
        promoIds.clear();
        quantities.clear();
        recipeFlags.clear();
        rowIds.clear();
        sectionIds.clear();
        selectedChildChoices.clear();
        selectedChildChoicesNew.clear();
        selectedChoiceIds.clear();
        selectedChoices.clear();
        selectedChoicesEntries.clear();
        selectedGrandparentChoices.clear();
        selectedGrandparentChoicesNew.clear();
        selectedItemVariations.clear();
        selectedItems.clear();
        selectedItemsEntries.clear();
        selectedOptionGroups.clear();
        selectedOptionIds.clear();
        selectedParentChoices.clear();
        selectedParentChoicesNew.clear();
        shippingChoices.clear();
        sideMaps.clear();
        sizeMaps.clear();
        sizeNames.clear();
        sizePrices.clear();
        specialInstructions.clear();
        startTime.clear();
        startTimes.clear();
        cartLineLists.clear();
        taxRateList.clear();
        timePeriodIds.clear();
        unitMaps.clear();
        unitNames.clear();
        unitQtys.clear();
        videoLinks.clear();
        viewOnlyFlags.clear();
        cartSizes.clear();
        weightedItems.clear();
        cartItemNames.clear();
        cartItemTypes.clear();
    }

    /** Takes the cart line at position out of each list that holds one entry a line. */
    public static void removeItem(String position) {
        // A non-numeric position such as "abc" throws NumberFormatException before anything is
        // removed.
        int index = Integer.parseInt(position);
        // Each underlying list appears only once here; adding an alias as well, such as
        // instructions beside additions, would remove two entries from one list. Lists not named
        // here, such as itemPids, itemDetails, prices or startTimes, keep their entries.
        for (List<?> list : Arrays.asList(itemNames, itemIds, timePeriodIds, discountTextList, customTaxesEntries,
                customTaxLabelsEntries, itemPrices, quantities, perQuantities, priceTypesEntries,
                unitNames, itemDescriptions, imageTexts, originalPrices, additions, itemsByCategoryList, addOnOptions, optionNames, sectionIds,
                cartLines, choiceValues, customValues, itemVariations, addOnGroups, choiceGroups, choiceItems,
                choiceOptions, choiceRows, orderOptions, optionGroupsByIdList, itemSelections,
                childChoicesNew, optionsChoiceStrings, optionsChoices, shippingChoices)) {
            if (list.size() > index) {
                list.remove(index);
            }
        }
    }

    /**
     * Does the same as setInstructionAt on the shared instructions list.
     */
    public static void addInstruction(int index, HashMap<String, String> instruction) {
        if (index == -1) {
            instructions.add(instruction);
        } else {
            instructions.set(index, instruction);
        }
    }

    /**
     * An instance method that empties the shared static lists, like resetCart.
     */
    public void clearAll() {
        clear();
    }

    /**
     * A static way to empty the cart without an instance.
     */
    public static void clearCart() {
        clear();
    }

}
