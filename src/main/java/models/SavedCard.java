/*
 * Plain holder for one row of the saved-card list: the constructor sets the public fields in
 * argument order without checks, so null or empty values pass through unchanged.
 */
package models;

/**
 * One card of the user's saved cards (GetUserPayments' CardDetails), or the closing "Add New Card"
 * row, as OrderView.parseCardList builds them for the saved-card list.
 */
public class SavedCard {
    public String cardNumber;
    public String cardId;
    public String firstName;
    public String lastName;
    public String expiry;
    /** Whether this row is the chosen one; the first card starts chosen. */
    public boolean saved;
    public String status;
    /** The masked number shown in the list ("Add New Card" for the last row). */
    public String label;

    public SavedCard(String cardNumber, String cardId, String firstName, String lastName, String expiry, boolean saved,
            String status, String label) {
        this.cardNumber = cardNumber;
        this.cardId = cardId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.expiry = expiry;
        // The constructor stores saved exactly as given and does not clear it on any other row.
        this.saved = saved;
        this.status = status;
        this.label = label;
    }
}
