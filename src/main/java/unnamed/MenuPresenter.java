package unnamed;

/**
 * Presenter of the menu screen's footer.
 */
public interface MenuPresenter {
}
