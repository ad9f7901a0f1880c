// Stand-in for AndroidAutoSize (me.jessyan.autosize), which the registry does not serve: only the members this app calls.
package me.jessyan.autosize;

/** Holds the setting only; this stand-in does not rescale screens. */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean excludeFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public void setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
    }
}
