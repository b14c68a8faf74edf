package com.zalsavex.app.database

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

/**
 * The typed part of a [Profile]: its kind and the path of its sing-box config file
 * (filesDir/configs/<fileId>.json). Stored in the `typed` BLOB column of `profiles`.
 */
class TypedProfile {
    enum class Type {
        Local,
    }

    var type: Type = Type.Local
    var path: String = ""

    fun toByteArray(): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeInt(VERSION)
            out.writeUTF(type.name)
            out.writeUTF(path)
        }
        return bytes.toByteArray()
    }

    companion object {
        private const val VERSION = 1

        @JvmStatic
        fun fromByteArray(bytes: ByteArray): TypedProfile {
            val typed = TypedProfile()
            if (bytes.isEmpty()) return typed
            DataInputStream(ByteArrayInputStream(bytes)).use { input ->
                input.readInt()
                typed.type = runCatching { Type.valueOf(input.readUTF()) }.getOrDefault(Type.Local)
                typed.path = input.readUTF()
            }
            return typed
        }
    }
}
