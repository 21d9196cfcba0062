package unnamed;

/** Told when the network is back, to send what waited for it. */
public interface ConnectivityListener {
    void retryPendingEvents();
}
