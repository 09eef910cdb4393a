/*
 * Steps the progress bar from 0 to 100 percent at 29 ms a step, about three seconds, then shows a
 * play button.
 */
package contentfragment

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import org.dalmeria.prog.lanbe.fragments.content.ContentFragment
import com.kovaldev.falloutcrafter.R

suspend fun ContentFragment.InstallFileJob(){
    for (i in 0..100) {
        binding!!.actionProgressBar.progress = i
        binding!!.actionProgressBarHint.text = progressText(i, 100, "%")
        delay(29)
    }

    // State 3 marks the mod as installed and ready to play.
    downloadState = 3

    binding!!.actionHint.setText(R.string.mod_ready)
    binding!!.actionBtn.setText(R.string.play)
    binding!!.actionBtn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.action))
    showActionButton()
}
