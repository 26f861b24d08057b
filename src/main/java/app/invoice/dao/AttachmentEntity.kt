/*
 * Immutable copy of an Attachment's fields; nothing here converts back to the model.
 */
package app.invoice.dao

import com.cyveria.invoice.model.Attachment

data class AttachmentEntity(
    @JvmField val createTime: Long = 0,
    @JvmField val businessId: Long = 0,
    @JvmField val updateTime: Long = 0,
    @JvmField val uri: String? = null,
    @JvmField val name: String? = null,
    @JvmField val status: Int = 0
) {
    /**
     * The arguments are positional, so reordering the three Long parameters above would silently
     * swap the times and businessId.
     */
    constructor(attachment: Attachment) : this(attachment.createTime, attachment.businessId, attachment.updateTime,
        attachment.uri, attachment.name, attachment.status)
}
