/*
 * Mutable holder for five Terms fields, copied in through the secondary constructor and out
 * through toTerms.
 */
package app.invoice.dao

import com.cyveria.invoice.model.Terms

data class TermsEntity(

	@JvmField var createTime: Long = 0,
	@JvmField var businessId: Long = 0,
	@JvmField var updateTime: Long = 0,
	@JvmField var content: String? = null,
	@JvmField var status: Int = 0
) {
	constructor(terms: Terms) : this(
		terms.createTime,
		terms.businessId,
		terms.updateTime,
		terms.content,
		terms.status
	)

	/**
	 * Creates a new Terms on each call; content, possibly null, is assigned as is.
	 */
	fun toTerms() : Terms {
		val terms = Terms()
		terms.createTime = this.createTime
		terms.businessId = this.businessId
		terms.updateTime = this.updateTime
		terms.content = this.content
		terms.status = this.status
		return terms
	}
}
