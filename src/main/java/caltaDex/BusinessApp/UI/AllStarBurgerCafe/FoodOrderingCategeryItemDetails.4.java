package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.menu.CrossSellAdapter;
import app.model.FormItem;
import menu.ItemVariation;
import app.model.OrderOption;
import order.ChildChoice;
import app.order.CartStore;
import app.order.OrderSession;
import order.ParentChoice;
import app.order.TextHolder;
import database.OrderDatabase;
import app.order.CartItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This activity class displays the details of an Item together with its
 * Choices and Options.
 */
public class FoodOrderingCategeryItemDetails extends ListActivity implements CrossSellAdapter.ChoiceCallback {

	public TextView headerTextView;
	public ArrayList<CartItem> cartItemRecords;
	public String firstName, lastName, userEmail, userId, addressId, description, itemName,
			itemId2, popularItem, spicyItem, vegetarian, glutenFreeItem, rawItem, categoryId, categoryName, businessId,
			thumbnailUrl, viewOnly, companyName, price, orderType, orderMode, appName;
	public String recipeExist, videoLinkUrl,quantity,perQuantity;
	public String specialNotes, reorder;
	public String employeeUserId, employeeEmail, employeeName, employeeAddressId, logo;

	public String currency;
	public EditText quantityInput;
	public ImageView spicyIcon;
	public ArrayList<OrderOption> categoryGroups = new ArrayList<OrderOption>();
	public ArrayList<HashMap<String, String>> choiceRows = new ArrayList<HashMap<String, String>>();
	public TextView cartSizeView;
	public ArrayList<HashMap<String, ArrayList<TextHolder>>> grandparentChoices;

	public ArrayList<HashMap<String, ArrayList<FormItem>>> grandparentChoicesNew;

	public ArrayList<HashMap<String, List<TextHolder>>> optionsChoices;
	public ArrayList<HashMap<String, String>> optionsChoicesString;
	public ArrayList<HashMap<String, ArrayList<ParentChoice>>> parentChoices;
	public ArrayList<HashMap<String, ArrayList<ChildChoice>>> childChoices;

	public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> parentChoicesNew;
	public ArrayList<HashMap<String, ArrayList<OrderOption>>> childChoicesNew;

	public ArrayList<HashMap<String, ItemVariation>> itemDetailsBySection;
	public ArrayList<List<TextHolder>> itemLists;
	public ArrayList<List<String>> selectedChoiceIds;
	public ArrayList<List<String>> selectedOptionIds;
	public ArrayList<HashMap<String, String>> pendingRows;
	public TextView amountView, quantityView;
	public double customPrice;
	public OrderDatabase orderDatabase;
	public String timePeriodId, startTime, endTime, timeValue;

	@Override
	public void onResume() {

		super.onResume();

		cart = new CartStore();
		int tt=0;

		for(int i=0;i<cart.quantities.size();i++)
		{
			tt=tt+Integer.parseInt(cart.quantities.get(i));
		}

		cartSizeView.setText(String.valueOf(tt));

	}

	public CartStore cart;
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {


		cart = new CartStore();

		savedInstanceState.clear();

		OrderSession.sync();

		savedInstanceState.putString("CompanyName", companyName);
		savedInstanceState.putString("AppName", appName);
		savedInstanceState.putString("UserId", userId);
		savedInstanceState.putString("FirstName", firstName);
		savedInstanceState.putString("LastName", lastName);
		savedInstanceState.putString("UserEmail", userEmail);
		savedInstanceState.putString("AddressId", addressId);
		savedInstanceState.putString("EMPLOYEEUSERID", employeeUserId);
		savedInstanceState.putString("EMPLOYEEMAILID", employeeEmail);
		savedInstanceState.putString("EMPLOYEENAME", employeeName);
		savedInstanceState.putString("EMPLOYEEADDRID", employeeAddressId);

		savedInstanceState.putString("Logo", logo);
		savedInstanceState.putString("Currency", currency);
		savedInstanceState.putString("REORDER", reorder);
		savedInstanceState.putString("Name", itemName);
		savedInstanceState.putString("Id", itemId2);
		savedInstanceState.putString("CategoryId", categoryId);
		savedInstanceState.putString("PopularItem", popularItem);
		savedInstanceState.putString("SpicyItem", spicyItem);
		savedInstanceState.putString("Vegetarian", vegetarian);
		savedInstanceState.putString("GlutenFreeItem", glutenFreeItem);
		savedInstanceState.putString("RawItem", rawItem);

		savedInstanceState.putString("Name", categoryName);
		savedInstanceState.putString("Description", description);
		savedInstanceState.putString("Price", price);
		savedInstanceState.putString("ThumbnailURL", thumbnailUrl);
		savedInstanceState.putString("KEY_FORM", orderMode);
		savedInstanceState.putString("OrderType", orderType);
		savedInstanceState.putString("RecipeExist", recipeExist);
		savedInstanceState.putString("VideoLinkURL",videoLinkUrl);
		savedInstanceState.putString("TimePeriodId",timePeriodId);
		savedInstanceState.putString("ViewOnly",viewOnly);
		savedInstanceState.putString("StartTime",startTime);
		savedInstanceState.putString("EndTime",endTime);
		savedInstanceState.putString("TIMEVALUE",timeValue);

		if(orderMode!=null) {
			if (orderMode.equalsIgnoreCase("Order")) {
				savedInstanceState.putString("Quantity", quantity);
				savedInstanceState.putString("PerQuantity", perQuantity);
			}
		}

		savedInstanceState.putSerializable("timePeriodId", cart.timePeriodIds);
		savedInstanceState.putSerializable("instruction",cart.instructions);
		savedInstanceState.putSerializable("item_details",cart.itemDetails);
		savedInstanceState.putSerializable("item_choices_details",cart.itemChoiceDetails);
		savedInstanceState.putSerializable("optionschoicesstring", optionsChoicesString);
		savedInstanceState.putSerializable("SelectedItemslist",pendingRows);
		savedInstanceState.putSerializable("selected_grandparentchoices_by_menuid",grandparentChoices);
		savedInstanceState.putSerializable("selected_itemvariations_by_menuid",itemDetailsBySection);
		savedInstanceState.putSerializable("selected_parentchoices_by_menuid",parentChoices);
		savedInstanceState.putSerializable("selected_childchoices_by_menuid01",childChoices);

		savedInstanceState.putSerializable("selected_grandparentchoices_by_menuid_new",grandparentChoicesNew);
		savedInstanceState.putSerializable("selected_parentchoices_by_menuid_new",parentChoicesNew);
		savedInstanceState.putSerializable("selected_childchoices_by_menuid01_new",childChoicesNew);

		savedInstanceState.putSerializable("selected_choices",itemLists);
		savedInstanceState.putSerializable("selected_choiceids",selectedChoiceIds);
		savedInstanceState.putSerializable("selectedoptionids",selectedOptionIds);
		savedInstanceState.putSerializable("optionschoices", optionsChoices);
		savedInstanceState.putSerializable("StartTimeCart", cart.startTimes);
		savedInstanceState.putSerializable("EndTimeCart", cart.endTimes);
		savedInstanceState.putSerializable("itemprice", cart.itemPrices);
		savedInstanceState.putSerializable("itemName",cart.itemNames);
		savedInstanceState.putSerializable("itempid", cart.itemIds);
		savedInstanceState.putSerializable("quantity", cart.quantities);
		savedInstanceState.putSerializable("itemdesc", cart.itemDescriptions);
		savedInstanceState.putSerializable("imagetext", cart.imageTexts);
		savedInstanceState.putSerializable("Oprice", cart.originalPrices);
		savedInstanceState.putSerializable("timePeriodId", cart.timePeriodIds);
		savedInstanceState.putSerializable("instruction",cart.instructions);
		savedInstanceState.putSerializable("item_details",cart.itemDetails);
		savedInstanceState.putSerializable("item_choices_details",cart.itemChoiceDetails);


		super.onSaveInstanceState(savedInstanceState);
	}
	
