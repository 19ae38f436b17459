/*
 * Adds only a constructor that passes HomeFragment3 to PagerAutoScroller; all behaviour is
 * inherited unchanged.
 */
package app.order2;

/**
 * HomeFragment3's banner step. The tree already holds it as PagerAutoScroller (which nothing else
 * starts): it shows the next slider image, after the last one the first.
 */
public class BannerSlideRunnable extends PagerAutoScroller {
    public BannerSlideRunnable(HomeFragment3 owner) {
        super(owner);
    }
}
