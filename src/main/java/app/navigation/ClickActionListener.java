/*
 * Routes a click to one of two actions chosen by an integer mode fixed at construction. Mode 1
 * steps an image carousel back one position, and any other mode navigates up from a content
 * fragment. The owner is cast to the type that matches the mode on each click, so the two must
 * agree.
 */
package app.navigation;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.dalmeria.prog.lanbe.fragments.content.ContentFragment;

public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ClickActionListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1: {
                // Step the carousel back by one item
                ImageCarousel carousel = (ImageCarousel) owner;
                // Each click lowers the virtual position by one, so position 5 becomes 4.
                carousel.setCurrentVirtualPosition(carousel.getCurrentVirtualPosition() - 1);
                return;
            }
            default: {
                // Act on the navigation controller of the content fragment
                ContentFragment fragment = (ContentFragment) owner;
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
        }
    }
}
