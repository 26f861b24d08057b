/*
 * An open base class whose onDismiss does nothing, plus companion helpers that share no state. One
 * appends a value to a StringBuilder, one checks a runtime permission together with its app op,
 * and one resolves a theme color for a MaterialDialog.
 */
package app.dialog3

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import androidx.core.content.PermissionChecker
import com.afollestad.materialdialogs.MaterialDialog
import com.cyveria.invoice.view.CustomDialog
import androidx.core.content.ContextCompat

open class DialogHelper2 : CustomDialog.OnDismissListener {

    companion object {
        /**
         * Appends [element] to [builder], using [transform] when given.
         */
        public fun appendTo(
            builder: StringBuilder,
            element: Any?,
            transform: ((Any?) -> CharSequence?)?
        ): Unit {
            // Order matters: a transform wins even for null elements. Otherwise null, CharSequence
            // and Char use their matching append overloads, and anything else goes through
            // toString.
            when {
                transform != null -> builder.append(transform(element))
                element == null -> builder.append(null as CharSequence?)
                element is CharSequence -> builder.append(element)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        /**
         * Returns PERMISSION_GRANTED, PERMISSION_DENIED or PERMISSION_DENIED_APP_OP. The ordinary
         * check for this process's pid and uid runs first, and a denial there ends the method.
         */
        fun checkPermission(ctx: Context, permission: String): Int {
            val imt = Process.myPid()
            val iMy = Process.myUid()
            var pkg: String? = ctx.packageName
            return if (ctx.checkPermission(permission, imt, iMy) == PackageManager.PERMISSION_DENIED) {
                PackageManager.PERMISSION_DENIED
            } else {
                // Below API 23, or for a permission with no app op, passing the ordinary check
                // counts as granted.
                val op: String? = if (Build.VERSION.SDK_INT >= 23) AppOpsManager.permissionToOp(permission) else null
                return when {
                    op == null -> PackageManager.PERMISSION_GRANTED
                    else -> {
                        // With no package name from the context, the first package for this uid is
                        // used; a null or empty package list means denied.
                        if (pkg == null) {
                            val packages = ctx.packageManager.getPackagesForUid(iMy)
                            if (packages == null || packages.isEmpty()) {
                                return PackageManager.PERMISSION_DENIED
                            }
                            pkg = packages[0]
                        }
                        val mode: Int = if (Build.VERSION.SDK_INT >= 23) {
                            val aom = ctx.getSystemService(AppOpsManager::class.java)
                            // noteProxyOpNoThrow records the op and returns its mode instead of
                            // throwing; any mode other than MODE_ALLOWED becomes
                            // PERMISSION_DENIED_APP_OP.
                            aom.noteProxyOpNoThrow(op, pkg)
                        } else {
                            1
                        }
                        if (mode != AppOpsManager.MODE_ALLOWED) PermissionChecker.PERMISSION_DENIED_APP_OP else PackageManager.PERMISSION_GRANTED
                    }
                }
            }
        }

        /**
         * Resolves a color from the given [attr] in the current theme, using [fallback] when the theme
         * gives 0. Without [attr] the result of [fallback] is returned, or 0 when it is absent.
         */
        fun MaterialDialog.resolveColor(attr: Int? = null, fallback: (() -> Int)? = null): Int {
            return if (attr != null) {
                // Only one attribute is requested, so index 0 of the typed array is that
                // attribute; 0 is returned when it does not resolve.
                val array = context.theme.obtainStyledAttributes(intArrayOf(attr))
                try {
                    val color = array.getColor(0, 0)
                    if (color == 0 && fallback != null) fallback.invoke() else color
                } finally {
                    // Recycling in finally returns the array even if getColor or the fallback
                    // throws.
                    array.recycle()
                }
            } else {
                fallback?.invoke() ?: 0
            }
        }
    }

    /**
     * The base ignores dismissal; subclasses override this to react.
     */
    override fun onDismiss(dialog: CustomDialog) {
    }
}
