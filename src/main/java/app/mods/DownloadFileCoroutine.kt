/*
 * Streams a URL into a file opened through ModLoader and reports the bytes written after each 8 KB
 * chunk, through both a shared counter and a suspend callback. The URL is the cancellation key: it
 * must already be in ModLoader.downloadingUrls, and removing it elsewhere stops the copy loop. On
 * completion or on an exception the URL is removed, and end receives the file or null. A cancelled
 * download returns without calling end.
 */
package app.mods

import android.app.Activity
import android.os.Build
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection
import kotlin.jvm.internal.Ref

suspend fun DownloadFileCoroutine(
    url: String,
    activity: Activity,
    name: String,
    progressLong: Ref.LongRef, // transferred bytes
    progressF:  suspend (Long,Long)->Unit,
    end: suspend (File?)->Unit
) {
    var count: Int
    var writer: OutputStream? = null
    var input: InputStream? = null
    var total: Long = 0
    try {
        val url_ = URL(url)
        val connection: URLConnection = url_.openConnection()
        connection.connect()

        // this will be useful so that you can show a typical 0-100% progress bar
        val lengthOfFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // Either branch yields -1 when the server sends no length, so progressF can receive -1
            // as the total.
            connection.contentLengthLong
        } else {
            connection.contentLength.toLong()
        }

        // download the file
        input = url_.openStream()
        // The text after the last dot is used as the extension, and a name with no dot yields the
        // whole name.
        val ext = name.split('.').last()

        writer = ModLoader.openOutputStream(activity, name, ext)
        val data = ByteArray(8192)

        while (input.read(data).also { count = it } >= 0) {
            if (!ModLoader.downloadingUrls.contains(url)) {
                writer?.close()
                input.close()
                break
            }

            // writing data to file
            writer?.write(data, 0, count)

            total += count.toLong()

            // publishing the progress....
            progressLong.element = total
            progressF.invoke(total,lengthOfFile)
        }
        writer?.close()
        input.close()
        if (!ModLoader.downloadingUrls.contains(url)) return
        ModLoader.downloadingUrls.remove(url)
        val file: File? = try {
            File(ModLoader.getFilePath(activity, name))
        } catch (e: Exception) {
            null
        }
        end(file)
    } catch (e: Exception) {
        runCatching { writer?.close() }
        runCatching { input?.close() }
        if (!ModLoader.downloadingUrls.contains(url)) return
        ModLoader.downloadingUrls.remove(url)
        end(null)
    }
}
