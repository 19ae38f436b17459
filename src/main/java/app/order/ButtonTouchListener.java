/*
 * Touch listener that restyles the adapter's check button during a touch. It differs from
 * ButtonTouchFeedbackListener only in skipping the text color change when pressedTextColor is
 * empty. A press shows the rounded background from pageId and menuId. A release or cancel
 * reapplies the itemId-based background through ButtonStyler4 and, for a non-empty alpha, pins the
 * button's opacity. The event is never consumed.
 */
package app.order;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

public class ButtonTouchListener implements View.OnTouchListener {
	public final MenuExpandableAdapter screen;
	public final FoodOrderingLonestar orderingActivity;
	public final String pageId;
	public final String menuId;
	public final String itemId;
	public final String alphaValue;
	public final String pressedTextColor;

	public ButtonTouchListener(MenuExpandableAdapter menuExpandableAdapter, FoodOrderingLonestar orderingActivity, String pageId, String menuId, String itemId, String alphaValue, String pressedTextColor) {
		this.screen = menuExpandableAdapter;
		this.orderingActivity = orderingActivity;
		this.pageId = pageId;
		this.menuId = menuId;
		this.itemId = itemId;
		this.alphaValue = alphaValue;
		this.pressedTextColor = pressedTextColor;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A null pageId throws here; an empty one skips all restyling.
		if (pageId.equalsIgnoreCase("")) {
			return false;
		}
		// Actions other than down, cancel and up, such as ACTION_MOVE, change nothing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The parsed value is discarded; this line only throws NumberFormatException on a
			// non-numeric alpha before the press style is applied.
			if (alphaValue != null && !alphaValue.equalsIgnoreCase("")) Float.parseFloat(alphaValue);
			screen.checkButton.setBackground(drawables.DrawableFactory.createRoundedBackground(orderingActivity, pageId, menuId, 8));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// An empty color keeps the current text color; any other value must parse, or
			// Color.parseColor throws.
			if (!pressedTextColor.equalsIgnoreCase(""))
				screen.checkButton.setTextColor(Color.parseColor(pressedTextColor));
			ButtonStyler4.applyBackground(alphaValue, orderingActivity, pageId, itemId, 8, screen.checkButton);
			// Without an alpha string the background is restored, but no opacity is fixed.
			if (alphaValue == null || alphaValue.equalsIgnoreCase("")) {
				return false;
			}
			float i = Float.parseFloat(alphaValue);
			AlphaAnimation alpha = new AlphaAnimation(i, i);
			alpha.setFillAfter(true);
			screen.checkButton.startAnimation(alpha);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (!pressedTextColor.equalsIgnoreCase(""))
				screen.checkButton.setTextColor(Color.parseColor(pressedTextColor));
			ButtonStyler4.applyBackground(alphaValue, orderingActivity, pageId, itemId, 8, screen.checkButton);
			if (alphaValue == null || alphaValue.equalsIgnoreCase("")) {
				return false;
			}
			// The same value is both the start and end of the animation, and setFillAfter keeps it
			// after the animation ends; "0.7" leaves the button at 70% opacity.
			float i = Float.parseFloat(alphaValue);
			AlphaAnimation alpha = new AlphaAnimation(i, i);
			alpha.setFillAfter(true);
			screen.checkButton.startAnimation(alpha);
		}
		return false;
	}
}
