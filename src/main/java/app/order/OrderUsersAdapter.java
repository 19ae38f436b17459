/*
 * Feeds a ListView with rows built in one of two ways, chosen once by the constructor used. Mode 0
 * renders order lines from a list of string maps and draws option text from a map of FormItem
 * lists. Mode 1 renders user contact rows. The Object-typed fields change meaning with the mode,
 * so getCount, getItem and getView each branch on mode before casting them. Fonts are resolved
 * from a fixed set of family names to asset paths, colours are parsed with Color.parseColor, and
 * mode 0 reads the currency symbol and a background colour from SharedPreferences on every row.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.model.FormItem;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UsersList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for two kinds of lists: the items of an order (mode 0)
 * and the list of users (mode 1).
 */
public class OrderUsersAdapter extends BaseAdapter {

    /**
     * Static, so every instance shares it. Only the mode-0 constructor assigns it, and mode-0
     * getView reads assets and SharedPreferences through it, so the most recently built mode-0
     * adapter decides the activity for all of them.
     */
    public static Activity activity;
    // 0: order items, 1: users
    public final int mode;
    public LayoutInflater inflater;
    // mode 0: the item typeface, mode 1: the users activity
    public Object typeface ;

    /**
     * Font family name: mode 0 uses it for the row text, mode 1 for the three label views. An
     * empty value means no typeface is applied.
     */
    public String fontFamily;
    /**
     * Mode 1 only: the font family name for the customer values, held as a String.
     */
    public Object nameFont ;
    /**
     * Mode 0: the list of row maps read by getCount, getItem and getView. Mode 1: the colour
     * string for the value views.
     */
    public Object data;
    /**
     * Mode 0: a map from an item's ItemParty value to its list of FormItem options. Mode 1: the
     * colour string for the label views.
     */
    public Object partyMap;
    /**
     * Mode 1 rows; getView reads each element as a map with CustomerName, Email and PhoneNumber
     * keys.
     */
    public ArrayList<FormItem> items = new ArrayList<FormItem>();
    /**
     * Last resolved asset path. It persists between getView calls, so a family name outside the
     * known set reuses whichever path was resolved earlier, or none if none was.
     */
    public String fontPath;
    /**
     * Mode 0: the text colour string. Mode 1: reused to hold the label font's asset path, starting
     * as null.
     */
    public String textColor;

