package app.payment;

/**
 * One row of the support dialog: its text and icon.
 */
public final class SettingsOption {
    public final String title;
    public final int icon;

    public SettingsOption(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
