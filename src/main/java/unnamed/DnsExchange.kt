package unnamed

import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket

/** One DNS query over TCP (RFC 1035 4.2.2) on a connected socket: the root's NS records. */
internal object DnsExchange {
    /**
     * Sends a query with the given id and reads one length-prefixed reply; true when the reply
     * carries the same id and is marked as a response.
     */
    fun exchange(socket: Socket, id: Int): Boolean {
        val query = byteArrayOf(
            (id shr 8).toByte(), id.toByte(), // id
            0x01, 0x00, // standard query, recursion desired
            0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, // one question
            0x00, // the root name
            0x00, 0x02, // type NS
            0x00, 0x01, // class IN
        )
        val output = DataOutputStream(socket.getOutputStream())
        output.writeShort(query.size)
        output.write(query)
        output.flush()
        val input = DataInputStream(socket.getInputStream())
        val length = input.readUnsignedShort()
        if (length < 12) return false
        val reply = ByteArray(length)
        input.readFully(reply)
        val replyId = ((reply[0].toInt() and 0xff) shl 8) or (reply[1].toInt() and 0xff)
        val isResponse = reply[2].toInt() and 0x80 != 0
        return replyId == id && isResponse
    }
}
