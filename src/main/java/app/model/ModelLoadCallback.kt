/*
 * When the model file finishes downloading, builds a Model from it, then passes each waiting
 * handler's rule URI, a rule name, and a RuleFileCallback carrying that same model to
 * TaskHandler.a.
 */
package app.model

import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import java.io.File

class ModelLoadCallback internal constructor(private val slaves: List<ModelManager.TaskHandler>) :
    FileDownloadTask.Callback {
    override fun onComplete(file: File) {
        val model = Model.Companion.build(file)
        // If the file yields no model, no handler is passed on.
        if (null == model) {
            return
        }
        for (handler in slaves) {
            ModelManager.TaskHandler.a(
                handler.ruleUri,
                handler.useCase + '_' + handler.versionId + "_rule",
                RuleFileCallback(
                    handler,
                    model
                )
            )
        }
    }
}
