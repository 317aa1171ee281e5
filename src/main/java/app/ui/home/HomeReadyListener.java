package app.ui.home;

/**
 * A page of the main screen that is told when the home is ready and when its tab is selected.
 */
public interface HomeReadyListener {
	/**
	 * Both defaults do nothing, so a page overrides only what it needs.
	 */
	default void onHomeReady() {
	}

	default void onSelected() {
	}
}