    /**
     * Builds a mode-0 adapter: values becomes the row list, Nfont the text colour and hMap the
     * option map. The inflater comes from the activity just stored in the static field.
     */
    public OrderUsersAdapter(FragmentActivity fragmentActivity, ArrayList values, String fontFamily, String Nfont, HashMap hMap) {
        mode = 0; nameFont = new ArrayList();  data = new ArrayList(); partyMap = new HashMap();
        activity = fragmentActivity; this.fontFamily = fontFamily;  data = values; textColor = Nfont; partyMap = hMap;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Mode 0 counts the row list in data; mode 1 counts items.
     */
    public int getCount() {
        switch (mode) {
            case 0:
                return ((ArrayList) data).size();
            default: break;
        }
        return items.size();
    }

    /**
     * Mode 0 returns the row map itself; mode 1 returns the element of items.
     */
    public Object getItem(int position) {
        switch (mode) {
            case 0:
                return ((ArrayList) data).get(position);
            default: break;
        }
        return items.get(position);
    }

    /**
     * Both modes use the position itself as the id.
     */
    public long getItemId(int position) {
        switch (mode) {
            case 0:
                return position;
            default: break;
        }
        return position;
    }

    /**
     * Mode 0 returns from inside its case, so only mode 1 reaches the code after the switch.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                View vi = convertView;
				// A new row is inflated on every call, so mode 0 never reuses a recycled
				// convertView.
				vi = inflater.inflate(R.layout.order_items_list1, null, false);
				TextView ItemQuantity = (TextView) vi.findViewById(R.id.ItemQuantity);
				TextView ItemName = (TextView) vi.findViewById(R.id.ItemName);
				TextView ItemOptions = (TextView) vi.findViewById(R.id.ItemOptions);
				TextView ItemTotalPrice = (TextView) vi.findViewById(R.id.TotalPrice); // total price

				// Price_line_view
				View Price_line_view = (View) vi.findViewById(R.id.Price_line_view);

				// Fonts apply only when a family name is given: quantity, name and total are set
				// bold and options regular.
				if (!((fontFamily.equalsIgnoreCase("")))) {
					// Customer Font; an unknown name keeps the previous path
					if ((fontFamily.equalsIgnoreCase("Arial"))) {
						fontPath = "fonts/arial.ttf";
					} else if ((fontFamily.equalsIgnoreCase("Courier New"))) {
						fontPath = "fonts/courier new.ttf";
					} else if ((fontFamily.equalsIgnoreCase("Georgia"))) {
						fontPath = "fonts/georgia regular.ttf";
					} else if ((fontFamily.equalsIgnoreCase("Times New Roman"))) {
						fontPath = "fonts/times new roman regular.ttf";
					} else if ((fontFamily.equalsIgnoreCase("Trebuchet MS"))) {
						fontPath = "fonts/Trebuchet MS.ttf";
					} else if ((fontFamily.equalsIgnoreCase("Verdana"))) {
						fontPath = "fonts/verdana regular.ttf";
					} else if ((fontFamily.equalsIgnoreCase("Cambria"))) {
						fontPath = "fonts/cambria.ttf";
					} else if ((fontFamily.equalsIgnoreCase("Franklin Gothic Book"))) {
						fontPath = "fonts/franklin gothic book.ttf";
					}

					// If no path has been resolved yet, the typeface is null and TextView uses the
					// default family in the requested style.
					typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(),
							fontPath);
					ItemQuantity.setTypeface((Typeface) typeface, Typeface.BOLD);
					ItemName.setTypeface((Typeface) typeface, Typeface.BOLD);
					ItemOptions.setTypeface((Typeface) typeface);
					ItemTotalPrice.setTypeface((Typeface) typeface, Typeface.BOLD);
				}
				// Colour strings go through Color.parseColor, which throws
				// IllegalArgumentException for text it cannot parse. The option text keeps its
				// fixed grey.
				if (!((textColor.equalsIgnoreCase("")))) {
					ItemQuantity.setTextColor(Color.parseColor(textColor));
					ItemName.setTextColor(Color.parseColor(textColor));
					ItemTotalPrice.setTextColor(Color.parseColor(textColor));
				}

				// Restaurant Currency
				SharedPreferences RestaurantCurrency = activity
						.getSharedPreferences("RestaurantCurrency",
								Context.MODE_PRIVATE);
				// Falls back to "$" when no currency has been stored.
				String Currency = RestaurantCurrency.getString("Currency", "$");

				// Party textcolor
				ItemOptions.setTextColor(Color.parseColor("#d8d8d8"));

				// Each row is a map of strings; the keys read below are ItemName, ItemQuantity,
				// ItemNamePrice, Notify, ItemParty and ItemPrice.
				HashMap<String, String> tp = (HashMap<String, String>) ((ArrayList) data).get(position);
				/************ Set Item in a Label *************/
				ItemName.setText((String) tp.get("ItemName"));

				ItemQuantity.setText("x" + (String) tp.get("ItemQuantity"));

				// A quantity such as "x2" shows only on the first row; later rows hide it.
				if (position == 0) {
					ItemQuantity.setVisibility(View.VISIBLE);
				} else {
					ItemQuantity.setVisibility(View.GONE);
				}
				// A price counts as zero when it formats to "0.00", so "0.004" counts as zero.
				// Otherwise the price is appended to the name: name "Burger", price "4.5" and
				// currency "$" give "Burger  $4.50". In both cases the name shows only when Notify
				// equals "true", ignoring case.
				if ((String.format(
						"%.02f",
						Double.parseDouble((String) tp.get("ItemNamePrice")))
						.equalsIgnoreCase("0.00"))) {
					if (((String) tp.get("Notify"))
							.equalsIgnoreCase("true")) {
						ItemName.setVisibility(View.VISIBLE);
						ItemName.setText((String) tp.get("ItemName"));
					} else {
						ItemName.setVisibility(View.GONE);
					}

				} else {
					if (((String) tp.get("Notify"))
							.equalsIgnoreCase("true")) {
						ItemName.setVisibility(View.VISIBLE);
						ItemName.setText((String) tp.get("ItemName")
								+ "  "
								+ Currency
								+ ""
								+ String.format(
										"%.02f",
										Double.parseDouble((String) tp
												.get("ItemNamePrice"))));
					} else {
						ItemName.setVisibility(View.GONE);
					}

				}

				// hide Party if its empty

				if ((ArrayList<FormItem>) ((HashMap) partyMap).get(tp.get("ItemParty")) != null) {
					// An option list that is present but empty hides the options view.
					if ((((ArrayList<FormItem>) ((HashMap) partyMap).get(tp.get("ItemParty"))))
							.size() == 0) {
						ItemOptions.setVisibility(View.GONE);
					} else {
						ItemOptions.setVisibility(View.VISIBLE);

						// The first row writes each option as "title: code"; later rows, in the
						// branch below, write only the code.
						if (position == 0) {
							StringBuilder sb = new StringBuilder();
							for (int i = 0; i < ((ArrayList<FormItem>) ((HashMap) partyMap)
									.get(tp.get("ItemParty"))).size(); i++) {
								// Only options whose notes field equals "true" are written; the
								// rest are skipped.
								if (((ArrayList<FormItem>) ((HashMap) partyMap)
										.get(tp.get("ItemParty"))).get(i).notes
										.equalsIgnoreCase("true")) {
									// Every written entry ends with a newline except the one at
									// the list's last index. If that last entry is skipped, the
									// text ends with the previous entry's newline. On row 0 with
									// "$", Size/Large/kind "1.5" followed by Sauce/BBQ/kind "0"
									// gives "Size: Large  $1.50", a newline, then "Sauce: BBQ".
									if (i == (((ArrayList<FormItem>) ((HashMap) partyMap)
											.get(tp.get("ItemParty"))).size() - 1)) {
										// The option's kind field is parsed as its price. A zero
										// price adds no price suffix, and a non-numeric kind
										// throws NumberFormatException.
										if (((String.format(
												"%.02f",
												Double.parseDouble(((ArrayList<FormItem>) ((HashMap) partyMap)
														.get(tp.get("ItemParty")))
														.get(i).kind)))
												.equalsIgnoreCase("0.00"))) {
											sb.append(((ArrayList<FormItem>) ((HashMap) partyMap)
													.get(tp.get("ItemParty")))
													.get(i).title +  ": " +

													((ArrayList<FormItem>) ((HashMap) partyMap)
															.get(tp.get("ItemParty")))
															.get(i).code);
										} else {
											sb.append(((ArrayList<FormItem>) ((HashMap) partyMap)
													.get(tp.get("ItemParty")))
													.get(i).title +  ": " +

													((ArrayList<FormItem>) ((HashMap) partyMap)
															.get(tp.get("ItemParty")))
															.get(i).code
													+ "  "
													+ Currency
													+ ""
													+ String.format(
															"%.02f",
															Double.parseDouble(((ArrayList<FormItem>) ((HashMap) partyMap)
																	.get(tp.get("ItemParty")))
																	.get(i).kind)));
										}
									} else {
										if (((String.format(
												"%.02f",
												Double.parseDouble(((ArrayList<FormItem>) ((HashMap) partyMap)
														.get(tp.get("ItemParty")))
														.get(i).kind)))
												.equalsIgnoreCase("0.00"))) {
											sb.append(((ArrayList<FormItem>) ((HashMap) partyMap)
													.get(tp.get("ItemParty")))
													.get(i).title +  ": " +

													((ArrayList<FormItem>) ((HashMap) partyMap)
															.get(tp.get("ItemParty")))
															.get(i).code
													+ "\n");
										} else {
											sb.append(((ArrayList<FormItem>) ((HashMap) partyMap)
													.get(tp.get("ItemParty")))
													.get(i).title +  ": " +

													((ArrayList<FormItem>) ((HashMap) partyMap)
															.get(tp.get("ItemParty")))
															.get(i).code
													+ "  "
													+ Currency
													+ ""
													+ String.format(
															"%.02f",
															Double.parseDouble(((ArrayList<FormItem>) ((HashMap) partyMap)
																	.get(tp.get("ItemParty")))
																	.get(i).kind)) + "\n");
										}
									}
								}
							}

							ItemOptions.setText(sb
									.toString());
						} else {
							// Same layout as the first-row branch but without the title, for
							// example "Large  $1.50".
							StringBuilder sb = new StringBuilder();
							for (int i = 0; i < ((ArrayList<FormItem>) ((HashMap) partyMap)
									.get(tp.get("ItemParty"))).size(); i++) {
								if (((ArrayList<FormItem>) ((HashMap) partyMap)
										.get(tp.get("ItemParty"))).get(i).notes
										.equalsIgnoreCase("true")) {
									if (i == (((ArrayList<FormItem>) ((HashMap) partyMap)
											.get(tp.get("ItemParty"))).size() - 1)) {
										if (((String.format(
												"%.02f",
												Double.parseDouble(((ArrayList<FormItem>) ((HashMap) partyMap)
														.get(tp.get("ItemParty")))
														.get(i).kind)))
												.equalsIgnoreCase("0.00"))) {
											sb.append(((ArrayList<FormItem>) ((HashMap) partyMap)
													.get(tp.get("ItemParty")))
													.get(i).code);
										} else {
											sb.append(((ArrayList<FormItem>) ((HashMap) partyMap)
													.get(tp.get("ItemParty")))
													.get(i).code
													+ "  "
													+ Currency
													+ ""
													+ String.format(
															"%.02f",
															Double.parseDouble(((ArrayList<FormItem>) ((HashMap) partyMap)
																	.get(tp.get("ItemParty")))
																	.get(i).kind)));
										}
									} else {
										if (((String.format(
												"%.02f",
												Double.parseDouble(((ArrayList<FormItem>) ((HashMap) partyMap)
														.get(tp.get("ItemParty")))
														.get(i).kind)))
												.equalsIgnoreCase("0.00"))) {
											sb.append(((ArrayList<FormItem>) ((HashMap) partyMap)
													.get(tp.get("ItemParty")))
													.get(i).code
													+ "\n");
										} else {
											sb.append(((ArrayList<FormItem>) ((HashMap) partyMap)
													.get(tp.get("ItemParty")))
													.get(i).code
													+ "  "
													+ Currency
													+ ""
													+ String.format(
															"%.02f",
															Double.parseDouble(((ArrayList<FormItem>) ((HashMap) partyMap)
																	.get(tp.get("ItemParty")))
																	.get(i).kind)) + "\n");
										}
									}
								}
							}

							ItemOptions.setText(sb
									.toString());
						}
					}
				} else {
					// When the map has no list for this key, the ItemParty text itself is shown as
					// the options.
					ItemOptions.setVisibility(View.VISIBLE);
					ItemOptions.setText((String) tp.get("ItemParty"));
				}

				// total price background color
				SharedPreferences BGColorsettings = activity
						.getSharedPreferences("MenuColorssettings1",
								Context.MODE_PRIVATE);
				String Fcolor = "#f2f2f2";
				// The stored colour is used only when Length is non-zero and OptionBGColor is
				// non-empty; every other case gives #f2f2f2.
				int tamsize = BGColorsettings.getInt("Length", 0);
				if (tamsize != 0) {
					Fcolor = BGColorsettings.getString("OptionBGColor",
							"");
					BGColorsettings.getString("OptionTextColor", "");

					if (Fcolor.equalsIgnoreCase("")) {
						Fcolor = "#f2f2f2";
					}

				} else {
					Fcolor = "#f2f2f2";
				}

				ItemTotalPrice.setBackgroundColor(Color.parseColor(Fcolor));

				// The total appears only on the last row and is that row's ItemPrice times its
				// ItemQuantity: "12.5" and "2" with "$" show "Total: $25.00". An empty ItemPrice
				// hides both the total and its separator line.
				if (position == ((ArrayList) data).size() - 1) {
					if (((String) tp.get("ItemPrice")).equalsIgnoreCase("")) {
						Price_line_view.setVisibility(View.GONE);
						ItemTotalPrice.setVisibility(View.GONE);
					} else {
						Price_line_view.setVisibility(View.VISIBLE);
						ItemTotalPrice.setVisibility(View.VISIBLE);
						ItemTotalPrice.setText("Total: "
								+ Currency
								+ ""
								+ String.format(
										"%.02f",
										Double.parseDouble((String) tp
												.get("ItemPrice"))
												* Double.parseDouble((String) tp
														.get("ItemQuantity"))));
					}
				} else {
					Price_line_view.setVisibility(View.GONE);
					ItemTotalPrice.setVisibility(View.GONE);
				}
                return vi;
            default: break;
        }
		// Mode 1 reuses a recycled convertView and inflates a row only when none is given.
		View view = convertView;
		if (convertView == null){
			view = inflater.inflate(R.layout.users_list_items, null);}
		final TextView CustomerName = (TextView) view.findViewById(R.id.CustomerName);
		final TextView itemEmail = (TextView) view.findViewById(R.id.Email);
		final TextView itemPhoneNumber = (TextView) view.findViewById(R.id.PhoneNumber);

