package app.invoice.dao

import com.cyveria.invoice.model.Attachment

/**
 * Defaults on every field give a no-argument constructor alongside the Attachment copy
 * constructor.
 */
data class AttachmentEntity(
    val createTime: Long = 0,
    val businessId: Long = 0,
    val updateTime: Long = 0,
    val uri: String? = null,
    val name: String? = null,
    val status: Int = 0
) {
    constructor(attachment: Attachment) : this(attachment.createTime, attachment.businessId, attachment.updateTime,
        attachment.uri, attachment.name, attachment.status)
}
