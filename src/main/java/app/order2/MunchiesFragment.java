package app.order2;

/**
 * My Loyalty when the restaurant runs munchies (POINTSORMUNCHIES MUNCHIES = YES): the munchies
 * history, which LoyaltyFragment requests (MunchiesHistoryByUserId) and shows under that flag.
 */
public class MunchiesFragment extends LoyaltyFragment {
}
