package unnamed

/**
 * Yields windows of [size] elements taken from [iterator], each window starting [step]
 * elements after the previous one.
 *
 * @param size the number of elements to take in each window
 * @param step the number to step between windows
 * @param reuseBuffer yields the same buffer instance for every window instead of a copy
 * @param partialWindows also yields the trailing windows that hold fewer than [size] elements
 */
internal suspend fun <T> x43<List<T>>.WindowedFlowProducer(
  size: Int,
  step: Int,
  iterator: Iterator<T>,
  reuseBuffer: Boolean,
  partialWindows: Boolean
) {
  // Initial capacity is capped at 1024, so a very large window size does not allocate its whole
  // buffer up front.
  val bufferInitCapacity = if (size > 1 shl 10) 1 shl 10 else size
  when {
    // Windows never overlap here, so a plain list plus a skip count is enough; overlapping windows
    // use the ring buffer below.
    step >= size -> {
      var buffer = ArrayList<T>(bufferInitCapacity)
      var gap = 0
      while (iterator.hasNext()) {
        val element = iterator.next()
        if (gap > 0) {
          --gap
          continue
        }

        buffer.add(element)

        if (buffer.size == size) {
          b(buffer)
          if (reuseBuffer)
            buffer.clear()
          else buffer = ArrayList(size)
          // Elements to skip before the next window starts. For size 3 and step 5, two are
          // skipped, so windows start at 0, 5, 10.
          gap = step - size
        }
      }
      if (buffer.isNotEmpty() && (partialWindows || buffer.size == size)) {
        b(buffer)
      }
    }
    else -> {
      var buffer: yx2<T> = yx2(0, arrayOfNulls<Any?>(bufferInitCapacity))
      while (iterator.hasNext()) {
        val element = iterator.next()
        val capacity = buffer.b
        if (buffer.a() == capacity) {
          error("ring buffer is full")
        }
        // Append at the slot after the last filled one, wrapping around the array
        buffer.a[(buffer.c + buffer.d) % capacity] = element
        buffer.d = buffer.d + 1
        if (buffer.a() == capacity) {
          when {
            buffer.d < size -> {
              // Grow by half plus one, but never beyond the window size
              val newCapacity = (capacity + (capacity shr 1) + 1).coerceAtMost(size)
              val newArray = if (buffer.c == 0) buffer.a.copyOf(newCapacity)
              else buffer.toArray(arrayOfNulls<Any?>(newCapacity))
              val newBuffer = yx2<T>(buffer.d, newArray)
              buffer = newBuffer
            }
            else -> {
              // With reuseBuffer the same instance is yielded and then changed by the step.
              if (reuseBuffer) b(buffer)
              else b(ArrayList(buffer))
              buffer.b(step)
            }
          }
        }
      }
      // Without partialWindows, elements after the last full window are dropped.
      if (partialWindows) {
        while (buffer.d > step) {
          if (reuseBuffer) b(buffer)
          else b(ArrayList(buffer))
          buffer.b(step)
        }
        if (buffer.isNotEmpty()) {
          b(buffer)
        }
      }
    }
  }
}
