/*
 * Gives the Java class of a KClass, which must be a ClassReference or the cast throws. A primitive
 * is matched by name and swapped for the javaObjectType of its type; other classes, and unlisted
 * names, come back unchanged.
 */
package app.jvm

import kotlin.jvm.internal.ClassReference
import stdlib.reflect.KClass

@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaObjectType: Class<T>
	get() = (this as ClassReference).jClass.let {
		if (it.isPrimitive) {
			when (it.name) {
				"boolean" -> Boolean::class.javaObjectType
				"byte" -> Byte::class.javaObjectType
				"char" -> Character::class.javaObjectType
				"short" -> Short::class.javaObjectType
				"int" -> Integer::class.javaObjectType
				"float" -> Float::class.javaObjectType
				"long" -> Long::class.javaObjectType
				"double" -> Double::class.javaObjectType
				"void" -> Void::class.javaObjectType
				else -> it
			} as Class<T>
		} else it as Class<T>
	}