		final TextView Name = (TextView) view.findViewById(R.id.CustomerNametxt);
		final TextView Mail = (TextView) view.findViewById(R.id.Emailtxt);
		final TextView Phone = (TextView) view.findViewById(R.id.PhoneNumbertxt);

		HashMap<String, String> ssc = new HashMap<String, String>();
		// Each element of items is cast to a string map holding the customer's name, email and
		// phone.
		ssc = (HashMap<String, String>) ((ArrayList) items).get(position);

		/************ Set Item in a Label *************/
		CustomerName.setText((String) ssc.get("CustomerName"));
		itemEmail.setText((String) ssc.get("Email"));
		itemPhoneNumber.setText((String) ssc.get("PhoneNumber"));

		// Value font: an empty nameFont leaves the views' typefaces unchanged.
		if (((String) nameFont).equalsIgnoreCase("")) {

		} else {
			if (((String) nameFont).equalsIgnoreCase("Arial")) {
				fontPath = "fonts/arial.ttf";
			} else if (((String) nameFont).equalsIgnoreCase("Courier New")) {
				fontPath = "fonts/courier new.ttf";
			} else if (((String) nameFont).equalsIgnoreCase("Georgia")) {
				fontPath = "fonts/georgia regular.ttf";
			} else if (((String) nameFont).equalsIgnoreCase("Times New Roman")) {
				fontPath = "fonts/times new roman regular.ttf";
			} else if (((String) nameFont).equalsIgnoreCase("Trebuchet MS")) {
				fontPath = "fonts/Trebuchet MS.ttf";
			} else if (((String) nameFont).equalsIgnoreCase("Verdana")) {
				fontPath = "fonts/verdana regular.ttf";
			} else if (((String) nameFont).equalsIgnoreCase("Cambria")) {
				fontPath = "fonts/cambria.ttf";
			} else if (((String) nameFont).equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath = "fonts/franklin gothic book.ttf";
			}

			// In mode 1 the typeface field holds the UsersList activity, and the font is loaded
			// from its assets.
			Typeface typeface = fontPath == null ? null : Typeface.createFromAsset(((Activity) this.typeface).getAssets(),
					fontPath);
			CustomerName.setTypeface(typeface);
			itemEmail.setTypeface(typeface);
			itemPhoneNumber.setTypeface(typeface);
		}

