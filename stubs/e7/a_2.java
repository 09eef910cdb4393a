// Stand-in for the renamed kotlin.text.Charsets.
package e7;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;
}
