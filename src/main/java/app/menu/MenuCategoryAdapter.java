/*
 * Shows menu categories as image-and-name rows in a RecyclerView and runs a chain of network calls
 * that decides which menu screen to open. onCreateViewHolder copies app, user and location
 * settings from SharedPreferences into static fields, and onBindViewHolder and the loaders read
 * them. The chain starts at loadMenuBranding, which saves branding colours and then calls
 * loadPageStyles. loadPageStyles saves page styles and chooses a screen from the saved MenuTheme,
 * or hands off to loadCategoryGrid for one category. A single progress HUD is passed along the
 * chain and dismissed by whichever step ends it.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.model.CategoryItem;
import app.order.HudUtils;
import app.order.ProgressHudFactory;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.activity.MenuGridItemActivity;
import caltaDex.BusinessApp.activity.MenuListsActivityOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over CategoryItem rows whose view holders are always CategoryViewHolder; it also holds
 * the branding, page-style and category request chain that needs the activity for preferences and
 * navigation.
 */
public class MenuCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	/**
	 * Static, so every adapter instance shares these values; onCreateViewHolder overwrites them
	 * from preferences each time it builds a holder, and the loaders put them into request URLs
	 * and intent extras.
	 */
	public static String bgColor,foreColor,appName,buttonTextColor,tabColor,headerTextColor,userId,firstName,lastName,userEmail;
	/**
	 * fontAssetPath is recomputed on every bind from fontStyle; restaurantLocationId and
	 * locationId both come from the same "locationid" preference, so they always hold the same
	 * value after onCreateViewHolder.
	 */
	public static String fontStyle,headerFontStyle,buttonFontStyle,appId,fontAssetPath,restaurantLocationId,locationId;
	public Activity activity;
	/**
	 * The constructor replaces this initial list with the caller's list, so changes the caller
	 * makes to that list are what later binds see.
	 */
	public List<CategoryItem> items = new ArrayList<>();
	public static Typeface bodyTypeface;
	public static String buttonShadowColor, buttonOpacity, buttonHighlightColor;
	/**
	 * Filled from the branding response; when the response has several entries each one overwrites
	 * these, so the last entry's values are the ones saved.
	 */
	public String evenRowColor,evenRowTextColor,oddRowColor,oddRowTextColor,sectionBarColor,sectionBarTextColor;
	public String menuTheme = "";
	public String optionBgColor, optionTextColor;
	public String menuButtonBgColor, menuButtonTextColor;
	public String itemPriceColor, itemPriceFont, itemDivideColor ;
	/**
	 * Set back to true by loadCategoryGrid once its response has been handled, including when
	 * parsing fails.
	 */
	public static boolean CanNavigate = true;

	/**
	 * Looks up each row's views once, when the row is inflated, so binding does not repeat
	 * findViewById.
	 */
	public class CategoryViewHolder extends RecyclerView.ViewHolder{
		public ImageView categoryImage,categoryImageAlt;
		public TextView categoryName;
		public View gridDivider;
		public LinearLayout categoryLayout;

		/**
		 * The ids belong to the templete13_recyclerview layout that onCreateViewHolder inflates;
		 * any id missing from that layout leaves its field null.
		 */
		public CategoryViewHolder(@NonNull View itemView) {
			super(itemView);
			categoryName = itemView.findViewById(R.id.categoryname);
			categoryImage = itemView.findViewById(R.id.cateogryimage);
			categoryImageAlt = itemView.findViewById(R.id.cateogryimage1);
			categoryLayout = itemView.findViewById(R.id.linearLayou1);
			gridDivider = itemView.findViewById(R.id.griddivider);
		}
	}

	/**
	 * Stores the list reference as given, without copying it, and the activity that supplies
	 * preferences, assets, Glide's lifecycle and startActivity.
	 */
	public MenuCategoryAdapter(List<CategoryItem> items, Activity activity) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		// A null list passed to the constructor would throw here on the first layout pass.
		return items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		// Every holder comes from onCreateViewHolder, which only returns CategoryViewHolder, so
		// this cast holds.
		CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

		// A null or empty name skips setText, so a recycled row keeps whatever text its view last
		// showed.
		if(items.get(position).name != null && !TextUtils.isEmpty(items.get(position).name)){
			viewHolder.categoryName.setText(items.get(position).name);
		}

		// As with the name, an empty URL skips Glide and leaves the view's current image in place.
		if(items.get(position).imageUrl != null && !TextUtils.isEmpty(items.get(position).imageUrl)){
			Glide.with(activity).load(items.get(position).imageUrl).into(viewHolder.categoryImage);
		}
		// When an alternate image URL exists, it replaces the primary image: the primary is hidden
		// and the alternate shown. Otherwise the primary is shown and the alternate hidden.
		if(items.get(position).altImageUrl != null && !TextUtils.isEmpty(items.get(position).altImageUrl)){
			Glide.with(activity).load(items.get(position).altImageUrl).into(viewHolder.categoryImageAlt);
			viewHolder.categoryImage.setVisibility(View.GONE);
			viewHolder.categoryImageAlt.setVisibility(View.VISIBLE);
		} else {
			viewHolder.categoryImage.setVisibility(View.VISIBLE);
			viewHolder.categoryImageAlt.setVisibility(View.GONE);
		}

		// A new listener is made on every bind, carrying this adapter and the row position
		// captured at bind time.
		viewHolder.categoryLayout.setOnClickListener(new CategorySaveClickListener(this, position));

		String SavedFontWeight;
		SharedPreferences Fontweightsettings;
		// The weight setting is read again on each bind; any non-empty value at all turns on bold,
		// and an empty value keeps the normal weight.
		Fontweightsettings = activity.getSharedPreferences("Homesettings", activity.MODE_PRIVATE);
		SavedFontWeight = Fontweightsettings.getString("BodyFontWeight", "");


		// fontStyle is non-null only after onCreateViewHolder has run, which RecyclerView does
		// before the first bind. Example: "georgia" matches case-insensitively and maps to
		// fonts/georgia regular.ttf, while an unlisted name such as "Helvetica" gives null and
		// falls back to Typeface.DEFAULT.
		if (!fontStyle.equalsIgnoreCase("")) {
			if (fontStyle.equalsIgnoreCase("Arial")) {
				fontAssetPath = "fonts/arial.ttf";
			}else if (fontStyle.equalsIgnoreCase("Courier New")) {
				fontAssetPath = "fonts/courier new.ttf";
			}else if (fontStyle.equalsIgnoreCase("Georgia")) {
				fontAssetPath = "fonts/georgia regular.ttf";
			}else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
				fontAssetPath = "fonts/times new roman regular.ttf";
			}else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				fontAssetPath = "fonts/Trebuchet MS.ttf";
			}else if (fontStyle.equalsIgnoreCase("Verdana")) {
				fontAssetPath = "fonts/verdana regular.ttf";
			}else if (fontStyle.equalsIgnoreCase("Cambria")) {
				fontAssetPath = "fonts/cambria.ttf";
			}else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				fontAssetPath = "fonts/franklin gothic book.ttf";
			}else {
				fontAssetPath = null;
			}
			// The typeface is loaded from assets on every bind and kept in the shared static
			// bodyTypeface.
			bodyTypeface = fontAssetPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), fontAssetPath);
			if (SavedFontWeight.equalsIgnoreCase("")) {
				viewHolder.categoryName.setTypeface(bodyTypeface);
			} else {
				viewHolder.categoryName.setTypeface(bodyTypeface, Typeface.BOLD);
			}
		} else {
			// With no font style set, only a bold weight changes anything: a null family with BOLD
			// lets the TextView use its default family in bold.
			if (SavedFontWeight.equalsIgnoreCase("")) {

			} else {
				viewHolder.categoryName.setTypeface(null, Typeface.BOLD);
			}
		}

		// Color.parseColor throws IllegalArgumentException for a string it cannot read, such as a
		// colour name it does not know.
		if (!foreColor.equalsIgnoreCase("")) {
			viewHolder.categoryName.setTextColor(Color.parseColor(foreColor));
		}

		// The tab colour is applied only to the divider under each category.
		if (!tabColor.equalsIgnoreCase("")){
			viewHolder.gridDivider.setBackgroundColor(Color.parseColor(tabColor));

		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each call reloads every setting from preferences into the static fields, so later binds
		// and the loaders see whatever values were current when the last holder was created.
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		SharedPreferences sh = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		headerFontStyle = sh.getString("HeaderFontStyle", "");
		buttonFontStyle = sh.getString("ButtonFontStyle", "");
		fontStyle = sh.getString("FontStyle", "");
		tabColor = sh.getString("TabColor", "");
		buttonTextColor = sh.getString("ButtonTextColor", "");
		String bgImage = sh.getString("BgImage", "");
		headerTextColor = sh.getString("HeaderTextColor", "");
		foreColor = sh.getString("ForeColor", "");
		bgColor = sh.getString("bgColor", "");
		String checkTable = sh.getString("CheckTables", "");
		String iconsEnable = sh.getString("IconsEnable", "");
		appId = sh.getString("AppId", "");
		String companyId = sh.getString("CompanyId", "");
		buttonShadowColor = sh.getString("ButtonShadowColor", "");
		buttonOpacity = sh.getString("ButtonOpacity", "");
		buttonHighlightColor = sh.getString("ButtonHighlightColor", "");
		appName = sh.getString("AppName", "");
		String themeStyle = sh.getString("ThemeStyle", "");
		String title = sh.getString("Title", "");

		SharedPreferences IDsignins;
		SharedPreferences IDsigninusersdata;

		// The sign-in state decides whether user details are sent on to the menu screens as intent
		// extras.
		IDsignins = activity.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
		String hello = IDsignins.getString("signinval", "");
		// "Emptrue" and any unrecognised or empty value both leave the user fields null, so only
		// "Usertrue" produces user extras.
		if (hello.equalsIgnoreCase("Emptrue")) {

			userId = null;
			firstName = null;
			lastName = null;
			userEmail = null;

		} else if (hello.equalsIgnoreCase("Usertrue")) {
			// The details are read only for "Usertrue"; a missing key yields an empty string, not
			// null.
			IDsigninusersdata = activity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
			userId = IDsigninusersdata.getString("UserId", "");
			firstName = IDsigninusersdata.getString("FirstName", "");
			lastName = IDsigninusersdata.getString("LastName", "");
			userEmail = IDsigninusersdata.getString("UserEmail", "");

		} else {
			// Clearing here stops user details left by an earlier holder creation from carrying
			// over.
			userId = null;
			firstName = null;
			lastName = null;
			userEmail = null;

		}

		SharedPreferences locationID;
		// The location id is used in every request of the chain, as a query parameter or as a body
		// field.
		locationID = activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
		restaurantLocationId = locationID.getString("locationid", "");
		locationId = locationID.getString("locationid", "");

		// attachToRoot is false because RecyclerView attaches the row itself; passing the parent
		// still lets the layout's parameters apply.
		View view = inflater.inflate(R.layout.templete13_recyclerview, parent, false);
		SharedPreferences iconsharedPreferences;
		String IconImage;
		// The icon setting is read into a local only.
		iconsharedPreferences = activity.getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
		IconImage = iconsharedPreferences.getString("AppIcon", "");

		return new CategoryViewHolder(view);
	}

	/**
	 * First step of the chain: it clears the saved branding, fetches it again, saves it, and then
	 * calls loadPageStyles. appId and locationId must already be set by onCreateViewHolder.
	 */
	public void loadMenuBranding() {

		// This HUD goes to loadPageStyles and possibly loadCategoryGrid, and every path that ends
		// the chain dismisses it.
		KProgressHUD hud = ProgressHudFactory.createProgressHud(activity, 1);
		hud.setAnimationSpeed(2);
		HudUtils.configure(hud, false, 0.5f);

		SharedPreferences sharedPreferencess;
		SharedPreferences.Editor editorshimmer;
		// The branding preferences are cleared and committed before the request, so keys from an
		// earlier run do not survive; an empty response then leaves MenuTheme unset.
		sharedPreferencess = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
		editorshimmer = sharedPreferencess.edit();
		editorshimmer.clear();
		editorshimmer.commit();

		try {
			// Uri.encode escapes the id values so characters such as '&' or spaces cannot break
			// the query string.
			String url = this.activity.getString(R.string.production_url) + "Services/RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId="+Uri.encode(appId)+"&LocationId="+Uri.encode(locationId)+"&Platforms=CustomApp&ActionType=munchem";
			// The listener is raw, so the response arrives as Object and is cast back to the
			// JSONObject that JsonObjectRequest produces.
			com.android.volley.Request request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, url, null,new com.android.volley.Response.Listener() {
				@Override
				public void onResponse(Object response) {
					JSONObject jsonObject1 = (JSONObject) response;
					try {
						// getJSONArray throws JSONException if "MenuBrandingList" is missing,
						// which lands in the catch below: the HUD is dismissed and the chain stops
						// without navigating.
						JSONArray jsonArray = jsonObject1.getJSONArray("MenuBrandingList");
						String PromoImageURL="",PromoImageActive="false";
						if(jsonArray.length()!=0) {

							String str2 = String.valueOf(jsonArray.length());
							// The entry count is stored with the branding, whether or not the list
							// is empty.
							editorshimmer.putInt("Length", jsonArray.length());
							editorshimmer.commit();

							// Each entry overwrites the same fields. Example: with two entries,
							// all values saved below come from index 1.
							for(int i=0;i<jsonArray.length();i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);

								if (jsonObj.has("PromoImageActive") && !jsonObj.isNull("PromoImageActive") && !TextUtils.isEmpty("PromoImageActive")) {
									PromoImageActive = jsonObj.getString("PromoImageActive");
								} else {
									PromoImageActive="false";
								}

								if (jsonObj.has("PromoImageURL") && !jsonObj.isNull("PromoImageURL") && !TextUtils.isEmpty("PromoImageURL")) {
									PromoImageURL = jsonObj.getString("PromoImageURL");
								} else {
									PromoImageURL="";
								}

								// JSONObject.isNull is also true when the key is absent, so a
								// missing colour becomes "" rather than throwing; present values
								// are trimmed.
								if (jsonObj.isNull("EvenRowColor") || TextUtils.isEmpty("EvenRowColor")) {
									evenRowColor = "";
								} else {
									evenRowColor = jsonObj.getString("EvenRowColor").trim();

								}

								if (jsonObj.isNull("EvenRowTextColor") || TextUtils.isEmpty("EvenRowTextColor")) {
									evenRowTextColor = "";
								} else {
									evenRowTextColor = jsonObj.getString("EvenRowTextColor").trim();
								}

								if (jsonObj.isNull("OddRowColor") || TextUtils.isEmpty("OddRowColor")) {
									oddRowColor = "";
								} else {
									oddRowColor = jsonObj.getString("OddRowColor").trim();
								}

								if (jsonObj.isNull("OddRowTextColor") || TextUtils.isEmpty("OddRowTextColor")) {
									oddRowTextColor = "";
								} else {
									oddRowTextColor = jsonObj.getString("OddRowTextColor").trim();
								}

								if (jsonObj.isNull("SectionBarColor") || TextUtils.isEmpty("SectionBarColor")) {
									sectionBarColor = "";
								} else {
									sectionBarColor = jsonObj.getString("SectionBarColor").trim();
								}

								if (jsonObj.isNull("SectionBarTextColor") || TextUtils.isEmpty("SectionBarTextColor")) {
									sectionBarTextColor = "";
								} else {
									sectionBarTextColor = jsonObj.getString("SectionBarTextColor").trim();
								}

								if (jsonObj.isNull("MobileItemTheme") || TextUtils.isEmpty("MobileItemTheme")) {
									menuTheme = "";
								} else {
									menuTheme = jsonObj.getString("MobileItemTheme").trim();
								}

								if (jsonObj.isNull("OptionBgColor") || TextUtils.isEmpty("OptionBgColor")) {
									optionBgColor = "";
								} else {
									optionBgColor = jsonObj.getString("OptionBgColor").trim();
								}

								if (jsonObj.isNull("OptionTextColor") || TextUtils.isEmpty("OptionTextColor")) {
									optionTextColor = "";
								} else {
									optionTextColor = jsonObj.getString("OptionTextColor").trim();
								}

								if (jsonObj.isNull("ButtonBgColor") || TextUtils.isEmpty("ButtonBgColor")) {
									menuButtonBgColor = "";
								} else {
									menuButtonBgColor = jsonObj.getString("ButtonBgColor").trim();
								}

								if (jsonObj.isNull("ButtonTextColor") || TextUtils.isEmpty("ButtonTextColor")) {
									menuButtonTextColor = "";
								} else {
									menuButtonTextColor = jsonObj.getString("ButtonTextColor").trim();
								}

								if (jsonObj.isNull("ItemPriceColor") || TextUtils.isEmpty("ItemPriceColor")) {
									itemPriceColor = "";
								} else {
									itemPriceColor = jsonObj.getString("ItemPriceColor").trim();
								}

								if (jsonObj.isNull("ItemPriceFont") || TextUtils.isEmpty("ItemPriceFont")) {
									itemPriceFont = "";
								} else {
									itemPriceFont = jsonObj.getString("ItemPriceFont").trim();
								}

								if (jsonObj.isNull("ItemDivideColor") || TextUtils.isEmpty("ItemDivideColor")) {
									itemDivideColor = "";
								} else {
									itemDivideColor = jsonObj.getString("ItemDivideColor").trim();
								}

							}

							// The stored key names differ in places from the JSON names:
							// OptionBgColor is saved as "OptionBGColor" and ButtonBgColor as
							// "ButtonBGColor", so readers must use the stored spelling.
							editorshimmer.putString("EvenRowColor", evenRowColor);
							editorshimmer.putString("EvenRowTextColor", evenRowTextColor);
							editorshimmer.putString("OddRowColor", oddRowColor);
							editorshimmer.putString("OddRowTextColor", oddRowTextColor);
							editorshimmer.putString("SectionBarColor", sectionBarColor);
							editorshimmer.putString("SectionBarTextColor", sectionBarTextColor);
							editorshimmer.putString("MenuTheme", menuTheme);
							editorshimmer.putString("OptionBGColor", optionBgColor);
							editorshimmer.putString("OptionTextColor", optionTextColor);
							editorshimmer.putString("ButtonTextColor", menuButtonTextColor);
							editorshimmer.putString("ButtonBGColor", menuButtonBgColor);
							editorshimmer.putString("ItemPriceColor",itemPriceColor);
							editorshimmer.putString("ItemPriceFont",itemPriceFont );
							editorshimmer.putString("ItemDivideColor",itemDivideColor );
							editorshimmer.putString("PromoImageActive", PromoImageActive);
							editorshimmer.putString("PromoImageURL", PromoImageURL);
							editorshimmer.commit();

						}else
						{
							// For an empty list only Length 0 is saved; MenuTheme stays unset, so
							// loadPageStyles reads "" and opens FoodOrdering.
							String str2 = String.valueOf(jsonArray.length());
							editorshimmer.putInt("Length", jsonArray.length());
							editorshimmer.commit();
						}

						// Page styles are fetched only after the branding has been parsed, because
						// loadPageStyles chooses the screen from the MenuTheme saved here.
						loadPageStyles(hud);

					} catch (JSONException e) {
						// A parse failure ends the chain here with the HUD dismissed and no screen
						// opened.
						e.printStackTrace();
						hud.dismiss();
					}

				}
			}, new com.android.volley.Response.ErrorListener() {
				@Override
				public void onErrorResponse(com.android.volley.VolleyError error) {
					// On a network or HTTP error the HUD is dismissed and nothing is navigated to.
					hud.dismiss();
				}
			});

			// The arguments are an initial timeout of 0 ms, at most one retry, and a backoff
			// multiplier of 1.0.
			request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, 1, 1.0f));
			// The request runs on the app-wide Volley queue, and its listeners are called back on
			// the main thread.
			AppController.getInstance().addToRequestQueue(request);
		}
		catch (Exception e)
		{
			// Catches anything thrown while building or queueing the request, such as getString
			// failing for the URL resource.
			hud.dismiss();
		}
	}

	/**
	 * Final step for the "GridWithoutListNames" theme: it fetches the location's categories, keeps
	 * the one whose Id matches the saved category id, and opens MenuGridItemActivity with that
	 * category's fields.
	 */
	public void loadCategoryGrid(KProgressHUD hud) {

		try {

			// The saved order type is sent so the server can return the categories for that kind
			// of order.
			SharedPreferences OrderType = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
			String menuOrderType = OrderType.getString("OrderType","");

			String url = this.activity.getString(R.string.production_url) + "Services/MobileAppservice.svc/json/GetNewMenuCategoriesByLocationIdForImageUrls?APIKEY=YOUR_API_KEY";

			// put throws JSONException only for values it cannot store; the outer catch dismisses
			// the HUD in that case.
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("AppId", appId);
			jsonBody.put("LocationId", restaurantLocationId);
			jsonBody.put("OrderType",menuOrderType);

			com.android.volley.Request request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST, url, jsonBody, new com.android.volley.Response.Listener() {
				@Override
				public void onResponse(Object response) {
					JSONObject jsonObject = (JSONObject) response;
					try {
						String storedCategoryId;
						SharedPreferences CategoryID;
						// The category id saved earlier decides which category from the response
						// is passed on.
						CategoryID = activity.getSharedPreferences("SaveCategoryId", activity.MODE_PRIVATE);
						storedCategoryId = CategoryID.getString("CategoryId", "");

						HashMap<String, String> MapValues = new HashMap<>();
						// Uses the response key spelled "restuarantMenuList"; if it is missing,
						// the catch below skips navigation.
						JSONArray categoryJsonArray = jsonObject.getJSONArray("restuarantMenuList");
						if (categoryJsonArray.length() != 0) {

							for (int h = 0; h < categoryJsonArray.length(); h++) {

								JSONObject jsonObj1 = categoryJsonArray.getJSONObject(h);
								String id = jsonObj1.getString("Id");

								// Ids are compared without regard to case. If several entries
								// match, the later ones overwrite the same map keys.
								if (storedCategoryId.equalsIgnoreCase(id)) {
									String Thumbnail = jsonObj1.getString("ThumbnailURL");
									String name = jsonObj1.getString("Name");
									String timeId = jsonObj1.getString("TimePeriodId");
									String timeStatus = jsonObj1.getString("TimeStatus");
									String ViewOnly;
									// A null or empty ViewOnly is normalised to "", while the
									// other fields use getString, which throws if the key is
									// missing or null and so skips navigation.
									if(!jsonObj1.isNull("ViewOnly") && !TextUtils.isEmpty(jsonObj1.getString("ViewOnly"))) {
										ViewOnly = jsonObj1.getString("ViewOnly");
									} else {
										ViewOnly = "";
									}
									String description = jsonObj1.getString("Description");
									String cattimings = jsonObj1.getString("CatTimings");
									String worktime = jsonObj1.getString("WorkingTime");

									MapValues.put("Id",id);
									MapValues.put("ThumbnailURL",Thumbnail);
									MapValues.put("Name",name);
									MapValues.put("TimePeriodId",timeId);
									MapValues.put("TimeStatus",timeStatus);
									MapValues.put("ViewOnly",ViewOnly);
									MapValues.put("Description",description);
									MapValues.put("CatTimings",cattimings);
									MapValues.put("WorkingTime",worktime);
									MapValues.put(appId,appId);
									// Marks the map as describing a category for the activity that
									// receives it.
									MapValues.put("EntityType","Category");

								}

							}



							// Starts even when no Id matched, in which case the map is empty; an
							// empty category list starts nothing.
							Intent i = new Intent(activity, MenuGridItemActivity.class);
							// HashMap is Serializable, so this uses the putExtra(String,
							// Serializable) overload.
							i.putExtra("CategoryList", MapValues);
							activity.startActivity(i);

						}
					}
					catch (JSONException e) {
						e.printStackTrace();
					}

					// Reached after success, after an empty list and after a parse failure, so
					// navigation is allowed again and the HUD is closed in all three cases.
					CanNavigate = true;
					hud.dismiss();


				}
			}, new com.android.volley.Response.ErrorListener() {
				@Override
				public void onErrorResponse(com.android.volley.VolleyError error) {
					// The error path dismisses the HUD and logs the error.
					hud.dismiss();
					error.printStackTrace();


				}
			});
			// Same retry settings as the branding request: 0 ms initial timeout, one retry,
			// backoff 1.0.
			request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, 1, 1.0f));
			AppController.getInstance().addToRequestQueue(request);
		}
		catch (JSONException e) {
			// Thrown only while building the request body; the request is then never queued.
			hud.dismiss();
			e.printStackTrace();
		}
	}

	/**
	 * Second step: it replaces the saved page styles for the "Order" page, then reads the
	 * MenuTheme saved by loadMenuBranding to decide which screen to open or whether to continue to
	 * loadCategoryGrid.
	 */
	public void loadPageStyles(KProgressHUD hud) {

		SharedPreferences PageStyles;
		SharedPreferences.Editor editor1;

		// Cleared and committed first, so a failed request leaves no old page styles behind.
		PageStyles = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
		editor1 = PageStyles.edit();
		editor1.clear();
		editor1.commit();

		try {
			String url = this.activity.getString(R.string.production_url) + "Services/MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY";

			// JSONObject.quote escapes appId and adds its quotes, so the hand-built text stays
			// valid JSON; a parse failure goes to the outer catch.
			JSONObject jsonBody = new JSONObject("{\n" +
					"\"AppId\": "+JSONObject.quote(appId)+",\n" +
					"\"GetAction\": \"GetPageSettingsByPageType\",\n" +
					"\"PageName\": \"Order\",\n" +
					"\"Id\": \"00000000-0000-0000-0000-000000000000\"\n" +
					"}");
			// Unlike the branding request this listener is typed, so no cast is needed.
			com.android.volley.Request request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST, url, jsonBody, new com.android.volley.Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {

						// A missing "GetPageSettingsDetails" key throws into the catch below,
						// which dismisses the HUD without navigating.
						JSONArray PageSettings = response.getJSONArray("GetPageSettingsDetails");
						if (PageSettings.length()!=0){


							// All seventeen keys are written for every entry, so with several
							// entries the last entry's values win.
							for (int r = 0; r < PageSettings.length(); r++) {
								JSONObject jsonObject = PageSettings.getJSONObject(r);


								// Missing keys count as null here too and are stored as "", so
								// every key exists after the loop.
								if (!jsonObject.isNull("BackgroundColor")){
									editor1.putString("PageStylesBackgroundColor", jsonObject.getString("BackgroundColor"));
								}else
									editor1.putString("PageStylesBackgroundColor", "");

								if (!jsonObject.isNull("BackgroundImageUrl")){
									editor1.putString("PageStylesBackgroundImageUrl", jsonObject.getString("BackgroundImageUrl"));
								}else
									editor1.putString("PageStylesBackgroundImageUrl", "");

								if (!jsonObject.isNull("BodyFont")){
									editor1.putString("PageStylesBodyFont",jsonObject.getString("BodyFont"));
								}else
									editor1.putString("PageStylesBodyFont", "");

								if (!jsonObject.isNull("BodyTextColor")){
									editor1.putString("PageStylesBodyTextColor",jsonObject.getString("BodyTextColor"));
								}else
									editor1.putString("PageStylesBodyTextColor", "");

								if (!jsonObject.isNull("ButtonColor")){
									editor1.putString("PageStylesButtonColor",jsonObject.getString("ButtonColor"));
								}else
									editor1.putString("PageStylesButtonColor", "");

								if (!jsonObject.isNull("ButtonHighlightColor")){
									editor1.putString("PageStylesButtonHighlightColor",jsonObject.getString("ButtonHighlightColor"));
								}else
									editor1.putString("PageStylesButtonHighlightColor", "");

								if (!jsonObject.isNull("ButtonOpacity")){
									editor1.putString("PageStylesButtonOpacity",jsonObject.getString("ButtonOpacity"));
								}else
									editor1.putString("PageStylesButtonOpacity", "");

								if (!jsonObject.isNull("ButtonShadowColor")){
									editor1.putString("PageStylesButtonShadowColor",jsonObject.getString("ButtonShadowColor"));
								}else
									editor1.putString("PageStylesButtonShadowColor", "");

								if (!jsonObject.isNull("ButtonTextColor")){
									editor1.putString("PageStylesButtonTextColor",jsonObject.getString("ButtonTextColor"));
								}else
									editor1.putString("PageStylesButtonTextColor", "");

								if (!jsonObject.isNull("ButtonTextFont")){
									editor1.putString("PageStylesButtonTextFont",jsonObject.getString("ButtonTextFont"));
								}else
									editor1.putString("PageStylesButtonTextFont", "");

								if (!jsonObject.isNull("ButtonType")){
									editor1.putString("PageStylesButtonType",jsonObject.getString("ButtonType"));
								}else
									editor1.putString("PageStylesButtonType", "");

								if (!jsonObject.isNull("ShowTitle")){
									editor1.putString("PageStylesShowTitle",jsonObject.getString("ShowTitle"));
								}else
									editor1.putString("PageStylesShowTitle", "");

								if (!jsonObject.isNull("TextColor")){
									editor1.putString("PageStylesTextColor",jsonObject.getString("TextColor"));
								}else
									editor1.putString("PageStylesTextColor", "");

								if (!jsonObject.isNull("TitleBarColor")){
									editor1.putString("PageStylesTitleBarColor",jsonObject.getString("TitleBarColor"));
								}else
									editor1.putString("PageStylesTitleBarColor", "");

								if (!jsonObject.isNull("TitleBarFont")){
									editor1.putString("PageStylesTitleBarFont",jsonObject.getString("TitleBarFont"));
								}else
									editor1.putString("PageStylesTitleBarFont", "");

								if (!jsonObject.isNull("CommonSettings")){
									editor1.putString("PageStylesCommonSettings",jsonObject.getString("CommonSettings"));
								}else
									editor1.putString("PageStylesCommonSettings", "");

								if (!jsonObject.isNull("PageName")){
									editor1.putString("PageStylesPageName",jsonObject.getString("PageName"));
								}else
									editor1.putString("PageStylesPageName", "");

							}

							// The single commit writes all the values the loop collected.
							editor1.commit();
							SharedPreferences SavedTheme;
							// Reads the theme from the branding preferences, which
							// loadMenuBranding cleared and then refilled before calling this
							// method.
							SavedTheme = activity.getSharedPreferences("MenuColorssettings1", activity.MODE_PRIVATE);
							String savedTheme = SavedTheme.getString("MenuTheme", "");

							// Examples: "lists" opens MenuListsActivityOrder,
							// "GridWithoutListNames" continues to loadCategoryGrid, and "" (as
							// after empty branding) opens FoodOrdering.
							if (savedTheme.equalsIgnoreCase("Grid") || savedTheme.equalsIgnoreCase("Lists")) {
								hud.dismiss();
								Intent intent = new Intent(activity, MenuListsActivityOrder.class);
								// Extras with no value are sent as explicit nulls, so the
								// receiving screen finds the key present with a null value.
								intent.putExtra("CompanyName", (String) null);
								intent.putExtra("EMPLOYEEUSERID", (String) null);
								intent.putExtra("EMPLOYEENAME", (String) null);
								intent.putExtra("EMPLOYEEMAILID", (String) null);
								// These are non-null only when the sign-in state was "Usertrue" at
								// the last holder creation.
								intent.putExtra("UserId", userId);
								intent.putExtra("FirstName", firstName);
								intent.putExtra("UserEmail", userEmail);
								intent.putExtra("LastName", lastName);
								intent.putExtra("Logo", (String) null);
								intent.putExtra("AddressId", (String) null);
								intent.putExtra("KEY_COMPANYID", (String) null);
								intent.putExtra("PageName", (String) null);
								intent.putExtra("AppId", appId);
								intent.putExtra("bgColor", bgColor);
								intent.putExtra("ForeColour", foreColor);
								intent.putExtra("AppName", appName);
								intent.putExtra("ButtonTextColor", buttonTextColor);
								intent.putExtra("TabColor", tabColor);
								intent.putExtra("HeaderTextColor", headerTextColor);
								intent.putExtra("FontSize", (String) null);
								intent.putExtra("FontStyle", fontStyle);
								intent.putExtra("FontWeight", (String) null);
								intent.putExtra("ButtonFontSize", (String) null);
								intent.putExtra("ButtonFontStyle", buttonFontStyle);
								intent.putExtra("ButtonFontWeight", (String) null);
								intent.putExtra("HeaderFontSize", (String) null);
								intent.putExtra("HeaderFontStyle", headerFontStyle);
								intent.putExtra("HeaderFontWeight", (String) null);
								intent.putExtra("TitleVisible", (String) null);
								intent.putExtra("LogoVisible", (String) null);
								intent.putExtra("LocationId", restaurantLocationId);
								activity.startActivity(intent);
							} else if (savedTheme.equalsIgnoreCase("GridWithoutListNames")) {
								// The HUD is not dismissed here; loadCategoryGrid takes ownership
								// of it and closes it when its own request finishes.
								loadCategoryGrid(hud);
							} else {
								// Any other theme, including an empty one, goes to FoodOrdering
								// with the same extras as the list screen.
								hud.dismiss();
								Intent intent = new Intent(activity, FoodOrdering.class);
								intent.putExtra("CompanyName", (String) null);
								intent.putExtra("EMPLOYEEUSERID", (String) null);
								intent.putExtra("EMPLOYEENAME", (String) null);
								intent.putExtra("EMPLOYEEMAILID", (String) null);
								intent.putExtra("UserId", userId);
								intent.putExtra("FirstName", firstName);
								intent.putExtra("UserEmail", userEmail);
								intent.putExtra("LastName", lastName);
								intent.putExtra("Logo", (String) null);
								intent.putExtra("AddressId", (String) null);
								intent.putExtra("KEY_COMPANYID", (String) null);
								intent.putExtra("PageName", (String) null);
								intent.putExtra("AppId", appId);
								intent.putExtra("bgColor", bgColor);
								intent.putExtra("ForeColour", foreColor);
								intent.putExtra("AppName", appName);
								intent.putExtra("ButtonTextColor", buttonTextColor);
								intent.putExtra("TabColor", tabColor);
								intent.putExtra("HeaderTextColor", headerTextColor);
								intent.putExtra("FontSize", (String) null);
								intent.putExtra("FontStyle", fontStyle);
								intent.putExtra("FontWeight", (String) null);
								intent.putExtra("ButtonFontSize", (String) null);
								intent.putExtra("ButtonFontStyle", buttonFontStyle);
								intent.putExtra("ButtonFontWeight", (String) null);
								intent.putExtra("HeaderFontSize", (String) null);
								intent.putExtra("HeaderFontStyle", headerFontStyle);
								intent.putExtra("HeaderFontWeight", (String) null);
								intent.putExtra("TitleVisible", (String) null);
								intent.putExtra("LogoVisible", (String) null);
								intent.putExtra("LocationId", restaurantLocationId);
								activity.startActivity(intent);

							}

						}else{
							// With no page settings, every style key is given an empty value, and
							// the screen is then chosen exactly as in the non-empty case.
							editor1.putString("PageStylesBackgroundColor", "");
							editor1.putString("PageStylesBackgroundImageUrl", "");
							editor1.putString("PageStylesBodyFont", "");
							editor1.putString("PageStylesBodyTextColor", "");
							editor1.putString("PageStylesButtonColor", "");
							editor1.putString("PageStylesButtonHighlightColor", "");
							editor1.putString("PageStylesButtonOpacity","");
							editor1.putString("PageStylesButtonShadowColor", "");
							editor1.putString("PageStylesButtonTextColor","");
							editor1.putString("PageStylesButtonTextFont","");
							editor1.putString("PageStylesButtonType","");
							editor1.putString("PageStylesShowTitle","");
							editor1.putString("PageStylesTextColor","");
							editor1.putString("PageStylesTitleBarColor", "");
							editor1.putString("PageStylesTitleBarFont","");
							editor1.putString("PageStylesCommonSettings", "");
							editor1.putString("PageStylesPageName", "");

							SharedPreferences SavedTheme;
							SavedTheme = activity.getSharedPreferences("MenuColorssettings1", activity.MODE_PRIVATE);
							// The same theme lookup as above, so an empty settings list still
							// leads to a screen.
							String savedTheme = SavedTheme.getString("MenuTheme", "");

							// Same three-way choice: Grid or Lists, then GridWithoutListNames,
							// then everything else.
							if (savedTheme.equalsIgnoreCase("Grid") || savedTheme.equalsIgnoreCase("Lists")) {
								hud.dismiss();
								Intent intent = new Intent(activity, MenuListsActivityOrder.class);
								intent.putExtra("CompanyName", (String) null);
								intent.putExtra("EMPLOYEEUSERID", (String) null);
								intent.putExtra("EMPLOYEENAME", (String) null);
								intent.putExtra("EMPLOYEEMAILID", (String) null);
								intent.putExtra("UserId", userId);
								intent.putExtra("FirstName", firstName);
								intent.putExtra("UserEmail", userEmail);
								intent.putExtra("LastName", lastName);
								intent.putExtra("Logo", (String) null);
								intent.putExtra("AddressId", (String) null);
								intent.putExtra("KEY_COMPANYID", (String) null);
								intent.putExtra("PageName", (String) null);
								intent.putExtra("AppId", appId);
								intent.putExtra("bgColor", bgColor);
								intent.putExtra("ForeColour", foreColor);
								intent.putExtra("AppName", appName);
								intent.putExtra("ButtonTextColor", buttonTextColor);
								intent.putExtra("TabColor", tabColor);
								intent.putExtra("HeaderTextColor", headerTextColor);
								intent.putExtra("FontSize", (String) null);
								intent.putExtra("FontStyle", fontStyle);
								intent.putExtra("FontWeight", (String) null);
								intent.putExtra("ButtonFontSize", (String) null);
								intent.putExtra("ButtonFontStyle", buttonFontStyle);
								intent.putExtra("ButtonFontWeight", (String) null);
								intent.putExtra("HeaderFontSize", (String) null);
								intent.putExtra("HeaderFontStyle", headerFontStyle);
								intent.putExtra("HeaderFontWeight", (String) null);
								intent.putExtra("TitleVisible", (String) null);
								intent.putExtra("LogoVisible", (String) null);
								intent.putExtra("LocationId", restaurantLocationId);
								activity.startActivity(intent);
							} else if (savedTheme.equalsIgnoreCase("GridWithoutListNames")) {
								// As above, the HUD passes to loadCategoryGrid, which dismisses
								// it.
								loadCategoryGrid(hud);
							} else {
								// The fallback for every other theme value, including none.
								hud.dismiss();
								Intent intent = new Intent(activity, FoodOrdering.class);
								intent.putExtra("CompanyName", (String) null);
								intent.putExtra("EMPLOYEEUSERID", (String) null);
								intent.putExtra("EMPLOYEENAME", (String) null);
								intent.putExtra("EMPLOYEEMAILID", (String) null);
								intent.putExtra("UserId", userId);
								intent.putExtra("FirstName", firstName);
								intent.putExtra("UserEmail", userEmail);
								intent.putExtra("LastName", lastName);
								intent.putExtra("Logo", (String) null);
								intent.putExtra("AddressId", (String) null);
								intent.putExtra("KEY_COMPANYID", (String) null);
								intent.putExtra("PageName", (String) null);
								intent.putExtra("AppId", appId);
								intent.putExtra("bgColor", bgColor);
								intent.putExtra("ForeColour", foreColor);
								intent.putExtra("AppName", appName);
								intent.putExtra("ButtonTextColor", buttonTextColor);
								intent.putExtra("TabColor", tabColor);
								intent.putExtra("HeaderTextColor", headerTextColor);
								intent.putExtra("FontSize", (String) null);
								intent.putExtra("FontStyle", fontStyle);
								intent.putExtra("FontWeight", (String) null);
								intent.putExtra("ButtonFontSize", (String) null);
								intent.putExtra("ButtonFontStyle", buttonFontStyle);
								intent.putExtra("ButtonFontWeight", (String) null);
								intent.putExtra("HeaderFontSize", (String) null);
								intent.putExtra("HeaderFontStyle", headerFontStyle);
								intent.putExtra("HeaderFontWeight", (String) null);
								intent.putExtra("TitleVisible", (String) null);
								intent.putExtra("LogoVisible", (String) null);
								intent.putExtra("LocationId", restaurantLocationId);
								activity.startActivity(intent);

							}

						}

					}catch (JSONException e) {
						// The HUD is dismissed on a parse failure, and no screen opens.
						e.printStackTrace();
						hud.dismiss();
					}

				}
			}, new com.android.volley.Response.ErrorListener() {
				@Override
				public void onErrorResponse(com.android.volley.VolleyError error) {
					// A failed page-style request ends the chain with the HUD dismissed.
					hud.dismiss();
					error.printStackTrace();

				}
			});
			// Same retry settings as the other two requests.
			request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, 1, 1.0f));
			AppController.getInstance().addToRequestQueue(request);
		}
		catch (JSONException e) {
			// Only building the request body can throw here; the HUD is closed and nothing is
			// queued.
			hud.dismiss();
			e.printStackTrace();
		}
	}
}
