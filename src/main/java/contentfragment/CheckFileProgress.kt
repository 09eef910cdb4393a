/*
 * Animates the progress bar from 0 to 100 percent in 47 ms steps, then offers the install button.
 */
package contentfragment

import kotlinx.coroutines.delay
import org.dalmeria.prog.lanbe.fragments.content.ContentFragment
import com.kovaldev.falloutcrafter.R

suspend fun ContentFragment.CheckFileProgress(){

    for (i in 0..100) {
        binding!!.actionProgressBar.progress = i
        binding!!.actionProgressBarHint.text = progressText(i, 100, "%")
        delay(47)
    }

    // State 2 follows the check and awaits install.
    downloadState = 2

    binding!!.actionHint.setText(R.string.need_install)
    binding!!.actionBtn.setText(R.string.install)
    showActionButton()
}
