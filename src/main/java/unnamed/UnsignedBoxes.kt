@file:JvmName("UnsignedBoxes")

package unnamed

/** Boxes a raw value as Kotlin's unsigned type, which Java cannot construct itself. */
fun boxUByte(value: Byte): Any = value.toUByte()

fun boxUInt(value: Int): Any = value.toUInt()

fun boxULong(value: Long): Any = value.toULong()

fun boxUShort(value: Short): Any = value.toUShort()
