package app.order2;

/**
 * Error listener for the catering screen; it keeps no reference to the fragment it is given.
 */
public class ErrorLoggerB implements q1.q_2.a_2 {

    public ErrorLoggerB(RestaurantCateringFragment restaurantCateringFragment) {
    }
    @Override

    public void a(q1.t_2 error) {
        error.printStackTrace();
    }
}
