/*
 * Each tap reads the fragment's downloadState and either starts the matching step as a coroutine
 * or opens the finished file. The state, the content, the progress views and the downloaded file
 * all live on owner, so this listener keeps nothing between taps. The steps move the state
 * forward, as the check-and-install test shows it going from 1 to 2 to 3; any value outside 0 to 3
 * makes the tap do nothing.
 */
package actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import contentfragment.CheckFileProgress
import contentfragment.DownloadFileJob
import contentfragment.InstallFileJob
import kotlinx.coroutines.launch
import org.dalmeria.prog.lanbe.data.ContentHolder
import org.dalmeria.prog.lanbe.fragments.content.ContentFragment

/**
 * The detail screen's action button: download, check, install, then play, by owner.downloadState.
 * The jobs run under owner.subscriptions, so leaving the screen cancels them.
 */
class ActionClickListener(val owner: ContentFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (owner.downloadState) {
            // Only the first entry of download_files is fetched. showProgress runs inside the
            // coroutine, but lifecycleScope dispatches on the main thread at once, so the bar is
            // visible as soon as the click returns.
            0 -> launchJob { owner.showProgress(); owner.DownloadFileJob(owner.content.downloadable.download_files.first()) }
            1 -> launchJob { owner.showProgress(); owner.CheckFileProgress() }
            2 -> launchJob { owner.showProgress(); owner.InstallFileJob() }
            3 -> play()
        }
    }

    private fun launchJob(job: suspend () -> Unit) {
        // Passing subscriptions as the context makes that Job the coroutine's parent, so
        // cancelling it stops the step even while the lifecycle scope lives on.
        owner.lifecycleScope.launch(owner.subscriptions) { job() }
    }

    private fun play() {
        val context = owner.requireContext()
        val file = owner.tempFile
        // Recorded before the launch, so it is set even when no app opens the file.
        ContentHolder.INSTANCE.downloadedFile = file
        // FileProvider only hands out URIs for files under the paths configured for this
        // authority; the test sees the file under the provider's mods path.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on this device opens the file; the screen stays as it is.
        }
    }
}
