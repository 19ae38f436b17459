/*
 * Touch listener that restyles the adapter's check button during a touch. A press gives it a
 * rounded background built from pageId and menuId. A release or cancel restores the itemId-based
 * background, forces the pressed text color and, when an alpha string is set, holds the button at
 * that opacity. It always returns false, so the view's own click handling still runs. It works on
 * screen.checkButton, not on the touched view passed in.
 */
package app.order;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

public class ButtonTouchFeedbackListener implements View.OnTouchListener {
	/**
	 * Adapter whose checkButton receives every style change.
	 */
	public final MenuExpandableAdapter screen;
	public final FoodOrderingLonestar orderingActivity;
	public final String pageId;
	public final String menuId;
	public final String itemId;
	public final String alphaValue;
	public final String pressedTextColor;

	public ButtonTouchFeedbackListener(MenuExpandableAdapter menuExpandableAdapter, FoodOrderingLonestar orderingActivity, String pageId, String menuId, String itemId, String alphaValue, String pressedTextColor) {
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
		// pageId must be non-null; an empty pageId turns off all restyling.
		if (pageId.equalsIgnoreCase("")) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (alphaValue != null && !alphaValue.equalsIgnoreCase("")) Float.parseFloat(alphaValue);
			screen.checkButton.setBackground(drawables.DrawableFactory.createRoundedBackground(orderingActivity, pageId, menuId, 8));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// pressedTextColor must be a color string that Color.parseColor accepts, or this
			// throws IllegalArgumentException.
			screen.checkButton.setTextColor(Color.parseColor(pressedTextColor));
			ButtonStyler4.applyBackground(alphaValue, orderingActivity, pageId, itemId, 8, screen.checkButton);
			if (alphaValue == null || alphaValue.equalsIgnoreCase("")) {
				return false;
			}
			// E.g. "0.5" becomes AlphaAnimation(0.5, 0.5) with fill-after, so the button stays at
			// half opacity once the animation ends.
			float i = Float.parseFloat(alphaValue);
			AlphaAnimation alpha = new AlphaAnimation(i, i);
			alpha.setFillAfter(true);
			screen.checkButton.startAnimation(alpha);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			screen.checkButton.setTextColor(Color.parseColor(pressedTextColor));
			ButtonStyler4.applyBackground(alphaValue, orderingActivity, pageId, itemId, 8, screen.checkButton);
			if (alphaValue == null || alphaValue.equalsIgnoreCase("")) {
				return false;
			}
			float i = Float.parseFloat(alphaValue);
			AlphaAnimation alpha = new AlphaAnimation(i, i);
			alpha.setFillAfter(true);
			screen.checkButton.startAnimation(alpha);
		}
		return false;
	}
}
