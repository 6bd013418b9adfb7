package segment

/**
 * A byte string held in segments: for segment i, starts[i] is the accumulated length where it
 * begins and offsets[i] where its bytes begin in its array.
 */
class SegmentData(val offsets: IntArray, val starts: IntArray)
