package app.order2;

public class PagerAutoScroller implements Runnable{

    public final HomeFragment3 owner;

    public PagerAutoScroller(HomeFragment3 owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // Moves one page forward, wrapping from the last image back to index 0.
        int currentIndex = owner.bannerPager.getCurrentItem();

        // wrap around to the first page after the last one
        if (currentIndex == owner.sliderImages.size() - 1) currentIndex = -1;

        owner.bannerPager.setCurrentItem(currentIndex + 1, false);
    }
}
