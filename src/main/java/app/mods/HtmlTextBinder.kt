/*
 * Stateless helper: each bind replaces the view's whole text, so a second call drops the earlier
 * spanned text.
 */
package app.mods

import android.widget.TextView
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.CoroutineScope

object HtmlTextBinder {
    // Shows the HTML; its <img> images are fetched in scope and drawn in place once loaded.
    @JvmStatic
    fun bind(textView: TextView, html: String, scope: CoroutineScope) {
        // Legacy mode separates block elements with blank lines, and the null tag handler leaves
        // unknown tags out.
        textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, ImageGetter(textView, { textView.invalidate() }, scope), null)
    }
}
