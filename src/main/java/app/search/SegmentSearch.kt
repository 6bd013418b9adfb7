/*
 * Binary search over a sorted IntArray slice, used to turn an accumulated length into a segment
 * index from SegmentData's starts.
 */
package app.search

import segment.SegmentData

fun binarySearchRange(array: IntArray, value: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1
    while (low <= high) {
        // The sum is taken before the unsigned shift, so this is (low + high) ushr 1.
        val mid = low + high ushr 1
        val midValue = array[mid]
        if (midValue < value) {
            low = mid + 1
        } else if (midValue <= value) {
            return mid
        } else {
            high = mid - 1
        }
    }
    return -low - 1
}

fun SegmentData.findSegmentIndex(accumulatedLength: Int): Int {
    val searchValue = accumulatedLength + 1
    val idx = binarySearchRange(this.starts, searchValue, 0, this.offsets.size)

    // inv() recovers the insertion point; e.g. starts [0,5,10] and length 6 search 7, get -3,
    // return 2.
    return if (idx < 0) idx.inv() else idx
}
