package unnamed;

/** An activity that hosts the TV notice, told when the notice closes. */
public interface NoticeDismissListener {
    void onNoticeDismissed();
}
