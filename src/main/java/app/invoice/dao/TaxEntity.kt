/*
 * Mutable holder for seven Tax fields that converts both ways; percent and amount stay strings and
 * are never parsed or validated here.
 */
package app.invoice.dao

import com.cyveria.invoice.model.Tax

data class TaxEntity(

	@JvmField var createTime: Long = 0,
	@JvmField var businessId: Long = 0,
	@JvmField var updateTime: Long = 0,
	@JvmField var name: String? = null,
	@JvmField var percent: String? = null,
	@JvmField var amount: String? = null,
	@JvmField var status: Int = 0
) {
	constructor(tax: Tax) : this(
		tax.createTime,
		tax.businessId,
		tax.updateTime,
		tax.name,
		tax.percent,
		tax.amount,
		tax.status
	)

	/**
	 * Builds a new Tax on each call, assigning every field unchanged, nulls included.
	 */
	fun toTax() : Tax {
		val tax = Tax()
		tax.createTime = this.createTime
		tax.businessId = this.businessId
		tax.updateTime = this.updateTime
		tax.name = this.name
		tax.percent = this.percent
		tax.amount = this.amount
		tax.status = this.status
		return tax
	}
}
