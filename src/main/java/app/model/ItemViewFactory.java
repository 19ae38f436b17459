package app.model;

import android.view.View;

/**
 * Creates the view for a given line.
 */
public interface ItemViewFactory
{
	View createView( CartLine line );
}
