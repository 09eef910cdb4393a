/*
 * Download bookkeeping shared across threads: the URL set is backed by a ConcurrentHashMap, so any
 * thread may change it, and a file's path is always the directory plus the bare name.
 */
package app.mods

import android.app.Activity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap

object ModLoader {
    // The URLs being downloaded; removing one cancels its download.
    @JvmField
    val downloadingUrls: MutableSet<String> = ConcurrentHashMap.newKeySet()

    // Downloads are stored in the app's external files directory.
    fun getFilePath(activity: Activity, name: String): String = File(activity.getExternalFilesDir(null), name).path

    /**
     * FileOutputStream creates the file or truncates an existing one of that name, so a repeated
     * download starts from empty.
     */
    fun openOutputStream(activity: Activity, name: String, ext: String): OutputStream =
        FileOutputStream(getFilePath(activity, name))
}
