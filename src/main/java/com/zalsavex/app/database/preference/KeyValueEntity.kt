/*
 * Stores one setting as a row of key, type code and byte value. Its typed getters decode the bytes
 * only when the stored code matches, and its put methods set both the code and the encoding.
 * RoomPreferenceDataStore builds a fresh entity for each write and reads the matching getter after
 * a DAO lookup.
 */
package com.zalsavex.app.database.preference

import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import java.nio.ByteBuffer

/**
 * One setting of [com.zalsavex.app.database.Settings]: its key, the type of its value and the
 * value as bytes (a boolean as one byte, a long as eight, a string as UTF-8, a string set as
 * length-prefixed UTF-8 strings).
 */
@Entity
class KeyValueEntity() {
    @PrimaryKey
    var key: String = ""
    var valueType: Int = TYPE_UNINITIALIZED
    var value: ByteArray = ByteArray(0)

    constructor(key: String) : this() {
        this.key = key
    }

    /**
     * Each getter returns null when the type code differs. A key written as a long and read as a
     * boolean therefore falls back to the caller's default.
     */
    val boolean: Boolean? get() = if (valueType == TYPE_BOOLEAN) ByteBuffer.wrap(value).get() != 0.toByte() else null
    val long: Long? get() = if (valueType == TYPE_LONG) ByteBuffer.wrap(value).long else null
    val string: String? get() = if (valueType == TYPE_STRING) String(value, Charsets.UTF_8) else null
    val stringSet: Set<String>?
        get() {
            if (valueType != TYPE_STRING_SET) return null
            val buffer = ByteBuffer.wrap(value)
            val set = LinkedHashSet<String>()
            while (buffer.hasRemaining()) {
                // Each entry is a 4-byte big-endian length followed by that many UTF-8 bytes. A
                // truncated value throws BufferUnderflowException.
                val bytes = ByteArray(buffer.int)
                buffer.get(bytes)
                set.add(String(bytes, Charsets.UTF_8))
            }
            return set
        }

    fun put(value: Boolean): KeyValueEntity {
        valueType = TYPE_BOOLEAN
        this.value = ByteBuffer.allocate(1).put((if (value) 1 else 0).toByte()).array()
        return this
    }

    fun put(value: Long): KeyValueEntity {
        valueType = TYPE_LONG
        // Writes eight bytes in ByteBuffer's default big-endian order, which the long getter reads
        // back.
        this.value = ByteBuffer.allocate(8).putLong(value).array()
        return this
    }

    fun put(value: String): KeyValueEntity {
        valueType = TYPE_STRING
        this.value = value.toByteArray(Charsets.UTF_8)
        return this
    }

    fun put(value: Set<String>): KeyValueEntity {
        valueType = TYPE_STRING_SET
        val parts = value.map { it.toByteArray(Charsets.UTF_8) }
        // The size is 4 bytes per entry plus its UTF-8 length, so {"a", "bc"} takes 5 + 6 = 11
        // bytes. An empty set gives an empty array, which decodes back to an empty set.
        val buffer = ByteBuffer.allocate(parts.sumOf { 4 + it.size })
        parts.forEach { buffer.putInt(it.size).put(it) }
        this.value = buffer.array()
        return this
    }

    companion object {
        const val TYPE_UNINITIALIZED = 0
        const val TYPE_BOOLEAN = 1
        const val TYPE_LONG = 3
        const val TYPE_STRING = 4
        const val TYPE_STRING_SET = 5
    }

    @androidx.room.Dao
    interface Dao {
        @Query("SELECT * FROM KeyValueEntity WHERE `key` = :key")
        operator fun get(key: String): KeyValueEntity?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun put(value: KeyValueEntity): Long

        /**
         * Returns the number of rows removed, which is 0 or 1 because key is the primary key.
         */
        @Query("DELETE FROM KeyValueEntity WHERE `key` = :key")
        fun delete(key: String): Int
    }
}
