/*
 * Timeout for an HTTP/2 connection. When it fires, it asks the connection to close later with
 * CANCEL. Unless a degraded ping is still waiting for its pong, it then counts a new ping, sets
 * the pong deadline one second ahead and schedules a ping task on the writer queue.
 */
package unnamed;

import java.net.SocketTimeoutException;

public final class PingTimeoutTask extends AsyncTimeout {
   public final Http2Connection connection;

   public PingTimeoutTask(Http2Connection connection) {
      this.connection = connection;
   }

   @Override
   public final void timedOut() {
      this.connection.closeLater(ErrorCode.CANCEL);
      Http2ConnectionState state = this.connection.connectionState;
      // The counters are read and updated under the state's lock, so two timeouts cannot both
      // count a new ping.
      synchronized(state) {
         long pongsReceived = state.degradedPongsReceived;
         long pingsSent = state.degradedPingsSent;
         // A degraded ping is still waiting for its pong
         if(pongsReceived < pingsSent) {
            return;
         }

         state.degradedPingsSent = pingsSent + 1L;
         // 1,000,000,000 nanoseconds is one second.
         state.degradedPongDeadlineNs = System.nanoTime() + 1000000000L;
      }

      TaskQueue queue = state.writerQueue;
      String name = InlineUtils.concat(new StringBuilder(), state.connectionName, " ping");
      queue.schedule(new ConnectionTask(name, state, 1), 0L);
   }

   /**
    * A true result from exit() means the timeout fired, which is reported as a
    * SocketTimeoutException.
    */
   public final void exitAndThrowIfTimedOut() throws SocketTimeoutException {
      if(this.exit()) {
         throw new SocketTimeoutException("timeout");
      }
   }
}
