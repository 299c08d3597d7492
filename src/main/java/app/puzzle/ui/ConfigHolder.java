package app.puzzle.ui;

/**
 * Holds one g8.n_2 value, set once in the constructor.
 */
public final class ConfigHolder {
    public final g8.n_2 config;

    public ConfigHolder(g8.n_2 config) {
        this.config = config;
    }
}
