package sdk.core.host.account;

/**
 * Stand-in for the host app's sign-in service, which can't be had here: nobody is signed in.
 */
public class HostAccount {
    public static String getLoginUid() {
        return null;
    }
}
