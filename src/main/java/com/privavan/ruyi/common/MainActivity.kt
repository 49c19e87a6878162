/*
 * Hosts five tab fragments in the container R.id.fl and switches between them when the RadioGroup
 * R.id.rg changes, showing the chosen fragment and hiding the one held in lastFragment.
 * initFragment must run before the listener is attached, because every branch reads fragments and
 * lastFragment. It adds the first four fragments up front, so later selections mostly just show
 * and hide, and only the fifth is added on first use. receiverMsg changes tabs by checking a radio
 * button, which runs the same listener. Back presses go through a two-second double-press exit.
 */
package com.privavan.ruyi.common

import android.os.Bundle
import android.view.KeyEvent
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.example.mypubliclibrary.util.WindowUtils
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.cart.CartFragment
import com.privavan.ruyi.kfs.material.MaterialFragment
import com.privavan.ruyi.kfs.my.MyFragment
import com.privavan.ruyi.lq.view.fragment.home.HomeFragment
import com.privavan.ruyi.lq.view.fragment.product.ProductFragment
import com.lemon.utils.ToastUtils
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class MainActivity : BasesActivity() {

    /**
     * The fragment that is currently visible. Each branch hides it and then points it at the new
     * tab, so it must be set before the first selection.
     */
    lateinit var lastFragment: Fragment
    /**
     * Time in milliseconds of the last back press that showed the hint. Starting at 0 means the
     * first press always shows the hint.
     */
    var mExitTime: Long = 0
    var mSupportFragmentManager: FragmentManager? = null
    /**
     * Index i belongs to radio button i+1 (rb1 is 0, rb5 is 4), so the order set in initFragment
     * must match the buttons.
     */
    val fragments = mutableListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        WindowUtils.setStatusBar(this)

        initFragment()
        val group: RadioGroup = findViewById(R.id.rg)
        // In each branch, a fragment that was never added is added, and the previous one is
        // hidden. Reselecting the current fragment exits early. Otherwise the chosen fragment is
        // shown and the previous one is hidden.
        group.onCheckedChange { _, checkedId ->
            when (checkedId) {
                R.id.rb1 -> {
                    if (!fragments[0].isAdded)
                        supportFragmentManager.beginTransaction().add(R.id.fl, fragments[0]).hide(lastFragment).commit()
                    else {
                        // Without this return, showing and then hiding the same fragment in one
                        // transaction would leave the tab blank.
                        if (fragments[0] == lastFragment) return@onCheckedChange
                        supportFragmentManager.beginTransaction()
                                .show(fragments[0]).hide(lastFragment).commit()
                    }
                    // This is reassigned only after the transaction is queued, so the hide above
                    // still targets the old fragment.
                    lastFragment = fragments[0]
                }
                R.id.rb2 -> {
                    if (!fragments[1].isAdded)
                        supportFragmentManager.beginTransaction().add(R.id.fl, fragments[1]).hide(lastFragment).commit()
                    else {
                        if (fragments[1] == lastFragment) return@onCheckedChange
                        supportFragmentManager.beginTransaction()
                                .show(fragments[1]).hide(lastFragment).commit()
                    }
                    lastFragment = fragments[1]
                }
                R.id.rb3 -> {
                    if (!fragments[2].isAdded)
                        supportFragmentManager.beginTransaction().add(R.id.fl, fragments[2]).hide(lastFragment).commit()
                    else {
                        if (fragments[2] == lastFragment) return@onCheckedChange
                        supportFragmentManager.beginTransaction()
                                .show(fragments[2]).hide(lastFragment).commit()
                    }
                    lastFragment = fragments[2]
                }
                R.id.rb4 -> {
                    if (!fragments[3].isAdded)
                        supportFragmentManager.beginTransaction().add(R.id.fl, fragments[3]).hide(lastFragment).commit()
                    else {
                        if (fragments[3] == lastFragment) return@onCheckedChange
                        // "jump_to_product_cart" arrives while a product page covers (stops) this screen.
                        supportFragmentManager.beginTransaction()
                                .show(fragments[3]).hide(lastFragment).commitAllowingStateLoss()
                    }
                    lastFragment = fragments[3]
                }
                R.id.rb5 -> {
                    // Only rb5 normally takes this add path, because initFragment has already
                    // added indices 0 to 3.
                    if (!fragments[4].isAdded)
                        supportFragmentManager.beginTransaction().add(R.id.fl, fragments[4]).hide(lastFragment).commit()
                    else {
                        if (fragments[4] == lastFragment) return@onCheckedChange
                        supportFragmentManager.beginTransaction()
                                .show(fragments[4]).hide(lastFragment).commit()
                    }
                    lastFragment = fragments[4]
                }
            }
        }

        initFloatImageView()
    }

    /**
     * Checking a button fires the onCheckedChange listener, so these messages switch tabs through
     * the same transactions. Null or unknown types are ignored.
     */
    override fun receiverMsg(type: String?) {
        when (type) {
            "jump_to_product_cart" -> findViewById<RadioGroup>(R.id.rg).check(R.id.rb4)
            "jump_to_product_sort" -> findViewById<RadioGroup>(R.id.rg).check(R.id.rb2)
            "jump_to_product_material" -> findViewById<RadioGroup>(R.id.rg).check(R.id.rb3)
        }
    }

    private fun initFragment() {
        fragments.add(HomeFragment())
        fragments.add(ProductFragment())
        fragments.add(MaterialFragment())
        fragments.add(CartFragment())
        fragments.add(MyFragment())
        // Home starts as the visible tab, which matches the add below that has no hide.
        lastFragment = fragments[0]
        mSupportFragmentManager = supportFragmentManager

        // The last tab's fragment is added lazily on first selection
        supportFragmentManager.beginTransaction().add(R.id.fl, fragments[0]).commit()
        // The remaining prebuilt fragments are added hidden, each in its own transaction, so only
        // Home shows at start.
        supportFragmentManager.beginTransaction().add(R.id.fl, fragments[1]).hide(fragments[1]).commit()
        supportFragmentManager.beginTransaction().add(R.id.fl, fragments[2]).hide(fragments[2]).commit()
        supportFragmentManager.beginTransaction().add(R.id.fl, fragments[3]).hide(fragments[3]).commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A repeatCount of 0 skips auto-repeat events from a held key. Returning true consumes the
        // event, so the default back handling never closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            exit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initFloatImageView() {
    }
    
    private fun exit() {
        // Example: a press at 10000 ms stores the time. A second press at 11500 gives 1500, which
        // is at most 2000, so the screen finishes. A press at 12500 would give 2500, so the hint
        // shows again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.showShort("再按一次退出")
            mExitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

}
