/*
 * When a rule file arrives, stores it and the shared model on the handler, then runs the handler's
 * h if one is set.
 */
package app.model

import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import java.io.File

internal class RuleFileCallback(
    private val handler: ModelManager.TaskHandler,
    private val model: Model
) : FileDownloadTask.Callback {
    override fun onComplete(file: File) {
        handler.model = model
        handler.ruleFile = file
        if (handler.h != null) {
            handler.h!!.run()
        }
    }
}
