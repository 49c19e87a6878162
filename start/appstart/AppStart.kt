/*
 * Runs the app by hand: main runs this class through JUnit so the Robolectric runner prepares
 * Android, and run then reads commands from standard input. It hands each command to a Screen or
 * to ShopServer and prints the screen afterwards. The loop ends on quit or at the end of input,
 * and main prints each failure's trace and exits 1 on failure, else 0.
 */
package appstart

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start: starts the shop's server stand-in, points the app at it, launches the launcher activity
 * under Robolectric, prints what the screen shows and then acts on typed commands (see HELP).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun run() {
        val screen = Screen().launch()
        println(screen.show())
        while (true) {
            print("> ")
            System.out.flush()
            // null means input has ended, which ends the run the same way as quit.
            val line = readLine()?.trim() ?: return
            // The line is split into at most three words, so the text given to type keeps its
            // spaces; tap and image take everything after the first space instead.
            val words = line.split(Regex("\\s+"), limit = 3)
            try {
                // A missing word or a number that does not parse throws, which the catch reports
                // without ending the loop; an unknown word prints HELP.
                when (words[0]) {
                    "quit" -> return
                    "", "show" -> {}
                    "type" -> screen.type(words[1], words.getOrElse(2) { "" })
                    "click" -> screen.click(words[1])
                    "tap" -> screen.tap(line.substringAfter(" "))
                    "item" -> screen.item(words[1], words[2].toInt())
                    "child" -> words[2].split(" ").let { screen.child(words[1], it[0].toInt(), it[1]) }
                    "swipe" -> screen.swipe(words[1], words[2].toInt())
                    "enter" -> screen.enter(words[1])
                    "wheel" -> screen.wheel(words[1].toInt(), words[2].toInt())
                    "image" -> screen.answer(*line.substringAfter(" ").split(" ").map { File(it) }.toTypedArray())
                    "permission" -> screen.permission(mapOf("allow" to true, "deny" to false).getValue(words[1]))
                    "back" -> screen.back()
                    "open" -> screen.reopen()
                    "sms" -> println(ShopServer.lastSms(words[1]))
                    "ship" -> ShopServer.ship(words[1])
                    "approve" -> ShopServer.approveReturn(words[1], words[2])
                    else -> println(HELP)
                }
                // Printed after every command, including show and an empty line, which do nothing
                // else.
                println(screen.show())
            } catch (e: Exception) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
        }
    }

    companion object {
        const val HELP = """commands (views are named by their id, e.g. et_phone, btn_login; lists by id and row):
  show | type <id> <text> | click <id> | tap <text on screen> | enter <id> (keyboard search key)
  item <list> <row> | child <list> <row> <id> | swipe <list> <row> (drag a row left)
  wheel <n> <index> (turn the n-th picker wheel to the index-th entry, both from 0)
  image <file>... (answer the gallery) | permission allow|deny (answer the system's permission dialog)
  back | open (the app's icon: starts it again once closed) | sms <phone> (the last SMS the gateway sent) | quit
  the shop's side: ship <order number> | approve <order number> <product id> (a refund request)"""

        @JvmStatic
        fun main(args: Array<String>) {
            println(HELP)
            // JUnitCore is used rather than calling run directly, since only the runner sets up
            // Robolectric's Android environment.
            val result = JUnitCore().run(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
