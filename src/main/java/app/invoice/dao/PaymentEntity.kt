/*
 * Mutable holder for seven Payment fields that converts both ways: the secondary constructor
 * copies from a Payment, and toPayment fills a fresh one.
 */
package app.invoice.dao

import com.cyveria.invoice.model.Payment

data class PaymentEntity(

	@JvmField var createTime: Long = 0,
	@JvmField var businessId: Long = 0,
	@JvmField var updateTime: Long = 0,
	@JvmField var type: Int = 0,
	@JvmField var name: String? = null,
	@JvmField var detail: String? = null,
	@JvmField var status: Int = 0
) {
	constructor(payment: Payment) : this(
		payment.createTime,
		payment.businessId,
		payment.updateTime,
		payment.type,
		payment.name,
		payment.detail,
		payment.status
	)

	/**
	 * Returns a new Payment on each call; values are assigned unchanged, so a round trip keeps
	 * them.
	 */
	fun toPayment() : Payment {
		val payment = Payment()
		payment.createTime = this.createTime
		payment.businessId = this.businessId
		payment.updateTime = this.updateTime
		payment.type = this.type
		payment.name = this.name
		payment.detail = this.detail
		payment.status = this.status
		return payment
	}
}
