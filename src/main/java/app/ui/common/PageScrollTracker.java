/*
 * Turns ViewPager scroll callbacks into onSlide(current, next, offset) calls and onPageDeselected
 * notices. The settled page is kept in currentPage, which onPageSelected also sets, and the last
 * scrolled position is kept in lastPosition. Subclasses supply the page count and both callbacks.
 */
package app.ui.common;

import androidx.viewpager.widget.ViewPager;

public abstract class PageScrollTracker implements ViewPager.OnPageChangeListener {

    public int currentPage;
    public int lastPosition;

    public abstract void onPageDeselected(final int position);

    public abstract void onSlide(final int currentPosition, final int nextPosition, final float offset);

    public abstract int getPageCount();

    @Override
    public final void onPageScrolled(final int position, final float offset, final int offsetPixel) {
        int currentPosition = currentPage;
        if ((position != currentPage && offset == 0f) || (currentPage < position)) {
            onPageDeselected(currentPage);
            currentPage = position;
            currentPosition = position;
        }
        int nextPosition;
        if (Math.abs(currentPage - position) > 1) {
            onPageDeselected(currentPosition);
            currentPage = lastPosition;
        }
        // Dragging forward from page 2 gives onSlide(2, 3, offset); dragging back reports position
        // 1, giving onSlide(1, 2, offset); on the last page next is -1.
        if ((currentPage == position) && (currentPage + 1 < getPageCount())) {
            nextPosition = currentPage + 1;
        } else if (currentPage > position) {
            nextPosition = currentPosition;
            currentPosition = currentPage - 1;
        } else {
            nextPosition = -1;
        }
        onSlide(currentPosition, nextPosition, offset);
        lastPosition = position;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageSelected(final int position) {
        currentPage = position;
    }
}
