/*
 * Supplies images for Html.fromHtml text by returning an empty placeholder at once and filling it
 * later. Each request launches a coroutine in the given scope that downloads and decodes the
 * bitmap on the IO dispatcher and sizes it to the screen width. It then stores the image in the
 * placeholder and, on the main thread, reassigns the TextView text so the span is redrawn, and
 * finally passes the drawable to onLoaded.
 */
package app.mods

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

class ImageGetter(
    private val textView: TextView,
    private val onLoaded: (drawable:Drawable) -> Unit,
    private val scope: CoroutineScope
): Html.ImageGetter  {

    private val resources = textView.context.resources

    override fun getDrawable(url: String): Drawable {
        val placeholder = PlaceholderDrawable(resources)
        scope.launch(Dispatchers.IO) {
            val drawable = try {
                URL(url).run{
                    openConnection()
                    openStream()
                }.use { BitmapFactory.decodeStream(it) }
            }catch (e:Exception){ null }?.let {
                BitmapDrawable(resources, it)
            } ?: return@launch // a failed fetch or decode leaves the placeholder empty
            val metrics = Resources.getSystem().displayMetrics
            val width = metrics.widthPixels - 150
            // The aspect ratio is kept: a 1080-pixel-wide screen gives a width of 930, so a
            // 400x200 image gets a height of 465.
            val height = (width / (drawable.intrinsicWidth.toFloat()/drawable.intrinsicHeight)).toInt()
            drawable.setBounds(10,20, width,height)

            placeholder.loadedDrawable = drawable
            placeholder.setBounds(10,20, width,height)
            withContext(Dispatchers.Main){
                // setting the text again makes the TextView show the loaded image
                textView.text = textView.text
                onLoaded(drawable)
            }
        }
        return placeholder
    }

    /**
     * Draws nothing until loadedDrawable is set, then delegates drawing to it.
     */
    class PlaceholderDrawable(resources:Resources):BitmapDrawable(resources, (null as? Bitmap)){
        var loadedDrawable: Drawable? = null
        override fun draw(canvas: Canvas) {
            loadedDrawable?.draw(canvas)
        }
    }
}
