package app.status

import com.brirevo.app.R

/**
 * 加载结果状态。
 */
enum class LoadState(code: Int) {
	/**
	 * Ordinal follows declaration order, not code: FAILED's ordinal is 3, its code is 2.
	 */
	NONE(0), // 空

	IN_PROGRESS(1), // 正在执行中

	TIME_OUT(R.string.error_timeout), // 超时，在预设时间内未能完成。

	FAILED(2), // 失败，执行了逻辑，但未能达到预期的目标。

	SUCCESS(3) // 成功，执行了逻辑，并达到预期的目标
}
