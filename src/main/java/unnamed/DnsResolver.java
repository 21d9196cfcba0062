package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * A domain name service that looks up all IP addresses for a hostname.
 */
public interface DnsResolver {
  /**
   * Shared default instance used when no other resolver is supplied.
   */
  DnsResolver SYSTEM = new SystemDnsResolver();

  /**
   * Returns the IP addresses of {@code hostname}.
   */
  List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
