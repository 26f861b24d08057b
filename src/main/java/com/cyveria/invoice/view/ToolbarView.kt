/*
 * Builds a toolbar by inflating a layout into this FrameLayout. It holds a back icon, a title that
 * can be swapped for a text field, a right text button and three right image buttons. The view is
 * its own click listener and TextWatcher: onClick routes each tap by view id to a separately
 * registered callback, and afterTextChanged forwards edits to a single listener. The right text
 * button has an enabled flag kept in this class rather than in View state; it picks the button's
 * background and decides whether taps reach the normal or the disabled-click listener. The other
 * setters restyle or show and hide single child views, and the preset methods bundle several
 * setters. String and dimension lookups go through App.instance rather than the view's own
 * context.
 */
package com.cyveria.invoice.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyveria.invoice.App
import invoice.futuredynamicapps.estimatemaker.billingapp.R

open class ToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), View.OnClickListener, TextWatcher {

    /**
     * Assigned in init from the inflated layout and public, so callers can restyle the child views
     * directly.
     */
    lateinit var toolbarLayout: View
    lateinit var toolbarBack: ImageView
    lateinit var toolbarTitle: TextView
    lateinit var toolbarEditText: EditText
    lateinit var toolbarRightBtn: TextView
    lateinit var toolbarRightBtn0: ImageView
    lateinit var toolbarRightBtn1: ImageView
    lateinit var toolbarRightBtn2: ImageView
    lateinit var toolbarBarLayout: LinearLayout
    /**
     * Each listener may stay null; taps on a control with no listener are ignored.
     */
    private var toolbarClickListener: OnToolbarClick? = null
    private var toolbarRight0ClickListener: OnToolbarRight0Click? = null
    private var toolbarRight1ClickListener: OnToolbarRight1Click? = null
    private var toolbarRight2ClickListener: OnToolbarRight2Click? = null
    private var toolbarEditTextListener: OnToolbarEditTextListener? = null
    private var toolbarDisableClickListener: OnToolbarDisableClick? = null

    /**
     * Defaults to true. Only setToolbarRightBtnEnable changes it, and it is separate from the
     * button's View enabled state.
     */
    private var toolbarRightBtnEnable: Boolean = true

    interface OnToolbarEditTextListener {
        fun afterTextChanged(s: Editable?)
    }

    /**
     * onRightClicked here fires only while the right text button's flag is true.
     */
    interface OnToolbarClick {
        fun onBackClicked(view: View)
        fun onRightClicked(view: View)
    }

    interface OnToolbarRight0Click {
        fun onRight0Clicked(view: View)
    }

    interface OnToolbarRight1Click {
        fun onRight1Clicked(view: View)
    }

    interface OnToolbarRight2Click {
        fun onRight2Clicked(view: View)
    }

    /**
     * Gets right text button taps only while the flag is false, so a disabled-looking button can
     * still react, for example with a hint.
     */
    interface OnToolbarDisableClick {
        fun onRightClicked(view: View)
    }

    init {
        // With this view as root, inflate attaches the layout and returns this view, so the
        // lookups search the inflated children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this)
        toolbarLayout = inflate.findViewById(R.id.layout_toolbar_bar)
        toolbarBack = inflate.findViewById(R.id.toolbar_back)
        toolbarTitle = inflate.findViewById(R.id.toolbar_title)
        toolbarEditText = inflate.findViewById(R.id.toolbar_edittext)
        toolbarRightBtn = inflate.findViewById(R.id.toolbar_right_btn)
        toolbarRightBtn0 = inflate.findViewById(R.id.toolbar_right_btn0)
        toolbarRightBtn1 = inflate.findViewById(R.id.toolbar_right_btn1)
        toolbarRightBtn2 = inflate.findViewById(R.id.toolbar_right_btn2)
        toolbarBarLayout = inflate.findViewById(R.id.linearLayoutToolbar_bar)

        // One listener serves every button, so onClick must tell them apart by view id.
        toolbarBack.setOnClickListener(this)
        toolbarRightBtn.setOnClickListener(this)
        toolbarRightBtn0.setOnClickListener(this)
        toolbarRightBtn1.setOnClickListener(this)
        toolbarRightBtn2.setOnClickListener(this)
        toolbarEditText.addTextChangedListener(this)
    }


