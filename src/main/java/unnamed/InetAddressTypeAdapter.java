/*
 * Converts InetAddress values to and from JSON strings, and maps JSON null to null in both
 * directions.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressTypeAdapter extends ValueAdapter {
  @Override
  public final Object read(JsonInput reader) throws UnknownHostException {
    var type = reader.peekToken();

    // 9 is the null token
    if (type == 9) {
      reader.consumeNull();
      return null;
    }

    // getByName also accepts host names, which may need a DNS lookup and throw
    // UnknownHostException.
    return InetAddress.getByName(reader.nextString());
  }

  @Override
  public final void write(JsonOutput writer, Object value) throws IOException {
    var address = (InetAddress) value;
    // Writes the textual IP address rather than the host name.
    writer.writeValue(address == null ? null : address.getHostAddress());
  }
}
