/*
 * Resolves a host name to all of its addresses with InetAddress.getAllByName and returns them as a
 * list.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * Looks names up through the system's resolver (InetAddress).
 */
public final class SystemDnsResolver implements DnsResolver {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null name is refused here rather than handed to getAllByName, which treats null as the
        // local loopback.
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