    /**
     * Routes by id. An id with no listener, or one not listed, is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.toolbar_back -> {
                toolbarClickListener?.onBackClicked(v)
            }
            R.id.toolbar_right_btn -> {
                // Worked cases: flag true with no click listener drops the tap and never falls
                // back to the disable listener; flag false with no disable listener also drops it.
                if (toolbarClickListener != null && toolbarRightBtnEnable) {
                    toolbarClickListener?.onRightClicked(v)
                } else if (toolbarDisableClickListener != null && !toolbarRightBtnEnable) {
                    toolbarDisableClickListener?.onRightClicked(v)
                }
            }
            R.id.toolbar_right_btn0 -> {
                toolbarRight0ClickListener?.onRight0Clicked(v)
            }
            R.id.toolbar_right_btn1 -> {
                toolbarRight1ClickListener?.onRight1Clicked(v)
            }
            R.id.toolbar_right_btn2 -> {
                toolbarRight2ClickListener?.onRight2Clicked(v)
            }
        }
    }

    /**
     * Left empty; only the after-change notification is forwarded.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * This also fires for text changes made in code, such as the clearing inside
     * setToolbarEditTextShow.
     */
    override fun afterTextChanged(s: Editable?) {
        toolbarEditTextListener?.afterTextChanged(s)
    }

    /**
     * Reports the class's own flag, not View.isEnabled.
     */
    fun getToolbarRightBtnEnable(): Boolean {
        return toolbarRightBtnEnable
    }

    /**
     * Passing null unregisters. The same holds for every setter below.
     */
    fun setOnToolbarClickListener(clickListener: OnToolbarClick?) {
        toolbarClickListener = clickListener
    }

    fun setOnToolbarDisableClickListener(clickListener: OnToolbarDisableClick?) {
        toolbarDisableClickListener = clickListener
    }

    fun setOnToolbarRight0ClickListener(clickListener: OnToolbarRight0Click?) {
        toolbarRight0ClickListener = clickListener
    }

    fun setOnToolbarRight1ClickListener(clickListener: OnToolbarRight1Click?) {
        toolbarRight1ClickListener = clickListener
    }

    fun setOnToolbarRight2ClickListener(clickListener: OnToolbarRight2Click?) {
        toolbarRight2ClickListener = clickListener
    }

    fun setOnToolbarEditTextListener(clickListener: OnToolbarEditTextListener?) {
        toolbarEditTextListener = clickListener
    }

    /**
     * Takes a resource id. A color resource also works, as setCenterStyle and setWhiteStyle use.
     */
    fun setToolbarLayoutBackGround(layoutBackGround: Int) {
        toolbarLayout.setBackgroundResource(layoutBackGround)
    }

    /**
     * The background overloads replace the back icon's background; the Resources overloads below
     * set its image content instead.
     */
    fun setToolbarLeftBackground(background: Drawable?) {
        toolbarBack.background = background
    }

    fun setToolbarLeftBackground(background: Int) {
        toolbarBack.setBackgroundResource(background)
    }

    fun setToolbarLeftResources(background: Drawable?) {
        toolbarBack.setImageDrawable(background)
    }

    fun setToolbarLeftResources(background: Int) {
        toolbarBack.setImageResource(background)
    }

    fun setToolbarTitle(title: String?) {
        toolbarTitle.text = title
    }

    /**
     * The id is resolved through App.instance, not this view's context.
     */
    fun setToolbarTitle(title: Int) {
        setToolbarTitle(App.instance.getString(title))
    }

    fun setToolbarTitleColor(color: Int) {
        toolbarTitle.setTextColor(color)
    }

