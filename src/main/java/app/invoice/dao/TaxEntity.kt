package app.invoice.dao

import com.cyveria.invoice.model.Tax

/**
 * percent and amount are copied as strings without parsing; null stays null.
 */
data class TaxEntity(

	var createTime: Long = 0,
	var businessId: Long = 0,
	var updateTime: Long = 0,
	var name: String? = null,
	var percent: String? = null,
	var amount: String? = null,
	var status: Int = 0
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
	 * Returns a new Tax on each call, with every field copied.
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
