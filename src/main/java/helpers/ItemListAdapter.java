package helpers;

/** Type of a SubmitOrder field that no code reads or writes; kept so the declaration compiles. */
public class ItemListAdapter {
}
