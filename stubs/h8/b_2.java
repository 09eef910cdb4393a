// Stand-in for the image carousel library's item (the library is not served here).
package h8;

public final class b_2 {
    public final String imageUrl;

    public b_2(String imageUrl) { this.imageUrl = imageUrl; }
}
