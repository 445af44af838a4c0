package app.collections

import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.TypeIntrinsics

/**
 * Counts the elements of each group and returns a map from each group key to the number of its elements.
 */
fun <T, K> Grouping<T, K>.eachCount(): Map<K, Int> {
	// LinkedHashMap keeps keys in the order they were first met.
	val counts = LinkedHashMap<K, Any?>()
	val iterator = sourceIterator()
	while (iterator.hasNext()) {
		val key = keyOf(iterator.next())
		var counter = counts[key]
		if (counter == null && !counts.containsKey(key)) {
			counter = IntRef()
		}
		val ref = counter as IntRef
		ref.element++
		counts[key] = ref
	}
	// Replace each counter by its final count in place
	for (entry in counts.entries) {
		// Values are overwritten while iterating, with no keys added or removed, so the map ends
		// up holding Int counts instead of IntRef.
		TypeIntrinsics.asMutableMapEntry(entry).setValue((entry.value as IntRef).element)
	}
	@Suppress("UNCHECKED_CAST")
	return TypeIntrinsics.asMutableMap(counts) as Map<K, Int>
}
