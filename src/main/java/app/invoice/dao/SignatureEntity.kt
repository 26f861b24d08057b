/*
 * Mutable holder for five Signature fields, including its uri, with a constructor that copies from
 * a Signature and toSignature building a fresh one.
 */
package app.invoice.dao

import com.cyveria.invoice.model.Signature

data class SignatureEntity(

	@JvmField var createTime: Long = 0,
	@JvmField var businessId: Long = 0,
	@JvmField var updateTime: Long = 0,
	@JvmField var uri: String? = null,
	@JvmField var status : Int = 0
) {
	constructor(signature: Signature) : this(
		signature.createTime,
		signature.businessId,
		signature.updateTime,
		signature.uri,
		signature.status
	)

	/**
	 * Values pass through unchanged, and uri may stay null.
	 */
	fun toSignature() : Signature {
		val signature = Signature()
		signature.createTime = this.createTime
		signature.businessId = this.businessId
		signature.updateTime = this.updateTime
		signature.uri = this.uri
		signature.status = this.status
		return signature
	}
}
