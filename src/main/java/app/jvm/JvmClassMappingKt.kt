package app.jvm

import app.jvm.internal.ClassReference
import stdlib.reflect.KClass

@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaObjectType: Class<T>
	get() = (this as ClassReference).jClass.let {
		// Primitive classes map to their boxed wrapper, such as int to java.lang.Integer; other
		// classes are returned unchanged.
		if (it.isPrimitive) {
			when (it.name) {
				"boolean" -> java.lang.Boolean::class.java
				"byte" -> java.lang.Byte::class.java
				"char" -> java.lang.Character::class.java
				"short" -> java.lang.Short::class.java
				"int" -> java.lang.Integer::class.java
				"float" -> java.lang.Float::class.java
				"long" -> java.lang.Long::class.java
				"double" -> java.lang.Double::class.java
				"void" -> java.lang.Void::class.java
				else -> it
			} as Class<T>
		} else it as Class<T>
	}
