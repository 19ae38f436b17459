package app.model;

import android.view.View;

import options.OptionNode;

/**
 * Creates the view for a given line.
 */
public interface ItemViewFactory
{
	// Each factory draws either a CartLine row or an OptionNode row (item options list), so both
	// are default methods and a factory overrides the one it draws.
	default View createView( CartLine line ) { return null; }

	default View createView( OptionNode node ) { return null; }
}
