/*
 * Adapts KeyValueEntity.Dao to typed get and put calls and wraps each pair in a property delegate,
 * so Settings reads and writes the table through plain property access. Nothing is cached: every
 * property read is one DAO lookup, and every write replaces the row.
 */
package com.zalsavex.app.database.preference

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Typed reads and writes over the key-value table; each property of
 * [com.zalsavex.app.database.Settings] is one of the delegates below.
 */
class RoomPreferenceDataStore(private val dao: KeyValueEntity.Dao) {
    /**
     * A missing row, or a row stored with another type, returns defValue.
     */
    fun getBoolean(key: String, defValue: Boolean): Boolean = dao[key]?.boolean ?: defValue
    fun getLong(key: String, defValue: Long): Long = dao[key]?.long ?: defValue
    /**
     * Ints are stored as longs, so getInt and putInt share the long encoding. A key written by
     * putLong can also be read here.
     */
    fun getInt(key: String, defValue: Int): Int = dao[key]?.long?.toInt() ?: defValue
    fun getString(key: String, defValue: String): String = dao[key]?.string ?: defValue
    fun getStringSet(key: String, defValue: Set<String>): Set<String> = dao[key]?.stringSet ?: defValue

    fun putBoolean(key: String, value: Boolean) {
        dao.put(KeyValueEntity(key).put(value))
    }

    fun putLong(key: String, value: Long) {
        dao.put(KeyValueEntity(key).put(value))
    }

    fun putInt(key: String, value: Int) {
        dao.put(KeyValueEntity(key).put(value.toLong()))
    }

    fun putString(key: String, value: String) {
        dao.put(KeyValueEntity(key).put(value))
    }

    fun putStringSet(key: String, value: Set<String>) {
        dao.put(KeyValueEntity(key).put(value))
    }

    fun remove(key: String) {
        dao.delete(key)
    }

    /**
     * defValue() is evaluated on every read, even when a stored value exists, because it is an
     * argument to the getter call.
     */
    fun boolean(key: String, defValue: () -> Boolean) = delegate({ getBoolean(key, defValue()) }, { putBoolean(key, it) })
    fun long(key: String, defValue: () -> Long) = delegate({ getLong(key, defValue()) }, { putLong(key, it) })
    fun int(key: String, defValue: () -> Int) = delegate({ getInt(key, defValue()) }, { putInt(key, it) })
    fun string(key: String, defValue: () -> String) = delegate({ getString(key, defValue()) }, { putString(key, it) })
    fun stringSet(key: String, defValue: () -> Set<String>) =
        delegate({ getStringSet(key, defValue()) }, { putStringSet(key, it) })

    /**
     * Each delegate calls read or write on every access, with no field of its own, so the value
     * always comes from the table.
     */
    private fun <T> delegate(read: () -> T, write: (T) -> Unit) = object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = read()
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(value)
    }
}
