/*
 * Runnable that stops OrderView's location updates for its address request. When either the
 * presenter or the request is still null it does nothing, so running it before both exist has no
 * effect.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

/**
 * Run on the UI thread once OrderView has a location fix: stops the location updates, as one fix is
 * all the checkout needs.
 */
public class LocationRefresher implements Runnable {
    public final OrderView orderView;

    public LocationRefresher(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void run() {
        if (orderView.addressLookupPresenter != null && orderView.addressRequest != null) {
            orderView.addressLookupPresenter.removeLocationUpdates(orderView.addressRequest);
        }
    }
}
