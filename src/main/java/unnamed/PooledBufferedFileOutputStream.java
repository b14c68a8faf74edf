/*
 * Buffers writes to a FileOutputStream in a 65536-byte array borrowed from a BufferPool. The array
 * is written out whenever it fills, and it is handed back to the pool on close. Both write paths
 * advance count, which marks how many buffered bytes still wait to be written; flush writes them
 * out. Close flushes, closes the file and releases the array, after which no write may follow,
 * since the buffer field is then null.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffered output stream whose buffer is borrowed from a pool and returned to it on close.
 */
public final class PooledBufferedFileOutputStream extends OutputStream {
  public byte[] buffer;
  /**
   * Number of pending bytes at the start of buffer; after each write call it stays below
   * buffer.length, because a full buffer is written out at once.
   */
  public int count;
  public final BufferPool bufferPool;
  public final FileOutputStream out;


  //**********************************************************************************************//
  // region constructor

  public PooledBufferedFileOutputStream(
      FileOutputStream out,
      BufferPool bufferPool
  ) {
    this.out = out;
    this.bufferPool = bufferPool;
    this.buffer = (byte[]) bufferPool.acquire(65536, byte[].class);
  }

  // endregion constructor
  //**********************************************************************************************//


  //**********************************************************************************************//
  // region write

  @Override
  public final void close() throws IOException {
    var out = this.out;

    // The finally block closes the file even when flushing throws.
    try {
      this.flush();
    } finally {
      out.close();
    }

    var buf = this.buffer;

    // Nulling the field makes a second close skip the release, so the array is not returned to the
    // pool twice.
    if (buf != null) {
      this.bufferPool.release(buf);
      this.buffer = null;
    }
  }


  @Override
  public final void flush() throws IOException {
    int n = this.count;
    FileOutputStream out = this.out;

    if (n > 0) {
      out.write(this.buffer, 0, n);
      this.count = 0;
    }

    out.flush();
  }


  @Override
  public final void write(
      byte[] data,
      int offset,
      int length
  ) throws IOException {

    write_b:
    {
      int now = 0;

      // The loop runs at least once; with a length of 0 it copies nothing and writes nothing.
      do {
        int diff = length - now;

        int n = this.count;
        FileOutputStream out = this.out;

        // Large writes into an empty buffer bypass it entirely
        if (n == 0 && diff >= this.buffer.length) {
          out.write(data, offset + now, diff);
          break write_b;
        } else {
          // Copies only what fits. With count 65000 and 1000 bytes left, 536 are copied and the
          // full buffer is written; the next pass copies the other 464 into the empty buffer.
          int newPos = Math.min(diff, this.buffer.length - n);
          System.arraycopy(data, offset + now, this.buffer, this.count, newPos);
          now += newPos;
          this.count += newPos;

          if (this.count == this.buffer.length && this.count > 0) {
            out.write(this.buffer, 0,  this.count);
            this.count = 0;
          }
        }
      } while (now < length);
    }
  }


  @Override
  public final void write(byte data[]) throws IOException {
    this.write(data, 0, data.length);
  }


  @Override
  public final void write(int data) throws IOException {
    byte[] buf = this.buffer;
    int n = this.count;

    this.count = n + 1;
    this.buffer[n] = (byte) data;

    // The buffer is written as soon as it fills, so count never reaches buffer.length between
    // calls.
    if (this.count == buf.length && this.count > 0) {
      this.out.write(this.buffer, 0, this.count);
      this.count = 0;
    }
  }

  // endregion write
  //**********************************************************************************************//
}