    /**
     * The size is in raw pixels, not sp; for example, 48 gives 48 px text whatever the screen
     * density.
     */
    fun setToolbarTitleSize(size: Int) {
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    fun setToolbarTitleType(typeface: Typeface?) {
        toolbarTitle.typeface = typeface
    }

    fun setToolbarRightBtnText(text: String?) {
        toolbarRightBtn.text = text

    }

    /**
     * GONE removes the button from layout, so sibling views can take its space. The three
     * image-button variants below do the same.
     */
    fun setToolbarRightBtnShow(isShow: Boolean) {
        if (isShow) {
            toolbarRightBtn.visibility = View.VISIBLE
        } else {
            toolbarRightBtn.visibility = View.GONE
        }
    }

    fun setToolbarRightBtn0Show(isShow: Boolean) {
        if (isShow) {
            toolbarRightBtn0.visibility = View.VISIBLE
        } else {
            toolbarRightBtn0.visibility = View.GONE
        }
    }

    fun setToolbarRightBtn1Show(isShow: Boolean) {
        if (isShow) {
            toolbarRightBtn1.visibility = View.VISIBLE
        } else {
            toolbarRightBtn1.visibility = View.GONE
        }
    }

    fun setToolbarRightBtn2Show(isShow: Boolean) {
        if (isShow) {
            toolbarRightBtn2.visibility = View.VISIBLE
        } else {
            toolbarRightBtn2.visibility = View.GONE
        }
    }

    fun setToolbarRightBtnTextColor(color: Int) {
        toolbarRightBtn.setTextColor(color)

    }

    /**
     * Like the title size, this value is in pixels.
     */
    fun setToolbarRightBtnTextSize(size: Int) {
        toolbarRightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())

    }

    fun setToolbarRightBtnBackground(background: Drawable?) {
        toolbarRightBtn.background = background

    }

