/*
 * Holds a millisecond delay, 3000 by default, obtained through create().
 */
package app.prefs;

public class DelayConfig {

    private long delayMillis = 3000; // default 3s

    private DelayConfig() {
    }

    public static DelayConfig create() {
        return new DelayConfig();
    }

}
