/*
 * List result states: none, no data, or no results, each given a code.
 */
package app.status

import com.brirevo.app.R

/**
 * 列表结果状态。
 */
enum class ListState(code: Int) {
    NONE(0),

    /**
     * 没有数据
     */
    EMPTY(R.string.error_timeout),

    /**
     * 没有结果
     */
    NO_RESULTS(R.string.error_timeout)
}