    /**
     * Applied only on API 23 and above; on older devices the call does nothing.
     */
    fun setToolbarRightBtnForeground(background: Drawable?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbarRightBtn.foreground = background
        }

    }

    fun setToolbarRightBtn0Res(resId: Int) {
        toolbarRightBtn0.setImageResource(resId)

    }

    fun setToolbarRightBtn1Res(resId: Int) {
        toolbarRightBtn1.setImageResource(resId)

    }

    fun setToolbarRightBtn2Res(resId: Int) {
        toolbarRightBtn2.setImageResource(resId)

    }

    fun setToolbarRightBtn0Background(resId: Int) {
        toolbarRightBtn0.setBackgroundResource(resId)

    }

    fun setToolbarRightBtn1Background(resId: Int) {
        toolbarRightBtn1.setBackgroundResource(resId)

    }

    fun setToolbarRightBtn2Background(resId: Int) {
        toolbarRightBtn2.setBackgroundResource(resId)

    }

    /**
     * Swaps the title and the text field. Both branches clear the text, which triggers
     * afterTextChanged on the registered listener.
     */
    fun setToolbarEditTextShow(isShow: Boolean) {
        if (isShow) {
            toolbarTitle.visibility = View.GONE
            toolbarEditText.visibility = View.VISIBLE
            toolbarEditText.setText("")
        } else {
            toolbarTitle.visibility = View.VISIBLE
            toolbarEditText.visibility = View.GONE
            toolbarEditText.setText("")

        }
    }

    fun setToolbarEditTextString(text: String?) {
        toolbarEditText.setText(text)
    }

    /**
     * Focus is requested here and again inside openKeyboard before the keyboard is asked to show.
     */
    fun setToolbarEditTextRequestFocus() {
        toolbarEditText.requestFocus()
        openKeyboard()
    }

    /**
     * Only dismisses the soft keyboard; the text field's visibility and contents stay unchanged.
     */
    fun setToolbarEditTextHide() {
        closeKeyboard()
    }

    /**
     * Showing the back icon resets the title padding to zero, which wipes out padding set earlier.
     * Hiding it puts size_16dp padding on both horizontal sides of the title.
     */
    fun setToolbarBackShow(isShow: Boolean) {
        if (isShow) {
            toolbarBack.visibility = View.VISIBLE
            toolbarTitle.setPadding(0, 0, 0, 0)
        } else {
            toolbarBack.visibility = View.GONE
            val resources = App.instance.resources
            val padding = resources.getDimensionPixelOffset(R.dimen.size_16dp)
            toolbarTitle.setPadding(padding, 0, padding, 0)
        }
    }

    /**
     * Flag 0 asks for the keyboard without any extra show flags.
     */
    private fun openKeyboard() {
        val manager = toolbarEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        toolbarEditText.requestFocus()
        manager.showSoftInput(toolbarEditText, 0)
    }

    private fun closeKeyboard() {
        (toolbarEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(toolbarEditText.windowToken, 0)
    }

    /**
     * INVISIBLE rather than GONE keeps the back icon's space, so the title stays offset by that
     * width.
     */
    fun setCenterStyle() {
        setToolbarLayoutBackGround(R.color.transparent)
        setToolbarTitleColor(ContextCompat.getColor(App.instance, R.color.theme_text_primary_black))
        toolbarTitle.setAllCaps(true)
        toolbarTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
        toolbarBack.visibility = View.INVISIBLE
    }

    /**
     * Only shows the bar layout; nothing in this class hides it again.
     */
    fun setLinearLayoutToolbar_barShow() {
        toolbarBarLayout.visibility = View.VISIBLE
    }

    fun setWhiteStyle() {
        setToolbarTitleColor(ContextCompat.getColor(App.instance, R.color.theme_text_primary_black))
        setToolbarLayoutBackGround(R.color.white)
        setToolbarLeftResources(R.drawable.ic_arrow_back_black_24dp)
        setToolbarLeftBackground(R.drawable.ripple_cycle_black_20dp)
    }

    /**
     * Only the background and the flag change. The button still gets clicks, and onClick decides
     * which listener sees them.
     */
    fun setToolbarRightBtnEnable(enable: Boolean) {
        if (enable) {
            toolbarRightBtn.setBackgroundResource(R.drawable.shape_btn_accent)
            toolbarRightBtnEnable = true
        } else {
            toolbarRightBtn.setBackgroundResource(R.drawable.shape_btn_disable)
            toolbarRightBtnEnable = false
        }
    }

    /**
     * Forwards to View.setEnabled. A disabled back icon delivers no clicks, so onBackClicked is
     * not called.
     */
    fun setToolbarBackEnable(enable: Boolean) {
        if (enable) {
            toolbarBack.setEnabled(enable)
        } else {
            toolbarBack.setEnabled(enable)

        }
    }

    /**
     * Calling setToolbarBackShow(true) resets the title padding to zero, then the icon gets
     * size_12dp padding on all four sides.
     */
    fun setToolbarLeftVip() {
        val resources = App.instance.resources
        val padding = resources.getDimensionPixelOffset(R.dimen.size_12dp)
        setToolbarBackShow(true)
        setToolbarLeftResources(R.drawable.ic_vip)
        setToolbarLeftBackground(R.drawable.ripple_cycle_black_20dp)
        toolbarBack.setPadding(padding, padding, padding, padding)

    }

    /**
     * This preset uses size_4dp padding, while the back and btn1 VIP presets use size_12dp.
     */
    fun setToolbarRightBtn0VipStyle() {
        setToolbarRightBtn0Show(true)
        setToolbarRightBtn0Res(R.drawable.ic_vip)
        setToolbarRightBtn0Background(R.drawable.ripple_cycle_black_20dp)
        val resources = App.instance.resources
        val padding = resources.getDimensionPixelOffset(R.dimen.size_4dp)
        toolbarRightBtn0.setPadding(padding, padding, padding, padding)

    }

    /**
     * Shows btn1 with the VIP icon, a circular ripple and size_12dp padding on every side.
     */
    fun setToolbarRightBtn1VIP() {
        val resources = App.instance.resources
        val padding = resources.getDimensionPixelOffset(R.dimen.size_12dp)
        setToolbarRightBtn1Show(true)
        setToolbarRightBtn1Res(R.drawable.ic_vip)
        setToolbarRightBtn1Background(R.drawable.ripple_cycle_black_20dp)
        toolbarRightBtn1.setPadding(padding, padding, padding, padding)

    }

}
