/*
 * Subclassing Gson's TypeToken keeps the generic List<Attachment> type, so Gson can parse a JSON
 * array into attachments.
 */
package com.cyveria.invoice.backup.local;

import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.model.Attachment;

import java.util.List;

class AttachmentListType extends TypeToken<List<Attachment>> {
    public AttachmentListType() {
    }
}
