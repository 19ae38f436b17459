/*
 * Feeds a ListView in one of two modes, fixed by the constructor used. The activity constructors
 * draw each OrderOption as an inflated row with its name and, when non-zero, a currency-prefixed
 * price. The node constructor lists OptionNode rows instead and hides any row whose ancestor is
 * collapsed. In node mode, items, activity and inflater are null, so getCount, getItem and getView
 * branch on whether nodes is null.
 */
package app.model;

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

import app.order.DecimalFormats;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import options.OptionNode;

public class OptionListAdapter extends BaseAdapter
{
	public Activity activity;
	public ArrayList<OrderOption> items;
	public String colorcode;
	public Typeface tp;

	public LayoutInflater inflater;

	public OptionListAdapter(FragmentActivity act, ArrayList<OrderOption> item, Typeface typeface, String colorcd, String isVar)
	{
		this.activity = act;
		items = item;
		this.colorcode = colorcd;
		this.tp = typeface;

		inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public OptionListAdapter(FoodOrderingCategeryItemDetails act, ArrayList<OrderOption> item, Typeface typeface, String colorcd, String isVar)
	{
		this.activity = act;
		items = item;
		this.colorcode = colorcd;
		this.tp = typeface;

		inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public OptionListAdapter(FoodOrderingCategeryItemDetailsLonestar act, ArrayList<OrderOption> item, Typeface typeface, String colorcd, String isVar)
	{
		this.activity = act;
		items = item;
		this.colorcode = colorcd;
		this.tp = typeface;

		inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The item options list of FoodOrderingCategeryItemDetails uses this adapter with OptionNode
	 * rows instead: each row is drawn by its own factory, and the rows under a collapsed header are
	 * left out until toggleGroup opens it again.
	 */
	public List<OptionNode> nodes;
	/**
	 * Field initializers run before a constructor body, so this list already exists when the node
	 * constructor calls showNodes.
	 */
	public ArrayList<OptionNode> visibleNodes = new ArrayList<>();

	public OptionListAdapter(List<OptionNode> nodes)
	{
		this.nodes = nodes;
		showNodes();
	}

	/**
	 * Rebuilds visibleNodes in the order of nodes, keeping a node only if no ancestor up its
	 * parent chain is collapsed; a collapsed node itself still shows. For example, with header H
	 * collapsed, child C under H and grandchild G under C, only H stays.
	 */
	public void showNodes()
	{
		visibleNodes.clear();
		for (OptionNode node : nodes)
		{
			boolean hidden = false;
			for (OptionNode up = node.parent; up != null; up = up.parent)
			{
				hidden = hidden || up.collapsed;
			}
			if (!hidden)
			{
				visibleNodes.add(node);
			}
		}
	}

	/**
	 * Position counts rows in visibleNodes, not in nodes. A non-collapsible node is left alone,
	 * and nothing is redrawn until Refresher.refresh runs.
	 */
	public void toggleGroup(int position)
	{
		OptionNode node = visibleNodes.get(position);
		if (node.collapsible)
		{
			node.collapsed = !node.collapsed;
		}
	}

	/** Redraws the list after toggleGroup. */
	public class Refresher
	{
		public void refresh()
		{
			showNodes();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount()
	{
		return nodes != null ? visibleNodes.size() : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		if (nodes != null) return visibleNodes.get(position);
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The node supplies its own view, so convertView is not reused in node mode.
		if (nodes != null) return visibleNodes.get(position).getView();
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.spinner_adapter_items, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.Optionname);
			holder.codeView = (TextView) convertView.findViewById(R.id.code);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameView.setTypeface(tp);
		holder.codeView.setTypeface(tp);
		// Color.parseColor throws IllegalArgumentException unless colorcode is a colour string it
		// accepts, such as #RRGGBB.
		holder.nameView.setTextColor(Color.parseColor(colorcode));
		holder.codeView.setTextColor(Color.parseColor(colorcode));

		OrderOption item = items.get(position);
		// The price is only shown when it is set and non-zero
		if (!(item.price.equalsIgnoreCase("") || item.price.equalsIgnoreCase("0.0") || item.price.equalsIgnoreCase("0.00") || item.price.equalsIgnoreCase("0")))
		{
			holder.codeView.setVisibility(View.VISIBLE);
			SharedPreferences sharepref = activity.getSharedPreferences("RestaurantCurrency", 0);
			String spinnercurrencytext = sharepref.getString("Currency", "$");
			DecimalFormat df = DecimalFormats.createDecimalFormat("0.00", 2);
			double val = 0.0d;
			// Price must be non-null and must parse as a double: a null price throws in the check
			// above, and text such as "free" throws NumberFormatException. Only the four listed
			// spellings count as zero, so "0.000" passes the check and is shown.
			val = Double.valueOf(item.price).doubleValue();
			spinnercurrencytext += df.format(val);
			holder.codeView.setText(spinnercurrencytext);
		}
		else
		{
			holder.codeView.setVisibility(View.GONE);
		}
		holder.nameView.setText(item.optionName);

		return convertView;
	}

	/**
	 * Keeps the two TextViews on the row through setTag, so findViewById runs once per inflated
	 * row rather than on every recycle.
	 */
	public static class ViewHolder
	{
		public TextView nameView;
		public TextView codeView;
	}
}
