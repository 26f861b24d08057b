/*
 * Handles a pick from a language list dialog. It first saves the choice under "language_select" as
 * an index into the supported locale list. Index 0 stands for the app's default locale. When the
 * picked index differs from the one the dialog opened with, it applies the new locale to the app
 * context, restarts from the splash screen in a fresh task, and marks the shared flag as changed.
 */
package com.cyveria.invoice.activity

import android.content.Intent
import android.text.TextUtils
import com.cyveria.invoice.App
import app.constants.AppConstants
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref
import app.dialog3.LanguageManager

class LanguageSelectAction(
    private val initialLanguage: Int,
    private val changed: Ref.BooleanRef
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        val editor = LanguageManager.getInstance(App.instance).mPrefs.edit()
        // The dialog order may differ from the supported locale list, so a non-zero pick is
        // matched by its string form to a supported locale index from 1 upward. If no match is
        // found, nothing is written.
        if (index != 0) {
            val loc = AppConstants.supportedLocalesOrdered[index]
            for (i in 1 until AppConstants.supportedLocales.size) {
                if (TextUtils.equals(loc.toString(), AppConstants.supportedLocales[i].toString())) {
                    editor.putInt("language_select", i)
                    break
                }
            }
        } else {
            editor.putInt("language_select", index)
        }
        editor.commit()
        if (initialLanguage != index) {
            try {
                if (index == 0) {
                    LanguageManager.wrapContext(App.instance, App.defaultLocale)
                    LanguageManager.applyLocale(App.instance, App.defaultLocale)
                    val context = App.instance
                    val intent = Intent(context, SplashActivity::class.java)
                    // NEW_TASK is needed because the app context is not an activity. CLEAR_TASK
                    // drops the old activity stack so every screen is rebuilt in the new language.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(intent)
                } else {
                    val locale = AppConstants.supportedLocalesOrdered[index]
                    if (locale != null) {
                        LanguageManager.wrapContext(App.instance, locale)
                        LanguageManager.applyLocale(App.instance, locale)
                        val context = App.instance
                        val intent = Intent(context, SplashActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(intent)
                    }
                }
            } catch (e1: Exception) {
            }
            // Set even if applying the locale threw, so the caller still sees that the language
            // changed.
            changed.element = true
        }
    }
}
