/*
 * Gets only the position; mapping it back to the page is left to the implementer.
 */
package listener;

/** PageListAdapter2's row tap: the position of the tapped page. */
public interface ClickListener {
    void onItemClick(int position);
}
