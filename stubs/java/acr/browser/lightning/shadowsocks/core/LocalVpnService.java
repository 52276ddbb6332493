/* Stand-in for the shadowsocks LocalVpnService, the VPN tunnel service (no tunnel can be opened
   here): it only keeps the running flag, the instance and the status listeners, and
   disconnectVPN tells the listeners and stops the service. */
package acr.browser.lightning.shadowsocks.core;

import android.net.VpnService;
import java.util.ArrayList;
import java.util.List;

public class LocalVpnService extends VpnService {

    public static boolean IsRunning;
    public static LocalVpnService Instance;

    private static final List<onStatusChangedListener> listeners = new ArrayList<>();

    public interface onStatusChangedListener {
        void onStatusChanged(String status, Boolean isRunning);

        void onLogReceived(String logString);
    }

    public static void addOnStatusChangedListener(onStatusChangedListener listener) {
        listeners.add(listener);
    }

    public static void removeOnStatusChangedListener(onStatusChangedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Instance = this;
    }

    public void disconnectVPN() {
        IsRunning = false;
        for (onStatusChangedListener listener : new ArrayList<>(listeners)) {
            listener.onStatusChanged("disconnected", false);
        }
        stopSelf();
    }
}