		// The value colour comes from data and the label colour from partyMap below; both are
		// parsed by Color.parseColor.
		if (!((String) data).equalsIgnoreCase("")) {
			CustomerName.setTextColor(Color.parseColor((String) data));
			itemEmail.setTextColor(Color.parseColor((String) data));
			itemPhoneNumber.setTextColor(Color.parseColor((String) data));
		}


		// The mode-1 constructor gives fontFamily and nameFont the same value, so labels and
		// values resolve to the same family. This path is kept in textColor, which persists
		// between calls like fontPath does.
		if (!((fontFamily.equalsIgnoreCase("")))) {
			// label font; the path is kept in textColor
			if ((fontFamily.equalsIgnoreCase("Arial"))) {
				textColor = "fonts/arial.ttf";
			} else if ((fontFamily.equalsIgnoreCase("Courier New"))) {
				textColor = "fonts/courier new.ttf";
			} else if ((fontFamily.equalsIgnoreCase("Georgia"))) {
				textColor = "fonts/georgia regular.ttf";
			} else if ((fontFamily.equalsIgnoreCase("Times New Roman"))) {
				textColor = "fonts/times new roman regular.ttf";
			} else if ((fontFamily.equalsIgnoreCase("Trebuchet MS"))) {
				textColor = "fonts/Trebuchet MS.ttf";
			} else if ((fontFamily.equalsIgnoreCase("Verdana"))) {
				textColor = "fonts/verdana regular.ttf";
			} else if ((fontFamily.equalsIgnoreCase("Cambria"))) {
				textColor = "fonts/cambria.ttf";
			} else if ((fontFamily
					.equalsIgnoreCase("Franklin Gothic Book"))) {
				textColor = "fonts/franklin gothic book.ttf";
			}

			// textColor stays null until a known family has been resolved, which leaves the
			// typeface null.
			Typeface typeface = textColor == null ? null : Typeface.createFromAsset(((Activity) this.typeface).getAssets(),
					textColor);

			Name.setTypeface(typeface);
			Mail.setTypeface(typeface);
			Phone.setTypeface(typeface);

		}
		if (!((String) partyMap).equalsIgnoreCase("")) {
			Name.setTextColor(Color.parseColor((String) partyMap));
			Mail.setTextColor(Color.parseColor((String) partyMap));
			Phone.setTextColor(Color.parseColor((String) partyMap));
		}

		return view;
    }

    /**
     * Builds a mode-1 adapter: s becomes the label colour, s2 the value colour, and c both font
     * names. The UsersList activity is kept in typeface for asset loading.
     */
    public OrderUsersAdapter(UsersList usersList, ArrayList itemNameBean, String s, String s2,
                             String c) {
        mode = 1;
        this.typeface = usersList;
        items = itemNameBean;
        fontFamily = c;
        nameFont = c;
        data = s2;
        partyMap = s;
        inflater = (LayoutInflater) usersList.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
}
