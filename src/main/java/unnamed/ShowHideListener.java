/*
 * Callback pair for hiding and showing something on request.
 */
package unnamed;

public interface ShowHideListener {
    void hide();

    void show();
}
