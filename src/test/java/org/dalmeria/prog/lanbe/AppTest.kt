/*
 * Robolectric tests of the app's screens and helpers, run against the local server that
 * AppLauncher starts. Each test gets a fresh App whose start fetches the list, so the setup only
 * waits for that post and the teardown clears it. Most tests then launch MainActivity, tap through
 * the list, the rating sheet and the detail screen, and check views, stored preferences and
 * started intents. Timed jobs are driven by stepping the paused main looper's clock instead of by
 * sleeping.
 */
package org.dalmeria.prog.lanbe

import android.content.Intent
import android.os.Looper
import android.os.Message
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.mods.DownloadFileCoroutine
import app.mods.DownloadPoller
import app.mods.ImageGetter
import app.mods.ModLoader
import app.mods.UseOnlyOnceAction
import app.util.HandlerUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kovaldev.falloutcrafter.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.dalmeria.prog.lanbe.data.ContentHolder
import org.dalmeria.prog.lanbe.fragments.content.ContentFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import remote.RemoteConfig
import store.AppState
import store.FavoritesStore
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class AppTest {
    companion object {
        /**
         * The server runs once for the whole class.
         */
        @BeforeClass @JvmStatic fun serve() = AppLauncher.serve()
        @AfterClass @JvmStatic fun stop() = AppLauncher.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so it always reads the holder's current LiveData, including one a test swapped in.
     */
    private val content get() = ContentHolder.INSTANCE.contentLiveData
    private lateinit var activity: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Steps the clock in 10 ms slices so each delayed task runs at its own time; ms is divided
     * down, so 7100 gives 710 steps and 15 gives only one.
     */
    private fun advance(ms: Int) = repeat(ms / 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
    /**
     * Up to 100 rounds of 50 ms, about five seconds, idling each round so posts from background
     * threads get delivered; after that it fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) { if (condition()) return; Thread.sleep(50); idle() }
        throw AssertionError("timed out")
    }

    // App's start fetched the list from the stand-in; wait for it before each test.
    @Before fun start() = waitFor { content.value != null }
    /**
     * Clearing the value makes the next test's start wait for its own freshly posted list.
     */
    @After fun forgetContent() { content.value = null }

    /**
     * Builds MainActivity through create, start and resume, then runs whatever that queued.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity = it; idle() }
    private fun text(id: Int) = activity.findViewById<TextView>(id)
    private fun rows() = activity.findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Only rows already laid out have a view holder; the !! fails for the rest.
     */
    private fun tapRow(index: Int) { rows().findViewHolderForAdapterPosition(index)!!.itemView.performClick(); idle() }
    private fun destination() = Navigation.findNavController(activity, R.id.navHost).currentDestination!!.id
    /**
     * The primary fragment of the host's child manager is the destination being shown, so this
     * cast holds only on the detail screen.
     */
    private fun fragment() = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as ContentFragment
    /**
     * Marking the app rated first makes the row tap open the detail instead of the review sheet.
     */
    private fun openDetail(index: Int): ContentFragment { AppState.rated = true; launch(); tapRow(index); return fragment() }
    private fun tapAction(f: ContentFragment) { f.binding.actionBtn.performClick(); idle() }

    @Test
    fun appStartFetchesContentAndRestoresFavoritesAndRating() {
        // The list arrives in the served order, with titles still as raw HTML.
        val first = content.value!!
        assertEquals(listOf("Forge Workbench", "Field <b>Notes</b>", "Brighter Lamps"), first.map { it.title.rendered })
        assertEquals("http://127.0.0.1:8080/forge.zip", first[0].downloadable.download_files[0].url)
        // Nothing is stored yet, so nothing is rated and nothing is a favorite.
        assertFalse(AppState.rated || first.any { it.favorite })
        // a restart finds what the preferences kept
        app.getSharedPreferences("lanbe", 0).edit().putStringSet("favorites", setOf("2")).putBoolean("rate", true).commit()
        (app as App).onCreate()
        // The second start reads both keys just committed; comparing by identity proves that a
        // second list was posted.
        waitFor { content.value !== first }
        // Only the entry with id 2, the second, is marked.
        assertEquals(listOf(false, true, false), content.value!!.map { it.favorite })
        assertTrue(AppState.rated)
    }

    @Test
    fun failedFetchPostsNothing() {
        val before = content.value
        // The server answers 404, openStream throws, and the catch posts nothing.
        RemoteConfig.fetch("http://127.0.0.1:8080/missing.json", app)
        // The half second lets the fetch thread finish, idle then delivers any post, and the very
        // same list object must remain.
        Thread.sleep(500)
        idle()
        assertSame(before, content.value)
    }

    @Test
    fun listShowsItsHintUntilTheContentArrives() {
        val loaded = content.value
        // A fresh, empty LiveData makes the list open before any content exists.
        ContentHolder.INSTANCE.contentLiveData = MutableLiveData()
        launch()
        assertEquals(View.VISIBLE, text(R.id.hintText).visibility)
        assertEquals(app.getString(R.string.loading_mods), text(R.id.hintText).text.toString())
        content.value = loaded
        idle()
        // Once rows arrive, the hint turns invisible and keeps its space, unlike the GONE on the
        // favorites page.
        assertEquals(View.INVISIBLE, text(R.id.hintText).visibility)
        assertEquals(3, rows().adapter!!.itemCount)
        // The second title's tags are rendered away.
        assertEquals("Field Notes", (rows().findViewHolderForAdapterPosition(1)!!.itemView as TextView).text.toString())
    }

    @Test
    fun favoritesListShowsOnlyFavorites() {
        launch()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        tabs.selectedItemId = R.id.favoritesFragment
        idle()
        assertEquals(View.VISIBLE, text(R.id.hintText).visibility)
        assertEquals(app.getString(R.string.favorites_empty), text(R.id.hintText).text.toString())
        // Written straight into the shared set, without saving.
        FavoritesStore.ids.add(3)
        // Switching away and back rebuilds the favorites page, which then reads the set anew.
        tabs.selectedItemId = R.id.contentListFragment
        tabs.selectedItemId = R.id.favoritesFragment
        idle()
        // With rows present, the favorites hint is gone altogether.
        assertEquals(View.GONE, text(R.id.hintText).visibility)
        assertEquals(1, rows().adapter!!.itemCount)
        tapRow(0)
        // The app is still unrated, so even a favorite's row asks for a rating first.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun tapBeforeRatingAsksUntilRated() {
        launch()
        // Unrated, the tap shows the review sheet and stays on the list.
        tapRow(0)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals(R.id.contentListFragment, destination())
        // Cancelling runs CancelListener, which leaves the app unrated.
        sheet.cancel()
        idle()
        assertFalse(AppState.rated)
        tapRow(0)
        val again = ShadowDialog.getLatestDialog()
        // Each unrated tap builds a new sheet.
        assertTrue(again !== sheet && again.isShowing)
        // a low rating is kept but opens no store page
        again.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        again.findViewById<AppCompatButton>(R.id.rateBtn).performClick()
        // The rating counts and closes the sheet even though it is below four.
        assertTrue(AppState.rated && !again.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun highRatingOpensTheStoreThenATapOpensTheContent() {
        launch()
        tapRow(1)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        sheet.findViewById<AppCompatButton>(R.id.rateBtn).performClick()
        // Read back at once, since apply updates the in-memory preferences before writing them.
        assertTrue(app.getSharedPreferences("lanbe", 0).getBoolean("rate", false))
        // The store page is addressed by the app's package name.
        assertEquals("market://details?id=org.dalmeria.prog.lanbe", shadowOf(activity).nextStartedActivity.dataString)
        tapRow(1)
        // Now that the app is rated, the same tap opens the detail, with the tapped entry as the
        // selected content.
        assertEquals(R.id.contentFragment, destination())
        assertSame(content.value!![1], ContentHolder.INSTANCE.selectedContent)
    }

    @Test
    fun detailShowsTextImagesAndCarousel() {
        val f = openDetail(0)
        assertEquals("Forge Workbench", f.binding.title.text.toString())
        // The description is the entry's text, rendered from HTML.
        assertTrue(f.binding.description.text.startsWith("Adds a workbench for forging tools."))
        // Child 0 of the carousel is its image list, which should hold two images.
        assertEquals(2, (f.binding.carousel.getChildAt(0) as RecyclerView).adapter!!.itemCount)
        assertEquals(View.VISIBLE, f.binding.actionBtn.visibility)
        // The description holds exactly one image, drawn first as a placeholder.
        val image = (f.binding.description.text as Spanned).let { it.getSpans(0, it.length, ImageSpan::class.java).single() }
        // The placeholder gets its loaded picture once the server's image arrives.
        waitFor { (image.drawable as ImageGetter.PlaceholderDrawable).loadedDrawable != null }
        // the carousel's previous button steps back one image
        f.binding.carousel.setCurrentVirtualPosition(1)
        f.binding.carousel.getChildAt(1).performClick()
        assertEquals(0, f.binding.carousel.currentVirtualPosition)
    }

    @Test
    fun detailWithoutLinksOrFilesHidesCarouselAndAction() {
        // The second entry has no links and no files.
        val f = openDetail(1)
        // All four are hidden together.
        for (view in listOf(f.binding.carousel, f.binding.actionBtn, f.binding.actionHint, f.binding.bottomBg)) {
            assertEquals(View.GONE, view.visibility)
        }
    }

    @Test
    fun detailWithoutSelectionSaysSo() {
        launch()
        // With nothing selected, opening the detail directly only shows the no-content toast.
        ContentHolder.INSTANCE.selectedContent = null
        Navigation.findNavController(activity, R.id.navHost).navigate(R.id.contentFragment)
        idle()
        assertEquals(app.getString(R.string.no_content), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun favoriteButtonTogglesAndSavesTheFavorite() {
        val f = openDetail(0)
        // The first entry has id 1.
        f.binding.favBtn.performClick()
        assertTrue(f.content.favorite && FavoritesStore.ids.contains(1))
        // The whole set is saved as strings.
        assertEquals(setOf("1"), app.getSharedPreferences("lanbe", 0).getStringSet("favorites", null))
        assertEquals(ContextCompat.getColor(app, R.color.accent), f.binding.favBtn.imageTintList!!.defaultColor)
        f.binding.favBtn.performClick()
        assertFalse(f.content.favorite || FavoritesStore.ids.contains(1))
        // Removing the last favorite stores an empty set, not a missing key.
        assertEquals(emptySet<String>(), app.getSharedPreferences("lanbe", 0).getStringSet("favorites", null))
        assertEquals(ContextCompat.getColor(app, R.color.white), f.binding.favBtn.imageTintList!!.defaultColor)
    }

    @Test
    fun backLeavesTheDetailAndCancelsItsJobs() {
        val f = openDetail(0)
        // Any job parented by subscriptions, here one that waits forever, must end when the screen
        // is left.
        val job = f.lifecycleScope.launch(f.subscriptions) { awaitCancellation() }
        f.binding.backBtn.performClick()
        idle()
        assertEquals(R.id.contentListFragment, destination())
        // Back cancels both the parent Job and its child.
        assertTrue(job.isCancelled && f.subscriptions.isCancelled)
        // The binding is released together with the view.
        assertNull(f.binding)
    }

    @Test
    fun downloadStoresTheServedFile() {
        val f = openDetail(0)
        f.binding.actionBtn.performClick()
        // The progress bar shows at once, before the download thread has done anything.
        assertEquals(View.VISIBLE, f.binding.actionProgressBar.visibility)
        waitFor { f.downloadState == 1 }
        // The stored file must match the served file byte for byte.
        assertTrue(File("stubs/server/forge.zip").readBytes().contentEquals(f.tempFile.readBytes()))
        // On Linux each entry in /proc/self/fd links to a file this process holds open; the
        // downloaded file must not be among them, which shows its stream was closed.
        val openFiles = File("/proc/self/fd").listFiles()!!.mapNotNull { runCatching { Files.readSymbolicLink(it.toPath()).toString() }.getOrNull() }
        assertFalse(f.tempFile.canonicalPath in openFiles)
        // The next step is offered: the hint asks for a check and the button reads check.
        assertEquals(app.getString(R.string.need_check), f.binding.actionHint.text.toString())
        assertEquals(app.getString(R.string.check), f.binding.actionBtn.text.toString())
        assertEquals(View.VISIBLE, f.binding.actionBtn.visibility)
    }

    @Test
    fun downloadEndsWithoutFileOnFailureCancelAndStall() {
        launch()
        val ends = mutableListOf<File?>()
        val missing = "http://127.0.0.1:8080/missing.zip"
        // The URL is registered first, as it would be for a running download.
        ModLoader.downloadingUrls.add(missing)
        // A missing file ends with null and leaves nothing on disk.
        runBlocking { DownloadFileCoroutine(missing, activity, "missing.zip", Ref.LongRef(), { _, _ -> }, { ends += it }) }
        assertEquals(listOf<File?>(null), ends)
        assertFalse(File(ModLoader.getFilePath(activity, "missing.zip")).exists())

        val url = "http://127.0.0.1:8080/forge.zip"
        ModLoader.downloadingUrls.add(url)
        // The progress callback removes the URL, which cancels the download on its first report; a
        // cancel calls no completion at all, so the list keeps one entry.
        runBlocking { DownloadFileCoroutine(url, activity, "cancelled.zip", Ref.LongRef(), { _, _ -> ModLoader.downloadingUrls.remove(url) }, { ends += it }) }
        assertEquals(1, ends.size)

        ModLoader.downloadingUrls.add(url)
        // UseOnlyOnceAction lets only the first completion through, whichever one that is.
        val onComplete = UseOnlyOnceAction(AtomicBoolean(false)) { ends += it }
        // The progress holder stays at 0, so the poller treats the download as stalled; the late
        // call after it checks that a second completion is dropped.
        MainScope().launch { DownloadPoller(url, Ref.LongRef(), onComplete); onComplete(File("late")) }
        // 7.1 seconds of looper time drive the delays of the MainScope coroutine.
        advance(7100)
        // The stall adds one null, and the late file is dropped.
        assertEquals(listOf<File?>(null, null), ends)
        // The poller also removes the stalled URL from the set.
        assertFalse(ModLoader.downloadingUrls.contains(url))
    }

    @Test
    fun checkThenInstallAdvanceTheState() {
        val f = openDetail(0)
        // Starting from a finished download skips the network.
        f.downloadState = 1
        tapAction(f)
        // The button hides while the check runs.
        assertEquals(View.GONE, f.binding.actionBtn.visibility)
        // After six seconds of looper time the check has finished, so the state is 2.
        advance(6000)
        assertEquals(2, f.downloadState)
        assertEquals(app.getString(R.string.need_install), f.binding.actionHint.text.toString())
        assertEquals(app.getString(R.string.install), f.binding.actionBtn.text.toString())
        tapAction(f)
        // The install is done within four seconds.
        advance(4000)
        assertEquals(3, f.downloadState)
        assertEquals(app.getString(R.string.mod_ready), f.binding.actionHint.text.toString())
        assertEquals(app.getString(R.string.play), f.binding.actionBtn.text.toString())
        // The play button takes the action color.
        assertEquals(ContextCompat.getColor(app, R.color.action), f.binding.actionBtn.backgroundTintList!!.defaultColor)
    }

    @Test
    fun playOpensTheDownloadedFile() {
        val f = openDetail(0)
        f.downloadState = 3
        // A real file in the downloads directory, since the provider only serves files under its
        // configured paths.
        f.tempFile = File(ModLoader.getFilePath(activity, "played.zip")).apply { writeText("mod") }
        // With activity checking on, a start that no activity resolves throws
        // ActivityNotFoundException, which play swallows.
        shadowOf(app).checkActivities(true)
        tapAction(f) // no app opens it: nothing happens
        // With checking off again, the start is simply recorded.
        shadowOf(app).checkActivities(false)
        tapAction(f)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The provider exposes the downloads directory under mods.
        assertEquals("content://org.dalmeria.prog.lanbe.provider/mods/played.zip", intent.dataString)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // play recorded the very file it opened.
        assertSame(f.tempFile, ContentHolder.INSTANCE.downloadedFile)
    }

    @Test
    fun createdHandlerSendsAsynchronousMessages() {
        // Handlers from createHandler mark each sent message asynchronous, so sync barriers do not
        // hold those messages back.
        val handler = HandlerUtil.createHandler(Looper.getMainLooper())
        val message = Message.obtain(handler)
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)
    }
}
