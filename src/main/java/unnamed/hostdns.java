package unnamed;

public class hostdns {

    /**
     * The panel's base address, ending in '/', as the hexadecimal text of its encryption under
     * Decrypter's key and IV. It points at this machine's loopback, where the operator's panel
     * server would stand.
     */
    public static String panelurl() {
        // Pass this through Decrypter.decrypt before use; the raw hex is no address.
        return "8a4b528c90d31313168f67039665dc493462e22e15677be08af42cecb3b6c649";
    }
}
