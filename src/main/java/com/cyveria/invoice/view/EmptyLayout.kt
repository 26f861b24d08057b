/*
 * Switches a vertical LinearLayout between a loading spinner, an empty-data icon with message, and
 * being hidden. The emptyStatus property holds the state, and setting it runs applyStatus, which
 * sets the visibility of the container and its three child views. showLoading and endLoading
 * change the views directly instead. endLoading writes the private status without calling
 * applyStatus and leaves the container INVISIBLE rather than GONE. The child views are looked up
 * in init before applyStatus first runs, so every !! access relies on the inflated layout
 * containing those three ids.
 */
package com.cyveria.invoice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import invoice.futuredynamicapps.estimatemaker.billingapp.R

class EmptyLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    /**
     * Source-only marker for Int parameters that carry one of the STATUS_ constants; it has no
     * runtime effect.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class EmptyStatus

    // Written directly where the views are updated by hand instead of through applyStatus()
    private var status: Int = STATUS_LOADING

    /**
     * Assigning runs applyStatus even when the value is unchanged, so the views are re-synced on
     * every write.
     */
    @EmptyLayout.EmptyStatus
    var emptyStatus: Int
        get() = status
        set(value) {
            status = value
            applyStatus()
        }

    /**
     * The text is pushed to the view at once, but its visibility is left alone; it only shows once
     * the state becomes STATUS_NO_DATA.
     */
    var emptyDescId: Int = R.string.input_search_no_data
        set(value) {
            field = value
            emptyDesc!!.setText(field)
        }

    /**
     * Unlike applyStatus, this setter does not treat 0 as "no icon"; it passes the value straight
     * to setImageResource and leaves visibility as it is.
     */
    var emptyIconId: Int = R.drawable.ic_empty
        set(value) {
            field = value
            emptyIcon!!.setImageResource(field)
        }

    private var loadingBar: ContentLoadingProgressBar? = null
    private var emptyIcon: ImageView? = null
    private var emptyDesc: TextView? = null


    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.layout_empty_loading, this)
        loadingBar = findViewById(R.id.loading_bar)
        emptyIcon = findViewById(R.id.empty_icon)
        emptyDesc = findViewById(R.id.empty_desc)
        applyStatus()
    }

    /**
     * Reads the current state and rewrites visibility for it. The two hide states only collapse
     * the container, so the children keep whatever visibility they had before.
     */
    private fun applyStatus() {
        when (emptyStatus) {
            STATUS_LOADING -> {
                visibility = View.VISIBLE
                emptyIcon!!.visibility = View.GONE
                emptyDesc!!.visibility = View.GONE
                loadingBar!!.visibility = View.VISIBLE
            }
            STATUS_NO_DATA -> {
                visibility = View.VISIBLE
                loadingBar!!.visibility = View.GONE
                // Zero means no icon: the icon is collapsed and the message alone is shown.
                if (emptyIconId == 0) {
                    emptyIcon!!.visibility = View.GONE
                } else {
                    emptyIcon!!.setImageResource(emptyIconId)
                    emptyIcon!!.visibility = View.VISIBLE
                }
                emptyDesc!!.setText(emptyDescId)
                emptyDesc!!.visibility = View.VISIBLE
            }
            STATUS_HIDE -> {
                visibility = View.GONE
            }
            // Handled the same as STATUS_HIDE here.
            STATUS_LOADING_HIDE -> {
                visibility = View.GONE
            }
            else -> {

            }
        }
    }

    /**
     * Acts only if the state is already STATUS_LOADING; in any other state the call does nothing
     * and does not change the state.
     */
    fun showLoading() {
        if (emptyStatus == STATUS_LOADING) {
            visibility = View.VISIBLE
            emptyIcon!!.visibility = View.GONE
            emptyDesc!!.visibility = View.GONE
            loadingBar!!.visibility = View.VISIBLE
        }
    }

    /**
     * The state becomes STATUS_HIDE, but the container is INVISIBLE, so it still takes up layout
     * space. A later hide() call changes it to GONE.
     */
    fun endLoading() {
        status = STATUS_HIDE
        visibility = View.INVISIBLE
        emptyIcon!!.visibility = View.GONE
        emptyDesc!!.visibility = View.GONE
        loadingBar!!.visibility = View.INVISIBLE
    }

    fun hide() {
        emptyStatus = STATUS_HIDE
    }

    /**
     * The icon is set first, then the message. Each setter updates its view immediately.
     */
    fun setEmptyResId(emptyDescId: Int, emptyIconId: Int) {
        this.emptyIconId = emptyIconId
        this.emptyDescId = emptyDescId
    }

    /**
     * The values only need to be distinct. An Int outside this set falls to the else branch and
     * leaves every view unchanged.
     */
    companion object {
        const val STATUS_HIDE = 1001
        const val STATUS_LOADING = 1002
        const val STATUS_NO_DATA = 1003
        const val STATUS_LOADING_HIDE = 1004
    }

}
