package app.device;

/**
 * A piece of work that TaskRunnable runs later (tag 0).
 */
public interface DeferredTask {
    void perform();
}
