/*
 * Wraps the generic List<Attachment> type so Gson can deserialize attachment lists.
 */
package com.cyveria.invoice.util

import com.google.gson.reflect.TypeToken
import com.cyveria.invoice.model.Attachment

class AttachmentListType : TypeToken<List<Attachment>>()
