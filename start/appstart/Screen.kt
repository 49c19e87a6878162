package appstart

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOverlay
import android.view.inputmethod.EditorInfo
import android.widget.Checkable
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lzy.okgo.OkGo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer
import java.io.File
import java.time.Duration

/**
 * Runs the app under Robolectric as the phone's system would: starts the launcher activity, follows every
 * activity the app starts (results, singleTask, finish), waits for the server's answers, and lets a user
 * (the README's start) or a test act on what is shown, naming views by their id names or texts.
 */
class Screen {
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int)

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Entry>()
    private var toastsSeen = 0
    /** Intents the app sent to other apps (the gallery, the settings, the system's permission dialog), newest last. */
    val outside = ArrayList<Intent>()

    val activity: Activity get() = stack.last().controller.get()

    /** Starts the server stand-in afresh (its start data) and the app's launcher activity. */
    fun launch(): Screen {
        ShopServer.reset()
        return reopen()
    }

    /** The launcher's icon: starts the launcher activity when the app has closed (the server keeps its state). */
    fun reopen(): Screen {
        if (stack.isEmpty()) open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        settle()
        return this
    }

    /** Runs the main looper until the app has been quiet for a while (answers from the server arrive on it). */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(50) {
            var quiet = 0
            val end = System.currentTimeMillis() + 8000
            while (quiet < 15 && System.currentTimeMillis() < end) {
                quiet = if (looper.isIdle && ShopServer.idle() && !calling()) quiet + 1 else 0
                looper.idleFor(Duration.ofMillis(20))
                frame()
                Thread.sleep(10)
            }
            if (!follow()) return
        }
    }

    /**
     * OkGo's client counts a call from the app's request until its answer is posted (a thread may take a while to
     * start it); a client of the app's own (the login's) names the thread that runs a call "OkHttp <url>" meanwhile.
     */
    private fun calling(): Boolean {
        val calls = OkGo.getInstance().okHttpClient.dispatcher()
        val threads = arrayOfNulls<Thread>(Thread.activeCount() + 16)
        return calls.runningCallsCount() + calls.queuedCallsCount() > 0 ||
            threads.take(Thread.enumerate(threads)).any { it!!.name.startsWith("OkHttp http") }
    }

    private var canvas: Canvas? = null

    /** Draws the top window as the phone's screen does each frame (sliding drawers and smooth scrolls move while drawn). */
    private fun frame() {
        if (stack.isEmpty()) return
        val v = top()
        if (v.width == 0 || v.height == 0) return
        if (canvas?.width != v.width || canvas?.height != v.height) canvas = Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888))
        v.draw(canvas!!)
    }

    /** Starts what the app asked to start and drops what it finished; false when nothing changed. */
    private fun follow(): Boolean {
        val shadow = shadowOf(app)
        val started = generateSequence { shadow.nextStartedActivityForResult }.toList().reversed()
        shadow.clearNextStartedActivities()
        for (s in started) open(s.intent, s.requestCode)
        val finished = stack.filter { it.controller.get().isFinishing }
        for (e in finished) {
            val top = stack.last() == e
            e.controller.pause().stop().destroy()
            stack.remove(e)
            if (top && stack.isNotEmpty()) {
                val back = stack.last()
                val done = shadowOf(e.controller.get())
                if (e.requestCode >= 0) shadowOf(back.controller.get()).receiveResult(e.intent, done.resultCode, done.resultIntent)
                back.controller.restart().resume()
            }
        }
        return started.isNotEmpty() || finished.isNotEmpty()
    }

    private fun open(intent: Intent, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            outside.add(intent)
            return
        }
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        val same = stack.indexOfLast { it.controller.get().javaClass == cls }
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && same >= 0) {
            while (stack.size > same + 1) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
            stack[same].controller.newIntent(intent).restart().resume()
            return
        }
        stack.lastOrNull()?.controller?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.lastOrNull()?.controller?.stop()
        stack.add(Entry(controller, intent, requestCode))
    }

    /** The window on top: the newest dialog still showing, else the activity. */
    fun top(): View = dialog()?.window?.decorView ?: activity.window.decorView

    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The view with this id that is on the screen (see [reachable]), else a hidden one. */
    fun view(id: String): View {
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        require(res != 0) { "no id $id" }
        val found = (all(top()) + all(activity.window.decorView)).filter { it.id == res }
        return found.firstOrNull { reachable(it) } ?: found.firstOrNull() ?: throw IllegalArgumentException("$id is not on the screen")
    }

    /**
     * Shown and inside its window and its parents' visible area, or brought there by a finger scrolling the parents
     * that scroll toward it; not one clipped away by a parent that cannot (the swipe menu of a row not swiped).
     */
    private fun reachable(v: View): Boolean {
        if (!v.isShown || v.width == 0 || v.height == 0) return false
        val r = Rect(0, 0, v.width, v.height)
        var c = v
        while (true) {
            val p = c.parent as? ViewGroup ?: return true
            r.offset(c.left - p.scrollX, c.top - p.scrollY)
            c = p
            if (!p.clipChildren) continue
            val away = r.right <= 0 && !p.canScrollHorizontally(-1) || r.left >= p.width && !p.canScrollHorizontally(1) ||
                r.bottom <= 0 && !p.canScrollVertically(-1) || r.top >= p.height && !p.canScrollVertically(1)
            if (away || p.width == 0 || p.height == 0) return false
            r.set(r.left.coerceIn(0, p.width - 1), r.top.coerceIn(0, p.height - 1), r.right.coerceIn(1, p.width), r.bottom.coerceIn(1, p.height))
        }
    }

    fun type(id: String, text: String) = act {
        val v = view(id) as EditText
        v.requestFocus()
        v.setText(text)
    }

    /** A finger's tap: a disabled view does nothing. */
    fun click(id: String) = act { view(id).let { if (it.isEnabled) it.performClick() } }

    /** Scrolls to the view on the screen whose text is [text] and clicks it (or the clickable view around it). */
    fun tap(text: String) = act {
        var v: View? = all(top()).firstOrNull { it is TextView && it.text.toString() == text && reachable(it) }
            ?.apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
            ?: throw IllegalArgumentException("\"$text\" is not on the screen")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    fun item(list: String, position: Int) = act { holder(list, position).itemView.performClick() }

    fun child(list: String, position: Int, id: String) = act {
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        holder(list, position).itemView.findViewById<View>(res).performClick()
    }

    /** Drags a list row from right to left, as a finger would. */
    fun swipe(list: String, position: Int) = act {
        val rv = view(list) as RecyclerView
        val row = holder(list, position).itemView
        val y = row.top + row.height / 2f
        val x0 = rv.width - 5f
        fun send(action: Int, x: Float) = rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, x0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, x0 - i * rv.width / 12f)
        send(MotionEvent.ACTION_UP, x0 - 10 * rv.width / 12f)
    }

    /** The keyboard's action key (search, done) on a text field. */
    fun enter(id: String) = act { (view(id) as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH) }

    /** Turns the n-th wheel of the shown picker to [index], as a finger would (its change listener hears it). */
    fun wheel(n: Int, index: Int) = act {
        val wheel = all(top()).filterIsInstance<NumberPicker>()[n]
        val set = NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
        set.isAccessible = true
        set.invoke(wheel, wheel.minValue + index, true)
    }

    /** Answers the newest request to another app (the gallery), not a permission request, with the given files. */
    fun answer(vararg files: File) = act {
        val request = outside.lastOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
            ?: throw IllegalArgumentException("no other app was asked")
        outside.remove(request)
        val data = Intent().setData(Uri.fromFile(files[0]))
        if (files.size > 1) {
            data.clipData = android.content.ClipData.newRawUri("", Uri.fromFile(files[0]))
            for (f in files.drop(1)) data.clipData!!.addItem(android.content.ClipData.Item(Uri.fromFile(f)))
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data)
    }

    /** Answers the newest permission request as the system's dialog does: allow grants them all, deny refuses them. */
    fun permission(allow: Boolean) = act {
        val request = outside.lastOrNull { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
            ?: throw IllegalArgumentException("no permission is asked for")
        outside.remove(request)
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        if (allow) shadowOf(app).grantPermissions(*names)
        val results = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
    }

    /** The Back key: cancels the shown dialog, else goes to the activity as a key press (down, then up). */
    fun back() = act {
        if (dialog() != null) dialog()!!.cancel()
        else for (a in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_BACK))
    }

    /** A user's act: a second after the last one (no faster than a hand), then the app's answer. */
    private fun act(block: () -> Unit): Screen {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        block()
        settle()
        return this
    }

    private fun holder(list: String, position: Int): RecyclerView.ViewHolder {
        val rv = view(list) as RecyclerView
        rv.scrollToPosition(position)
        settle()
        return rv.findViewHolderForAdapterPosition(position) ?: throw IllegalArgumentException("$list has no row $position")
    }

    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + children(v).flatMap { all(it) } else listOf(v)

    private val pagePosition = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }
    private val overlay = View::class.java.getDeclaredField("mOverlay").apply { isAccessible = true }
    private val overlayGroup = ViewOverlay::class.java.getDeclaredField("mOverlayViewGroup").apply { isAccessible = true }

    /** The children a user can see: of a ViewPager only its current page. */
    private fun children(v: ViewGroup): List<View> = (0 until v.childCount).map { v.getChildAt(it) }
        .filter { v !is ViewPager || pagePosition.get(it.layoutParams) == v.currentItem }

    /** Views drawn over a view (badges). */
    private fun overlaid(v: View): List<View> =
        (overlay.get(v) as? ViewOverlay)?.let { o -> (overlayGroup.get(o) as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } } }
            ?: emptyList()

    /** What the top window shows: one line per text, named by id (rows of lists by list[position]). */
    fun texts(): List<String> {
        val lines = ArrayList<String>()
        fun walk(v: View, prefix: String) {
            if (!v.isShown) return
            val name = if (v.id > 0 && v.id ushr 24 == 0x7f) app.resources.getResourceEntryName(v.id) else ""
            when {
                v is EditText -> lines.add("$prefix$name: [${v.text}] ${v.hint ?: ""}".trimEnd())
                v is TextView && v.text.isNotEmpty() ->
                    lines.add(prefix + (if (name.isEmpty()) "" else "$name: ") + v.text + if (v is Checkable && v.isChecked) " (checked)" else "")
                v is NumberPicker -> lines.add("${prefix}wheel: ${v.displayedValues?.getOrNull(v.value - v.minValue) ?: v.value}")
                name.isNotEmpty() && v.isClickable && v !is ViewGroup -> lines.add("$prefix($name)")
            }
            if (v is RecyclerView) {
                for (i in 0 until v.childCount) walk(v.getChildAt(i), "$prefix$name[${v.getChildAdapterPosition(v.getChildAt(i))}] ")
            } else if (v is ViewGroup && v !is NumberPicker) {
                for (c in children(v)) walk(c, prefix)
            }
            for (b in overlaid(v)) if (b is TextView && b.visibility == View.VISIBLE) lines.add(prefix + b.text)
        }
        walk(top(), "")
        return lines
    }

    /** Toasts shown since the last call. */
    fun toasts(): List<String> {
        val shown = shadowOf(app).shownToasts
        val text = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }
        val new = shown.drop(toastsSeen).map { text.get(Shadow.extract<ShadowToast>(it)) as String }
        toastsSeen = shown.size
        return new
    }

    /** The screen as a user reads it. */
    fun show(): String {
        if (stack.isEmpty()) return "== the app has closed =="
        val head = "== " + activity.javaClass.simpleName + (if (dialog() != null) " + dialog" else "") + " =="
        val asks = outside.map { o ->
            o.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.let { "(asks for permission: ${it.joinToString { n -> n.substringAfterLast('.') }})" }
                ?: "(asks another app: ${o.action})"
        }
        return (listOf(head) + texts() + toasts().map { "toast: $it" } + asks)
            .joinToString("\n")
    }
}
