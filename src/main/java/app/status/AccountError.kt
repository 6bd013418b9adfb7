/*
 * Account result states; the constructor's code argument is not stored as a property.
 */
package app.status

import com.brirevo.app.R

/**
 * 帐号结果状态。
 */
enum class AccountError(code: Int) {
	NONE(0),

	/**
	 * 该当前帐号不存在。
	 */
	NOT_FOUND(R.string.error_timeout)
}
