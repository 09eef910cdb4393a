// Stand-in for the image carousel library's item (the library is not served here).
package org.imaginativeworld.whynotimagecarousel.model;

/**
 * Holds only an image URL.
 */
public final class CarouselItem {
    public final String imageUrl;

    public CarouselItem(String imageUrl) { this.imageUrl = imageUrl; }
}
