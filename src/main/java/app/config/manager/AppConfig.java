/*
 * A plain mutable holder that nothing validates. The sender fills both fields through the setters
 * and the agents read them back. Until they are set, locale is 0 and token is null.
 */
package app.config.manager;

/**
 * One payment's info, handed from the game SDK manager to the pay agents: the amount (read as
 * "locale", an int that the agents format for display) and the order token.
 */
public class AppConfig {
    private int locale;
    private String token;

    public int getLocale() {
        return locale;
    }

    public void setLocale(int locale) {
        this.locale = locale;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
