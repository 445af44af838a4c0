/*
 * Copies a collection's elements into an array, either a new one or the caller's own. The size the
 * collection reports is only a first guess: each loop follows the iterator, grows the array by
 * about half when more elements arrive, and trims a new array when fewer arrive.
 */
package app.jvm.internal

import java.util.Arrays

fun toArray(collection: Collection<*>): Array<Any?> {
	val size = collection.size
	if (size == 0) return EMPTY_ARRAY
	val iterator = collection.iterator()
	if (!iterator.hasNext()) return EMPTY_ARRAY
	var result = arrayOfNulls<Any?>(size)
	var i = 0
	while (true) {
		result[i++] = iterator.next()
		if (i >= result.size) {
			if (!iterator.hasNext()) return result
			// The collection has more elements than reported: grow by about half
			var newSize = (i * 3 + 1) ushr 1
			// When i * 3 + 1 overflows, newSize is not above i, so it is capped at Int.MAX_VALUE -
			// 2, or an OutOfMemoryError is thrown once i has reached that cap; otherwise i = 10
			// gives 15.
			if (newSize <= i) {
				if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
				newSize = Int.MAX_VALUE - 2
			}
			result = Arrays.copyOf(result, newSize)
		} else if (!iterator.hasNext()) {
			return Arrays.copyOf(result, i)
		}
	}
}

private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
	if (array == null) throw NullPointerException()
	val size = collection.size
	if (size == 0) {
		if (array.size > 0) array[0] = null
		return array
	}
	val iterator = collection.iterator()
	if (!iterator.hasNext()) {
		if (array.size > 0) array[0] = null
		return array
	}
	// A caller array that is too small is replaced by a new one with the same component type and
	// the reported size.
	@Suppress("UNCHECKED_CAST")
	var result: Array<Any?> = if (size <= array.size) array
	else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
	var i = 0
	while (true) {
		result[i++] = iterator.next()
		if (i >= result.size) {
			if (!iterator.hasNext()) return result
			// The collection has more elements than reported: grow by about half
			var newSize = (i * 3 + 1) ushr 1
			if (newSize <= i) {
				if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
				newSize = Int.MAX_VALUE - 2
			}
			result = Arrays.copyOf(result, newSize)
		} else if (!iterator.hasNext()) {
			if (result === array) {
				// Mark the end of the elements in the caller's array
				array[i] = null
				return array
			}
			return Arrays.copyOf(result, i)
		}
	}
}
