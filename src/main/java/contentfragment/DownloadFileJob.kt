/*
 * Downloads one content file, suspends until it finishes or stalls, then moves the fragment to the
 * check step. DownloadFileCoroutine and DownloadPoller run side by side and share a byte counter.
 * They also share a completion callback that acts only on its first call, and that first call
 * resumes this function with a file or null.
 */
package contentfragment

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.mods.DownloadFileCoroutine
import app.mods.DownloadPoller
import app.mods.ModLoader
import app.mods.UseOnlyOnceAction
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.dalmeria.prog.lanbe.data.ContentFile
import org.dalmeria.prog.lanbe.fragments.content.ContentFragment
import com.kovaldev.falloutcrafter.R

suspend fun ContentFragment.DownloadFileJob(file: ContentFile){
    var localFile: File? = null
    val requestActivity = requireActivity()

    // A file with no url skips the whole block, so localFile stays null and the UI is left as it
    // was.
    file.let { f ->
        val url = f.url ?: return@let
        val name = f.name

        // Mark as active
        ModLoader.downloadingUrls.add(url)

        // Built from the caller's context, so both launched jobs become children of the caller's
        // job.
        val scope = CoroutineScope(coroutineContext)

        // Example: 2,500,000 of 10,000,000 bytes gives 25 percent and shows 2 of 10 Mb, since
        // megabytes are 1,000,000 bytes and truncated.
        val progressCallback: suspend (Long, Long) -> Unit = { downloaded, total ->
            val progressPercent = ((downloaded * 100) / total).toInt()
            val totalMb = (total / 1000000).toInt()
            val downloadedMb = (downloaded / 1000000).toInt()

            lifecycleScope.launch(Dispatchers.Main) {
                binding!!.actionProgressBar.progress = progressPercent
                binding!!.actionProgressBarHint.text = progressText(downloadedMb, totalMb, "Mb")
            }
        }

        val bytesReadRef = Ref.LongRef()

        // Below Android 11 storage permission is requested, but the download starts without
        // waiting for the answer.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
            ActivityCompat.requestPermissions(
                requestActivity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                101
            )
        }
        // The once-only flag keeps a late call from the poller or the download from resuming the
        // continuation a second time.
        localFile = suspendCoroutine { continuation ->
            val atomicBoolean = AtomicBoolean(false)
            val onComplete = UseOnlyOnceAction(atomicBoolean) { result ->
                continuation.resume(result)
            }

            scope.launch(Dispatchers.IO) {
                DownloadFileCoroutine(url, requestActivity, System.nanoTime().toString()+name, bytesReadRef, progressCallback, onComplete)
            }

            scope.launch {
                // Completes with null when seven seconds pass with no new bytes, and stops once
                // the url leaves downloadingUrls.
                DownloadPoller(url, bytesReadRef, onComplete)
            }
        }
    }

    localFile?.let {
        lifecycleScope.launch(Dispatchers.Main) {
            // State 1 means downloaded and awaiting the check, and tempFile holds the file.
            downloadState = 1
            binding!!.actionHint.setText(R.string.need_check)
            binding!!.actionBtn.setText(R.string.check)
            showActionButton()
            tempFile = it
        }
    }
}