	// The item is selectable once the cart holds a matching choice row and enough quantity in total.
	public boolean isItemSelectable(CartItem currentItem) {
		boolean hasRequiredItemsForChoice = false;
		int quantityInChoice = 0;
		String currentChoiceId = currentItem.getChoiceId();
		String grandParentChoiceId = currentItem.getGrandParentChoiceId();
		final int minimumOrderQuantity = currentItem.getMinimumQuantity();
		if (cart.itemChoiceDetails.size() != 0) {
			for (int i = 0; i < cart.itemChoiceDetails.size(); i++) {
				String[] sizeOptionChoiceRow = cart.itemChoiceDetails.get(i).get(0).split(",");

				String grandParentChoice = sizeOptionChoiceRow[1];
				String currentChoiceName = sizeOptionChoiceRow[5];
				quantityInChoice += Integer.parseInt(sizeOptionChoiceRow[3]);
				if (currentChoiceId.equalsIgnoreCase(grandParentChoice)) {
					grandParentChoiceId.equalsIgnoreCase(grandParentChoice);
					hasRequiredItemsForChoice = true;
				} else if (currentChoiceId.equalsIgnoreCase(currentChoiceName)) {
					hasRequiredItemsForChoice = true;
				}
			}
		}
		boolean formIsSelectable = hasRequiredItemsForChoice && quantityInChoice >= minimumOrderQuantity;
		if(formIsSelectable){
			if(currentItem.getQuantityRule().contains("Custom")){
				return true;
			}
			return true;
		}
		else
			return false;


	}

	public void updatePrice(CartItem currentItem) {
		if(currentItem.getQuantityRule()!=null){
			if(currentItem.getQuantityRule().contains("Custom")){
				final int maximumOrderQuantity=currentItem.getMinimumQuantity();
				int qty=Integer.parseInt(currentItem.quantity);
				int intCount = qty/maximumOrderQuantity;
				quantityView.setText(String.valueOf(intCount));

				Double totalPrice = (Double.parseDouble(this.price)) * (double) intCount;
				amountView.setText(currency + String.format("%.02f", totalPrice));
				if(currentItem.getQuantityRule().equalsIgnoreCase("Custom $")){
					int quantityInChoice = intCount;
					double fixedPrice=currentItem.getCustomValue().doubleValue()* (double) quantityInChoice;
					if((Double.parseDouble(this.price)) * (double) quantityInChoice<fixedPrice){
						fixedPrice=Double.parseDouble(this.price)* (double) quantityInChoice;
					}
					this.customPrice=fixedPrice;
				}else{
					// Percentage of the item price
					double itemPrice = Double.parseDouble(this.price);
					this.customPrice=currentItem.getCustomValue() * itemPrice * (double) intCount / 100.0;
				}
			}else{
				final int maximumOrderQuantity=currentItem.getMinimumQuantity();
				int qty1=Integer.parseInt(currentItem.quantity);
				int count = qty1/maximumOrderQuantity;
				int qty2=Integer.parseInt(currentItem.getQuantityRule());
				count = count*qty2;

				quantityView.setText(String.valueOf(count));
				Double totalPrice = (Double.parseDouble(this.price)) * (double) count;
				amountView.setText(currency + String.format("%.02f", totalPrice));
				this.customPrice=totalPrice;
			}
		}
	}
}
