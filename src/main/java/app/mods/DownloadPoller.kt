package app.mods

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

//used to stop a download that made no progress
suspend fun DownloadPoller(url: String, bytesRead: Ref.LongRef, onComplete: suspend (File?) -> Unit){

    /*
    Checks progress every 7 seconds and calls onComplete(null) if no bytes were read since the last check
     */

    var lastBytesRead = -1L

    // The stall branch has no delay, so after it fires the next pass breaks because the url was
    // removed.
    while (true){

        if (!ModLoader.downloadingUrls.contains(url)){
            break
        }

        // Equal counts mean nothing arrived in 7 s; starting at -1 makes the first pass only
        // record.
        if (lastBytesRead >= bytesRead.element){
            if (ModLoader.downloadingUrls.contains(url)){
                ModLoader.downloadingUrls.remove(url)
                onComplete(null)
            }
        } else {
            lastBytesRead = bytesRead.element
            delay(7000)
        }
    }
}
